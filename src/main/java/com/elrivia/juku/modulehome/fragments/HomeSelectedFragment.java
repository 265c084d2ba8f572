/*
 * Builds the home "selected" feed by chaining network requests one at a time: fetch the columns,
 * sort them, fetch each column's content in order, then fetch the tags and each tag's dramas, and
 * finally publish the collected rows in setFinalData. Each step's success or error callback starts
 * the next step, so requests never overlap and the shared cursors (columnIndex, tagIndex,
 * curColumn, curTag) stay consistent. On a first load, rows go straight into the adapter's items
 * list and appear as they arrive. On a reload, they go into a separate list and replace the old
 * feed only at the end. The fragment also pauses, resumes and destroys video players as visibility
 * changes, and syncs subscription state shown in already-bound views.
 */
package com.elrivia.juku.modulehome.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.Linker;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventBindPhoneSuccess;
import com.elrivia.juku.libcommonfunc.events.EventGoRankList;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.TagDramas;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.LandscapeVideoItemBinder;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.TagDramaHorizontalScrollListBinder;
import com.elrivia.juku.libcommonui.events.EventMainTabChange;
import com.elrivia.juku.libcommonui.events.EventRefreshDramaSubscribe;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.libcommonui.managers.VideoPlayManager;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.drama.PlayDramaItemView;
import com.elrivia.juku.modulehome.binders.BannersItemBinder;
import com.elrivia.juku.modulehome.binders.HomeGridDramasBinder;
import com.elrivia.juku.modulehome.binders.PerformerHorizontalScrollListBinder;
import com.elrivia.juku.modulehome.binders.TagDramaGirdBinder;
import com.elrivia.juku.modulehome.binders.VideoHorizontalScrollListBinder;
import com.elrivia.juku.modulehome.events.HomeBannerChangeEvent;
import com.elrivia.juku.modulehome.model.HomeColumn;
import com.elrivia.juku.modulehome.model.HomeTag;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-精选
 */
public class HomeSelectedFragment extends HomeBaseFragment {
    private static final String TAG = "HomeSelectedFragment";
    /**
     * Cursor into columnInfoList. It is reset to -1 before a walk because getColumnInfo increments
     * before reading, so its first read is index 0.
     */
    private int columnIndex = -1;
    /**
     * Cursor into homeTagList, reset to -1 and advanced the same way by getTagDramas.
     */
    private int tagIndex = -1;
    private List<HomeColumn> columnInfoList;
    private List<HomeTag> homeTagList;
    /**
     * Destination for rows collected during one load. It is the items list itself on a first load,
     * a fresh list on a reload, and null after setFinalData has merged a reload.
     */
    private List<Object> newItems;
    private HomeColumn curColumn;
    private HomeTag curTag;
    private List<ActorInfo> actorInfoList;
    /**
     * False while newItems is items itself, so callbacks must notify the adapter of each
     * insertion. True while rows are staged for a later swap. setFinalData sets it to true when a
     * load ends.
     */
    private boolean hasItems = false;
    /**
     * Blocks overlapping pull-to-refresh loads. It is cleared when a load ends in setFinalData, or
     * by onPause.
     */
    private boolean isRefreshing = false;
    /**
     * Set only by onPause when it interrupts a load; resumePlayers consumes it to start a new
     * refresh.
     */
    private boolean shouldRefresh = false; // 是否要刷新首页
    /**
     * Built in setLayoutManager and also handed to the video auto-play setup in initView.
     */
    private GridLayoutManager layoutManager;

