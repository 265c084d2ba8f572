/*
 * Checks and requests the permission to draw overlay windows over other apps. checkFloatPermission
 * answers from Settings on API 23 and above, and on older releases it queries the app-ops service
 * through reflection. requestSettingCanDrawOverlays opens this app's page in system settings so
 * the user can grant the permission, and the caller can then check again.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PermissionUtils {

    /**
     * 判断是否获取悬浮窗权限
     */
    public static boolean checkFloatPermission(Context context) {
        boolean result = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context);
        } else {
            try {
                // Below API 23 the app-ops names are reached by reflection: read the service-name
                // constant from Context, fetch that service, then compare checkOp's answer for op
                // 24, the calling uid and this package with MODE_ALLOWED. Any exception along the
                // way leaves the result false.
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                Object object = field.get(clazz);
                if (!(object instanceof String)) {
                    return false;
                }
                String value = (String) object;
                Method method = clazz.getMethod("getSystemService", String.class);
                Object service = method.invoke(context, value);
                clazz = Class.forName("android.app.AppOpsManager");
                field = clazz.getDeclaredField("MODE_ALLOWED");
                field.setAccessible(true);
                int mode = field.getInt(clazz);
                method = clazz.getMethod("checkOp", new Class[]{int.class, int.class, String.class});
                int checkOpValue = (int) method.invoke(service, new Object[]{24, Binder.getCallingUid(), context.getPackageName()});
                result = (checkOpValue == mode);
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    /**
     * 申请悬浮窗权限
     */
    public static void requestSettingCanDrawOverlays(Activity activity, int requestCode) {
        // On releases below 23 nothing is launched, so no result for requestCode ever arrives.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
