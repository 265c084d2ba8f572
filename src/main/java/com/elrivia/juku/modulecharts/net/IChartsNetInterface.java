/*
 * Retrofit declarations of the rank endpoints, each returning an Observable of a list. The paged
 * endpoints take pageNo and pageSize as query parameters, and the generic data endpoint adds
 * rankKey. The tab list endpoint takes no parameters.
 */
package com.elrivia.juku.modulecharts.net;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.modulecharts.model.RankTabInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL and drops
 * any path the base URL carries.
 */
public interface IChartsNetInterface {

    /**
     * 排行榜数据（按 rankKey 查询）
     */
    @GET("/dramas/ranks/data")
    Observable<List<DramaInfo>> getRankDataList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("rankKey") String rankKey);

    /**
     * 排行榜Tab
     */
    @GET("/dramas/ranks")
    Observable<List<RankTabInfo>>  getRankTabList();

    /**
     * 高分排行榜
     */
    @Deprecated
    @GET("/dramas/ranks/score")
    Observable<List<DramaInfo>> getHighScoreList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 周热搜榜-周播放量热剧排行榜
     */
    @Deprecated
    @GET("/dramas/ranks/weekPopWatch")
    Observable<List<DramaInfo>> getWeekPopWatchList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 点赞榜
     */
    @Deprecated
    @GET("/dramas/ranks/praise")
    Observable<List<DramaInfo>> getPraiseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 人气榜
     */
    @Deprecated
    @GET("/dramas/ranks/popularity")
    Observable<List<DramaInfo>> getPopularityList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);



}
