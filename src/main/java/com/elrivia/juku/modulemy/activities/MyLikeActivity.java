/*
 * Shows the dramas the user has liked as a paged list. getData fetches each page with
 * getPraiseDramas, marks every drama as liked, and processes the items the same way as the
 * watch-history screen. initView keeps the base setup and then replaces the empty-state image and
 * prompt.
 */
package com.elrivia.juku.modulemy.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

@Route(path = "/my/MyLikeActivity")
public class MyLikeActivity extends VideoMultiTypeRecycleViewWithDataActivity {


    @Override
    protected void initView() {
        // The base setup runs first; the two lines after it then set this screen's empty-state
        // image and text.
        super.initView();
        viewBinding.ivNoData.setImageResource(R.mipmap.ic_my_like_empty);
        viewBinding.tvNoData.setText("快给喜欢的剧点赞");
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, int pageSize) {
        UserNetApi.getInstance().getPraiseDramas(lifecycleProvider, page, pageSize, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                // Later pages continue from the current adapter count, while page 1 starts at 0.
                int offset = adapter.getItemCount();
                if(page == 1){
                    offset = 0;
                }
                // Each drama from this request is flagged as liked before processing.
                for (DramaInfo dramaInfo : dramaInfos) {
                    dramaInfo.setLike(true);
                }
                subscriber.onNext(UiUtils.processDramaItems(dramaInfos, 103, offset));
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_like);
    }

    @Override
    public String getPageUrl() {
        return "安卓-我的点赞";
    }
}
