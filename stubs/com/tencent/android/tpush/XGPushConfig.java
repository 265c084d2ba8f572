// Stand-in for the TPNS push settings (com.tencent.tpns is not served): with no push service the settings have no effect.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }

    public static void setMzPushAppId(Context context, String appId) {
    }

    public static void setMzPushAppKey(Context context, String appKey) {
    }

    public static void setOppoPushAppId(Context context, String appId) {
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
    }
}
