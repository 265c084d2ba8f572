// Stand-in for the TPNS push manager (com.tencent.tpns is not served): there is no push service, so registration fails.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {

    /** Error code reported because no push service exists in this build. */
    public static final int ERROR_NO_PUSH_SERVICE = -1;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, ERROR_NO_PUSH_SERVICE, "no push service in this build");
    }
}
