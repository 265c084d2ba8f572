// Stand-in for the LingY ad SDK (cj.mobile, not served): a splash request; every load ends in onError "no ad" on the main thread.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {

    public void loadAd(Activity activity, String adId, int width, int height, final CJSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("-1", "no ad");
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container) {
    }
}
