/*
 * Toggles a drama's subscription when a list item is clicked. onClick reads the item's subscribed
 * flag and calls either the subscribe or the unsubscribe endpoint. Only when a response arrives
 * does it flip the flag, redraw that row and record the new state in DataManager. This object is
 * passed to each RxSubscriber as its IBaseView, and its showLoading and hideLoading show or hide
 * the progress bar.
 */
package com.elrivia.juku.libcommonui.impls;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import retrofit2.Response;

public class SubscribeDramaCallbackImpl implements IListItemClickCallback, IBaseView {
    private LifecycleProvider lifecycleProvider;
    private ProgressBar progressBar;

    public SubscribeDramaCallbackImpl(LifecycleProvider lifecycleProvider, ProgressBar progressBar) {
        this.lifecycleProvider = lifecycleProvider;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(Object item, int position, RecyclerView.Adapter adapter) {
        //点击切换订阅状态
        DramaInfo dramaInfo = (DramaInfo) item;
        // Only 0 counts as not subscribed; any other value makes the click unsubscribe.
        if (dramaInfo.getSubscribed() == 0) {
            //未订阅
            CommonNetApi.getInstance().subscribeDrama(lifecycleProvider, dramaInfo.getDramaId(), new RxSubscriber<Response<Void>>(this) {
                @Override
                public void onNext(Response<Void> response) {
                    // The flag is set locally instead of being read from the reply, which has no
                    // body. position is the one captured at click time, so the row redrawn is the
                    // one that was clicked.
                    dramaInfo.setSubscribed(1);
                    adapter.notifyItemChanged(position);
                    // Passes the value just set, so the shared DataManager record matches the list
                    // item.
                    DataManager.getInstance().setDramaSubscribe(dramaInfo.getDramaId(), dramaInfo.getSubscribed());
                }
            });
        } else {
            //已订阅
            CommonNetApi.getInstance().unsubscribeDrama(lifecycleProvider, dramaInfo.getDramaId(), new RxSubscriber<Response<Void>>(this) {
                @Override
                public void onNext(Response<Void> response) {
                    dramaInfo.setSubscribed(0);
                    adapter.notifyItemChanged(position);
                    DataManager.getInstance().setDramaSubscribe(dramaInfo.getDramaId(), dramaInfo.getSubscribed());
                }
            });
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE also removes the bar from layout, freeing its space.
        progressBar.setVisibility(View.GONE);
    }
}
