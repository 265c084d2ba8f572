/*
 * Lists hot search dramas in pages of 12 fetched through CommonNetApi, marking every returned item
 * to open through an activity before handing the list to the base subscriber. Automatic refresh on
 * creation is turned off, and loading starts from onResume whenever the adapter holds no items.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.PortraitVideoListFragment;

import java.util.List;

public class HotSearchDramasSubFragment extends PortraitVideoListFragment {
    @Override
    protected void initView() {
        // Set before super.initView() so the base setup already sees the forced half-screen mode.
        isForceHalfScreen = true;
        super.initView();
    }

    @Override
    public void getData(RxSubscriber<Object> rxSubscriber, int pageNo, int pageSize) {
        CommonNetApi.getInstance().getHotSearchDrama(lifecycleProvider,pageNo, pageSize, new RxSubscriber<List<DramaInfo>>(this) {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                // A null list skips the marking loop but is still forwarded unchanged.
                if(dramaInfos != null) {
                    for(DramaInfo dramaInfo : dramaInfos) {
                        dramaInfo.setForceOpenByActivity(true);
                    }
                }

                rxSubscriber.onNext(dramaInfos);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first load, and retries whenever the page resumes with an empty list.
        if(adapter.getItemCount() == 0){
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    protected int getPageSize() {
        return 12;
    }

    @Override
    public String getPageUrl() {
        return "安卓-剧情页热搜子页面（折叠屏展开状态下）";
    }

    @Override
    protected boolean isAutoRefreshOnCreate() {
        return false;
    }
}
