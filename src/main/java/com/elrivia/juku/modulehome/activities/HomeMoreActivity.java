/*
 * Shows one home column chosen by the caller, paged into kind-103 items. getTitleText reads both
 * the column key and the title from the intent. getData then fetches the stored column through
 * CommonNetApi.
 */
package com.elrivia.juku.modulehome.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.List;

/**
 * 首页更多页
 */
@Route(path = "/home/HomeMoreActivity")
public class HomeMoreActivity extends VideoMultiTypeRecycleViewWithDataActivity {
    /**
     * This is the intent extra key that callers use to choose which column getData loads.
     */
    public static final String KEY_COLUMN = "key_colume";
    private String columnKey;


    @Override
    protected String getTitleText() {
        // columnKey is set only here, so getData sends whatever this call stored. That is null if
        // this method has not run yet or the extra is missing.
        columnKey = getIntent().getStringExtra(KEY_COLUMN);
        return getIntent().getStringExtra("key_drama_title");
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        CommonNetApi.getInstance()
                .getHomeColumDramas(lifecycleProvider, page, pageSize, columnKey, new RxSubscriber<List<DramaInfo>>() {
                    @Override
                    public void onNext(List<DramaInfo> dramas) {
                        // The start index is the current item count, or zero for page 1.
                        subscriber.onNext(UiUtils.processDramaItems(dramas,
                                103,
                                page == 1 ? 0 : adapter.getItemCount()));
                    }
                });
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页更多";
    }
}
