/*
 * Exposes one timestamp endpoint twice, as an Observable for async use and as a Call for blocking
 * use.
 */
package com.elrivia.juku.libcommonfunc.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ITimeNetApi {
    //获取时间戳信息
    @GET("/homepage/timestamp")
    Observable<ResponseBody> getTimestampAsync();

    @GET("/homepage/timestamp")
    Call<ResponseBody> getTimestampSync();
}
