/*
 * Lists actors related to one actor, page by page, with a follow toggle per row. The actor id
 * comes from the arguments bundle, or from setActorId, which also refreshes the list. getData asks
 * ActorNetApi for each page, and rows are drawn by RelatedPerformerItemBinder, whose clicks go to
 * SubscribeActorCallbackImpl to follow or unfollow. On resume, if DataManager reports pending
 * follow changes for this page's tag, the loaded actors are passed to it to sync their follow
 * state and the list is redrawn.
 */
package com.elrivia.juku.libcommonui.fragment.performers;

import android.content.Context;
import android.os.Bundle;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.binders.RelatedPerformerItemBinder;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;

import java.util.ArrayList;
import java.util.List;

public class RelatedPerformersFragment extends MultiTypeRecycleViewFragment {
    /**
     * Key under which DataManager is asked whether this page's follow states need refreshing.
     */
    private final static String TAG = "RelatedPerformersFragment";
    private String actorId;

    public static RelatedPerformersFragment newInstance(String actorId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_performer_info", actorId);
        RelatedPerformersFragment fragment = new RelatedPerformersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actorId = getArguments().getString("key_performer_info");
    }

    @Override
    protected void registerToBinder() {
        // viewBinding must already be set when this runs, because the follow callback keeps its
        // progress view to show loading.
        adapter.register(ActorInfo.class, new RelatedPerformerItemBinder(new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress)));
    }

    @Override
    public void getData(RxSubscriber<Object> rxSubscriber, int pageNum, int pageSize) {
        ActorNetApi.getInstance().getRelatedActors(lifecycleProvider, pageNum, pageSize, actorId, new RxSubscriber<List<ActorInfo>>(){
            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                rxSubscriber.onNext(actorInfos);
            }
        });
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
        if (viewBinding != null) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DataManager.getInstance().needRefreshActor(TAG)) {
            //将关注列表传给刷新管理器
            List<ActorInfo> list = new ArrayList<>();
            // Every item must be an ActorInfo, the only type registered with the adapter, or this
            // cast throws.
            for (Object obj : items) {
                list.add((ActorInfo) obj);
            }
            DataManager.getInstance().updateActors(list);
            //刷新关注状态
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageUrl() {
        return "\u5b89\u5353-\u76f8\u5173\u6f14\u5458\u9875";
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }
}
