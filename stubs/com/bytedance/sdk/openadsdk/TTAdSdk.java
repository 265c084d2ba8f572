// Stand-in for the Pangle ad SDK (not served): init and start succeed, and every ad request answers "no ad" on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** Error code given to every ad request: no ad was filled. */
    public static final int ERROR_NO_AD = -1;

    public interface Callback {

        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Succeeds once init has run, fails otherwise.
     */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(-1, "TTAdSdk.init was not called");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_NO_AD, "no ad");
                            }
                        });
                    }
                };
            }
        };
    }
}
