/*
 * Shows the paged list of all actors, with a search shortcut in the title bar. getData passes each
 * page of ActorInfo from HomeNetApi straight to the base subscriber, and registerToBinder maps
 * those rows to AllActorsItemBinder. onResume brings subscribe changes made on other screens back
 * into the list, using DataManager and this class's TAG.
 */
package com.elrivia.juku.modulehome.activities;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.binders.AllActorsItemBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/HomeAllPerformersActivity")
public class HomeAllPerformersActivity extends MultiTypeRecycleViewWithDataActivity {

    /**
     * This is the key DataManager uses to track whether this screen still needs an actor refresh.
     */
    private static final String TAG = "HomeAllPerformersActivity";


    @Override
    protected String getTitleText() {
        return getString(R.string.home_all_actors_list);
    }

    @Override
    protected void initView() {
        // The base setup runs first, and then the title bar gets its extra end icon and text.
        super.initView();
        viewBinding.title.setEndIcon(R.mipmap.home_black_search_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/HomeSearchActivity").navigation();
                // The click is reported to the analytics hook after navigation has started.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.title.setEndText(R.string.search);
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        //全部演员
        HomeNetApi.getInstance().getActors(lifecycleProvider, page, pageSize, new RxSubscriber<List<ActorInfo>>(HomeAllPerformersActivity.this) {
            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                subscriber.onNext(actorInfos);
            }
        });
    }

    @Override
    public void registerToBinder() {
        // The subscribe callback receives the progress view, so subscribe actions on a row can
        // show the shared loading indicator.
        adapter.register(ActorInfo.class, new AllActorsItemBinder(HomeAllPerformersActivity.this, new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress)));
    }

    @Override
    public String getPageUrl() {
        return "安卓-全部演员列表";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The code only rebuilds the list when DataManager reports a pending actor change for this
        // TAG.
        if (DataManager.getInstance().needRefreshActor(TAG)) {
            List<ActorInfo> tmps = new ArrayList<>();
            // The cast through the raw List assumes every row is an ActorInfo, which holds because
            // getData only delivers ActorInfo.
            for (ActorInfo item : (List<ActorInfo>) (List) items) {
                tmps.add(item);
            }
            // The rows are replaced with the working copy and the whole list is redrawn only when
            // updateActors returns true. Otherwise items and the screen stay as they were.
            if (adapter != null && DataManager.getInstance().updateActors(tmps)) {
                items.clear();
                items.addAll(tmps);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
