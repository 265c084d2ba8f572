/*
 * Builds the landscape summary panel for one drama. A header shows the episode count and title,
 * and a multi-type list shows, in order, the drama detail item, an optional actor section and an
 * intro section. initView, the actor request callback and setAfterActors all append to the same
 * `items` list that the adapter holds, and then notify it. The close button posts an event that
 * asks the host to hide this panel. On resume, DataManager may report that the actors need
 * refreshing, and then the adapter is redrawn.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.binders.BriefTextBinder;
import com.elrivia.juku.moduledrama.binders.DetailPerformersBinder;
import com.elrivia.juku.moduledrama.binders.LandscapeDetailBriefTitleBinder;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaLandscapeBriefBinding;
import com.elrivia.juku.moduledrama.events.EventShowBriefFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DramaLandscapeBriefFragment extends BaseViewBindingFragment<FragmentDramaLandscapeBriefBinding> {
    private static final String TAG = DramaLandscapeBriefFragment.class.getSimpleName();
    private DramaDetail dramaDetail;
    /**
     * The adapter is given this same list instance, so appending here and then calling
     * notifyDataSetChanged is enough to update the view. Insertion order is display order.
     */
    protected List<Object> items = new ArrayList<>();
    protected MultiTypeAdapter adapter;
    /**
     * Stays null unless the actor request returns a non-empty list. onResume passes it as-is to
     * DataManager.updateActors.
     */
    private List<ActorInfo> actorInfoList;

    public static DramaLandscapeBriefFragment newInstance(DramaDetail dramaDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_drama_detail", dramaDetail);
        DramaLandscapeBriefFragment dramaLandscapeBriefFragment = new DramaLandscapeBriefFragment();
        dramaLandscapeBriefFragment.setArguments(bundle);
        return dramaLandscapeBriefFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every later method dereferences dramaDetail without a check, so the fragment must be
        // created through newInstance with a non-null detail.
        dramaDetail = getArguments().getParcelable("key_drama_detail");
    }

    @Override
    protected FragmentDramaLandscapeBriefBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return FragmentDramaLandscapeBriefBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentDramaLandscapeBriefBinding bindRootView(View rootView) {
        return FragmentDramaLandscapeBriefBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        // The adapter has to exist before registerToBinder, because every register call goes
        // through it.
        viewBinding.rv.setAdapter(adapter = new MultiTypeAdapter());
        adapter.setItems(items);
        registerToBinder();
        initTitle();
        // The detail object is always the first row and is rendered by
        // LandscapeDetailBriefTitleBinder.
        items.add(dramaDetail);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // With actors enabled, the intro section is appended only after the request answers, on
        // success or error, so it ends up below the actors; otherwise it is appended right away.
        if (AppConfig.getInstance().isShowActor()) {
            getDramaActors();
        } else {
            setAfterActors();
        }
    }

    private void initTitle() {
        // A finished drama (finish == 1) shows its total, for example entryNum 40 formatted into
        // total_episode_num; any other value shows curEntryNum as the latest updated episode.
        if (dramaDetail.getFinish() == 1) {
            viewBinding.tvTotalNum.setText(String.format(getString(R.string.total_episode_num),
                    dramaDetail.getEntryNum()));
        } else {
            viewBinding.tvTotalNum.setText(String.format(getString(R.string.episode_update_to_num),
                    dramaDetail.getCurEntryNum()));
        }

        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.ivClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventShowBriefFragment(false));
            ViewClickHookAop.trackViewOnClick(v);
        });
    }

    private void getDramaActors() {
        ActorNetApi.getInstance().getDramaActors(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<List<ActorInfo>>(DramaLandscapeBriefFragment.this) {
            @Override
            public void onNext(List<ActorInfo> actorInfos) {
                // A null or empty result adds neither the actor title nor the list, so the panel
                // goes straight to the intro.
                if (actorInfos != null && !actorInfos.isEmpty()){
                    items.add(new ModuleTitleInfo("演员"));
                    actorInfoList = actorInfos;
                    // The whole list is added as one row and is dispatched to
                    // DetailPerformersBinder through the List.class registration.
                    items.add(actorInfos);
                }
                setAfterActors();
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                // The intro is still appended when the actor request fails.
                setAfterActors();
            }
        });

    }

    /**
     * Appends the intro title row and the intro text, then redraws the list.
     */
    private void setAfterActors(){
        items.add(new ModuleTitleInfo("简介"));
        items.add(getBrief());
        adapter.notifyDataSetChanged();
    }

    private String getBrief() {
        return dramaDetail.getIntro();
    }

    public void registerToBinder() {
        adapter.register(DramaDetail.class, new LandscapeDetailBriefTitleBinder());
        // Every String row, which here is only the intro text, is rendered by BriefTextBinder.
        adapter.register(String.class, new BriefTextBinder());
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        // Registered against raw List.class, so any List item, here only the actor list, goes to
        // DetailPerformersBinder.
        adapter.register(List.class, new DetailPerformersBinder(getContext()));
    }

    @Override
    public String getPageUrl() {
        return "安卓-横屏简介";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh check is keyed by this class's simple name. The adapter null check covers a
        // resume before initView has run, and the list is redrawn only when updateActors returns
        // true.
        if (DataManager.getInstance().needRefreshActor(TAG)){
            if(adapter != null){
                if(DataManager.getInstance().updateActors(actorInfoList)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
