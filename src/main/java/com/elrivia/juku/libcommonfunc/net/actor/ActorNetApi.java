/*
 * Singleton client for the actor endpoints. Each public method builds one call on the Retrofit
 * interface and fills in the current user id from UserManager where the endpoint takes one. It
 * then runs the result through RxUtils.threadTransform, RxUtils.handleDataResult and the caller's
 * lifecycle binding, in that order. Results and errors reach the caller only through the given
 * RxSubscriber, and nothing is returned. The Retrofit proxy is built once, so every method uses
 * the domain AppConfig reported at first use.
 */
package com.elrivia.juku.libcommonfunc.net.actor;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.actor.SubscribeActorBody;
import com.elrivia.juku.libcommonfunc.model.actor.TodayUpdateActors;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import retrofit2.Response;

public class ActorNetApi {

    /**
     * Retrofit proxy created in the constructor and never reassigned afterwards.
     */
    private IActorNetApi api;
    private ActorNetApi() {
        // The API domain is read only here, so a domain change after the first getInstance call
        // does not reach this client.
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IActorNetApi.class);
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the single instance, on the
     * first getInstance call, and class initialization makes that thread-safe without locks.
     */
    private static class InstanceHolder {
        private static ActorNetApi instance = new ActorNetApi();
    }

    public static ActorNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 订阅演员
     *
     * @param lifecycle
     * @param actorId
     * @param subscriber
     */
    public void subscribeActor(LifecycleProvider lifecycle, String actorId, RxSubscriber<Response<Void>> subscriber) {
        // Subscribing sends the actor and user ids in a request body, while unsubscribing sends
        // the same two values as query parameters.
        SubscribeActorBody actorBody = new SubscribeActorBody();
        actorBody.setActorId(actorId);
        actorBody.setUserId(UserManager.getInstance().getUserId());
        // The lifecycle binding comes last, after thread switching and result handling, and ends
        // the stream when the LifecycleProvider reaches its matching end event. lifecycle must be
        // non-null here and in every method of this class, since it is dereferenced with no check.
        api.subscribeActor(actorBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 取消订阅演员
     *
     * @param lifecycle
     * @param actorId
     * @param subscriber
     */
    public void unsubscribeActor(LifecycleProvider lifecycle, String actorId, RxSubscriber<Response<Void>> subscriber) {

        // The user id is fetched from UserManager on each call rather than stored in this client.
        api.unsubscribeActor(actorId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取最新更新演员
     *
     * @param lifecycle
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public void getTodayUpdateActor(LifecycleProvider lifecycle, int pageNo, int pageSize, RxSubscriber<TodayUpdateActors> subscriber) {
        // Unlike the list endpoints, the result type is the TodayUpdateActors wrapper; pageNo and
        // pageSize pass through unchanged.
        api.getTodayUpdateActor(pageNo, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取某部剧的演员
     *
     * @param lifecycle
     * @param dramaId
     * @param subscriber
     */
    public void getDramaActors(LifecycleProvider lifecycle, String dramaId, RxSubscriber<List<ActorInfo>> subscriber) {
        // dramaId and userId travel in the URL path rather than as query parameters, so a null
        // value for either makes Retrofit throw instead of sending a request.
        api.getDramaActors(dramaId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 演员搜索
     *
     * @param lifecycle
     * @param page
     * @param pageSize
     * @param key
     * @param subscriber
     */
    public void searchActor(LifecycleProvider lifecycle, int page, int pageSize, String key, RxSubscriber<List<ActorInfo>> subscriber) {
        // key is sent under the query name word.
        api.searchActors(page, pageSize, key, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取订阅演员
     *
     * @param lifecycle
     * @param page
     * @param pageSize
     * @param subscriber
     */
    public void getSubscribeActors(LifecycleProvider lifecycle, int page, int pageSize, RxSubscriber<List<ActorInfo>> subscriber) {
        api.getSubscribeActors(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取相关剧
     * @param lifecycle
     * @param actorId
     * @param page
     * @param pageSize
     * @param subscriber
     */
    public void getActorDramas(LifecycleProvider lifecycle, String actorId, int page, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        // This is the only call here without a user id. After the lifecycle binding, the list goes
        // through AppConfig.filterCsjDramaWithICP() as a map step, so the subscriber receives that
        // function's output, not the raw response list.
        api.getActorDramas(actorId, page, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * 获取相关演员
     *
     * @param lifecycle
     * @param pageNo
     * @param pageSize
     * @param actorId
     * @param subscriber
     */
    public void getRelatedActors(LifecycleProvider lifecycle, int pageNo, int pageSize, String actorId, RxSubscriber<List<ActorInfo>> subscriber) {
        // Page arguments come before actorId, matching the parameter order of the Retrofit method.
        api.getRelatedActors(pageNo, pageSize, actorId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(subscriber);
    }
}
