/*
 * Configures the XG push SDK with vendor push channel credentials, then registers the device and
 * stores the token it returns in the shared AppConfig singleton. All config setters run before
 * registerPush is called. Registration is asynchronous, so the token appears in AppConfig only
 * after the success callback fires.
 */
package com.elrivia.juku.android.push;

import android.content.Context;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public final class PushManager {
    public static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_APPKEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APPSECRET = "YOUR_OPPO_APP_SECRET";

    public static final String MEIZU_APPID = "YOUR_MEIZU_APP_ID";
    public static final String MEIZU_APPKEY = "YOUR_MEIZU_APP_KEY";

    /**
     * Debug logging is switched off and enableOtherPush turns on the vendor channels. The call
     * returns at once, and the result arrives later through the callback.
     */
    public static void initXGPush(Context context) {
        XGPushConfig.enableDebug(context, false);
        XGPushConfig.setMiPushAppId(context, XIAOMI_APPID);
        XGPushConfig.setMiPushAppKey(context, XIAOMI_APPKEY);
        XGPushConfig.setOppoPushAppId(context, OPPO_APPKEY);
        XGPushConfig.setOppoPushAppKey(context, OPPO_APPSECRET);
        XGPushConfig.enableOtherPush(context, true);
        XGPushConfig.setMzPushAppId(context, MEIZU_APPID);
        XGPushConfig.setMzPushAppKey(context, MEIZU_APPKEY);

        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // The callback payload is cast to String and saved as the push token. The failure
                // path only logs, so AppConfig keeps whatever token it already held.
                AppConfig.getInstance().setPushToken((String)data);
                Logger.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

    }

}
