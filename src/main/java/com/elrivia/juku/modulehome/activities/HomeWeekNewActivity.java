/*
 * Shows dramas published this week as a paged list of nine items per page. For each page, getData
 * fetches from HomeNetApi and hands the processed items to the base class's subscriber.
 */
package com.elrivia.juku.modulehome.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.List;

@Route(path = "/home/HomeWeekNewActivity")
public class HomeWeekNewActivity extends VideoMultiTypeRecycleViewWithDataActivity {
    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNum, int pageSize) {
        HomeNetApi.getInstance().getWeekPublishDrama(lifecycleProvider, pageNum, pageSize, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> list) {
                // The start index resets to zero on page 1 and otherwise continues from the
                // adapter's current count; for example, if the adapter holds 9 items when page 2
                // arrives, the new items start at 9.
                subscriber.onNext(UiUtils.processDramaItems(list,103,pageNum == 1 ? 0 : adapter.getItemCount()));
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_week_new);
    }

    @Override
    protected int getPageSize() {
        // Each request asks for nine items; this is the pageSize that reaches getData.
        return 9;
    }

    @Override
    public String getPageUrl() {
        return "安卓-本周新剧";
    }
}
