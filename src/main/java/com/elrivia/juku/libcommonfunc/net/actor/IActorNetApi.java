/*
 * Retrofit interface for the actor endpoints; each method maps to one HTTP request and returns an
 * RxJava Observable of the decoded body. The two subscribe calls instead return the raw Response
 * with a Void body. Every path begins with a slash, so Retrofit resolves it against the host root
 * of the base URL and drops any path part the base URL has.
 */
package com.elrivia.juku.libcommonfunc.net.actor;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.actor.SubscribeActorBody;
import com.elrivia.juku.libcommonfunc.model.actor.TodayUpdateActors;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getDramaActors puts both ids in the path, where Retrofit rejects null values, while the other
 * endpoints pass the user id as a query parameter, where a null value is simply left out of the
 * URL. unsubscribeActor uses the same path as subscribeActor, but with DELETE and query ids
 * instead of a body. getActorDramas is the only method that takes no user id.
 */
public interface IActorNetApi {

    /**
     * 订阅演员
     *
     * @param body
     */
    @POST("/actors/subscribe")
    Observable<Response<Void>> subscribeActor(@Body SubscribeActorBody body);

    /**
     * 取消订阅演员
     *
     * @param actorId
     * @param userId
     */
    @DELETE("/actors/subscribe")
    Observable<Response<Void>> unsubscribeActor(@Query("actorId") String actorId, @Query("userId") String userId);

    /**
     * 获取最新更新演员
     *
     * @param pageNo
     * @param pageSize
     */
    @GET("/actors/update/today")
    Observable<TodayUpdateActors> getTodayUpdateActor(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * 获取某部剧演员
     *
     * @param dramaId
     */
    @GET("/dramas/actors/{dramaId}/{userId}")
    Observable<List<ActorInfo>> getDramaActors(@Path("dramaId") String dramaId, @Path("userId") String userId);

    /**
     * 演员搜索
     *
     * @param pageNo
     * @param pageSize
     * @param keyWord
     */
    @GET("/search/actor")
    Observable<List<ActorInfo>> searchActors(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("word") String keyWord, @Query("userId")String userId);

    /**
     * 获取演员相关剧
     *
     * @param actorId
     */
    @GET("/actors/dramas")
    Observable<List<DramaInfo>> getActorDramas(@Query("actorId") String actorId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取订阅的演员
     *
     * @param pageNo
     * @param pageSize
     */
    @GET("/actors/subscribes")
    Observable<List<ActorInfo>> getSubscribeActors(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * 获取相关演员
     *
     * @param pageNo
     * @param pageSize
     * @param actorId
     * @param userId
     */
    @GET("/actors/relate")
    Observable<List<ActorInfo>> getRelatedActors(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("actorId") String actorId, @Query("userId") String userId);

}
