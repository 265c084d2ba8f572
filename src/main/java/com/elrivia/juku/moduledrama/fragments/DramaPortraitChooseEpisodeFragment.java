/*
 * Shows the portrait episode picker. It reads the drama id, episode counts, finish flag and isCsj
 * from separate argument keys, sets the update label, and configures the chooser view in item mode
 * 4.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaPortraitChooseEpisodeBinding;

public class DramaPortraitChooseEpisodeFragment extends BaseViewBindingFragment<FragmentDramaPortraitChooseEpisodeBinding> {

    private String dramaId;
    private int totalNum;
    private int curEntryNum;
    private int finish;
    private boolean isCsj;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each value comes from its own key; a missing int reads as 0 and a missing boolean as
        // false, so a missing key_finish shows the unfinished label.
        dramaId = getArguments().getString("key_drama_id");
        totalNum = getArguments().getInt("key_entry_num");
        curEntryNum = getArguments().getInt("key_cur_entry_num");
        finish = getArguments().getInt("key_finish");
        isCsj = getArguments().getBoolean("key_is_csj");

    }

    @Override
    protected FragmentDramaPortraitChooseEpisodeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDramaPortraitChooseEpisodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentDramaPortraitChooseEpisodeBinding bindRootView(View rootView) {
        return FragmentDramaPortraitChooseEpisodeBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        // Unfinished: curEntryNum 12 and totalNum 40 both go into drama_update_episido; when
        // finished, only totalNum 40 is formatted.
        if (finish == 0) {
            //未完结
            viewBinding.tvUpdate.setText(String.format(getString(R.string.drama_update_episido), curEntryNum, totalNum));
        } else {
            viewBinding.tvUpdate.setText(String.format(getString(R.string.drama_finish_episido), totalNum));
        }
        // Mode 4 is the portrait layout; the landscape picker uses mode 1.
        viewBinding.chooseEpisode.setItemMode(4);
        viewBinding.chooseEpisode.setEpisode(dramaId, curEntryNum, isCsj, getChildFragmentManager());
    }

    @Override
    public void showLoading() {
        // Loading is shown only by toggling the progress view's visibility.
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }
    @Override
    public String getPageUrl() {
        return "安卓-竖屏选集";
    }
}
