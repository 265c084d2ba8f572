/*
 * Retrofit interface for ad detail lookup and for click and view reports, all sent as GET
 * requests.
 */
package com.elrivia.juku.libcommonfunc.net.ad;

import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Click and view take the ad id as a path segment and return the raw Response, whose Void body is
 * discarded.
 */
public interface IAdNetApi {
    /**
     * 获取广告详细信息
     *
     * @param deviceId
     * @param dramaId
     * @param id
     */
    @GET("/ad")
    Observable<AdInfo> getAdInfo(@Query("deviceId") String deviceId, @Query("dramaId") String dramaId, @Query("id") int id);

    /**
     * 广告点击
     *
     * @param adId
     */
    @GET("/ad/click/{adId}")
    Observable<Response<Void>> clickAd(@Path("adId") int adId);

    /**
     * 广告播放
     *
     * @param adId
     */
    @GET("/ad/view/{adId}")
    Observable<Response<Void>> playAd(@Path("adId") int adId);

}
