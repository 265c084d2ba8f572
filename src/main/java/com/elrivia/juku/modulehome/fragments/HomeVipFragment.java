/*
 * Shows VIP dramas as a paged grid with pull-to-refresh and load-more. A refresh resets the page
 * to 1 and clears items. Each getData call then fetches the current page, appends the converted
 * dramas, and either advances the page or marks that no more data exists. A refresh also runs when
 * the view opens. While the fragment is visible, it runs again on resume or on a visibility change
 * if the list is still empty.
 */
package com.elrivia.juku.modulehome.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.binders.HomePortraitDramaItemBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 首页VIP
 */
public class HomeVipFragment extends HomeBaseFragment {
    /**
     * Next page to request. It starts at 1, is reset on refresh, and advances only after a full
     * page.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected void initView() {
        super.initView();
        viewBinding.refresh.autoRefresh();
    }

    @Override
    protected void registerToBinder() {
        adapter.register(DramaInfo.class, new HomePortraitDramaItemBinder(getContext()));
    }

    @Override
    protected void setLayoutManager() {
        // Fifteen spans per row: each drama takes 3 on flat screens (five per row) or 5 otherwise
        // (three per row).
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 15);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // 设置一行有几个item
                if (AppConfig.getInstance().isScreenFlat(getContext())) {
                    return 3;
                }
                return 5;
            }
        });
        viewBinding.rv.setLayoutManager(layoutManager);
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(!checkNetwork()) return;
        page = 1;
        // Clears the no-more-data flag so load-more works again after an earlier last page.
        viewBinding.refresh.setNoMoreData(false);
        items.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the page left by the previous success, so after a failure the same page is asked
        // for again.
        getData();
    }


    private void getData(){
        HomeNetApi.getInstance().getVipDramas(lifecycleProvider, page, pageSize, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                // The page is unchanged and load-more is not blocked, so a retry fetches the same
                // page.
                checkEmptyData();
            }

            @Override
            public void onNext(List<DramaInfo> dataList) {
                if(dataList != null && !dataList.isEmpty()){
                    // The adapter's current item count is passed alongside show type 103 when
                    // converting the new page.
                    items.addAll(UiUtils.processDramaItems(dataList,103,adapter.getItemCount()));
                    // A short page is the last one. With pageSize 15, a result of 15 moves page
                    // from 1 to 2, while a result of 9 stops further loading.
                    if(dataList.size() < pageSize){
                        viewBinding.refresh.setNoMoreData(true);
                    }else{
                        page++;
                    }
                }else{
                    viewBinding.refresh.setNoMoreData(true);
                }
                //刷新数据
                checkEmptyData();
            }
        });
    }

    private void checkEmptyData(){
        hideLoading();
        if(items.isEmpty()){
            viewBinding.empty.setVisibility(View.VISIBLE);
        }else{
            viewBinding.empty.setVisibility(View.GONE);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible comes from the base class, and only a visible tab reloads.
        if (isVisible) {
            checkRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible) {
            checkRefresh();
        }
    }

    /**
     * 检查刷新数据
     */
    private void checkRefresh() {
        // The visibility hint can arrive before the view binding exists, and then nothing is done.
        if (viewBinding == null) {
            return;
        }
        // 无数据就刷新
        if (items.isEmpty()) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页VIP";
    }
}
