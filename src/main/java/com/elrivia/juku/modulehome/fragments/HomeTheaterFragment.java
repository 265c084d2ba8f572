/*
 * Shows a filterable grid of dramas with sort, tag and actor filter rows above it, and a search
 * bar when the fragment has no parent fragment. A refresh rebuilds the rows in a fixed chain:
 * getData adds the sort row, getNewTags1 adds the tag row, getNewTags3 adds the actor row, and
 * setFinalTags loads page one of dramas. Each later step runs whether the earlier request
 * succeeded or failed. Filter clicks change the shared currentFilterBody and post a delayed
 * message; handleMessage then resets to page one and calls getFilterData. That method appends
 * results to the shared items list and advances pageNo for load-more.
 */
package com.elrivia.juku.modulehome.fragments;

import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.filter.FilterBody;
import com.elrivia.juku.libcommonfunc.model.filter.FilterPair;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IHandlerCallback;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.SafeHandler;
import com.elrivia.juku.modulehome.binders.NewTheaterFilterItemBinder;
import com.elrivia.juku.modulehome.binders.SearchNoResultItemBinder;
import com.elrivia.juku.modulehome.binders.TheaterFilterItemBinder;
import com.elrivia.juku.modulehome.dialogs.TheaterFilterDlg;
import com.elrivia.juku.modulehome.model.FilterCondition;
import com.elrivia.juku.modulehome.model.FilterTag;
import com.elrivia.juku.modulehome.model.FilterValue;
import com.elrivia.juku.modulehome.model.ItemFilter;
import com.elrivia.juku.modulehome.model.LocalFilterData;
import com.elrivia.juku.modulehome.model.ZFlowSearchTags;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.elrivia.juku.modulehome.utils.HomeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the delayed filter-fetch message from safeHandler through handleMessage, as an
 * IHandlerCallback.
 */
public class HomeTheaterFragment extends HomeBaseFragment implements IHandlerCallback {

    private final static int MSG_GET_FILTER_DATA = 1; // 获取筛选数据
    private final static long FILTER_DELAY_TIME = 500; // 每次筛选操作后延迟获取数据的时间

    /**
     * Full-size overlay that swallows every touch during the first load; setFinalTags removes it
     * and nulls it, so it is only ever removed once.
     */
    private View forbiddenTouchView;
    /**
     * Routes the delayed MSG_GET_FILTER_DATA back to handleMessage. onDestroy clears and nulls it.
     */
    private SafeHandler safeHandler;
    /**
     * Set only by the deprecated getTags1 path.
     */
    private ZFlowSearchTags filterSearchTags; // 横向的标签集合
    private ZFlowSearchTags actorSearchTags; // 明星的标签集合
    private Map<String, ZFlowSearchTags> conditionsTagMap; // 筛选key 为key， 横向标签集合为value
    /**
     * Label for the leading "all" entry of each filter row, read once in initView.
     */
    private String allStr;
    /**
     * Shared request state. getData replaces it on each refresh, filter clicks mutate it, and
     * getFilterData sends it and advances its pageNo after a full page.
     */
    private FilterBody currentFilterBody; // 当前的筛选条件
    /**
     * Dramas loaded so far for the current filter result. It is reset when page one is requested,
     * passed as an offset to processDramaItems, and keeps the empty placeholder from showing once
     * any page has returned dramas.
     */
    private int dramaCount = 0;
    private NoData noData; // 没有过滤出来剧集的时候显示
    /**
     * tag1 holds the chosen sort label and tagActor the chosen actor name; with tags2 they only
     * feed trackTagClick.
     */
    private String tag1, tagActor;
    private List<String> tags2 = new ArrayList<>();
    private TheaterFilterDlg theaterFilterDlg;
    /**
     * Popular actors from the last successful actor request; showFilterDlg refuses to open while
     * actor filtering is enabled and this is null or empty.
     */
    private ArrayList<ActorInfo> actorList;

    /**
     * Holds the "all" item plus at most the first 10 fetched tags; showFilterDlg may prepend more
     * tags that were selected in the dialog.
     */
    private LocalFilterData showFilterTags; // 显示在页面上的筛选项
    private LocalFilterData showFilterActors; // 显示在页面上的演员筛选项

