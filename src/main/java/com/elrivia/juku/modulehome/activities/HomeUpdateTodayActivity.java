/*
 * Shows today's updated dramas as a paged list. The base activity calls getData for each page; the
 * request goes through HomeNetApi, and the processed items are passed to the base class's
 * subscriber.
 */
package com.elrivia.juku.modulehome.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.List;

@Route(path = "/home/HomeUpdateTodayActivity")
public class HomeUpdateTodayActivity extends VideoMultiTypeRecycleViewWithDataActivity {

    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNum, int pageSize) {
        HomeNetApi.getInstance().getTodayUpdate(lifecycleProvider, pageNum, pageSize, new RxSubscriber<List<DramaInfo>>() {

            // Only onNext is overridden, so errors and completion use RxSubscriber's default
            // handling, and the outer subscriber receives only successful pages.
            @Override
            public void onNext(List<DramaInfo> list) {
                // The start index is the adapter's item count when this page arrives, or zero for
                // page 1.
                subscriber.onNext(UiUtils.processDramaItems(list, 103, pageNum == 1 ? 0 : adapter.getItemCount()));
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-今日更新";
    }

    @Override
    protected String getTitleText() {
        return "今日更新";
    }
}
