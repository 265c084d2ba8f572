// Stand-in for the LingY ad SDK (cj.mobile, not served): the shared reward video; every load ends in onError "no ad" on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJRewardListener;

public final class CJRewardVideo {

    private static final CJRewardVideo INSTANCE = new CJRewardVideo();

    private CJRewardVideo() {
    }

    private CJRewardListener listener;

    public static CJRewardVideo getInstance() {
        return INSTANCE;
    }

    public CJRewardVideo setMainActivity(Activity activity) {
        return this;
    }

    public CJRewardVideo setListener(CJRewardListener listener) {
        this.listener = listener;
        return this;
    }

    public CJRewardVideo setUserId(String userId) {
        return this;
    }

    public CJRewardVideo setExtend(String extend) {
        return this;
    }

    /**
     * Always ends in onError here, unlike the real SDK, whose loadAd requests an ad that may load.
     */
    public void loadAd(String adId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError("-1", "no ad");
                }
            }
        });
    }

    public boolean isValid() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}