    /**
     * Joins the sort label, the selected tag names in click order and the actor name with commas,
     * skipping empty parts, into one analytics event. Example: tag1 "A", tags2 [B, C], tagActor ""
     * gives "A,B,C"; with only tagActor "D" it gives "D", with no leading comma.
     */
    private void trackTagClick() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(tag1)) {
            sb.append(tag1);
        }
        if (!tags2.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(tags2.get(0));
            for (int i = 1; i < tags2.size(); i++) {
                sb.append(",");
                sb.append(tags2.get(i));
            }
        }
        if (!TextUtils.isEmpty(tagActor)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(tagActor);
        }
        AnalysisManager.getInstance().trackTagClick(sb.toString());
    }

    //-------------------------------初始化-------------------------------

    @Override
    protected void initView() {
        // The handler must exist before any filter click or dialog callback posts a message to it.
        super.initView();

        safeHandler = new SafeHandler(this);

        // No parent fragment means the page is shown on its own, so it adds its own top padding,
        // background and search bar.
        if (getParentFragment() == null) {
            viewBinding.getRoot().setPadding(0, DensityUtils.dp2px(getContext(), 50), 0, 0);
            viewBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.bg_light_gray));

            viewBinding.search.setVisibility(View.VISIBLE);

            if (AppConfig.getInstance().isShowActor()) {
                viewBinding.etSearch.setHint(com.elrivia.juku.modulehome.R.string.home_search_with_actor);
            } else {
                viewBinding.etSearch.setHint(com.elrivia.juku.modulehome.R.string.home_search_without_actor);
            }
            setSearchMargin();

            viewBinding.search.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/home/HomeSearchActivity").navigation();
                    ViewClickHookAop.trackViewOnClick(view);
                }
            }));

            // The touch blocker is added only when online, since only then is a data load expected
            // to reach setFinalTags and remove it.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                forbiddenTouchView = new View(getContext());
                forbiddenTouchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                forbiddenTouchView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 阻止事件向下传递
                        return true;
                    }
                });
                viewBinding.getRoot().addView(forbiddenTouchView);
            }
        }

        // shouldShowGoOnWatch is inherited state and is set to true for this page.
        shouldShowGoOnWatch = true;
        allStr = getString(R.string.all);

        // Starts the refresh layout's refresh, which is expected to reach onRefresh and begin the
        // getData chain.
        viewBinding.refresh.autoRefresh();
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return true;
    }

    @Override
    protected void setLayoutManager() {
        // Six spans let one layout fit both widths: a drama takes 1 span on a flat screen (6 per
        // row) or 2 spans otherwise (3 per row), and every other item takes all 6 spans as a
        // full-width row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof DramaInfo) {
                    if (AppConfig.getInstance().isScreenFlat(getContext())) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    return 6;
                }
            }
        });
        viewBinding.rv.setLayoutManager(manager);
    }

    //-------------------------------设置内容-------------------------------

    private void getData() {
        // A fresh FilterBody drops all previous sort, tag and actor choices; getNewFirstTags then
        // sets its sort.
        currentFilterBody = new FilterBody();

        // Items are cleared and the sort row shown at once; the later rows are added without
        // notifying until setFinalTags calls notifyDataSetChanged.
        items.clear();
        items.add(getNewFirstTags()); // 第一排最顶部的标签
        adapter.notifyDataSetChanged();
        getNewTags1();
    }

    /**
     * Builds the three sort options in the same order as the position mapping in the List.class
     * binder: 0 latest, 1 pop, 2 subscribe. Each item's type is its own String label, which is how
     * that binder tells a sort click apart. None can be unselected, and the third is preselected
     * to match the "subscribe" sort set below.
     */
    private List<ItemFilter> getNewFirstTags() {
        List<ItemFilter> list = new ArrayList<>();

        ItemFilter itemFilter1 = new ItemFilter();
        itemFilter1.setValue(getString(com.elrivia.juku.modulehome.R.string.home_newest));
        itemFilter1.setType(itemFilter1.getValue());
        itemFilter1.setCanUnselect(false);
        list.add(itemFilter1);

        ItemFilter itemFilter2 = new ItemFilter();
        itemFilter2.setValue(getString(com.elrivia.juku.modulehome.R.string.home_hotest));
        itemFilter2.setType(itemFilter2.getValue());
        itemFilter2.setCanUnselect(false);
        list.add(itemFilter2);

        ItemFilter itemFilter3 = new ItemFilter();
        itemFilter3.setValue(getString(com.elrivia.juku.modulehome.R.string.home_most));
        itemFilter3.setType(itemFilter3.getValue());
        itemFilter3.setCanUnselect(false);
        itemFilter3.setSelect(true);
        list.add(itemFilter3);

        currentFilterBody.setSort("subscribe");

        return list;
    }

    @Deprecated
    private ZFlowSearchTags getFirstTag() {
        List<String> tags = new ArrayList<>();
        tags.add(getString(com.elrivia.juku.modulehome.R.string.home_newest));
        tags.add(getString(com.elrivia.juku.modulehome.R.string.home_hotest));
        tags.add(getString(com.elrivia.juku.modulehome.R.string.home_most));

        currentFilterBody.setSort("subscribe");

        return new ZFlowSearchTags<>(tags, tags, 2, false, false, false, new ZFlowSearchTags.OnTagClickListener<String>() {
            @Override
            public void onTagClick(View view, String data, int position, boolean select) {
                if (position == 0) {
                    currentFilterBody.setSort("latest");
                } else if (position == 1) {
                    currentFilterBody.setSort("pop");
                } else {
                    currentFilterBody.setSort("subscribe");
                }

                // Removing any pending message first makes rapid clicks collapse into one fetch,
                // made 500 ms after the last click.
                safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
            }
        });
    }

    /**
     * First network step of a refresh. Whatever the outcome, control moves on to getNewTags3, so a
     * failed tag request still leads to the actor row and the drama list.
     */
    private void getNewTags1() {
        viewBinding.progress.setVisibility(View.VISIBLE);
        HomeNetApi.getInstance().getFilterTags(lifecycleProvider, new RxSubscriber<List<FilterTag>>(null) {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                getNewTags3();
            }

            @Override
            public void onNext(List<FilterTag> filterTags) {
                if (filterTags != null && !filterTags.isEmpty()) {
                    // The full tag set, with an "all" first item, is stored under "filter_tags" so
                    // the filter dialog callback can later walk every tag, not just the visible
                    // ones.
                    LocalFilterData theaterFilterData = HomeUtils.getLocalFilterDataWithFilterTags(filterTags);
                    theaterFilterData.setFirst(HomeUtils.getAllItem(new FilterTag(), allStr));
                    DataManager.getInstance().storeExtendInfo("filter_tags", theaterFilterData);

                    showFilterTags = new LocalFilterData();
                    showFilterTags.setFirst(theaterFilterData.getFirst());
                    List<ItemFilter> showList = new ArrayList<>();
                    // Caps the visible row at 10 tags. The sublist is copied into a new list, but
                    // it holds the same ItemFilter objects as the stored full set, so selection
                    // flags on those items are shared.
                    int count = theaterFilterData.getList().size() > 10 ? 10 : theaterFilterData.getList().size();
                    showList.addAll(theaterFilterData.getList().subList(0, count));
                    showFilterTags.setList(showList);

                    items.add(showFilterTags); // 设置筛选项
                }

                getNewTags3();
            }
        });
    }

    @Deprecated
    private void getTags1() {
        viewBinding.progress.setVisibility(View.VISIBLE);
        HomeNetApi.getInstance().getFilterTags(lifecycleProvider, new RxSubscriber<List<FilterTag>>(null) {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                getTags2();
            }

            @Override
            public void onNext(List<FilterTag> filterTags) {
                if (filterTags != null && !filterTags.isEmpty()) {
                    List<String> tags = new ArrayList<>();
                    tags.add(allStr);
                    for (FilterTag filterTag : filterTags) {
                        tags.add(filterTag.getName());
                    }

                    filterSearchTags = new ZFlowSearchTags<>(filterTags, tags, 0, true, true, true, new ZFlowSearchTags.OnTagClickListener<FilterTag>() {
                        @Override
                        public void onTagClick(View view, FilterTag data, int position, boolean select) {
                            // Position 0 is the prepended "all" entry; it clears every tag id, and
                            // returns without a fetch when none were set.
                            if (position == 0) {
                                if (currentFilterBody.getTagIds().isEmpty()) {
                                    return;
                                }
                                currentFilterBody.getTagIds().clear();
                            } else {
                                if (select) {
                                    currentFilterBody.addTagId(data.getTagId());
                                } else {
                                    currentFilterBody.removeTagId(data.getTagId());
                                }
                            }

                            safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                            safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
                        }
                    });
                    items.add(filterSearchTags);
                }

                getTags2();
            }
        });
    }

    @Deprecated
    private void getTags2() {
        HomeNetApi.getInstance().getFilterItems(lifecycleProvider, new RxSubscriber<List<FilterCondition>>(null) {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                getTags3();
            }

            @Override
            public void onNext(List<FilterCondition> filterConditions) {
                if (filterConditions != null && !filterConditions.isEmpty()) {
                    conditionsTagMap = new HashMap<>();

                    for (FilterCondition filterCondition : filterConditions) {
                        if (filterCondition != null && !filterCondition.getValues().isEmpty()) {
                            String key = filterCondition.getFilterKey();

                            List<String> tags = new ArrayList<>();
                            tags.add(allStr);

                            for (FilterValue filterValue : filterCondition.getValues()) {
                                // Each value is stamped with its condition key so the click
                                // handler can build a FilterPair from the value alone.
                                filterValue.setFilterKey(key);
                                tags.add(filterValue.getIntro());
                            }

                            ZFlowSearchTags searchTags = new ZFlowSearchTags<>(filterCondition.getValues(), tags, 0, false, true, false,
                                    new ZFlowSearchTags.OnTagClickListener<FilterValue>() {
                                        @Override
                                        public void onTagClick(View view, FilterValue data, int position, boolean select) {
                                            // "All" empties the whole filter item list of
                                            // currentFilterBody; any other position adds that key
                                            // and value pair.
                                            if (position == 0) {
                                                currentFilterBody.getFilterItems().clear();
                                            } else {
                                                currentFilterBody.addFilterItem(new FilterPair(data.getFilterKey(), data.getFilterVal()));
                                            }

                                            safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                                            safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
                                        }
                                    });
                            conditionsTagMap.put(key, searchTags);

                            items.add(searchTags);
                        }
                    }
                }

                getTags3();
            }

        });
    }

    /**
     * Actor step of the chain. With actor filtering turned off it skips the request and finishes
     * at once; otherwise it asks for page 1 with 10 actors.
     */
    private void getNewTags3() {
        if (!AppConfig.getInstance().isShowActor()) {
            setFinalTags();
            return;
        }

        HomeNetApi.getInstance().getPopActors(lifecycleProvider, 1, 10, new RxSubscriber<List<ActorInfo>>(null) {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                setFinalTags();
            }

            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                // Reuses one list across refreshes. It is cleared even when the new response is
                // empty, which keeps the filter dialog closed until actors are loaded.
                if (actorList == null) {
                    actorList = new ArrayList<>();
                } else {
                    actorList.clear();
                }

                if (actorInfos != null && !actorInfos.isEmpty()) {
                    actorList.addAll(actorInfos);

                    showFilterActors = HomeUtils.getLocalFilterDataWithActorInfos(actorInfos);
                    showFilterActors.setFirst(HomeUtils.getAllItem(new ActorInfo(), allStr));
                    items.add(showFilterActors);

                    // Stored under "filter_actors" after the "all" item is set, so the stored data
                    // and the visible row start out the same.
                    DataManager.getInstance().storeExtendInfo("filter_actors", showFilterActors);

                }

                setFinalTags();
            }
        });

    }

    @Deprecated
    private void getTags3() {
        HomeNetApi.getInstance().getActorUnpage(lifecycleProvider, new RxSubscriber<List<ActorInfo>>(null) {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                setFinalTags();
            }

            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                if (actorInfos != null && !actorInfos.isEmpty()) {
                    List<String> tags = new ArrayList<>();
                    tags.add(allStr);

                    for (ActorInfo actorInfo : actorInfos) {
                        tags.add(actorInfo.getName());
                    }

                    actorSearchTags = new ZFlowSearchTags<>(actorInfos, tags, 0, false, true, true, new ZFlowSearchTags.OnTagClickListener<ActorInfo>() {
                        @Override
                        public void onTagClick(View view, ActorInfo data, int position, boolean select) {
                            // Only one actor is filtered: "all" or deselecting clears the id, and
                            // selecting replaces it.
                            if (position == 0) {
                                currentFilterBody.setActorId("");
                            } else {
                                if (select) {
                                    currentFilterBody.setActorId(data.getActorId());
                                } else {
                                    currentFilterBody.setActorId("");
                                }
                            }

                            safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                            safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
                        }
                    });
                    items.add(actorSearchTags);
                }

                setFinalTags();
            }
        });
    }

    /**
     * Last step of the row chain. It starts the first drama request before publishing the rows,
     * and only here does the adapter get the full rebuilt list and the touch blocker come off.
     */
    private void setFinalTags() {
        getFilterData();

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        if (forbiddenTouchView != null) {
            viewBinding.getRoot().removeView(forbiddenTouchView);
            forbiddenTouchView = null;
        }
    }

    //-------------------------------与后台发生的交互-------------------------------

    private void getFilterData() {
        // Null after onDestroy, or before the first getData; in that case there is nothing to
        // send.
        if (currentFilterBody == null) {
            return;
        }
        currentFilterBody.setUserId(UserManager.getInstance().getUserId());
        // Page one starts a new result, so the running count and the offset passed to
        // processDramaItems restart at 0.
        if (currentFilterBody.getPageNo() == 1) {
            dramaCount = 0;
        }
        CommonNetApi.getInstance().filterDramas(lifecycleProvider, currentFilterBody, new RxSubscriber<List<DramaInfo>>(null) {
            @Override
            public void onError(AppException e) {
                super.onError(e);

                viewBinding.progress.setVisibility(View.GONE);
                // Both the refresh and load-more indicators are stopped on every outcome, since
                // the same method serves refresh, load-more and filter changes.
                viewBinding.refresh.finishRefresh();
                viewBinding.refresh.finishLoadMore();
            }

            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                // Any "no result" placeholder goes first, so it never sits between dramas on a
                // later page.
                hideEmptyData();

                viewBinding.progress.setVisibility(View.GONE);
                viewBinding.refresh.finishRefresh();
                viewBinding.refresh.finishLoadMore();
                if (currentFilterBody.getPageNo() == 1) {
                    // Dramas are always at the tail of items, behind the filter rows, so after
                    // removal the first removed position equals the new list size. Example: 3
                    // filter rows and 12 dramas leave size 3, and removal is reported at positions
                    // 3 to 14.
                    int count = clearDramaItems();
                    if (count > 0) {
                        adapter.notifyItemRangeRemoved(items.size(), count);
                    }
                }

                // An empty page ends load-more; showEmptyData adds the placeholder only if no
                // dramas have been loaded for this result.
                if (dramaInfos == null || dramaInfos.isEmpty()) {
                    viewBinding.refresh.setNoMoreData(true);
                    showEmptyData();
                } else {
                    int beforeSize = items.size();
                    items.addAll(UiUtils.processDramaItems(dramaInfos, 103, dramaCount));
                    adapter.notifyItemRangeInserted(beforeSize, dramaInfos.size());

                    // A full page suggests more data: a page of getPageSize() items moves pageNo
                    // from 1 to 2 for the next onLoadMore, while any shorter page stops load-more.
                    if (dramaInfos.size() >= currentFilterBody.getPageSize()) {
                        currentFilterBody.setPageNo(currentFilterBody.getPageNo() + 1);
                        viewBinding.refresh.setNoMoreData(false);
                    } else {
                        viewBinding.refresh.setNoMoreData(true);
                    }

                    dramaCount = dramaCount + dramaInfos.size();
                }
            }
        });
    }

    private void showEmptyData() {
        // A later page that returns nothing must not put the placeholder under dramas that are
        // already shown.
        if (dramaCount > 0) {
            return;
        }
        // One NoData instance is reused, so hideEmptyData can find and remove it by reference.
        if (noData == null) {
            noData = new NoData(NoData.TYPE.FILTER);
        }
        items.add(noData);
        adapter.notifyItemInserted(items.size() - 1);
    }

    private void hideEmptyData() {
        if (items.contains(noData)) {
            items.remove(noData);
            // The placeholder is always the last item, so after removal its old position equals
            // the new size.
            adapter.notifyItemRemoved(items.size());
        }
    }

    //-------------------------------与前端的交互-------------------------------

    @Override
    public void registerToBinder() {
        // Binder for the tag row and the actor row, both LocalFilterData; the type inside each
        // clicked ItemFilter tells which one was clicked.
        adapter.register(LocalFilterData.class, new NewTheaterFilterItemBinder(new IListItemClickCallback() {
            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                // A click with null data is the entry to the full filter dialog, not a filter
                // item.
                if (data == null) {
                    showFilterDlg();
                    return;
                }

                ItemFilter itemFilter = (ItemFilter) data;

                if (itemFilter.getType() instanceof FilterTag) {
                    FilterTag filterTag = (FilterTag) itemFilter.getType();
                    // Position 0 is the "all" item. It clears the tag ids and the analytics names
                    // together, and does nothing if no tag is set.
                    if (position == 0) {
                        if (currentFilterBody.getTagIds().isEmpty()) {
                            return;
                        }
                        currentFilterBody.getTagIds().clear();
                        tags2.clear();
                    } else {
                        // Follows the item's current isSelect flag, adding or removing its id and
                        // name, so tags work as a multi-select.
                        if (itemFilter.isSelect()) {
                            currentFilterBody.addTagId(filterTag.getTagId());
                            tags2.add(filterTag.getName());
                        } else {
                            currentFilterBody.removeTagId(filterTag.getTagId());
                            tags2.remove(filterTag.getName());
                        }
                    }
                } else if (itemFilter.getType() instanceof ActorInfo) {
                    // Reset before each actor click so analytics never keeps an actor that was
                    // just deselected or replaced by "all".
                    tagActor = "";

                    ActorInfo actorInfo = (ActorInfo) itemFilter.getType();
                    if (position == 0) {
                        currentFilterBody.setActorId("");
                    } else {
                        if (itemFilter.isSelect()) {
                            currentFilterBody.setActorId(actorInfo.getActorId());
                            tagActor = actorInfo.getName();
                        } else {
                            currentFilterBody.setActorId("");
                        }
                    }
                }

                safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
            }
        }));

        // The sort row is registered by raw List type, so it only works while the sort row is the
        // only plain List in items.
        adapter.register(List.class, new TheaterFilterItemBinder(getContext(), new IListItemClickCallback() {
            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                ItemFilter itemFilter = (ItemFilter) data;
                if (itemFilter.getType() instanceof String) {
                    if (position == 0) {
                        currentFilterBody.setSort("latest");
                    } else if (position == 1) {
                        currentFilterBody.setSort("pop");
                    } else {
                        currentFilterBody.setSort("subscribe");
                    }
                }

                // Every sort click is recorded for analytics, even when the item's type is not a
                // String and the sort is left unchanged.
                tag1 = itemFilter.getValue();

                safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
            }
        }));

        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext()));
        adapter.register(NoData.class, new SearchNoResultItemBinder());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!checkNetwork()) {
            return;
        }

        // Dropping the cached dialog makes the next showFilterDlg build a new one after the rows
        // are rebuilt.
        theaterFilterDlg = null;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reuses currentFilterBody as is, so it requests the pageNo advanced after the last full
        // page.
        getFilterData();
    }

    @Override
    public void onDestroy() {
        // Pending messages are cleared before currentFilterBody is nulled; a delayed fetch
        // arriving afterwards would call setPageNo on null in handleMessage.
        if (safeHandler != null) {
            safeHandler.removeMessages(MSG_GET_FILTER_DATA);
            safeHandler.removeCallbacksAndMessages(null);
            safeHandler = null;
        }

        filterSearchTags = null;
        actorSearchTags = null;

        if (conditionsTagMap != null) {
            if (!conditionsTagMap.isEmpty()) {
                conditionsTagMap.clear();
            }
            conditionsTagMap = null;
        }
        allStr = null;
        currentFilterBody = null;
        noData = null;
        tag1 = null;
        tagActor = null;

        if (tags2 != null) {
            if (!tags2.isEmpty()) {
                tags2.clear();
            }
            tags2 = null;
        }

        if (theaterFilterDlg != null) {
            if (theaterFilterDlg.isShow()) {
                theaterFilterDlg.dismiss();
            }
            theaterFilterDlg = null;
        }

        if (actorList != null) {
            if (!actorList.isEmpty()) {
                actorList.clear();
            }
            actorList = null;
        }

        showFilterTags = null;
        showFilterActors = null;
        forbiddenTouchView = null;

        super.onDestroy();
    }

    /**
     * Uses the iterator's remove so entries can be taken out during the loop without a
     * ConcurrentModificationException; filter rows and the placeholder stay.
     */
    private int clearDramaItems() {
        int count = 0;
        Iterator<Object> iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof DramaInfo) {
                count++;
                iterator.remove();
            }
        }
        return count;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A still-visible progress bar with rows present means a fetch was started but did not
        // finish, so it is sent again when the page resumes.
        if (isVisible) {
            if (!items.isEmpty() && viewBinding.progress.getVisibility() == View.VISIBLE) {
                getFilterData();
            }
            EventBus.getDefault().post(new EventShowGoOnWatch(true, true));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps isVisible in step with the pager's visibility hint; onResume reads it before
        // fetching.
        if (getUserVisibleHint()) {
            isVisible = true;
            checkRefresh();
        } else {
            isVisible = false;
        }
    }

    private void checkRefresh() {
        // The hint can arrive before the view exists; in that case initView's own autoRefresh
        // covers the first load.
        if (viewBinding == null) {
            return;
        }
        // Two or fewer items means at most the sort row and one filter row, with no dramas.
        // Example: sort row plus tag row is size 2, so a refresh runs.
        if (items.isEmpty() || items.size() <= 2) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    protected void resizeScreen(boolean isForce) {
        super.resizeScreen(isForce);
        setSearchMargin();

        // An open dialog is dismissed on resize rather than kept at its old layout.
        if (theaterFilterDlg != null && theaterFilterDlg.isShow()) {
            theaterFilterDlg.dismiss();
        }
    }

    private void setSearchMargin() {
        // Only the standalone page shows the search bar, so the margins are set only then: the
        // same start margin on both sides and 20 dp below.
        if (viewBinding.search.getVisibility() == View.VISIBLE) {
            int margin = UiUtils.getMarginStart(getContext(), isForceHalfScreen);
            ((ViewGroup.MarginLayoutParams) viewBinding.search.getLayoutParams()).setMargins(margin, 0, margin, DensityUtils.dp2px(getContext(), 20));
        }
    }


    private void showFilterDlg() {
        // The dialog needs the tag rows, and also the actor list when actor filtering is enabled,
        // so it will not open before they are loaded.
        if (showFilterTags == null) {
            return;
        }

        if (AppConfig.getInstance().isShowActor() && (actorList == null || actorList.isEmpty())) {
            return;
        }

        // The current actor id is put in DataManager under "select_actor" before the dialog is
        // shown.
        DataManager.getInstance().storeExtendInfo("select_actor", currentFilterBody.getActorId());

        // The dialog and its callback are built once and reused until a refresh or destroy clears
        // theaterFilterDlg.
        if (theaterFilterDlg == null) {
            theaterFilterDlg = TheaterFilterDlg.newInstance();
            theaterFilterDlg.setCallback(new TheaterFilterDlg.ICallback() {
                @Override
                public void onFilter(ItemFilter searchItem) {
                    boolean doFilter = false;
                    // A null result means no actor was chosen. It clears the actor filter and
                    // selects "all", but only if an actor was set before, so nothing is refetched
                    // needlessly.
                    if (searchItem == null && !TextUtils.isEmpty(currentFilterBody.getActorId())) {
                        currentFilterBody.setActorId("");
                        showFilterActors.getFirst().setSelect(true);
                        doFilter = true;
                    }
                    if (searchItem != null) {
                        showFilterActors.getFirst().setSelect(false);
                        ActorInfo actorInfo = (ActorInfo) searchItem.getType();
                        if (!TextUtils.equals(currentFilterBody.getActorId(), actorInfo.getActorId())) {
                            // A dialog-chosen actor that is not in the visible row is put at its
                            // front so the selection can be seen.
                            if (!showFilterActors.getList().contains(searchItem)) {
                                showFilterActors.getList().add(0, searchItem);
                            }
                            currentFilterBody.setActorId(actorInfo.getActorId());
                            doFilter = true;
                        }
                    }
                    if (doFilter) {
                        // After any actor change, exactly the visible items whose id matches the
                        // current actor id are marked selected.
                        for (ItemFilter itemFilter : showFilterActors.getList()) {
                            ActorInfo actorInfo = (ActorInfo) itemFilter.getType();
                            itemFilter.setSelect(TextUtils.equals(currentFilterBody.getActorId(), actorInfo.getActorId()));
                        }
                    }

                    // Walks the full tag set stored by getNewTags1 instead of the visible row, so
                    // tags beyond the first 10 that were selected in the dialog are also applied.
                    LocalFilterData localFilterData = (LocalFilterData) DataManager.getInstance().getExtendInfo("filter_tags");
                    List<ItemFilter> tempFilterArray = localFilterData.getList();
                    List<ItemFilter> filterArray = showFilterTags.getList();

                    for (ItemFilter itemFilter : tempFilterArray) {
                        FilterTag filterTag = (FilterTag) itemFilter.getType();
                        if (itemFilter.isSelect()) {
                            // Selected tags that are missing from the visible row are put at its
                            // front.
                            if (!filterArray.contains(itemFilter)) {
                                filterArray.add(0, itemFilter);
                            }
                            if (!currentFilterBody.getTagIds().contains(filterTag.getTagId())) {
                                currentFilterBody.getTagIds().add(filterTag.getTagId());
                                doFilter = true;
                            }
                        } else {
                            if (currentFilterBody.getTagIds().contains(filterTag.getTagId())) {
                                currentFilterBody.getTagIds().remove(filterTag.getTagId());
                                doFilter = true;
                            }
                        }
                    }
                    // "All" is selected exactly when no tag id is left.
                    showFilterTags.getFirst().setSelect(currentFilterBody.getTagIds().isEmpty());

                    // The rows are redrawn and a fetch is scheduled only if the actor or any tag
                    // id really changed.
                    if (doFilter) {
                        adapter.notifyDataSetChanged();
                        currentFilterBody.setPageNo(1);

                        safeHandler.removeMessages(MSG_GET_FILTER_DATA);
                        safeHandler.sendEmptyMessageDelayed(MSG_GET_FILTER_DATA, FILTER_DELAY_TIME);
                    }
                }
            });
        }

        theaterFilterDlg.showSingleDialog(getChildFragmentManager());
    }

    @Override
    public String getPageUrl() {
        // Fixed page name string returned by this page.
        return "安卓-首页剧场";
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for the one debounced fetch message: any filter change restarts at page one, shows
        // progress, then records the current selection for analytics.
        if (msg.what == MSG_GET_FILTER_DATA) {
            currentFilterBody.setPageNo(1);
            viewBinding.progress.setVisibility(View.VISIBLE);
            getFilterData();

            trackTagClick();
        }
    }
}
