/*
 * Searches performers by the keyword held by the host activity and feeds each page of results to
 * the base list fragment. getData reads the keyword and gives it to the item binder. It then
 * requests one page, forwards it to the base subscriber and keeps its own copy of every loaded
 * actor. updateData runs on each resume: if the keyword is unchanged it re-syncs that copy through
 * DataManager, and if it changed it starts a full refresh. The host must be a HomeSearchActivity
 * or the cast in getDataFromActivity throws.
 */
package com.elrivia.juku.modulehome.fragments;

import android.text.TextUtils;
import android.view.View;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.activities.HomeSearchActivity;
import com.elrivia.juku.modulehome.binders.SearchPerformerItemBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchPerformersFragment extends HomeSearchBaseFragment {

    private static final String TAG = HomeSearchPerformersFragment.class.getSimpleName();

    /**
     * Keyword used by the last request; updateData compares it with the activity's current
     * keyword.
     */
    private String word;
    private SearchPerformerItemBinder searchPerformerItemBinder;

    /**
     * All actors loaded for the current keyword across pages, cleared on page 1 and passed to
     * DataManager.updateActors.
     */
    private List<ActorInfo> actorInfoList = new ArrayList<>();

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {
        word = getDataFromActivity();
        searchPerformerItemBinder.setKeyWord(word);
        HomeNetApi.getInstance().searchActor(lifecycleProvider, page, size, word, new RxSubscriber<List<ActorInfo>>(this) {
            @Override
            public void onNext(List<ActorInfo> actorInfoList) {
                // The callback parameter shadows this field, hence the qualified name.
                if (page == 1) {
                    HomeSearchPerformersFragment.this.actorInfoList.clear();
                }

                subscriber.onNext(actorInfoList);

                if (!(actorInfoList == null || actorInfoList.isEmpty())) {
                    HomeSearchPerformersFragment.this.actorInfoList.addAll(actorInfoList);
                }

                // A page shorter than size ends the list. With size 20, a page of 7 hides the
                // footer and, if rows exist, appends one end-of-results title row. If the last
                // full page holds exactly 20, the next page comes back empty and ends it then.
                if (actorInfoList == null || actorInfoList.isEmpty() || actorInfoList.size() < size) {
                    viewBinding.footer.setVisibility(View.GONE);
                    if (adapter.getItemCount() > 0) {
                        items.add(new ModuleTitleInfo(getString(R.string.home_above_is_all_search_result), true));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void registerToBinder() {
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
        if (TextUtils.equals(word, getDataFromActivity())) {
            if (DataManager.getInstance().needRefreshActor(TAG)) {
                if (adapter != null && DataManager.getInstance().updateActors(actorInfoList)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any other keyword, including a null word before the first load, reloads through a
            // pull-to-refresh.
            viewBinding.refresh.autoRefresh();
        }
    }

    private String getDataFromActivity() {
        return ((HomeSearchActivity) getActivity()).getKeyWord();
    }
}
