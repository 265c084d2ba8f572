/*
 * Loads the list of dramas everyone is chasing, one page at a time, for the shared video list
 * screen. For each page, getData asks HomeNetApi, turns the result into list items of kind 103 and
 * hands them to the base activity's subscriber.
 */
package com.elrivia.juku.modulehome.activities;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.List;

/**
 * 全部大家都在追
 */
public class HomeAllChasingActivity extends VideoMultiTypeRecycleViewWithDataActivity {
    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        // The inner subscriber turns each page into typed items before passing it on, so the outer
        // subscriber never receives raw DramaInfo lists.
        HomeNetApi.getInstance()
                .getDramaAllChasing(lifecycleProvider, page, pageSize, new RxSubscriber<List<DramaInfo>>() {
                    @Override
                    public void onNext(List<DramaInfo> dramaInfos) {
                        int existPosition = adapter.getItemCount();
                        // Page 1 is a refresh that replaces the list, so numbering restarts at 0.
                        // Otherwise it continues from the current count: with 20 rows shown, page
                        // 2 starts at 20.
                        if (page == 1) {
                            //刷新
                            existPosition = 0;
                        }

                        subscriber.onNext(UiUtils.processDramaItems(dramaInfos,
                                103,
                                existPosition));
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_all_chasing);
    }

    @Override
    public String getPageUrl() {
        return "安卓-大家都在追";
    }
}
