/*
 * Follows or unfollows the actor behind a list row. A click sends a follow request when the item's
 * follow flag is 0, and an unfollow request for any other value. On success, the item's flag and
 * fan count are changed in place, only that row is redrawn, and the updated actor is stored in
 * DataManager. The instance is handed to each request subscriber as its IBaseView, and its loading
 * methods show or hide the given progress view.
 */
package com.elrivia.juku.libcommonui.impls;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import retrofit2.Response;

public class SubscribeActorCallbackImpl implements IListItemClickCallback, IBaseView {
    private LifecycleProvider lifecycleProvider;
    private View progress;

    public SubscribeActorCallbackImpl(LifecycleProvider lifecycleProvider, View progress){
        this.lifecycleProvider=lifecycleProvider;
        this.progress=progress;
    }

    @Override
    public void onClick(Object info, int position, RecyclerView.Adapter adapter) {
        // The data must be an ActorInfo; the adapter and position are kept only to redraw that one
        // row.
        ActorInfo actorInfo = (ActorInfo) info;
        if (actorInfo.getFollow()==0) {
            //未关注，点击关注
            ActorNetApi.getInstance().subscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>(this) {
                @Override
                public void onNext(Response<Void> voidResponse) {
                    actorInfo.setFollow(1);
                    actorInfo.setFans(actorInfo.getFans()+1);
                    // position is the one captured at click time, so it must still point at this
                    // item when the response arrives.
                    adapter.notifyItemChanged(position);
                    DataManager.getInstance().addActorInfo(actorInfo);
                    return;
                }
            });
        }
        else {
            //已关注，取消关注
            ActorNetApi.getInstance().unsubscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>(this) {
                @Override
                public void onNext(Response<Void> voidResponse) {
                    actorInfo.setFollow(0);
                    actorInfo.setFans(actorInfo.getFans()-1);
                    adapter.notifyItemChanged(position);
                    DataManager.getInstance().addActorInfo(actorInfo);
                    return;
                }
            });
        }
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
