/*
 * Shows the landscape episode picker for one drama: it sets up the chooser view from the passed
 * detail, shows an update or finished label, and posts a hide event from the close button. It also
 * listens on EventBus for EventChangeEpsido and moves the chooser's current episode when the event
 * is for this same drama.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaLandscapeChooseEpisodeBinding;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DramaLandscapeChooseEpisodeFragment extends BaseViewBindingFragment<FragmentDramaLandscapeChooseEpisodeBinding> {
    private DramaDetail dramaDetail;

    public static DramaLandscapeChooseEpisodeFragment newInstance(DramaDetail dramaDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_drama_detail", dramaDetail);
        DramaLandscapeChooseEpisodeFragment dramaLandscapeChooseEpisodeFragment = new DramaLandscapeChooseEpisodeFragment();
        dramaLandscapeChooseEpisodeFragment.setArguments(bundle);
        return dramaLandscapeChooseEpisodeFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
    }

    @Override
    protected FragmentDramaLandscapeChooseEpisodeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDramaLandscapeChooseEpisodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentDramaLandscapeChooseEpisodeBinding bindRootView(View rootView) {
        return FragmentDramaLandscapeChooseEpisodeBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        // The landscape panel uses item mode 1, while the portrait picker uses mode 4, and the
        // mode is set before setEpisode.
        viewBinding.chooseEpisode.setItemMode(1);
        viewBinding.chooseEpisode.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(), dramaDetail.isCsj(), getChildFragmentManager());
        // For an unfinished drama (finish == 0) the label shows both counts, for example current
        // 12 of entryNum 40; otherwise only entryNum is formatted.
        if (dramaDetail.getFinish() == 0) {
            //未完结
            viewBinding.tvUpdate.setText(String.format(getString(R.string.drama_update_episido), dramaDetail.getCurEntryNum(), dramaDetail.getEntryNum()));
        } else {
            viewBinding.tvUpdate.setText(String.format(getString(R.string.drama_finish_episido), dramaDetail.getEntryNum()));
        }
        viewBinding.ivClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventShowEpsidosFragment(false));
            ViewClickHookAop.trackViewOnClick(v);
        });
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public void showLoading() {
        // Loading state is shown only by toggling the progress view between VISIBLE and GONE.
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeEpsido event) {
        // Guards against an event arriving before onAttach has read the arguments.
        if (dramaDetail == null) return;
        // Events for other dramas are ignored; TextUtils.equals also treats two null ids as equal.
        // Only the chooser's current entry changes, and the update label is left as it was.
        if (!TextUtils.equals(event.getDramaId(), dramaDetail.getDramaId())) return;
        viewBinding.chooseEpisode.setCurEntryNum(event.getEntryNum());
    }

    @Override
    public String getPageUrl() {
        return "安卓-横屏选集列表";
    }
}
