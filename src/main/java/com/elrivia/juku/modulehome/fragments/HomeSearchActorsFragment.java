/*
 * Shows actor search results for the keyword held by HomeSearchActivity, fetched page by page
 * through ActorNetApi. getData reads the keyword, gives it to the item binder and forwards each
 * page to the subscriber it was handed, while keeping its own copy of the loaded actors. A page
 * shorter than the requested size hides the footer and appends an end-of-results title. On resume,
 * updateData compares the stored keyword with the activity's: if it is unchanged, the kept actors
 * are reconciled with DataManager; if it differs, a pull-to-refresh starts.
 */
package com.elrivia.juku.modulehome.fragments;

import android.text.TextUtils;
import android.view.View;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.activities.HomeSearchActivity;
import com.elrivia.juku.modulehome.binders.SearchPerformerItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索演员结果
 */
public class HomeSearchActorsFragment extends HomeSearchBaseFragment {
    /**
     * Every actor loaded for the current keyword, in page order; emptied when page 1 arrives and
     * passed to DataManager.updateActors on resume.
     */
    private List<ActorInfo> actorInfoList= new ArrayList<>();
    private SearchPerformerItemBinder searchPerformerItemBinder;
    private static final String TAG = "HomeSearchActorsFragment";

    /**
     * Keyword used by the last getData call; it stays null until the first load, so the first
     * updateData reloads unless the activity keyword is also null.
     */
    private String word;
    private String getDataFromActivity() {
        return ((HomeSearchActivity) getActivity()).getKeyWord();
    }

    @Override
    public String getPageUrl() {
        return "安卓-演员搜索结果";
    }
    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, final int size) {
        word = getDataFromActivity();
        searchPerformerItemBinder.setKeyWord(word);

        ActorNetApi.getInstance().searchActor(lifecycleProvider, page, size, word, new RxSubscriber<List<ActorInfo>>(this) {
            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                // Clearing on page 1 keeps a fresh search or refresh from stacking onto the old
                // results.
                if(page == 1){
                    actorInfoList.clear();
                }
                subscriber.onNext(actorInfos);
                if(actorInfos != null && !actorInfos.isEmpty()) {
                    actorInfoList.addAll(actorInfos);
                }
                // A null, empty or short page is treated as the last one, e.g. 7 actors when size
                // is 20.
                if( actorInfos == null || actorInfos.isEmpty() || actorInfos.size() < size){
                    viewBinding.footer.setVisibility(View.GONE);

                    //添加以上是全部搜索结果文案
                    if( adapter.getItemCount() > 0){
                        //添加以上是全部搜索结果文字
                        items.add(new ModuleTitleInfo(getString(R.string.home_above_is_all_search_result), true));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void registerToBinder() {
        //加载布局的解析者
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        searchPerformerItemBinder = new SearchPerformerItemBinder(getContext(), new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress));
        adapter.register(ActorInfo.class, searchPerformerItemBinder);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void updateData() {
        if(TextUtils.equals(word, getDataFromActivity())){

            // The kept actors are updated only when DataManager reports a pending actor change for
            // this TAG, and the list is redrawn only if updateActors reports a change.
            if(DataManager.getInstance().needRefreshActor(TAG) && adapter!= null) {
                if (DataManager.getInstance().updateActors(actorInfoList)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }else {
            viewBinding.refresh.autoRefresh();
        }
    }
}
