/*
 * Builds the home chasing tab from three chained requests, each appending a title and a list to
 * newItems: updated subscribed dramas, then followed actors (only when enabled), then a paged list
 * of subscribed dramas. Each step moves to the next on success or error, and getSubscribe ends the
 * chain with checkEmptyData, which puts newItems on screen. refresh decides whether newItems is
 * items itself or a fresh list swapped in at the end. Load-more reruns only getSubscribe, growing
 * the same subscribedDramas list. Refreshes come from autoRefresh in initView, from visibility or
 * resume checks, and after the last actor is unfollowed.
 */
package com.elrivia.juku.modulehome.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.Linker;
import com.elrivia.juku.libcommonfunc.db.IdolUpdate;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.binders.HomeGridDramasBinder;
import com.elrivia.juku.modulehome.binders.PerformerHorizontalScrollListBinder;
import com.elrivia.juku.modulehome.binders.VideoHorizontalScrollListBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeChasingFragment extends HomeBaseFragment {
    private static final String TAG = "HomeChasingFragment";

    /**
     * Target list for the current refresh: either the same object as items, or a new list that
     * checkEmptyData copies into items.
     */
    private List<Object> newItems;
    /**
     * A single list object shown as the paged drama section; it is cleared on page 1 and extended
     * on later pages, so it is added to newItems once and grows in place.
     */
    private List<DramaInfo> subscribedDramas = new ArrayList<>();
    /**
     * Kept, together with the next two fields, so the unfollow callback can remove the exact same
     * title and actor list objects from items and notify at myConcernPosition, the title's index.
     */
    private List<ActorInfo> actorInfoList;
    private ModuleTitleInfo myConcernTitle;
    private int myConcernPosition = 0;
    private PerformerHorizontalScrollListBinder performerListBinder;
    /**
     * Next page to request for subscribed dramas; reset to 1 by refresh and advanced only after a
     * full page.
     */
    private int pageForSubscribeDrama = 1;
    /**
     * This class's own visibility flag, set only in setUserVisibleHint and read by onResume.
     */
    private boolean isVisible = false;
    private static final int pageSizeForNormal = 15;
    /**
     * A large page size so the horizontal sections load every entry in a single page-1 request.
     */
    private static final int pageSizeForHorizontalScroll = 999;

    @Override
    protected void setLayoutManager() {
        // Six-span grid: a DramaInfo cell takes 2 spans (3 per row), or 1 span (6 per row) when
        // AppConfig reports a flat screen; titles and nested lists take all 6.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof DramaInfo) {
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

    @Override
    public void registerToBinder() {
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext()));
        // Every List item is routed by the linker: index 0 is the horizontal video list, 1 the
        // performer list, and 2 the drama grid. A list whose first element is a DramaInfo with
        // showType 103 goes to the grid, any other DramaInfo list to the horizontal list, and
        // anything else, such as the actor list, to the performer binder, which is kept in a field
        // for the unfollow callback.
        adapter.register(List.class)
                .to(new VideoHorizontalScrollListBinder(getContext()),
                        performerListBinder = new PerformerHorizontalScrollListBinder(getContext(), new ListItemClickCallbackImpl(this)),
                        new HomeGridDramasBinder(getContext())
                ).withLinker(new Linker<List>() {
            @Override
            public int index(int position, List list) {
                if (list.get(0) instanceof DramaInfo) {
                    DramaInfo drama = (DramaInfo) list.get(0);
                    return drama.getShowType() == 103 ? 2 : 0;
                }
                return 1;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvNoData.setText("暂无观影记录~");
        // Starts a refresh as soon as the view is set up.
        viewBinding.refresh.autoRefresh();
    }

    private void getUpdate() {
        // Requests page 1 with 999 entries so the update section is one horizontal list. An error
        // or empty result adds nothing, and both paths still continue to getActor, so one failed
        // section does not stop the rest.
        HomeNetApi.getInstance().getSubscribeDramasUpdate(lifecycleProvider, 1, pageSizeForHorizontalScroll, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                getActor();
            }

            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                if (dramaInfos != null && !dramaInfos.isEmpty()) {
                    newItems.add(new ModuleTitleInfo(getString(R.string.home_my_subscribed_dramas_update)));
                    newItems.add(dramaInfos);
                }

                getActor();
            }
        });
    }

    private void getActor() {
        // With actors disabled, the actor section is skipped and the chain goes straight to
        // getSubscribe.
        if (!AppConfig.getInstance().isShowActor()) {
            getSubscribe();
            return;
        }

        ActorNetApi.getInstance().getSubscribeActors(lifecycleProvider, 1, pageSizeForHorizontalScroll, new RxSubscriber<List<ActorInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                getSubscribe();
            }

            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                if (actorInfos != null && !actorInfos.isEmpty()) {
                    actorInfoList = actorInfos;
                    processActors(actorInfos);

                    // The title is created once and reused across refreshes, so items.remove in
                    // the click callback finds this same object.
                    if (myConcernTitle == null) {
                        myConcernTitle = new ModuleTitleInfo(getString(R.string.home_my_concern));
                    }
                    // The index the title is about to take, later used as the start of the
                    // two-item removal range; if the update section added 2 items, it is 2.
                    myConcernPosition = newItems.size();
                    newItems.add(myConcernTitle);
                    newItems.add(actorInfos);
                }

                getSubscribe();
            }
        });
    }

    /**
     * 关注演员时根据更新列表标记演员是否有更新
     */
    private void processActors(List<ActorInfo> actorInfos) {
        // Loads every stored IdolUpdate row on the calling thread and marks an actor as updated
        // when any row has the same actor id; TextUtils.equals also treats two null ids as equal.
        // Flags are only set to true here, never cleared.
        List<IdolUpdate> updates = JukuDbHelper.getInstance().getDaoSession().getIdolUpdateDao().loadAll();
        if (updates != null && !updates.isEmpty()) {
            for (ActorInfo actorInfo :
                    actorInfos) {
                for (IdolUpdate update :
                        updates) {
                    if (TextUtils.equals(actorInfo.getActorId(), update.getActorId())) {
                        actorInfo.setUpdate(true);
                        break;
                    }
                }
            }
        }
    }

    private void getSubscribe() {
        // Fetches one page of 15 subscribed dramas.
        CommonNetApi.getInstance().getSubscribeDramas(lifecycleProvider, pageForSubscribeDrama, pageSizeForNormal, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                // On error, the sections gathered so far are still shown.
                hideLoading();
                checkEmptyData();
            }

            @Override
            public void onNext(List<DramaInfo> list) {
                hideLoading();
                // Page 1 starts over: the DataManager cache and the shown list are cleared before
                // results are added.
                if (pageForSubscribeDrama == 1) {
                    DataManager.getInstance().setSubscribeDramas(null);
                    subscribedDramas.clear();
                }
                if (list != null && !list.isEmpty()) {
                    if (pageForSubscribeDrama == 1) {
                        newItems.add(new ModuleTitleInfo(getString(R.string.home_my_subscribed_dramas)));
                    }
                    // The number of dramas cached before this page, passed with show type 103 to
                    // UiUtils.processDramaItems; it is 0 on page 1 and 15 on page 2 after a full
                    // first page.
                    int lastTotal = DataManager.getInstance().getSubscribeDramas() == null ? 0 : DataManager.getInstance().getSubscribeDramas().size();
                    subscribedDramas.addAll(UiUtils.processDramaItems(list, 103, lastTotal));
                    // subscribedDramas is the same object on every page, so this check stops it
                    // being added to newItems again on load-more.
                    if (!newItems.contains(subscribedDramas)) {
                        newItems.add(subscribedDramas);
                    }
                    // A short page ends paging: 15 results moves on to the next page, while 7
                    // results sets no more data and leaves the page number unchanged.
                    if (list.size() < pageSizeForNormal) {
                        viewBinding.refresh.setNoMoreData(true);
                    } else {
                        pageForSubscribeDrama++;
                    }

                    // The cache is updated after lastTotal was read, so the next page's offset
                    // includes these results.
                    DataManager.getInstance().addSubscribeDramas(list);
                } else {
                    // An empty page, including an empty first page, turns off load-more without
                    // adding a title.
                    viewBinding.refresh.setNoMoreData(true);
                }
                checkEmptyData();
            }
        });
    }

    private void checkEmptyData() {

        // With nothing gathered, the list is cleared and the empty view is shown.
        if (newItems.isEmpty()) {
            items.clear();
            adapter.notifyDataSetChanged();
            viewBinding.empty.setVisibility(View.VISIBLE);
        } else {
            // When newItems is items itself (set in refresh for an empty list), the sections were
            // appended directly and only need a notify; otherwise the old contents are cleared,
            // the adapter is notified of the empty list, and the new sections are copied in.
            if (newItems != items) {
                items.clear();
                adapter.notifyDataSetChanged();
                items.addAll(newItems);
            }
            adapter.notifyDataSetChanged();
            viewBinding.empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more continues only the subscribed-drama section, at pageForSubscribeDrama.
        getSubscribe();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, changes are re-checked only when this tab is the visible one.
        if (isVisible) {
            checkRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binder reference after the superclass teardown.
        performerListBinder = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            checkRefresh();
        } else {
            isVisible = false;
        }
    }

    private void checkRefresh() {
        // Both checks are always evaluated
        boolean needRefreshActor = DataManager.getInstance().needRefreshActor(TAG);
        boolean needRefreshDrama = DataManager.getInstance().needRefreshDrama(TAG);
        // Refreshes when DataManager reports actor or drama changes for this tab's TAG, or when
        // nothing is shown yet.
        if (needRefreshActor || needRefreshDrama || items.isEmpty()) {
            refresh();
        }
    }

    private void refresh() {
        // Refresh is skipped before the view exists or without network; in both cases the paging
        // and load-more state stay unchanged.
        if (viewBinding == null) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        // An empty list is filled in place; a non-empty list stays as shown while a fresh newItems
        // is built and then copied in by checkEmptyData.
        if (items.isEmpty()) {
            newItems = items;
        } else {
            newItems = new ArrayList<>();
        }

        // Paging restarts at 1 and load-more is re-enabled before the chain begins at getUpdate.
        pageForSubscribeDrama = 1;
        viewBinding.refresh.setNoMoreData(false);
        getUpdate();
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页追剧";
    }

    /**
     * Click callback for the performer list; it holds the fragment through a WeakReference so the
     * binder does not keep it reachable, and does nothing once it is gone.
     */
    private static class ListItemClickCallbackImpl implements IListItemClickCallback {

        private WeakReference<HomeChasingFragment> weakReference;

        public ListItemClickCallbackImpl(HomeChasingFragment context) {
            this.weakReference = new WeakReference<>(context);
        }

        @Override
        public void onClick(Object item, int position, RecyclerView.Adapter adapter) {
            HomeChasingFragment activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // Every click is treated as an unfollow of the clicked ActorInfo.
            ActorInfo actorInfo = (ActorInfo) item;
            ActorNetApi.getInstance().unsubscribeActor(activity.lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> voidResponse) {
                    // On success, the local copy is updated (follow 0, one fan fewer) before
                    // DataManager.addActorInfo stores it.
                    actorInfo.setFollow(0);
                    actorInfo.setFans(actorInfo.getFans() - 1);
                    // When the binder's remove returns 0, the whole actor section (title and list)
                    // is removed from items, two rows are reported removed starting at
                    // myConcernPosition, and the tab refreshes.
                    if (activity.actorInfoList != null && activity.performerListBinder.remove(actorInfo) == 0) {
                        activity.items.remove(activity.myConcernTitle);
                        activity.items.remove(activity.actorInfoList);
                        adapter.notifyItemRangeRemoved(activity.myConcernPosition, 2);
                        activity.refresh();
                    }
                    DataManager.getInstance().addActorInfo(actorInfo);
                }
            });
        }
    }
}
