/*
 * Contract for one ad source: init reports its outcome through IInitCallback, showOpenAd shows
 * into a given container, and reward ads are preloaded with loadRewardAd and shown with
 * showRewardAd, whose events go to IAdRewardCallback.
 */
package com.elrivia.juku.libcommonfunc.interfaces.ad;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;

/**
 * An ad source (own ads or a third-party SDK) as AdManager drives it.
 */
public interface IAdModule {

    void init(Application application, IInitCallback callback);

    void destroy();

    void showOpenAd(Activity activity, AdInfo adInfo, FrameLayout container, IAdCallback callback);

    void loadRewardAd(Activity activity, AdInfo adInfo);

    void showRewardAd(Activity activity, AdInfo adInfo, boolean needReward, IAdRewardCallback callback);
}
