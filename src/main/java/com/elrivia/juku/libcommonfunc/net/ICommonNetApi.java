package com.elrivia.juku.libcommonfunc.net;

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
import com.elrivia.juku.libcommonfunc.model.shop.RemoveGoodCollectsBody;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.works.RecordBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络接口封装
 */

public interface ICommonNetApi {
    //获取剧集详情
    @GET("/dramas")
    Observable<DramaDetail> getDramaDetail(@Query("userId") String userId, @Query("dramaId") String dramaId);

    //获取csj剧集详情
    @GET("/dramas/csj")
    Observable<DramaDetail> getCsjDramaDetail(@Query("userId") String userId, @Query("dramaId") String dramaId);

    //获取剧集分集列表
    @GET("/dramas/entries")
    Observable<List<DramaEntry>> getDramaEntries(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dramaId") String dramaId, @Query("userId") String userId);

    //同步请求剧集分集列表
    @GET("/dramas/entries")
    Call<List<DramaEntry>> syncGetDramaEntries(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dramaId") String dramaId, @Query("userId") String userId);

    //获取分集信息
    @GET("/dramas/entries/{userId}/{dramaId}/{entryNum}")
    Observable<DramaEntry> getEntryDetail(@Path("dramaId") String dramaId, @Path("entryNum") String entryNum, @Path("userId") String userId);

    //获取csj分集详情
    @GET("/dramas/entries/csj/{userId}/{dramaId}/{entryId}")
    Observable<DramaEntry> getCsjEntryDetail(@Path("dramaId") String dramaId, @Path("entryId") String entryId, @Path("userId") String userId);

    //剧集评论列表
    @GET("/dramas/comments")
    Observable<DramaComment> getDramaComments(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Query("dramaId") String dramaId, @Query("entryId") String entryId,
                                              @Query("rootCommentId") String parentId,
                                              @Query("userId") String userId);

    //顶级评论
    @POST("/dramas/comments")
    Observable<AddComment> postComment(@Body PostCommentBody postCommentBody);

    //回复评论
    @POST("/dramas/comments/replies")
    Observable<AddComment> postReply(@Body PostReplyBody postReplyBody);

    //点赞评论
    @POST("/dramas/comments/like")
    Observable<Response<Void>> likeComment(@Body CommentLikeBody body);

    //取消点赞评论
    @POST("/dramas/comments/unlike")
    Observable<Response<Void>> unlikeComment(@Body CommentLikeBody body);

    //点赞剧集
    @POST("/dramas/praises")
    Observable<Response<Void>> likeDrama(@Body DramaPraiseBody body);

    //取消点赞剧集
    @DELETE("/dramas/praises")
    Observable<Response<Void>> unlikeDrama(@Query("dramaId") String dramaId, @Query("userId") String userId,
                                           @Query("entryId") String entryId);

    //剧集评分
    @POST("/dramas/scores")
    Observable<Response<Void>> scoreDrama(@Body DramaScoreBody body);

    //订阅剧集
    @POST("/dramas/subscribes")
    Observable<Response<Void>> subscribeDrama(@Body RequestDramaBody body);

    //取消订阅剧集
    @DELETE("/dramas/subscribes")
    Observable<Response<Void>> unsubscribeDrama(@Query("dramaId") String dramaId, @Query("userId") String userId);

    //获取订阅列表
    @GET("/dramas/subscribes")
    Observable<List<DramaInfo>> getSubscribeDramas(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    //热搜内容列表
    @GET("/search/pop")
    Observable<List<DramaInfo>> getHotSearchDrama(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    //过滤筛选
    @POST("/dramas/filter")
    Observable<List<DramaInfo>> filterDramas(@Body FilterBody filterBody);

    //最新上架
    @GET("/dramas/latest")
    Observable<List<DramaInfo>> getLatestDrama(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //获取标签相关剧集
    @GET("/dramas/tags/dramas")
    Observable<TagDramas> getTagDramas(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                       @Query("tagId") String columnKey,
                                       @Query("pos") String pos,
                                       @Query("sort") String sort,
                                       @Query("userId") String userId);

    //获取版本更新信息
    @GET("/versions/android")
    Observable<VersionInfo> getNewVersion(@Query("curVersionCode") String curVersionCode);

    //增加分享记录
    @POST("/shares")
    Observable<Response<Void>> addShareRecord(@Body ShareBody shareBody);

    //获取邀请记录
    @GET("/shares/{userId}/{dramaId}")
    Observable<List<InviteRecord>> getInviteRecords(@Path("dramaId") String dramaId, @Path("userId") String userId);

    //增加观看记录
    @POST("/histories")
    Call<Response<Void>> recordWatchHistory(@Body RecordBody body);

    //回到第一集
    @POST("/histories/resetWatchEntry")
    Observable<Response<Void>> resetWatchHistory(@Body DramaResetWatchBody body);

    //上报播放次数
    @POST("/histories/cnt")
    Observable<Response<Void>> addWatchCnt(@Body RecordBody body);

    //获取首页栏目内容
    @GET("/homepage/columns/dramas")
    Observable<List<DramaInfo>> getHomeColumDramas(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("columnKey") String columnKey,
            @Query("userId") String userId);

    //解锁剧集
    @POST("/dramas/unlock")
    Observable<Response<Void>> unlockDrama(@Body RequestDramaBody dramaBody);

    //获取商品列表
    @GET("/dramas/goods")
    Observable<DramaGoodInfo> getDramaGoods(@Query("dramaId") String dramaId, @Query("entryId") String entryId,
                                            @Query("userId") String userId);

    //记录商品展示
    @POST("/dramas/goods/open")
    Call<Response<Void>> recordGoodOpen(@Body GoodOpenRecordBody body);

    //ad埋点上报
    @POST("/event/tracking/ad")
    Call<Response<Void>> trackingAd(@Body AdDataReportBody body);

    //商品收藏
    @POST("/dramas/goods/collect")
    Observable<Response<Void>> addGoodCollect(@Body AddGoodCollectBody body);

    //取消商品收藏
    @POST("/dramas/goods/collect/remove")
    Observable<Response<Void>> removeGoodCollects(@Body RemoveGoodCollectsBody body);

    //商品收藏列表
    @GET("/dramas/goods/collects")
    Observable<List<GoodItem>> getGoodCollect(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("userId") String userId
    );
}
