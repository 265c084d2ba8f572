/*
 * Shows a combined search page built from results the activity already holds; it makes no network
 * call of its own and has refresh and load-more turned off. setDatas builds one item list: actors
 * under a title with a More link, a separator line when both sections exist, dramas under their
 * own titled section, and always a closing end-of-results title. It then replaces the adapter's
 * items. The More links post EventSearchSeletePage over EventBus, with 2 for actors and 1 for
 * dramas. updateData runs on every resume, rebuilds the list from the activity, then reconciles
 * actors with DataManager.
 */
package com.elrivia.juku.modulehome.fragments;

import android.view.View;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.LineItemBinder;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.modulehome.activities.HomeSearchActivity;
import com.elrivia.juku.modulehome.binders.SearchDramaItemBinder;
import com.elrivia.juku.modulehome.binders.SearchPerformerItemBinder;
import com.elrivia.juku.modulehome.events.EventSearchSeletePage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 综合搜索
 */
public class HomeSearchIntegratedFragment extends HomeSearchBaseFragment {
    /**
     * Assigned only when setDatas gets a non-empty actor list, so it can be null when updateActors
     * is called, or hold a list from an earlier call.
     */
    private List<ActorInfo> actorInfoList;
    private SearchDramaItemBinder searchDramaItemBinder;
    private SearchPerformerItemBinder searchPerformerItemBinder;
    private static final String TAG = "HomeSearchIntegratedFragment";

    @Override
    public String getPageUrl() {
        return "安卓-综合搜索结果";
    }
    /**
     * Left empty: data arrives through setDatas, and paging is switched off below.
     */
    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, final int size) {
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void registerToBinder() {
        //加载布局的解析者
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        adapter.register(NoData.class, new LineItemBinder());

        searchPerformerItemBinder = new SearchPerformerItemBinder(getContext(), new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress));
        adapter.register(ActorInfo.class, searchPerformerItemBinder);
        searchDramaItemBinder = new SearchDramaItemBinder(getContext());
        adapter.register(DramaInfo.class, searchDramaItemBinder);
    }

    public void setDatas(List<DramaInfo> dramaResultInfoList, List<ActorInfo> actorInfoList, String word) {
        searchDramaItemBinder.setKeyWord(word);
        searchPerformerItemBinder.setKeyWord(word);
        List<Object> result = new ArrayList<>();

        // A null or empty actor list leaves out the whole actor section, title included.
        if(actorInfoList != null && !actorInfoList.isEmpty()) {
            this.actorInfoList = actorInfoList;
            result.add(new ModuleTitleInfo(getString(R.string.actor), getString(R.string.more), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventSearchSeletePage(2));
                    ViewClickHookAop.trackViewOnClick(view);
                }
            }));
            result.addAll(actorInfoList);
        }

        if(dramaResultInfoList != null && !dramaResultInfoList.isEmpty()) {
            // The separator goes only between two present sections; with dramas alone the list is
            // drama title, dramas, end title.
            if(actorInfoList != null && !actorInfoList.isEmpty()) {
                result.add(new NoData(NoData.TYPE.LINE));
            }
            result.add(new ModuleTitleInfo(getString(R.string.short_drama), getString(R.string.more), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventSearchSeletePage(1));
                    ViewClickHookAop.trackViewOnClick(view);
                }
            }));
            result.addAll(dramaResultInfoList);
        }

        //添加以上是全部搜索结果文案
        result.add(new ModuleTitleInfo(getString(com.elrivia.juku.modulehome.R.string.home_above_is_all_search_result), true));

        // The shared items list is cleared and refilled in place before being given to the adapter
        // and redrawn.
        items.clear();
        items.addAll(result);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void updateData() {
        // The cast requires the host to be HomeSearchActivity and throws ClassCastException
        // otherwise.
        HomeSearchActivity activity = (HomeSearchActivity) getActivity();
        setDatas(activity.getSearchDramasResult(), activity.getSearchActorsResult(), activity.getKeyWord());
        // Runs after the rebuild, so any actor changes from DataManager are applied to the list
        // just shown.
        if(DataManager.getInstance().needRefreshActor(TAG) && adapter!= null) {
            if (DataManager.getInstance().updateActors(actorInfoList)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
