/*
 * Wraps the IHomeNetApi endpoints so home screens can fetch columns, tags, filter options, actors,
 * drama lists and search suggestions, and can send one marking report. Every public method follows
 * the same chain: call the endpoint, apply RxUtils.threadTransform(), unwrap with
 * RxUtils.handleDataResult(), bind to the caller's LifecycleProvider, then subscribe the caller's
 * RxSubscriber. Endpoints tied to a user read the id from UserManager at the moment of each call.
 * Every drama list also passes through AppConfig.filterCsjDramaWithICP() before it is delivered.
 * One IHomeNetApi instance is created and shared by all calls.
 */
package com.elrivia.juku.modulehome.net;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.libcommonui.beans.SearchText;
import com.elrivia.juku.modulehome.model.AddMarkingBody;
import com.elrivia.juku.modulehome.model.FilterCondition;
import com.elrivia.juku.modulehome.model.FilterTag;
import com.elrivia.juku.modulehome.model.HomeColumn;
import com.elrivia.juku.modulehome.model.HomeTag;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 注释：首页网络接口
 */
public class HomeNetApi {

    /**
     * Built once in the constructor against the API domain and then reused by every request
     * method.
     */
    private IHomeNetApi api;

    /**
     * Private, so instances come only from InstanceHolder; the domain is read from AppConfig once,
     * when the instance is first built.
     */
    private HomeNetApi() {
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IHomeNetApi.class);
    }

    /**
     * The holder class is initialized, and so the constructor runs, only on the first call here;
     * the JVM's class-initialization rules keep it to one construction even when several threads
     * call at once.
     */
    public static HomeNetApi getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static HomeNetApi instance = new HomeNetApi();
    }

    /**
     * Each call starts a new request, and nothing here cancels it directly. bindToLifecycle ends
     * the stream when the provider's lifecycle reaches its matching end event, so a response that
     * arrives after that is not delivered to the subscriber.
     */
    public void getColums(LifecycleProvider lifecycleProvider, RxSubscriber<List<HomeColumn>> subscriber) {
        api
                .getHomeColums()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getHomeTags(LifecycleProvider lifecycleProvider, RxSubscriber<List<HomeTag>> subscriber) {
        api
                .getHomeTags()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getFilterTags(LifecycleProvider lifecycleProvider, RxSubscriber<List<FilterTag>> subscriber) {
        api
                .getFilterTags()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getActorUnpage(LifecycleProvider lifecycleProvider, RxSubscriber<List<ActorInfo>> subscriber) {
        api
                .getActorUnpage()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getFilterItems(LifecycleProvider lifecycleProvider, RxSubscriber<List<FilterCondition>> subscriber) {
        api
                .getFilterItems()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * page and limit go out as pageNo and pageSize. The user id is fetched on every call, so a
     * login change between two pages shows up in the next request.
     */
    public void getActors(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<ActorInfo>> subscriber) {
        api
                .getActors(page, limit, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getPopActors(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<ActorInfo>> subscriber) {
        api
                .getPopActors(page, limit, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    // 追剧更新
    public void getSubscribeDramasUpdate(LifecycleProvider lifecycleProvider, int page, int limit,
                                         RxSubscriber<List<DramaInfo>> subscriber) {
        // The filter map comes after handleDataResult, so it receives the unwrapped
        // List<DramaInfo>. It also comes after bindToLifecycle, so it runs only for lists that
        // still reach a bound subscriber.
        api
                .getSubscribeDramasUpdate(page, limit, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * Search suggestions carry no user id. getSearchPopNew makes the same kind of paged request,
     * but to a path that returns SearchText objects instead of plain strings.
     */
    public void getSearchPop(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<String>> subscriber) {
        api
                .getSearchPop(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getSearchPopNew(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<SearchText>> subscriber) {
        api
                .getSearchPopNew(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getTodayUpdate(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .getTodayUpdate(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    public void getWeekPublishDrama(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .getWeekPublishDrama(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    public void getTeenDramas(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .getTeenDramas(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    public void getDramaAllChasing(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .getDramaAllChasing(page, limit, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * keyword is sent as the word query parameter together with the current user id, and the
     * results go through the same drama filter as the other lists.
     */
    public void searchDramas(LifecycleProvider lifecycleProvider, int page, int limit, String keyword,
                             RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .searchDramas(page, limit, keyword, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    public void getVipDramas(LifecycleProvider lifecycleProvider, int page, int limit, RxSubscriber<List<DramaInfo>> subscriber) {
        api
                .getVipDramas(page, limit)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * This endpoint returns a raw body rather than a typed value. An inner RxSubscriber reads that
     * body as text and parses it into the Integer the caller's subscriber receives.
     */
    public void getActorFollow(LifecycleProvider lifecycleProvider, String actorId, RxSubscriber<Integer> subscriber) {
        api
                .getActorFollow(actorId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new RxSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read as a string and parsed, so a body of "1"
                            // becomes 1. OkHttp's string() consumes the body, so it can be read
                            // only once.
                            subscriber.onNext(Integer.valueOf(responseBody.string()));
                        } catch (IOException ex) {
                            // If reading the body fails with an IOException, the caller still
                            // receives a value, 0, instead of an error.
                            subscriber.onNext(0);
                        }
                    }
                });
    }

    /**
     * payAmount is typed Object and stored in the body exactly as given. Unlike the other methods,
     * userId comes from the caller and is not read from UserManager. Response<Void> gives the
     * caller the status with no body.
     */
    public void addMarkingData(LifecycleProvider lifecycleProvider, Object payAmount, String userId,
                               RxSubscriber<Response<Void>> subscriber) {
        // A new body object is built on every call, so two reports never share one request object.
        AddMarkingBody body = new AddMarkingBody();
        body.setPayAmount(payAmount);
        body.setUserId(userId);
        api
                .addMarkingData(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

}
