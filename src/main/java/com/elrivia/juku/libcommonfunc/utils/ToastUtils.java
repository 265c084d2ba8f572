/*
 * Shows short or long messages. When ActivityManager reports a current activity, the message goes
 * to CustomToastUtils; otherwise a system Toast is used. The fallback keeps one static Toast and
 * cancels it before each new fallback toast, so messages replace rather than queue, and hideToast
 * cancels whichever is held. Methods return the system Toast when one was made and null when the
 * custom path ran.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toast工具类
 *
 */
public class ToastUtils {
    /**
     * Last fallback Toast. Only the fallback branches write it; it is read to cancel it before a
     * replacement and in hideToast.
     */
    private static Toast toast;

    private static Toast newToast(@NonNull Context context, CharSequence text, @Duration int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast showShortToast(@NonNull Context context, int resId) {
        return showShortToast(context, resId, null);
    }

    /**
     * The string id is resolved before a path is chosen. The callback reaches only the custom
     * toast; the fallback call passes null.
     */
    public static Toast showShortToast(@NonNull Context context, int resId,@Nullable IToastCallback iToastCallback) {
        String text = context.getString(resId);
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(activity != null) {
            CustomToastUtils.showShortToast(activity, text, iToastCallback);
            return null;
        } else {
            return showShortToast(context, text, null);
        }
    }

    public static Toast showShortToast(@NonNull Context context, CharSequence text) {
        return showShortToast(context, text, null);
    }

    public static Toast showShortToast(@NonNull Context context, CharSequence text, @Nullable IToastCallback iToastCallback) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(activity != null) {
            CustomToastUtils.showShortToast(activity, String.valueOf(text), iToastCallback);
            return null;
        } else {
            if (toast != null) {
                toast.cancel();
            }
            toast = newToast(context, text, Toast.LENGTH_SHORT);

            // CENTER ORed with itself is just CENTER, so the fallback toast is centered with no
            // offset.
            toast.setGravity( Gravity.CENTER | Gravity.CENTER,0,0);
            try {
                toast.show();
            }catch (SecurityException e) {
                e.printStackTrace();
            }
            return toast;
        }
    }

    /**
     * Unlike the short variant, no callback can be passed. The fallback delegates to the text
     * overload, which checks for a current activity again.
     */
    public static Toast showLongToast(@NonNull Context context, int resId) {
        String text = context.getString(resId);
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(activity != null) {
            CustomToastUtils.showLongToast(activity, text);
            return null;
        } else {
            return showLongToast(context, text);
        }
    }

    public static Toast showLongToast(@NonNull Context context, CharSequence text) {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(activity != null) {
            CustomToastUtils.showLongToast(activity, String.valueOf(text));
            return null;
        } else {
            if (toast != null) {
                toast.cancel();
            }
            toast = newToast(context, text, Toast.LENGTH_LONG);
            toast.setGravity( Gravity.CENTER | Gravity.CENTER,0,0);
            try {
                toast.show();
            }catch (Exception e){
                e.printStackTrace();
            }
            return toast;
        }

    }

    public static void hideToast() {
        if(toast != null) {
            toast.cancel();
        }
    }

    /**
     * Source-only marker that restricts int arguments to the two Toast length constants, so lint
     * can flag other values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Toast.LENGTH_SHORT, Toast.LENGTH_LONG})
    public @interface Duration {
    }
}