    @Override
    protected void initView() {
        super.initView();
        shouldShowGoOnWatch = true;
        viewBinding.rv.setBackgroundColor(Color.parseColor("#F6F6F6"));
        if (ConstUtils.needAutoPlayVideo()) {
            VideoPlayManager.getInstance().initRecyclerViewForAutoPlayVideo(viewBinding.rv, layoutManager, null);
        }
        viewBinding.refresh.setEnableRefresh(true);
        viewBinding.refresh.setEnableLoadMore(true);
        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.header.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a load. If the feed is empty, newItems aliases items so each column shows up as soon
     * as it is fetched. Otherwise the old feed stays visible while new rows are staged. The
     * spinner is shown only when the refresh layout is not already animating.
     */
    private void getData() {
        if (items.isEmpty()) {
            newItems = items;
            hasItems = false;
        } else {
            newItems = new ArrayList<>();
            hasItems = true;
        }
        if (!viewBinding.refresh.isRefreshing()) {
            viewBinding.progress.setVisibility(View.VISIBLE);
        }
        HomeNetApi.getInstance().getColums(lifecycleProvider, new RxSubscriber<List<HomeColumn>>(HomeSelectedFragment.this) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                // A failed column request skips the columns and goes straight to the tags.
                getTags();
            }

            @Override
            public void onNext(List<HomeColumn> columns) {
                columnInfoList = columns;
                if (columnInfoList != null && !columnInfoList.isEmpty()) {
                    // Sorts ascending by sort value in place; for example sort values 3, 1, 2
                    // become 1, 2, 3. The loop below and getColumnInfo then read this same sorted
                    // list.
                    Collections.sort(columnInfoList, new Comparator<HomeColumn>() {
                        @Override
                        public int compare(HomeColumn o1, HomeColumn o2) {
                            return o1.getSort() - o2.getSort();
                        }
                    });

                    boolean hasBanner = false;
                    for (HomeColumn column : columns) {
                        if (TextUtils.equals(column.getColumnKey(), "banner")) {
                            hasBanner = true;
                            break;
                        }
                    }
                    // Without a banner column, reset the banner background
                    if (!hasBanner) {
                        EventBus.getDefault().post(new HomeBannerChangeEvent(""));
                    }

                    // Restarts the column walk from the first column for this load.
                    columnIndex = -1;
                    getColumnInfo();
                } else {
                    // An empty or null column list also clears the banner background before moving
                    // on to the tags.
                    EventBus.getDefault().post(new HomeBannerChangeEvent(""));

                    getTags();
                }
            }
        });
    }

    /**
     * Advances to the next column and dispatches its request. Once past the last column, it hands
     * over to the tag phase. A pop_actor column is skipped by a direct recursive call when actors
     * are hidden. Every request callback calls back here, which keeps the columns strictly
     * sequential.
     */
    private synchronized void getColumnInfo() {
        columnIndex++;
        if (columnIndex >= columnInfoList.size()) {
            getTags();
            return;
        }

        curColumn = columnInfoList.get(columnIndex);
        Logger.d(TAG, "当前获取的栏目：" + curColumn.getColumnKey());
        if (TextUtils.equals(curColumn.getColumnKey(), "pop_actor")) {
            if (AppConfig.getInstance().isShowActor()) {
                getActors();
            } else {
                getColumnInfo();
            }
        } else {
            getDramas();
        }
    }

    /**
     * Ends a load. When nothing was collected, only the indicators stop, so a reload that fetched
     * nothing keeps the old feed. On a first load, newItems is items and the rows are already
     * shown, so both blocks below are skipped.
     */
    private void setFinalData() {
        if (newItems.isEmpty()) {
            viewBinding.progress.setVisibility(View.GONE);
            viewBinding.refresh.finishRefresh();
            isRefreshing = false;
            return;
        }

        // On a reload, the old rows and their views are dropped before the staged rows are copied
        // in.
        if (hasItems && !items.isEmpty()) {
            clearData();
        }

        if (hasItems) {
            items.addAll(newItems);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            // Clearing the reference makes the size lookups in any later callbacks fall back to 0.
            newItems = null;
        }

        hasItems = true;
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.refresh.finishRefresh();
        isRefreshing = false;
    }

    /**
     * Second phase of a load. Tags are sorted by sort value and walked one at a time. An error or
     * an empty list finishes the load immediately.
     */
    private void getTags() {
        HomeNetApi.getInstance().getHomeTags(lifecycleProvider, new RxSubscriber<List<HomeTag>>(HomeSelectedFragment.this) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                setFinalData();
            }

            @Override
            public void onNext(List<HomeTag> tags) {
                homeTagList = tags;
                if (homeTagList != null && !homeTagList.isEmpty()) {
                    Collections.sort(homeTagList, new Comparator<HomeTag>() {
                        @Override
                        public int compare(HomeTag o1, HomeTag o2) {
                            return o1.getSort() - o2.getSort();
                        }
                    });

                    tagIndex = -1;
                    getTagDramas();
                } else {
                    setFinalData();
                }
            }
        });
    }

    /**
     * Fetches page 1 with 9 dramas for each tag in order. On error it moves on to the next tag.
     * Past the last tag, it finishes the load.
     */
    private void getTagDramas() {
        tagIndex++;
        if (tagIndex >= homeTagList.size()) {
            setFinalData();
            return;
        }
        curTag = homeTagList.get(tagIndex);
        CommonNetApi.getInstance().getTagDramas(lifecycleProvider, 1, 9, curTag.getTagId(), "home", "latest", new RxSubscriber<TagDramas>(HomeSelectedFragment.this) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                getTagDramas();
            }

            @Override
            public void onNext(TagDramas data) {
                // Position where this tag's rows start, used for the insert notification below.
                int index = newItems != null ? newItems.size() : 0;
                if (null != data) {
                    if (data.getDramas() != null && !data.getDramas().isEmpty()) {
                        String title = getString(R.string.more);
                        // The click handler casts the clicked view's tag to HomeTag instead of
                        // reading curTag, which will already point at a later tag by the time the
                        // user clicks.
                        newItems.add(new ModuleTitleInfo(curTag.getTagName(), title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeTag click = (HomeTag) v.getTag();
                                LaunchUtils.launchTagDramas(click.getTagName(), click.getTagId());
                                ViewClickHookAop.trackViewOnClick(v);
                            }
                        }, curTag));
                        // All of this tag's dramas become a single List row, which the List linker
                        // in registerToBinder routes by its first element's show type.
                        newItems.add(UiUtils.processDramaItems(data.getDramas(), 103, 0));
                    }
                }

                // Only on a first load, where the rows went straight into items: for example index
                // 4 with two new rows gives notifyItemRangeInserted(4, 2).
                if (!hasItems && newItems.size() > index) {
                    adapter.notifyItemRangeInserted(index, newItems.size() - index);
                }
                getTagDramas();
            }
        });
    }

    /**
     * Maps the column's style id to a page size and a local show style. Style 0 asks for page size
     * -1 with style 101, and unknown ids fall back to 10 and 103. The callback then builds this
     * column's rows and continues the walk. A failed request just moves on to the next column.
     */
    private void getDramas() {
        int pageSize;
        switch (curColumn.getStyleId()) {
            case 0:
                pageSize = -1;
                curColumn.setLocalShowStyle(101);
                break;
            case 1:
                pageSize = 10;
                curColumn.setLocalShowStyle(102);
                break;
            case 2:
                pageSize = 10;
                curColumn.setLocalShowStyle(103);
                break;
            case 3:
                pageSize = 6;
                curColumn.setLocalShowStyle(104);
                break;
            default:
                pageSize = 10;
                curColumn.setLocalShowStyle(103);
                break;
        }

        CommonNetApi.getInstance().getHomeColumDramas(lifecycleProvider, 1, pageSize, curColumn.getColumnKey(), new RxSubscriber<List<DramaInfo>>(HomeSelectedFragment.this) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                getColumnInfo();
            }

            @Override
            public void onNext(List<DramaInfo> list) {
                int index = newItems != null ? newItems.size() : 0;
                if (null != list && !list.isEmpty()) {
                    String title = getString(R.string.more);
                    // Rank columns label their title link with the full-list text instead of
                    // "more".
                    if (ConstUtils.isRank(curColumn.getColumnKey())) {
                        title = getString(com.elrivia.juku.modulehome.R.string.home_full_list);
                    }

                    // A banner column gets no title row. Its dramas go to DataManager instead, and
                    // the first drama's thumbnail is posted as the banner background.
                    if (!TextUtils.equals(curColumn.getColumnKey(), "banner")) {
                        newItems.add(new ModuleTitleInfo(curColumn.getTitle(), title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routes by the clicked column's key. Rank keys post
                                // EventGoRankList and record the rank, then return. "horizontal"
                                // opens the landscape page, and "offcial" picks a page by
                                // pageStyleId, where values other than 0 to 2 open nothing. Every
                                // other key opens the generic more page with its title and key.
                                HomeColumn click = (HomeColumn) v.getTag();
                                if (ConstUtils.isRank(click.getColumnKey())) {
                                    EventBus.getDefault().post(new EventGoRankList(click.getColumnKey()));
                                    DataManager.getInstance().setCurShowRank(click.getColumnKey());
                                    ViewClickHookAop.trackViewOnClick(v);
                                    return;
                                }

                                if (TextUtils.equals(click.getColumnKey(), "horizontal")) {
                                    ARouter.getInstance().build("/home/HomeLandscapeActivity").navigation();
                                } else if (TextUtils.equals(click.getColumnKey(), "offcial")) {
                                    switch (click.getPageStyleId()) {
                                        case 0:
                                            ARouter.getInstance().build("/home/HomeMoreActivity").withString("key_drama_title", click.getTitle())
                                                    .withString("key_colume", click.getColumnKey()).navigation();
                                            break;
                                        case 1:
                                            ARouter.getInstance().build("/home/HomeLandscapeActivity").navigation();
                                            break;
                                        case 2:
                                            ARouter.getInstance().build("/home/HomeExclusiveActivity").withString("key_drama_title", click.getTitle()).navigation();
                                            break;
                                    }
                                } else {
                                    ARouter.getInstance().build("/home/HomeMoreActivity").withString("key_drama_title", click.getTitle())
                                            .withString("key_colume", click.getColumnKey()).navigation();
                                }
                                ViewClickHookAop.trackViewOnClick(v);
                            }
                        }, curColumn));
                    } else {
                        DataManager.getInstance().setBannerDramas(list);
                        EventBus.getDefault().post(new HomeBannerChangeEvent(list.get(0).getThumbnail()));
                    }

                    // Style 2 adds one List row. Style 3 spreads the dramas as separate DramaInfo
                    // rows, each laid out by the span lookup. Every other style first stamps the
                    // column key on each drama as its rank key, then adds one List row.
                    if (curColumn.getStyleId() == 2) {
                        newItems.add(UiUtils.processDramaItems(list, curColumn.getLocalShowStyle(), 0));
                    } else if (curColumn.getStyleId() == 3) {
                        newItems.addAll(UiUtils.processDramaItems(list, curColumn.getLocalShowStyle(), 0));
                    } else {
                        for (DramaInfo drama : list) {
                            drama.setRankKey(curColumn.getColumnKey());
                        }
                        newItems.add(UiUtils.processDramaItems(list, curColumn.getLocalShowStyle(), 0));
                    }
                } else if (TextUtils.equals(curColumn.getColumnKey(), "banner")) {
                    EventBus.getDefault().post(new HomeBannerChangeEvent(""));
                }

                // Same first-load-only insert notification as in getTagDramas, computed from the
                // size before this column's rows.
                if (!hasItems && newItems.size() > index) {
                    adapter.notifyItemRangeInserted(index, newItems.size() - index);
                }
                getColumnInfo();
            }
        });
    }

    /**
     * Loads page 1 with 10 popular actors for the pop_actor column. The list is kept in
     * actorInfoList so refreshSubscribeDramas can later update its subscription state. Its title
     * row carries no column object, and its click always opens the all-performers page.
     */
    private void getActors() {
        HomeNetApi.getInstance().getPopActors(lifecycleProvider, 1, 10, new RxSubscriber<List<ActorInfo>>(HomeSelectedFragment.this) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                getColumnInfo();
            }

            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                int index = newItems.size();

                if (null != actorInfos && !actorInfos.isEmpty()) {
                    actorInfoList = actorInfos;
                    newItems.add(new ModuleTitleInfo(curColumn.getTitle(), getString(R.string.more), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/home/HomeAllPerformersActivity").navigation();
                            ViewClickHookAop.trackViewOnClick(v);
                        }
                    }));
                    newItems.add(actorInfos);
                }

                if (!hasItems && newItems.size() > index) {
                    adapter.notifyItemRangeInserted(index, newItems.size() - index);
                }
                getColumnInfo();
            }
        });
    }

    @Override
    protected void setLayoutManager() {
        // Uses a 30-span grid. DramaInfo rows with show type 104 take 15 spans (two per line) and
        // 105 takes 30. Other show types take 10 (three per line), or 6 on a flat screen (five per
        // line). Title and List rows always span the full width.
        layoutManager = new GridLayoutManager(getContext(), 30);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = items.get(position);
                if (obj instanceof DramaInfo) {
                    int showType = ((DramaInfo) obj).getShowType();
                    switch (showType) {
                        case 104:
                            return 15;
                        case 105:
                            return 30;
                        default:
                            if (AppConfig.getInstance().isScreenFlat(getContext())) {
                                return 6;
                            }
                            return 10;
                    }
                }
                return 30;
            }
        });
        viewBinding.rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void registerToBinder() {
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        // The linker's return value indexes this binder list: 0 banners, 1 horizontal video list,
        // 2 performers, 3 grid, 4 horizontal tag list on flat screens, 5 tag grid otherwise.
        adapter.register(List.class)
                .to(
                        new BannersItemBinder(getContext(), getViewLifecycleOwner()),
                        new VideoHorizontalScrollListBinder(getContext()),
                        new PerformerHorizontalScrollListBinder(getContext(), new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress)),
                        new HomeGridDramasBinder(getContext()),
                        new TagDramaHorizontalScrollListBinder(getContext(), lifecycleProvider),
                        new TagDramaGirdBinder(getContext(), lifecycleProvider)
                ).withLinker(new Linker<List>() {
                    @Override
                    public int index(int position, List itemData) {
                        // Only the first element is inspected, so every List row must be
                        // non-empty. The fetch callbacks add a list only after checking that it is
                        // non-empty. Any first element that is not an ActorInfo is cast to
                        // DramaInfo.
                        Object obj = itemData.get(0);
                        if (obj instanceof ActorInfo) {
                            return 2;
                        } else {
                            DramaInfo info = (DramaInfo) obj;
                            if (info.getShowType() == 101) {
                                return 0;
                            } else {
                                if (info.getShowType() == 103) {
                                    return 3;
                                } else if (info.getShowType() == 105) {
                                    if (AppConfig.getInstance().isScreenFlat(getContext()))
                                        return 4;
                                    else
                                        return 5;
                                } else {
                                    return 1;
                                }
                            }
                        }
                    }
                });

        // Single DramaInfo rows, which only style-3 columns produce, use the landscape video
        // binder.
        adapter.register(DramaInfo.class, new LandscapeVideoItemBinder(getContext()));
    }

    @Override
    public void onDestroy() {
        // Releases all players before the fragment goes away.
        VideoPlayManager.getInstance().destroyPlayers();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            resumePlayers();
        } else {
            VideoPlayManager.getInstance().pausePlayers();
        }
    }

    /**
     * Resumes players. A full refresh starts if the feed is empty or if onPause interrupted a
     * load; otherwise only the subscription state is synced.
     */
    private void resumePlayers() {
        VideoPlayManager.getInstance().resumePlayers();
        if (adapter != null && (adapter.getItemCount() == 0 || shouldRefresh)) {
            viewBinding.refresh.autoRefresh();
            shouldRefresh = false;
        } else {
            refreshSubscribeDramas();
        }
    }

    /**
     * DataManager, queried with this fragment's TAG, reports whether actor or drama subscriptions
     * changed. Actor changes update the stored actor list and redraw everything. Drama changes are
     * applied only to the item views currently tracked by VideoPlayManager. For example, if the
     * map says a drama is 1 while its view still has 0, the info becomes 1 and that view is
     * updated.
     */
    private void refreshSubscribeDramas() {
        if (null == adapter) {
            return;
        }

        if (DataManager.getInstance().needRefreshActor(TAG)) {
            DataManager.getInstance().updateActors(actorInfoList);
            adapter.notifyDataSetChanged();
        }

        if (DataManager.getInstance().needRefreshDrama(TAG)) {
            //刷新订阅信息
            Map<String, Integer> subscribedDramas = DataManager.getInstance().getDramaSubscribes();
            for (PlayDramaItemView view : VideoPlayManager.getInstance().getItemMap().values()) {
                DramaInfo info = view.getDramaInfo();
                if (null != info) {
                    if (subscribedDramas.containsKey(info.getDramaId())) {
                        int subscribe = subscribedDramas.get(info.getDramaId());
                        if (subscribe != info.getSubscribed()) {
                            info.setSubscribed(subscribe);
                            view.setSubscribe(info);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBindPhoneSuccess event) {
        if (items.isEmpty()) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshDramaSubscribe event) {
        refreshSubscribeDramas();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // Only when the base class marks the page as visible does it resume players and ask for
        // the continue-watching prompt.
        if (isVisible) {
            Logger.d(TAG, "onResume isVisible");
            resumePlayers();
            EventBus.getDefault().post(new EventShowGoOnWatch(true, true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("juku_video", "onPause");
        VideoPlayManager.getInstance().pausePlayers();
        // A load cut off by pausing is marked for redo. isRefreshing is cleared so the next
        // onRefresh is not blocked.
        if (isRefreshing) {
            isRefreshing = false;
            shouldRefresh = true;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!checkNetwork()) {
            return;
        }
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        VideoPlayManager.getInstance().destroyPlayers();
        getData();
    }

    @Override
    protected void clearData() {
        items.clear();
        adapter.notifyDataSetChanged();
        if (viewBinding.rv.getChildCount() > 0) {
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        viewBinding.rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMainTabChange(1));
                refreshLayout.finishLoadMore();
            }
        }, 100);
    }

    @Override
    protected void resizeScreen(boolean isHorizontal) {
        VideoPlayManager.getInstance().destroyPlayers();
        super.resizeScreen(isHorizontal);
    }
    @Override
    public String getPageUrl() {
        return "安卓-首页精选";
    }
}
