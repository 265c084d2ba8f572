/*
 * Declares Retrofit endpoints for reading configuration, namely the full config list, VIP equity
 * entries and VIP grade entries, each returned as an RxJava Observable.
 */
package com.elrivia.juku.libcommonfunc.net;

import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.vip.VipEquityInfo;
import com.elrivia.juku.libcommonfunc.model.vip.VipGradeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IConfigNetApi {
    /**
     * Kept as a compile-time constant so the GET annotation below can use it.
     */
    String ALL_CONFIGS = "/configs";

    //获取配置信息
    @GET(ALL_CONFIGS)
    Observable<List<ConfigInfo>> getConfig();

    @GET("/configs/equity")
    Observable<List<VipEquityInfo>> getVipEquityConfig();

    /**
     * The payment source value is sent as the platform query parameter.
     */
    @GET("/configs/grades")
    Observable<List<VipGradeInfo>> getVipGradeConfig(@Query("platform") int paymentSource);
}
