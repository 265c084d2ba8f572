/*
 * Shows a paged list of one actor's dramas. The actor id travels in the arguments bundle from
 * newInstance and is read back in onAttach. getData fetches each page for that id and hands the
 * DramaInfo list to the base list fragment, which draws each item with PerformerDramaItemBinder.
 * setActorId swaps the id later and, once the view exists, triggers a refresh so the list reloads
 * for the new actor.
 */
package com.elrivia.juku.libcommonui.fragment.performers;

import android.content.Context;
import android.os.Bundle;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.binders.PerformerDramaItemBinder;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;

import java.util.List;

public class PerformerDramasFragment extends MultiTypeRecycleViewFragment {
    private String actorId;

    public static PerformerDramasFragment newInstance(String actorId) {
        Bundle bundle = new Bundle();
        // The same key is read back in onAttach, so changing one without the other leaves actorId
        // null.
        bundle.putString("key_performer_info", actorId);
        PerformerDramasFragment fragment = new PerformerDramasFragment();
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
        adapter.register(DramaInfo.class, new PerformerDramaItemBinder());
    }

    @Override
    public void getData(RxSubscriber<Object> rxSubscriber, int pageNum, int pageSize) {
        // The typed list is passed on through onNext of the base class's Object-typed subscriber,
        // which is the only thing the inner subscriber overrides.
        ActorNetApi.getInstance().getActorDramas(lifecycleProvider, actorId, pageNum, pageSize, new RxSubscriber<List<DramaInfo>>(){
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                rxSubscriber.onNext(dramaInfos);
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
    public String getPageUrl() {
        return "\u5b89\u5353-\u6f14\u5458\u4f5c\u54c1\u96c6\u9875";
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }
}
