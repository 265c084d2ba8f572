// Stand-in for the AnyThink (Taku) ad SDK (not served): init and start do nothing; no ads are ever filled.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
