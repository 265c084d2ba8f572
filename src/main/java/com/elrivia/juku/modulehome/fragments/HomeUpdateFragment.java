/*
 * Builds the home update tab as a six-column grid of section titles and drama lists, loaded by a
 * chain of requests rather than in parallel. A refresh clears the list and asks for weekly new
 * dramas. That response, or its failure, starts the today-update request, and a failed or empty
 * today-update falls back to the all-chasing request. Each section appends a title item and then
 * one List item to the shared items list. checkEmptyData then pushes that list to the adapter, so
 * the weekly section appears only once a later step calls it.
 */
package com.elrivia.juku.modulehome.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.Linker;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.binders.HomeGridDramasBinder;
import com.elrivia.juku.modulehome.binders.VideoHorizontalScrollListBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 首页更新
 */
public class HomeUpdateFragment extends HomeBaseFragment {
    @Override
    protected void setLayoutManager() {
        // Six spans per row, so the span sizes below give six, three or one item per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        // A single DramaInfo takes 1 of 6 spans on flat screens (six per row) and 2 otherwise
        // (three per row). Titles and List rows take all 6 spans and fill a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                Object item = items.get(position);
                if (item instanceof DramaInfo) {
                    // 设置一行有几个item
                    if (AppConfig.getInstance().isScreenFlat(getContext())) {
                        return 1;
                    }
                    return 2;
                }
                return 6;
            }
        });
        viewBinding.rv.setLayoutManager(layoutManager);
    }

    @Override public void registerToBinder() {
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext()));
        // Every List item goes to one of two binders, indexed in the order passed to to(...). The
        // linker returns 1 (HomeGridDramasBinder) when the first element is a DramaInfo with show
        // type 103, and 0 (VideoHorizontalScrollListBinder) for anything else.
        adapter.register(List.class)
            .to(new VideoHorizontalScrollListBinder(getContext()), new HomeGridDramasBinder(getContext()))
            .withLinker(new Linker<List>() {
                    @Override public int index(int position, @NonNull List itemData) {
                        // Only the first element decides the binder for the whole list.
                        Object item = itemData.get(0);
                        if (item instanceof DramaInfo) {
                            if (((DramaInfo) item).getShowType() == 103) {
                                return 1;
                            }
                        }
                        return 0;
                    }
                });
    }

    @Override protected void initView() {
        super.initView();
        // Load-more is turned off here as well as through isEnableLoadMore, since every section
        // asks only for page 1 once per refresh.
        viewBinding.refresh.setEnableLoadMore(false);
        //进入页面自动刷新一次数据
        viewBinding.refresh.autoRefresh();
    }

    /**
     * 获取今日更新
     */
    private void getTodayUpdate(){
        // Asks for page 1 of 15 items. A failure or an empty result moves on to the all-chasing
        // request, so that section appears only when today's updates are missing.
        HomeNetApi.getInstance().getTodayUpdate(lifecycleProvider, 1, 15, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                getDramaAllChasing();
            }

            @Override
            public void onNext(List<DramaInfo> data) {
                // A non-empty result ends the chain here, and checkEmptyData publishes everything
                // collected so far, including the weekly section.
                if(data != null && !data.isEmpty()){
                    // The title's more action opens the today-update page by route path and then
                    // reports the click to the analytics hook.
                    items.add(new ModuleTitleInfo(getString(R.string.home_today_update), getString(com.elrivia.juku.libcommonui.R.string.more), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ARouter.getInstance().build("/home/HomeUpdateTodayActivity").navigation();
                            ViewClickHookAop.trackViewOnClick(v);
                        }
                    }));
                    // The converted data is added as one List item, so the linker picks its binder
                    // from that list's first element.
                    items.add(UiUtils.processDramaItems(data,103,0));
                    checkEmptyData();
                }else{
                    getDramaAllChasing();
                }
            }
        });
    }

    /**
     * 获取每周新作
     */
    private void getWeekPublish(){
        // Asks for page 1 of 10 items. Success and failure both continue with getTodayUpdate, so
        // the chain never stops at this step.
        HomeNetApi.getInstance().getWeekPublishDrama(lifecycleProvider, 1,10, new RxSubscriber<List<DramaInfo>>(){
            @Override
            public void onError(AppException error) {
                super.onError(error);
                getTodayUpdate();
            }

            @Override public void onNext(List<DramaInfo> data) {
                // The next request starts before this section is appended. These items stay ahead
                // of today's section as long as that response arrives after this callback returns.
                getTodayUpdate();
                if(data != null && !data.isEmpty()){
                    items.add(new ModuleTitleInfo(getString(R.string.home_week_new), getString(com.elrivia.juku.libcommonui.R.string.more), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ARouter.getInstance().build("/home/HomeWeekNewActivity").navigation();
                            ViewClickHookAop.trackViewOnClick(v);
                        }
                    }));
                    // The fetched list is appended as is, without processDramaItems, and is not
                    // published to the adapter here; the next step's checkEmptyData shows it.
                    items.add(data);
                }
            }
        });
    }

    private void getDramaAllChasing(){
        // Last step of the chain. Success and failure both end in checkEmptyData, which shows the
        // empty view if no section produced items.
        HomeNetApi.getInstance().getDramaAllChasing(lifecycleProvider, 1, 15, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                hideLoading();
                checkEmptyData();
            }

            @Override
            public void onNext(List<DramaInfo> dataList) {
                hideLoading();
                if(dataList != null && !dataList.isEmpty()){
                    // This title has no more action, unlike the other two sections.
                    items.add(new ModuleTitleInfo(getString(R.string.home_all_chasing)));
                    items.add(UiUtils.processDramaItems(dataList,103,0));
                }
                checkEmptyData();
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network, nothing is cleared or requested and the current list stays on screen.
        if(!checkNetwork()) return;
        // Clearing and notifying first keeps the adapter from showing old sections while the chain
        // refills items.
        items.clear();
        adapter.notifyDataSetChanged();
        //先获取每周新作，之后获取今日更新，今日更新失败或无数据时再获取全部追剧
        getWeekPublish();
    }

    /**
     * Shared end of every request path. It hides loading, then either shows the empty view or
     * hides it and hands the whole items list to the adapter for a full redraw.
     */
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
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes again on return only while the adapter holds nothing, for example when the
        // first load failed or every section came back empty.
        if (adapter != null && adapter.getItemCount() == 0) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页更新";
    }
}
