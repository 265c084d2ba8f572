/*
 * Singleton network facade for drama data that sends requests through the IDramaNetApi Retrofit
 * interface bound to the configured API domain and hands results to a caller's RxSubscriber, tied
 * to a caller-supplied lifecycle. The simple calls pass each request through
 * RxUtils.threadTransform, then RxUtils.handleDataResult, then the lifecycle binding, in that
 * order. getDramaOperaWithEntry instead expands a page of dramas into per-drama blocking entry
 * lookups and gathers one TUIVideoSource per drama. The user id is read from UserManager each time
 * a request is built, so it reflects whoever is logged in at that moment.
 */
package com.elrivia.juku.moduledrama.net;

import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.moduledrama.model.DramaPlot;
import com.elrivia.juku.moduledrama.model.ScoreUnlockEntryBody;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class DramaNetApi {
    /**
     * Created once in the private constructor and used by every request method, so the API domain
     * is fixed when the singleton is first built.
     */
    private IDramaNetApi api;

    /**
     * Holder idiom: the JVM initialises this nested class, and so the single instance, only on the
     * first getInstance call, and class initialisation runs once even if several threads call
     * getInstance together.
     */
    private static class InstanceHolder {
        private static DramaNetApi instance = new DramaNetApi();
    }

    private DramaNetApi() {
        // Reads AppConfig's API domain here, once; a domain changed later is not picked up by this
        // instance.
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IDramaNetApi.class);
    }

    public static DramaNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Fetches one page of plot entries for a drama; results and errors go to the subscriber, and
     * the lifecycle binding completes the stream once the provider reaches its matching end event.
     */
    public void getDramaPlots(final LifecycleProvider lifecycleProvider, int pageNo, int pageSize, String dramaId,
                              final RxSubscriber<List<DramaPlot>> subscriber) {
        api.getDramaPlots(pageNo, pageSize, dramaId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 分页获取短剧
     *
     * @param lifecycleProvider
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public void getDramaOpera(final LifecycleProvider lifecycleProvider, int pageNo, int pageSize, final RxSubscriber<List<DramaInfo>> subscriber) {
        // Sends the user id read from UserManager at this moment along with the page numbers;
        // unlike getDramaPlots, no drama id is needed.
        api.getDramaOpera(pageNo, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 获取短剧与剧集
     *
     * @param lifecycleProvider
     * @param pageNo
     * @param pageSize
     * @param subscriber
     */
    public void getDramaOperaWithEntry(final LifecycleProvider lifecycleProvider, int pageNo, int pageSize, final RxSubscriber<List<TUIVideoSource>> subscriber) {
        // Same request as getDramaOpera, but the page is not passed on as-is: each drama is
        // expanded into a DramaItem with its playable entries, turned into a TUIVideoSource, and
        // the whole page arrives as one list on the main thread.
        api.getDramaOpera(pageNo, pageSize, UserManager.getInstance().getUserId())
                .observeOn(Schedulers.io())
                .compose(RxUtils.handleDataResult())
                .flatMap(new Function<List<DramaInfo>, ObservableSource<DramaInfo>>() {
                    @Override
                    public ObservableSource<DramaInfo> apply(List<DramaInfo> dramaInfos) throws Exception {
                        return Observable.fromIterable(dramaInfos);
                    }
                }).map(new Function<DramaInfo, DramaItem>() {
                    @Override
                    public DramaItem apply(DramaInfo dramaInfo) throws Exception {
                        // The number of entries fetched per drama comes from AppConfig, and the
                        // lookup asks for page 1 of that size, so only the first entityNum entries
                        // can be chosen from.
                        int entityNum = AppConfig.getInstance().getOperaEntryNum();
                        // Synchronous call on the current io thread; dramas pass through map one
                        // after another, so a page of n dramas makes n sequential entry requests,
                        // and if a lookup throws, the chain ends and the subscriber's onError
                        // receives it.
                        List<DramaEntry> entryList = CommonNetApi.getInstance().syncGetDramaEntries(1, entityNum, dramaInfo.getDramaId());
                        List<DramaEntry> list = new ArrayList<>();
                        // Keeps only entries with a non-empty original play address; for example,
                        // 5 fetched entries of which 2 lack an address leave a list of 3, and the
                        // start index is then chosen among those 3.
                        for (DramaEntry dramaEntry : entryList) {
                            if (!TextUtils.isEmpty(dramaEntry.getOriginalPlayAddress())) {
                                list.add(dramaEntry);
                            }
                        }
                        DramaItem dramaItem = new DramaItem();
                        dramaItem.setDramaInfo(dramaInfo);
                        dramaItem.setDramaEntryList(list);
                        // At most one playable entry always starts at index 0. Otherwise
                        // Tools.getRandomNum picks a start bounded by the number of playable
                        // entries.
                        if (list.size() <= 1) {
                            dramaItem.setEntryIndex(0);
                        } else {
                            int index = Tools.getRandomNum(0, list.size());
                            dramaItem.setEntryIndex(index);
                        }
                        return dramaItem;
                    }
                })
                .collect(
                        new Callable<List<TUIVideoSource>>() {
                            // Each subscription collects into a fresh list, filled in the order
                            // the dramas were emitted.
                            @Override
                            public List<TUIVideoSource> call() throws Exception {
                                return new ArrayList<>();
                            }
                        },
                        new BiConsumer<List<TUIVideoSource>, DramaItem>() {
                            @Override
                            public void accept(List<TUIVideoSource> list, DramaItem dramaItem) throws Exception {
                                // One source is added per drama, so the final list has as many
                                // elements as the page had dramas.
                                list.add(VideoHelper.getVideoSource(dramaItem));
                            }
                        }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<List<TUIVideoSource>>() {
                               // Only onNext and onError of the caller's subscriber are used here;
                               // the list arrives as a single onNext after every drama has been
                               // processed.
                               @Override
                               public void accept(List<TUIVideoSource> items) throws Exception {
                                   subscriber.onNext(items);
                               }
                           }
                        , new Consumer<Throwable>() {
                            // Failures from the page request, handleDataResult, any entry lookup
                            // or any source building all end up here.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                subscriber.onError(throwable);
                            }
                        });
    }

    /**
     * 激励广告解锁剧集
     *
     * @param lifecycleProvider
     * @param dramaId
     * @param entryId
     * @param entryNum
     * @param subscriber
     */
    public void watchAdToUnlockEntry(final LifecycleProvider lifecycleProvider, String dramaId, String entryId, int entryNum,
                                     final RxSubscriber<Response<Void>> subscriber) {
        // The four ids travel as URL path segments, and Retrofit rejects a null value for any path
        // parameter.
        api.watchAdToUnlockEntry(UserManager.getInstance().getUserId(), dramaId, entryId, entryNum)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * 使用积分解锁单个剧集
     *
     * @param lifecycleProvider
     * @param dramaId
     * @param entryId
     * @param subscriber
     */
    public void useScoreToUnlockEntry(final LifecycleProvider lifecycleProvider, String dramaId, String entryId,
                                      final RxSubscriber<Response<Void>> subscriber) {
        // Unlike the ad unlock, the score unlock sends its ids in a request body rather than in
        // the path.
        ScoreUnlockEntryBody body = new ScoreUnlockEntryBody();
        body.setDramaId(dramaId);
        body.setEntryId(entryId);
        // The user id is taken from UserManager rather than from the caller, as in the other
        // requests here.
        body.setUserId(UserManager.getInstance().getUserId());
        api.useScoreToUnlockEntry(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

}
