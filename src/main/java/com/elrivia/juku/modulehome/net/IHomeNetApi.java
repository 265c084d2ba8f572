/*
 * Declares the home module's HTTP endpoints as a Retrofit interface, each returning an RxJava
 * Observable that HomeNetApi chains and subscribes. Every path starts with a slash, so Retrofit
 * resolves it from the root of the base URL's host rather than appending it to any path the base
 * URL carries. Paged lists share the pageNo and pageSize query names, and lists tied to a user add
 * userId.
 */
package com.elrivia.juku.modulehome.net;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.beans.SearchText;
import com.elrivia.juku.modulehome.model.AddMarkingBody;
import com.elrivia.juku.modulehome.model.FilterCondition;
import com.elrivia.juku.modulehome.model.FilterTag;
import com.elrivia.juku.modulehome.model.HomeColumn;
import com.elrivia.juku.modulehome.model.HomeTag;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IHomeNetApi {

    @GET("/homepage/columns")
    Observable<List<HomeColumn>> getHomeColums();

    @GET("/homepage/tags")
    Observable<List<HomeTag>> getHomeTags();

    @GET("/dramas/tags")
    Observable<List<FilterTag>> getFilterTags();

    /**
     * Takes no paging parameters, so the whole list comes back in one response.
     */
    @GET("/actors/unPage")
    Observable<List<ActorInfo>> getActorUnpage();

    @GET("/dramas/filter/items")
    Observable<List<FilterCondition>> getFilterItems();

    /**
     * Retrofit writes each int query as decimal text, so page 1 of 20 becomes
     * pageNo=1&pageSize=20. A null userId String is left out of the URL instead of being sent
     * empty.
     */
    @GET("/actors")
    Observable<List<ActorInfo>> getActors(@Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Query("userId") String userId);

    @GET("/actors/pop")
    Observable<List<ActorInfo>> getPopActors(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("userId") String userId);

    // 订阅更新剧集
    @GET("/dramas/subscribes/update/today")
    Observable<List<DramaInfo>> getSubscribeDramasUpdate(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("userId") String userId);

    // 订阅剧集
    @GET("/dramas/subscribes")
    Observable<List<DramaInfo>> getSubscribeDramas(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("userId") String userId);

    @GET("/search/pop/text")
    Observable<List<String>> getSearchPop(@Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize);

    @GET("/search/pop/text/new")
    Observable<List<SearchText>> getSearchPopNew(@Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    @GET("/dramas/todayUpdate")
    Observable<List<DramaInfo>> getTodayUpdate(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    @GET("/dramas/weekPublish")
    Observable<List<DramaInfo>> getWeekPublishDrama(@Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize);

    @GET("/dramas/teenDramas")
    Observable<List<DramaInfo>> getTeenDramas(@Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    @GET("/dramas/dramaSubscribe")
    Observable<List<DramaInfo>> getDramaAllChasing(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("userId") String userId);

    /**
     * word carries the search keyword. Retrofit URL-encodes it, so spaces and non-ASCII characters
     * are sent percent-encoded.
     */
    @GET("/search/drama")
    Observable<List<DramaInfo>> searchDramas(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("word") String word,
                                             @Query("userId") String userId);

    @GET("/dramas/vipDramas")
    Observable<List<DramaInfo>> getVipDramas(@Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize);

    /**
     * Returns the raw ResponseBody instead of a model, and HomeNetApi reads its text as a number.
     */
    @GET("/actors/followed")
    Observable<ResponseBody> getActorFollow(@Query("actorId") String actorId,
                                            @Query("userId") String userId);

    /**
     * Response<Void> drops any body and keeps only the status and headers. The AddMarkingBody is
     * serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("/ad/report/markeing/data")
    Observable<Response<Void>> addMarkingData(@Body AddMarkingBody addMarkingBody);

}
