/*
 * Singleton client for the ad endpoints: it fetches ad details for the current device and reports
 * clicks and views. Every call goes through RxUtils.threadTransform and handleDataResult before
 * reaching the caller's RxSubscriber. Only the detail fetch can be tied to a lifecycle.
 */
package com.elrivia.juku.libcommonfunc.net.ad;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DeviceIdUtil;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

import retrofit2.Response;

//広告相关
public class AdNetApi {

    private IAdNetApi api;

    private AdNetApi() {
        // The domain is read once, at the first getInstance call.
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IAdNetApi.class);
    }

    private static class InstanceHolder {
        private static AdNetApi instance = new AdNetApi();
    }

    public static AdNetApi getInstance() {
        return AdNetApi.InstanceHolder.instance;
    }

    /**
     * 获取广告详细信息
     * @param lifecycleProvider
     * @param episodeId
     * @param id
     * @param subscriber
     */
    public void getAdInfo(LifecycleProvider lifecycleProvider, String episodeId, int id, RxSubscriber<AdInfo> subscriber) {
        // The raw Observable type lets the optional lifecycle step be reassigned onto the same
        // variable. The device id is read from DeviceIdUtil on every call, and episodeId is sent
        // under the query name dramaId.
        Observable observable = api.getAdInfo(DeviceIdUtil.getDeviceId(), episodeId, id)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult());
        // A null lifecycleProvider is allowed: the request then runs without any lifecycle
        // binding.
        if (lifecycleProvider != null) {
            observable = observable.compose(lifecycleProvider.bindToLifecycle());
        }
        observable.subscribe(subscriber);
    }

    /**
     * 广告点击
     *
     * @param adId
     * @param subscriber
     */
    public void clickAd(int adId, RxSubscriber<Response<Void>> subscriber) {
        // Click and view reports take no lifecycle, so no lifecycle event cuts them off.
        api.clickAd(adId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .subscribe(subscriber);
    }

    /**
     * 广告播放
     *
     * @param adId
     * @param subscriber
     */
    public void playAd(int adId, RxSubscriber<Response<Void>> subscriber) {
        api.playAd(adId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .subscribe(subscriber);
    }
}
