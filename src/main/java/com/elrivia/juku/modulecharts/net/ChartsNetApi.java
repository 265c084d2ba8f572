/*
 * Singleton wrapper over the IChartsNetInterface service, built once against the app's API domain.
 * Each method takes a request observable and runs it through the same chain: thread switching,
 * result unwrapping via handleDataResult, binding to the caller's lifecycle, and for drama lists a
 * mapping from AppConfig, before it reaches the subscriber. getRankTab and getRankDataList serve
 * the fragments. The deprecated methods call fixed per-rank endpoints, and getList picks one of
 * them through the TYPE constants.
 */
package com.elrivia.juku.modulecharts.net;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.modulecharts.model.RankTabInfo;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

import java.util.List;

public class ChartsNetApi {

    /**
     * Select the endpoint in getList; any other value falls through to the high-score list.
     */
    public static final int TYPE_POPULARITY = 0;
    public static final int TYPE_WEEK_POP = 1;
    public static final int TYPE_PRAISE = 2;
    public static final int TYPE_HIGH_SCORE = 3;

    private IChartsNetInterface api;

    /**
     * The holder's class is initialized only on first access, so getInstance builds exactly one
     * instance and builds it lazily.
     */
    private static class InstanceHolder {
        private static ChartsNetApi instance = new ChartsNetApi();
    }

    public static ChartsNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The domain is read only here, so the service keeps the domain that was configured when the
     * first call was made.
     */
    private ChartsNetApi() {
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IChartsNetInterface.class);
    }

    public void getRankTab(LifecycleProvider provider, RxSubscriber<List<RankTabInfo>> subscriber) {
        // The tab list has no drama mapping step because its items are RankTabInfo, not DramaInfo.
        api.getRankTabList()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getRankDataList(LifecycleProvider provider, int pageNo, int pageSize, String rankKey, RxSubscriber<List<DramaInfo>> subscriber) {
        // The page number, page size and rank key go out as query parameters; the AppConfig
        // mapping runs on each delivered list after lifecycle binding.
        api.getRankDataList(pageNo, pageSize, rankKey)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    @Deprecated
    public void getList(LifecycleProvider provider, int type, int pageNo, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        Observable<List<DramaInfo>> listObservable = null;
        // For example, type 2 calls the praise endpoint, while 3 or any unknown value such as 7
        // calls the high-score endpoint.
        switch (type) {
            case TYPE_POPULARITY:
                listObservable = api.getPopularityList(pageNo, pageSize);
                break;
            case TYPE_WEEK_POP:
                listObservable = api.getWeekPopWatchList(pageNo, pageSize);
                break;
            case TYPE_PRAISE:
                listObservable = api.getPraiseList(pageNo, pageSize);
                break;
            case TYPE_HIGH_SCORE:
            default:
                listObservable = api.getHighScoreList(pageNo, pageSize);
        }
        listObservable
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * Like the three methods after it, this calls one fixed rank endpoint through the same chain
     * that getList uses.
     */
    @Deprecated
    public void getHighScoreList(LifecycleProvider provider, int pageNo, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getHighScoreList(pageNo, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    @Deprecated
    public void getWeekPopWatchList(LifecycleProvider provider, int pageNo, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getWeekPopWatchList(pageNo, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    @Deprecated
    public void getPraiseList(LifecycleProvider provider, int pageNo, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getPraiseList(pageNo, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    @Deprecated
    public void getPopularityList(LifecycleProvider provider, int pageNo, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getPopularityList(pageNo, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

}
