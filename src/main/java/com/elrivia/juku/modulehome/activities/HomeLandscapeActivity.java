/*
 * Pages through the "horizontal" home column and shows each drama as a kind-104 item. getData
 * fetches a page with CommonNetApi, numbers its items after the rows already shown, and passes
 * them to the base subscriber. The base padding hook returns false.
 */
package com.elrivia.juku.modulehome.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;

import java.util.List;

/**
 * 首页横屏专区
 */
@Route(path = "/home/HomeLandscapeActivity")
public class HomeLandscapeActivity extends VideoMultiTypeRecycleViewWithDataActivity {



    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        CommonNetApi.getInstance()
                .getHomeColumDramas(lifecycleProvider, page, pageSize, "horizontal", new RxSubscriber<List<DramaInfo>>(HomeLandscapeActivity.this) {
                    @Override
                    public void onNext(List<DramaInfo> dramas) {
                        // Numbering normally continues from the rows already shown: with 12 rows,
                        // the next page starts at 12.
                        int existPosition = adapter.getItemCount();
                        // A page-1 request is a refresh that replaces the list, so numbering
                        // restarts at 0.
                        if (page == 1) {
                            //刷新
                            existPosition = 0;
                        }
                        subscriber.onNext(UiUtils.processDramaItems(dramas,
                                104,
                                existPosition));
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_landscape_section);
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页横屏专区";
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        // Returns false to the base activity's padding hook.
        return false;
    }
}
