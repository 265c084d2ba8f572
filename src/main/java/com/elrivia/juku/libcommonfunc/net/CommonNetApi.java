/*
 * Wraps the app's drama, comment, share, goods and history endpoints of ICommonNetApi as one
 * lazily created singleton. Most methods build a request body or argument list, often adding the
 * current user id from UserManager, and then send the call through one shared chain:
 * RxUtils.threadTransform(), RxUtils.handleDataResult(), the caller's lifecycle binding, and in
 * some cases a map step that filters or adjusts the result before it reaches the given
 * RxSubscriber. A few methods call Retrofit's execute() directly and block the calling thread.
 * Entry lists fetched here are also stored in DataManager's entry map, and several actions send an
 * AnalysisManager event.
 */
package com.elrivia.juku.libcommonfunc.net;

import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.CommentLikeBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.common.AdDataReportBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaPraiseBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaResetWatchBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaScoreBody;
import com.elrivia.juku.libcommonfunc.model.drama.RequestDramaBody;
import com.elrivia.juku.libcommonfunc.model.drama.TagDramas;
import com.elrivia.juku.libcommonfunc.model.filter.FilterBody;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.model.shop.AddGoodCollectBody;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.model.shop.GoodOpenRecordBody;
import com.elrivia.juku.libcommonfunc.model.shop.RemoveGoodCollectItem;
import com.elrivia.juku.libcommonfunc.model.shop.RemoveGoodCollectsBody;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.libcommonfunc.works.RecordBody;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CommonNetApi {
    /**
     * Holder idiom: the JVM initializes InstanceHolder once, on the first getInstance() call, so
     * the constructor and its domain lookup run only then.
     */
    private static class InstanceHolder {
        private static CommonNetApi instance = new CommonNetApi();
    }

    /**
     * Retrofit interface bound to the API domain read at construction; every request in this class
     * goes through it.
     */
    private ICommonNetApi api;

    /**
     * The domain is read once, so a later change to AppConfig's API domain does not reach this
     * instance.
     */
    private CommonNetApi() {
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), ICommonNetApi.class);
    }

    public static CommonNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 剧集追剧/取消追剧
     *
     * @param contextProvider 请求上下文
     * @param shouldSubscribe 是否追剧
     * @param rxSubscriber 回调处理
     */
    public void subscribeOrUnSubscribeDrama(LifecycleProvider contextProvider, boolean shouldSubscribe, String dramaId, RxSubscriber<Response<Void>> rxSubscriber) {
        // Convenience overload that always records the analysis event.
        subscribeOrUnSubscribeDrama(contextProvider, shouldSubscribe, dramaId, true, rxSubscriber);
    }

    /**
     * Only routes the call: true goes to subscribeDrama and false to unsubscribeDrama, and the
     * tracking flag and subscriber pass through unchanged.
     */
    public void subscribeOrUnSubscribeDrama(LifecycleProvider contextProvider, boolean shouldSubscribe, String dramaId, boolean shouldTrackAnalysis, RxSubscriber<Response<Void>> rxSubscriber) {
        if (shouldSubscribe) {
            subscribeDrama(contextProvider, dramaId, shouldTrackAnalysis, rxSubscriber);
        } else {
            unsubscribeDrama(contextProvider, dramaId, shouldTrackAnalysis, rxSubscriber);
        }
    }

    /**
     * 追剧
     * @param contextProvider 请求上下文
     * @param dramaId 剧ID
     * @param rxSubscriber 回调处理
     */
    public void subscribeDrama(LifecycleProvider contextProvider, String dramaId, boolean shouldTrackAnalysis, RxSubscriber<Response<Void>> rxSubscriber) {
        // The user id is read from UserManager when the call is made, so the request uses whoever
        // is signed in at that moment.
        RequestDramaBody bodyData = new RequestDramaBody();
        bodyData.setDramaId(dramaId);
        bodyData.setUserId(UserManager.getInstance().getUserId());
        // Each async method here uses this same order: threadTransform, then handleDataResult to
        // unwrap the server result, then bindToLifecycle, which ends the stream when the
        // provider's lifecycle ends; contextProvider must therefore be non-null.
        api.subscribeDrama(bodyData)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);

        // The event is sent right after subscribing, before the request's result is known, with 1
        // for subscribe.
        if (shouldTrackAnalysis) {
            AnalysisManager.getInstance().trackDramaCol(1);
        }
    }

    /**
     * 取消追剧
     * @param contextProvider 请求上下文
     * @param dramaId 剧ID
     * @param rxSubscriber 回调处理
     */
    public void unsubscribeDrama(LifecycleProvider contextProvider, String dramaId, boolean shouldTrackAnalysis, RxSubscriber<Response<Void>> rxSubscriber) {
        // Unsubscribing sends the drama id and user id as separate arguments instead of the
        // RequestDramaBody used for subscribing.
        api.unsubscribeDrama(dramaId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);

        // Same timing as in subscribeDrama, with 0 for unsubscribe.
        if (shouldTrackAnalysis) {
            AnalysisManager.getInstance().trackDramaCol(0);
        }
    }

    /**
     * 版本更新
     * @param contextProvider 请求上下文
     * @param version 当前版本
     * @param rxSubscriber 回调处理
     */
    public void getNewVersion(LifecycleProvider contextProvider, String version, RxSubscriber<VersionInfo> rxSubscriber) {
        // The given version string is sent as-is; the subscriber gets the VersionInfo that
        // handleDataResult unwraps.
        api.getNewVersion(version)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Fetches one page of entries for a drama and stores each returned entry in DataManager before
     * the subscriber sees the list. Only this method accepts a null contextProvider, in which case
     * the request is not tied to any lifecycle.
     */
    public void getDramaEntries(LifecycleProvider contextProvider, int pageIndex, int pageSize, String dramaId, RxSubscriber<List<DramaEntry>> rxSubscriber) {
        Observable<List<DramaEntry>> observable = api.getDramaEntries(pageIndex, pageSize, dramaId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .map(new Function<List<DramaEntry>, List<DramaEntry>>() {
                    @Override
                    public List<DramaEntry> apply(List<DramaEntry> dramaEntries) throws Exception {
                        // A null list skips caching and reaches the subscriber as null. Each entry
                        // goes into the map under its own drama id, in list order.
                        if (dramaEntries != null) {
                            for (DramaEntry entry : dramaEntries) {
                                DataManager.getInstance().addToEntryMap(entry.getDramaId(), entry);
                            }
                        }
                        return dramaEntries;
                    }
                });
        // The lifecycle binding is added after the caching map, so caching still happens for each
        // list that comes through before the lifecycle ends.
        if (contextProvider != null) {
            observable = observable.compose(contextProvider.bindToLifecycle());
        }
        observable.subscribe(rxSubscriber);
    }

    /**
     * Blocking version of the entry fetch for callers already off the main thread. It skips
     * handleDataResult and the DataManager caching; Retrofit's body() is null when the response is
     * not successful, so callers must handle null as well as the IOException.
     */
    public List<DramaEntry> syncGetDramaEntries(int pageIndex, int pageSize, String dramaId) throws IOException {
        Response<List<DramaEntry>> originResp = api
                .syncGetDramaEntries(pageIndex, pageSize, dramaId, UserManager.getInstance().getUserId())
                .execute();
        return originResp.body();
    }

    /**
     * Sends the FilterBody unchanged; the resulting drama list then goes through
     * AppConfig.filterCsjDramaWithICP() before reaching the subscriber.
     */
    public void filterDramas(LifecycleProvider lifecycleProvider, FilterBody filterBody, RxSubscriber<List<DramaInfo>> rxSubscriber) {
        api.filterDramas(filterBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(rxSubscriber);
    }

    /**
     * One CommentLikeBody, filled with the current user's avatar, id and name plus the comment and
     * drama fields, serves both the like and the unlike request.
     */
    public void likeOrUnlikeComment(LifecycleProvider lifecycleProvider, boolean shouldLikeOrUnlike,
                                    String commentId, String commentUserId, String dramaId, String dramaThumbnail, String entryId,
                                    RxSubscriber<Response<Void>> rxSubscriber) {
        CommentLikeBody commentLikeBody = new CommentLikeBody();
        commentLikeBody.setAvatar(UserManager.getInstance().getAvatar());
        commentLikeBody.setUserId(UserManager.getInstance().getUserId());
        commentLikeBody.setUsername(UserManager.getInstance().getUserName());
        commentLikeBody.setDramaId(dramaId);
        commentLikeBody.setCommentId(commentId);
        commentLikeBody.setCommentUserId(commentUserId);
        commentLikeBody.setDramaThumbnail(dramaThumbnail);
        commentLikeBody.setEntryId(entryId);

        // true sends likeComment and false sends unlikeComment; both use the same body and the
        // same chain.
        if (shouldLikeOrUnlike) {
            api.likeComment(commentLikeBody)
                    .compose(RxUtils.threadTransform())
                    .compose(RxUtils.handleDataResult())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribe(rxSubscriber);
        } else {
            api.unlikeComment(commentLikeBody)
                    .compose(RxUtils.threadTransform())
                    .compose(RxUtils.handleDataResult())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribe(rxSubscriber);
        }
    }

    /**
     * The reply body is sent exactly as built by the caller; the server's AddComment result
     * reaches the subscriber.
     */
    public void postReply(LifecycleProvider lifecycleProvider, PostReplyBody postReplyBody, RxSubscriber<AddComment> rxSubscriber) {
        api.postReply(postReplyBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Like postReply, but for a top-level comment body.
     */
    public void postComment(LifecycleProvider lifecycleProvider, PostCommentBody postCommentBody, RxSubscriber<AddComment> rxSubscriber) {
        api.postComment(postCommentBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Records a share with the caller's ShareBody; the subscriber gets only a void response.
     */
    public void addShareRecord(LifecycleProvider lifecycleProvider, ShareBody shareBody, RxSubscriber<Response<Void>> rxSubscriber) {
        api.addShareRecord(shareBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Paged list of latest dramas, filtered by AppConfig.filterCsjDramaWithICP() like the other
     * drama lists.
     */
    public void getLatestDrama(LifecycleProvider lifecycleProvider, int pageIndex, int pageSize, RxSubscriber<List<DramaInfo>> rxSubscriber) {
        api.getLatestDrama(pageIndex, pageSize)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(rxSubscriber);
    }

    /**
     * Fetches one entry by drama id and entry id for the current user. Unlike getDramaEntries, the
     * result is not added to DataManager.
     */
    public void getEntryDetail(LifecycleProvider lifecycleProvider, String dramaId, String entryId, RxSubscriber<DramaEntry> rxSubscriber) {
        api.getEntryDetail(dramaId, entryId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Same arguments and chain as getEntryDetail, but calls the Csj variant of the endpoint.
     */
    public void getCsjEntryDetail(LifecycleProvider lifecycleProvider, String dramaId, String entryId, RxSubscriber<DramaEntry> rxSubscriber) {
        api.getCsjEntryDetail(dramaId, entryId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Paged dramas for a named home column; columName is passed through unchanged, and the result
     * is filtered like the other drama lists.
     */
    public void getHomeColumDramas(LifecycleProvider lifecycleProvider, int pageIndex, int pageSize, String columName, RxSubscriber<List<DramaInfo>> rxSubscriber) {
        api.getHomeColumDramas(pageIndex, pageSize, columName, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(rxSubscriber);
    }

    /**
     * Paged list of the current user's subscribed dramas, filtered like the other drama lists.
     */
    public void getSubscribeDramas(LifecycleProvider lifecycleProvider, int pageIndex, int pageSize, RxSubscriber<List<DramaInfo>> rxSubscriber) {
        api.getSubscribeDramas(pageIndex, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(rxSubscriber);
    }

    /**
     * Looks up invite records for the given invitation code together with the current user id.
     */
    public void getInviteRecords(LifecycleProvider contextProvider, String invitationCode, RxSubscriber<List<InviteRecord>> rxSubscriber) {
        api.getInviteRecords(invitationCode, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Sends the same RequestDramaBody shape as subscribeDrama, with the drama id and current user
     * id, to the unlock endpoint.
     */
    public void unlockDrama(LifecycleProvider contextProvider, String dramaId, RxSubscriber<Response<Void>> rxSubscriber) {
        RequestDramaBody bodyData = new RequestDramaBody();
        bodyData.setDramaId(dramaId);
        bodyData.setUserId(UserManager.getInstance().getUserId());
        api.unlockDrama(bodyData)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * sortType and entryId go to the server unchanged; the whole page comes back as one
     * DramaComment object.
     */
    public void getDramaComments(LifecycleProvider contextProvider, int pageIndex, int pageSize, String dramaId, String entryId, String sortType, RxSubscriber<DramaComment> rxSubscriber) {
        api.getDramaComments(pageIndex, pageSize, dramaId, entryId, sortType, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * The user id is passed before the drama id here, which is the reverse of this method's own
     * parameter order.
     */
    public void getDramaDetail(LifecycleProvider contextProvider, String dramaId, RxSubscriber<DramaDetail> rxSubscriber) {
        api.getDramaDetail(UserManager.getInstance().getUserId(), dramaId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Same as getDramaDetail but calls the Csj detail endpoint.
     */
    public void getCsjDramaDetail(LifecycleProvider contextProvider, String dramaId, RxSubscriber<DramaDetail> rxSubscriber) {
        api.getCsjDramaDetail(UserManager.getInstance().getUserId(), dramaId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle()).subscribe(rxSubscriber);
    }

    /**
     * Blocking call that throws IOException on network failure and returns the Retrofit body
     * as-is, which is null for an unsuccessful response.
     */
    public Response<Void> trackingAd(AdDataReportBody adDataReportBody) throws IOException {
        return api.trackingAd(adDataReportBody).execute().body();
    }

    /**
     * Blocking like trackingAd; the caller must run it off the main thread and handle IOException
     * and a null result.
     */
    public Response<Void> recordWatchHistory(RecordBody recordBody) throws IOException{
        return api.recordWatchHistory(recordBody).execute().body();
    }

    /**
     * Async counterpart built on the same RecordBody type as recordWatchHistory, but it posts to
     * the watch-count endpoint through the usual chain.
     */
    public void addWatchCnt(LifecycleProvider contextProvider, RecordBody recordBody, RxSubscriber<Response<Void>> rxSubscriber){
        api.addWatchCnt(recordBody).compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * like=true sends a DramaPraiseBody; like=false sends separate drama, user and entry
     * arguments, so praiseCnt is used only when liking.
     */
    public void likeOrUnlikeDrama(LifecycleProvider contextProvider, boolean like, String dramaId, String entryId, int praiseCnt, RxSubscriber<Response<Void>> rxSubscriber) {
        if (like) {
            DramaPraiseBody dramaPraiseBody = new DramaPraiseBody();
            dramaPraiseBody.setDramaId(dramaId);
            dramaPraiseBody.setEntryId(entryId);
            // The praiseCnt argument is stored as the body's entry number.
            dramaPraiseBody.setEntryNum(praiseCnt);
            dramaPraiseBody.setUserId(UserManager.getInstance().getUserId());
            api.likeDrama(dramaPraiseBody)
                    .compose(RxUtils.threadTransform())
                    .compose(RxUtils.handleDataResult())
                    .compose(contextProvider.bindToLifecycle())
                    .subscribe(rxSubscriber);
        } else {
            api.unlikeDrama(dramaId, UserManager.getInstance().getUserId(), entryId)
                    .compose(RxUtils.threadTransform())
                    .compose(RxUtils.handleDataResult())
                    .compose(contextProvider.bindToLifecycle())
                    .subscribe(rxSubscriber);
        }

        // Sent on every call right after subscribing, with 1 for like and 0 for unlike, whether or
        // not the request succeeds.
        AnalysisManager.getInstance().trackDramaLike(like ? 1 : 0);
    }

    /**
     * Sends the float score unchanged with the drama id and current user id.
     */
    public void scoreDrama(LifecycleProvider contextProvider, String dramaId, float score, RxSubscriber<Response<Void>> rxSubscriber) {
        DramaScoreBody dramaScoreBody = new DramaScoreBody();
        dramaScoreBody.setScore(score);
        dramaScoreBody.setDramaId(dramaId);
        dramaScoreBody.setUserId(UserManager.getInstance().getUserId());

        api.scoreDrama(dramaScoreBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Builds a reset body for the current user and one drama and sends it through the usual chain.
     */
    public void resetWatchHistory(LifecycleProvider contextProvider, String dramaId, RxSubscriber<Response<Void>> rxSubscriber) {
        DramaResetWatchBody dramaResetWatchBody = new DramaResetWatchBody();
        dramaResetWatchBody.setDramaId(dramaId);
        dramaResetWatchBody.setUserId(UserManager.getInstance().getUserId());

        api.resetWatchHistory(dramaResetWatchBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Fetches the goods linked to one drama entry and copies the wrapper's drama and entry ids
     * onto each GoodItem, so later addGoodCollect and removeGoodCollects calls can read them from
     * the item.
     */
    public void getDramaGoods(LifecycleProvider contextProvider, String dramaId, String entryId, RxSubscriber<DramaGoodInfo> rxSubscriber) {
        api.getDramaGoods(dramaId, entryId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .map(new Function<DramaGoodInfo, DramaGoodInfo>() {
                    @Override
                    public DramaGoodInfo apply(DramaGoodInfo dramaGoodInfo) throws Exception {
                        // A null result reaches the subscriber as null.
                        if (dramaGoodInfo == null) {
                            return dramaGoodInfo;
                        }

                        // A null or empty goods list is returned unchanged, with no ids copied.
                        List<GoodItem> goodItemList = dramaGoodInfo.getGoodsItems();
                        if (goodItemList == null || goodItemList.isEmpty()) {
                            return dramaGoodInfo;
                        }

                        // Example: a wrapper with drama id d1 and entry id e3 holding two items
                        // leaves both items with d1 and e3, overwriting any ids they had.
                        for (GoodItem goodItem : goodItemList) {
                            goodItem.setDramaId(dramaGoodInfo.getDramaId());
                            goodItem.setEntryId(dramaGoodInfo.getEntryId());
                        }

                        return dramaGoodInfo;
                    }
                })
                .subscribe(rxSubscriber);
    }

    /**
     * Paged list of the goods the current user has collected.
     */
    public void getGoodCollect(LifecycleProvider contextProvider, int pageIndex, int pageSize, RxSubscriber<List<GoodItem>> rxSubscriber) {
        api.getGoodCollect(pageIndex, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * goodItem must be non-null. Its goods id, name, price, drama id, entry id and platform id are
     * copied into the body, so items from getDramaGoods already carry the right drama and entry
     * ids.
     */
    public void addGoodCollect(LifecycleProvider contextProvider, GoodItem goodItem, RxSubscriber<Response<Void>> rxSubscriber) {
        AddGoodCollectBody addGoodCollectBody = new AddGoodCollectBody();
        addGoodCollectBody.setGoodsId(goodItem.getGoodsId());
        addGoodCollectBody.setName(goodItem.getName());
        addGoodCollectBody.setPrice(goodItem.getPrice());
        addGoodCollectBody.setDramaId(goodItem.getDramaId());
        addGoodCollectBody.setEntryId(goodItem.getEntryId());
        addGoodCollectBody.setPlatformId(goodItem.getPlatformId());
        addGoodCollectBody.setUserId(UserManager.getInstance().getUserId());

        api.addGoodCollect(addGoodCollectBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * needToRemoveGoodItems must be non-null; an empty list still sends a request with an empty
     * items list.
     */
    public void removeGoodCollects(LifecycleProvider contextProvider, List<GoodItem> needToRemoveGoodItems, RxSubscriber<Response<Void>> rxSubscriber) {
        RemoveGoodCollectsBody removeGoodCollectsBody = new RemoveGoodCollectsBody();
        removeGoodCollectsBody.setUserId(UserManager.getInstance().getUserId());

        List<RemoveGoodCollectItem> removeGoodCollectItems = new ArrayList<>();
        // Only the goods id, drama id and entry id of each item are sent, keeping the input order.
        for (GoodItem goodItem : needToRemoveGoodItems) {
            RemoveGoodCollectItem removeGoodCollectItem = new RemoveGoodCollectItem();
            removeGoodCollectItem.setGoodsId(goodItem.getGoodsId());
            removeGoodCollectItem.setDramaId(goodItem.getDramaId());
            removeGoodCollectItem.setEntryId(goodItem.getEntryId());
            removeGoodCollectItems.add(removeGoodCollectItem);
        }
        // The whole list is sent in one request together with the current user id.
        removeGoodCollectsBody.setItems(removeGoodCollectItems);

        api.removeGoodCollects(removeGoodCollectsBody)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .subscribe(rxSubscriber);
    }

    /**
     * Chooses the action from the item's current collected flag: 0 collects the item, any other
     * value removes it through a one-item list.
     */
    public void collectOrUnCollectGood(LifecycleProvider contextProvider, GoodItem goodItem, RxSubscriber<Response<Void>> rxSubscriber) {
        if (goodItem.getCollected() == 0) {
            addGoodCollect(contextProvider, goodItem, rxSubscriber);
        } else {
            List<GoodItem> removeGoodItemList = new ArrayList<>();
            removeGoodItemList.add(goodItem);
            removeGoodCollects(contextProvider, removeGoodItemList, rxSubscriber);
        }

        // Reads the collected flag again after the request is started: 1 is tracked when it was 0
        // (collect), otherwise 0 (remove).
        AnalysisManager.getInstance().trackShopCol(goodItem.getName(), goodItem.getCollected() == 0 ? 1 : 0);
    }

    /**
     * Blocking call whose body is discarded; only an IOException reaches the caller.
     */
    public void recordGoodOpen(GoodOpenRecordBody goodOpenRecordBody) throws IOException {
        api.recordGoodOpen(goodOpenRecordBody).execute().body();
    }

    /**
     * Paged dramas for a tag; the result passes through the map below, which filters the drama
     * list when the build flag asks for it.
     */
    public void getTagDramas(LifecycleProvider contextProvider, int pageIndex, int pageSize, String tagId, String sortType, String firstEntryId, RxSubscriber<TagDramas> rxSubscriber) {
        api.getTagDramas(pageIndex, pageSize, tagId, sortType, firstEntryId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .map(new Function<TagDramas, TagDramas>() {
                    @Override
                    public TagDramas apply(TagDramas tagDramas) throws Exception {
                        // With the flag off, the result is returned unchanged.
                        if (!BuildConfigManager.getInstance().isFilterCsjDramaWithICP()) {
                            return tagDramas;
                        }
                        // A null result, null list or empty list is returned as-is.
                        if (tagDramas == null || tagDramas.getDramas() == null || tagDramas.getDramas().isEmpty()) {
                            return tagDramas;
                        }
                        // The filtered list replaces the original on the same TagDramas object.
                        List<DramaInfo> dramaInfoList = AppConfig.filterCsjDramasWithICP(tagDramas.getDramas());
                        tagDramas.setDramas(dramaInfoList);
                        return tagDramas;
                    }
                })
                .subscribe(rxSubscriber);
    }

    /**
     * Like getTagDramas, but first attaches an entry to the first drama by making a blocking entry
     * request inside the stream.
     */
    public void getTagDramasWithFirstEntry(LifecycleProvider contextProvider, int pageIndex, int pageSize, String tagId, String sortType, String firstEntryId, RxSubscriber<TagDramas> rxSubscriber) {
        // observeOn(Schedulers.io()) runs the first map on an io thread, so its blocking
        // syncGetDramaEntries call does not run on the thread where the response arrived.
        // threadTransform is applied only after that map.
        api.getTagDramas(pageIndex, pageSize, tagId, sortType, firstEntryId, UserManager.getInstance().getUserId())
                .observeOn(Schedulers.io())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .map(new Function<TagDramas, TagDramas>() {
                    @Override
                    public TagDramas apply(TagDramas tagDramas) throws Exception {
                        // With no dramas, no extra request is made.
                        if (tagDramas == null || tagDramas.getDramas() == null || tagDramas.getDramas().isEmpty()) {
                            return tagDramas;
                        }

                        // Only the first drama in the page gets an entry; the rest keep whatever
                        // the server sent.
                        DramaInfo dramaInfo = tagDramas.getDramas().get(0);
                        // Fixed first page of 10 entries. An IOException thrown here ends the
                        // stream through the subscriber's error path.
                        List<DramaEntry> entryList = CommonNetApi.getInstance().syncGetDramaEntries(1, 10, dramaInfo.getDramaId());
                        if (entryList != null && !entryList.isEmpty()) {
                            for (DramaEntry entry : entryList) {
                                // The first entry with a non-empty drama id is attached, and only
                                // if the drama has no entry yet. The entry's drama id is not
                                // compared with this drama's id. Example: entries [empty id, d7,
                                // d7] leave the second entry attached.
                                if (!TextUtils.isEmpty(entry.getDramaId()) && dramaInfo.getEntry() == null) {
                                    dramaInfo.setEntry(entry);
                                }
                                // Every returned entry, including any with an empty drama id, is
                                // stored in DataManager.
                                DataManager.getInstance().addToEntryMap(entry.getDramaId(), entry);
                            }
                        }

                        return tagDramas;
                    }
                })
                .compose(RxUtils.threadTransform())
                .map(new Function<TagDramas, TagDramas>() {
                    @Override
                    public TagDramas apply(TagDramas tagDramas) throws Exception {
                        // The same flag-gated filtering as in getTagDramas, run after the entry
                        // lookup, so the first drama can be filtered out even after it got an
                        // entry.
                        if (!BuildConfigManager.getInstance().isFilterCsjDramaWithICP()) {
                            return tagDramas;
                        }

                        if (tagDramas == null || tagDramas.getDramas() == null || tagDramas.getDramas().isEmpty()) {
                            return tagDramas;
                        }

                        List<DramaInfo> dramaInfoList = AppConfig.filterCsjDramasWithICP(tagDramas.getDramas());
                        tagDramas.setDramas(dramaInfoList);

                        return tagDramas;
                    }
                })
                .subscribe(rxSubscriber);
    }

    /**
     * Paged hot-search dramas for the current user, filtered like the other drama lists.
     */
    public void getHotSearchDrama(LifecycleProvider contextProvider, int pageIndex, int pageSize, RxSubscriber<List<DramaInfo>> rxSubscriber) {
        api.getHotSearchDrama(pageIndex, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(contextProvider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(rxSubscriber);
    }
}
