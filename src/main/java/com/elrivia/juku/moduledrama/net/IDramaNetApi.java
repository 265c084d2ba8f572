/*
 * Retrofit interface describing the drama endpoints, each returning an RxJava Observable that
 * DramaNetApi composes and subscribes. The paged requests pass pageNo and pageSize as query
 * parameters, the ad unlock puts its ids in the URL path, and the score unlock posts a
 * ScoreUnlockEntryBody.
 */
package com.elrivia.juku.moduledrama.net;

import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.moduledrama.model.DramaPlot;
import com.elrivia.juku.moduledrama.model.ScoreUnlockEntryBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IDramaNetApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null entryId or
     * rootCommentId omits that filter from the URL. Unlike the other paged calls, the result type
     * is a single DramaComment rather than a list.
     */
    @GET("/dramas/comments")
    Observable<DramaComment> getDramaComments(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Query("dramaId") String dramaId,
                                              @Query("entryId") String entryId,
                                              @Query("rootCommentId") String rootCommentId,
                                              @Query("userId") String userId);

    /**
     * 获取短剧剧情介绍列表
     *
     * @param pageNo
     * @param pageSize
     * @param dramaId
     * @return
     */
    @GET("/dramas/plots")
    Observable<List<DramaPlot>> getDramaPlots(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Query("dramaId") String dramaId);


    /**
     * Used by both getDramaOpera and getDramaOperaWithEntry in DramaNetApi, which fill userId from
     * UserManager.
     */
    @GET("/dramas/opera")
    Observable<List<DramaInfo>> getDramaOpera(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Query("userId") String userId);

    /**
     * 激励广告解锁剧集
     */
    @GET("/dramas/entries/adUnlock/{userId}/{dramaId}/{entryId}/{entryNum}")
    Observable<Response<Void>> watchAdToUnlockEntry(@Path("userId") String userId,
                                                    @Path("dramaId") String dramaId,
                                                    @Path("entryId") String entryId,
                                                    @Path("entryNum") int entryNum);

    /**
     * Response<Void> gives the caller the HTTP status and headers but no decoded body.
     */
    @POST("/users/scores/entry/unlock/ad")
    Observable<Response<Void>> useScoreToUnlockEntry(@Body ScoreUnlockEntryBody body);


}
