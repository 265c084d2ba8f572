/*
 * Fetches app-wide configuration and VIP equity and grade lists through IConfigNetApi, as a lazily
 * created singleton bound to the base URL from BuildConfigManager. Each method sends one request
 * through RxUtils.threadTransform(), RxUtils.handleDataResult() and the caller's lifecycle
 * binding, then passes the result to the given subscriber.
 */
package com.elrivia.juku.libcommonfunc.net;

import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.vip.VipEquityInfo;
import com.elrivia.juku.libcommonfunc.model.vip.VipGradeInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

public class ConfigNetApi {
    /**
     * The initial value is replaced in the constructor, so getBaseUrl() returns the URL read from
     * BuildConfigManager.
     */
    private String baseUrl = "https://api.service.example/";
    private IConfigNetApi api;

    private static class InstanceHolder {
        private static ConfigNetApi instance = new ConfigNetApi();
    }

    /**
     * The base URL is read once here, and the same value builds the Retrofit interface.
     */
    private ConfigNetApi() {
        baseUrl = BuildConfigManager.getInstance().getBaseUrl();
        api = NetApiManager.getInstance().create(baseUrl, IConfigNetApi.class);
    }

    public static ConfigNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取配置列表
     * @param lifecycleProvider 请求上下文
     * @param subscriber 回调处理
     */
    public void getConfig(LifecycleProvider lifecycleProvider, RxSubscriber<List<ConfigInfo>> subscriber) {
        // Marks the subscriber to skip its config check before subscribing; a null subscriber
        // skips this step.
        if (subscriber != null){
            subscriber.setIgnoreCheckConfig(true);
        }
        api.getConfig()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取VIP权益配置列表
     * @param lifecycleProvider 请求上下文
     * @param rxSubscriber 回调处理
     */
    public void getVipEquityConfig(LifecycleProvider lifecycleProvider, RxSubscriber<List<VipEquityInfo>> rxSubscriber) {
        api.getVipEquityConfig()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Sends a fixed argument of 1 with the VIP grade request.
     */
    public void getVipGradeConfig(LifecycleProvider lifecycleProvider, RxSubscriber<List<VipGradeInfo>> rxSubscriber) {
        api.getVipGradeConfig(1)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Returns the URL this instance's interface was created with.
     */
    public String getBaseUrl() {
        return baseUrl;
    }
}
