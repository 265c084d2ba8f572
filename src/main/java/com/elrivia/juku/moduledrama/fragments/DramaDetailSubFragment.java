/*
 * Builds the detail tab's list: a header row for the drama, an episode-list row, and, in portrait
 * only, a titled grid of similar dramas. The similar dramas are fetched page by page, filtered by
 * the drama's first tag. Binders registered in registerToBinder draw each item type. The episode
 * binder is kept in a field so its highlighted entry can be refreshed from events, on resume and
 * after rotation. Fetched similar dramas are cached in similarDramas, so resizeScreen can rebuild
 * the list after an orientation change without reloading them.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.filter.FilterBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.fragment.BaseMultiTypeRecycleViewFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.activities.DramaLandscapeDetailActivity;
import com.elrivia.juku.moduledrama.binders.DramaDetailTitleBinder;
import com.elrivia.juku.moduledrama.binders.EpsidosListBinder;
import com.elrivia.juku.moduledrama.model.AllEntryInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DramaDetailSubFragment extends BaseMultiTypeRecycleViewFragment {

    private DramaDetail dramaDetail;
    private FilterBody filterBody;
    private AllEntryInfo allEntryInfo;
    /**
     * Next page number to request. It starts at 1 and advances only after a full page arrives.
     */
    private int page;
    /**
     * Every similar drama shown so far, across all pages, kept so the list can be restored after
     * rotation.
     */
    private List<DramaInfo> similarDramas;
    private EpsidosListBinder epsidosBinder;
    private ModuleTitleInfo similarTitle;
    /**
     * A single placeholder instance, so the same object is added and later found and removed.
     */
    private NoData noData;

    public DramaDetailSubFragment() {
        filterBody = new FilterBody();
        page = 1;
        similarDramas = new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The tag list comes from DramaDetailPageFragment and holds at most one tag id.
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        ArrayList<String> tags = getArguments().getStringArrayList("key_tag");

        filterBody.setUserId(UserManager.getInstance().getUserId());
        filterBody.setTagIds(tags);
        // Similar dramas are requested for the current user, using the "latest" sort key.
        filterBody.setSort("latest");
    }

    @Override
    public void registerToBinder() {
        adapter.register(DramaDetail.class, new DramaDetailTitleBinder());
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext()));
        // Kept in a field because episode highlighting is updated later; its loading callbacks
        // show and hide this fragment's progress view.
        epsidosBinder = new EpsidosListBinder(getContext(), lifecycleProvider, new IBaseView() {
            @Override
            public void showLoading() {
                viewBinding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLoading() {
                viewBinding.progress.setVisibility(View.GONE);
            }
        });
        adapter.register(AllEntryInfo.class, epsidosBinder);
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder(true, 0));
        adapter.register(NoData.class, new NoDataItemBinder());
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    protected void setLayoutManager() {
        // Three columns. Each DramaInfo normally takes one cell, so three fit in a row. Show type
        // 105 and every other item type span all three, so the header, episode list and title each
        // fill a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = items.get(position);
                if (item instanceof DramaInfo) {
                    DramaInfo dramaInfo = (DramaInfo) item;
                    // items of show type 105 take the whole row
                    if (dramaInfo.getShowType() == 105) {
                        return 3;
                    }
                    return 1;
                }

                return 3;
            }
        });
        viewBinding.rv.setLayoutManager(gridLayoutManager);

        viewBinding.refresh.setEnableRefresh(false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.refresh.setPadding(UiUtils.getMarginStart(getContext(), true), 0,
                UiUtils.getMarginStart(getContext(), true), 0);
        viewBinding.refresh.setOnLoadMoreListener(this);

        noData = new NoData(NoData.TYPE.EMPTY);

        // Row order is fixed: header at 0, episode list at 1, then the similar section.
        // resizeScreen rebuilds the list in the same order.
        items.add(dramaDetail);

        // Episode data is copied from the drama once, and the same object is reused on rotation.
        allEntryInfo = new AllEntryInfo();
        allEntryInfo.setEntryNum(dramaDetail.getEntryNum());
        allEntryInfo.setCurEntryNum(dramaDetail.getCurEntryNum());
        allEntryInfo.setDramaId(dramaDetail.getDramaId());
        allEntryInfo.setFinish(dramaDetail.getFinish());
        allEntryInfo.setFree(dramaDetail.getFree());
        items.add(allEntryInfo);

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        similarTitle = new ModuleTitleInfo(getString(R.string.drama_similar));
        similarTitle.setTitleTextSizeDp(16);

        // Landscape shows no similar section and disables load more; portrait adds the title and
        // starts loading the first page.
        if (AppConfig.getInstance().isScreenFlat(getContext())) { //横屏
            viewBinding.refresh.setEnableLoadMore(false);
        } else { //竖屏
            items.add(similarTitle);
            getDramas();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getDramas();
    }

    /**
     * Loads the next page of similar dramas and appends them after the current items.
     */
    private void getDramas() {
        filterBody.setPageNo(page);
        // Removes the placeholder before loading, so new rows are not appended after it.
        if (items.contains(noData)) {
            items.remove(noData);
        }
        // A first-page load empties the cache so it starts over.
        if (page == 1) {
            similarDramas.clear();
        }

        CommonNetApi.getInstance().filterDramas(lifecycleProvider, filterBody, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                DramaDetailSubFragment.this.hideLoading();
                // The insertion point is the current end of the list, captured before any rows are
                // added.
                int pos = items.size();
                if (dramaInfos == null || dramaInfos.isEmpty()) {
                    viewBinding.refresh.setNoMoreData(true);
                    // Only an empty first page shows the placeholder; an empty later page just
                    // stops load more.
                    if (page == 1) {
                        items.add(noData);
                        adapter.notifyItemInserted(pos);
                    }
                } else {
                    // This is the server's count before the current drama is removed, so a full
                    // page still counts as full. With a page size of 20, a response of 20 that
                    // includes this drama shows 19 rows but still advances the page.
                    int size = dramaInfos.size();

                    // drop the drama currently shown from the similar list
                    DramaInfo video = null;
                    for (DramaInfo dramaInfo : dramaInfos) {
                        if (TextUtils.equals(dramaInfo.getDramaId(),  dramaDetail.getDramaId())) {
                            video = dramaInfo;
                            break;
                        }
                    }
                    // If the drama is not in the response, video stays null and removing null
                    // leaves the list unchanged.
                    dramaInfos.remove(video);

                    if (dramaInfos.isEmpty()) {
                        viewBinding.refresh.setNoMoreData(true);
                        if (page == 1) {
                            items.add(noData);
                            adapter.notifyItemInserted(pos);
                        }

                        return;
                    }

                    // The processed list is what gets cached and shown, with its rows inserted
                    // starting at pos.
                    List<DramaInfo> processed = UiUtils.processDramaItems(dramaInfos, 103, pos);
                    similarDramas.addAll(processed);
                    items.addAll(processed);
                    adapter.notifyItemRangeInserted(pos, dramaInfos.size());

                    // A short page marks the end of the data; otherwise page is incremented so the
                    // next load more fetches the following page.
                    if (size < filterBody.getPageSize()) {
                        viewBinding.refresh.setNoMoreData(true);
                    } else {
                        page ++;
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes the binder that draws the episode list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeEpsido event) {
        epsidosBinder.setPlayEntryNum(event.getEntryNum());
    }

    @Override
    public String getPageUrl() {
        return "安卓-横屏详情";
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

//        check and update drama state
        if (getActivity() instanceof DramaLandscapeDetailActivity) {
            DramaLandscapeDetailActivity dramaActivity = (DramaLandscapeDetailActivity) getActivity();
            if (dramaActivity.isBackFromLandscape()) {
                // An empty list is left alone, and the flag stays set.
                if (!items.isEmpty()) {
                    List<Object> itemList = new ArrayList<>();
                    itemList.addAll(items);
                    clearData();
                    items.addAll(itemList);
                    epsidosBinder.setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
                    adapter.notifyDataSetChanged();

                    dramaActivity.setBackFromLandscape(false);
                }
            }
        } else {
            // Outside that activity, only the highlighted episode is refreshed, using the play
            // position stored for this drama.
            if (epsidosBinder != null) {
                epsidosBinder.setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
            }
        }
    }

    /**
     * Rebuilds the rows for the new orientation in the initial order. Portrait reuses cached
     * similar dramas and fetches only when none are cached; landscape drops the section and
     * disables load more.
     */
    @Override
    protected void resizeScreen(boolean isLandscape) {
        clearData();
        items.add(dramaDetail);
        items.add(allEntryInfo);
        if (!isLandscape) {
            items.add(similarTitle);
            if (similarDramas.isEmpty()) {
                getDramas();
            } else {
                items.addAll(similarDramas);
            }
        }
        viewBinding.refresh.setEnableLoadMore(!isLandscape);
        adapter.notifyDataSetChanged();
        // Rereads the stored play position from DataManager so the episode list highlights it.
        epsidosBinder.setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
    }
}
