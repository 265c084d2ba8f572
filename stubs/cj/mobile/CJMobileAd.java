// Stand-in for the LingY ad SDK (cj.mobile, not served): init succeeds; no ads are ever filled.
package cj.mobile;

import android.content.Context;

import cj.mobile.listener.CJInitListener;

public final class CJMobileAd {

    private CJMobileAd() {
    }

    public static void init(Context context, String appKey, CJInitListener listener) {
        listener.initSuccess();
    }

    public static void privacyCompliance(Context context, boolean agreed) {
    }

    public static void isCanUseAppList(boolean canUse) {
    }
}
