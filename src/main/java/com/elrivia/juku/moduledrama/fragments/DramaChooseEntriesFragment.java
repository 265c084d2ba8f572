/*
 * Hosts an episode chooser for one drama. The drama detail travels through the fragment arguments
 * from newInstance and is read back in onAttach. initView then uses it to configure the chooser
 * view with the drama id, the current entry number, the isCsj flag and this fragment's child
 * fragment manager.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.databinding.FragmentChooseEntriesBinding;

public class DramaChooseEntriesFragment extends BaseViewBindingFragment<FragmentChooseEntriesBinding> {
    private DramaDetail dramaDetail;

    public static DramaChooseEntriesFragment newInstance(DramaDetail dramaDetail) {
        Bundle args = new Bundle();
        // The same key is read in onAttach; if the two sides disagree, dramaDetail stays null and
        // initView fails on it.
        args.putParcelable("key_drama_detail", dramaDetail);
        DramaChooseEntriesFragment fragment = new DramaChooseEntriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
    }

    @Override
    protected FragmentChooseEntriesBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentChooseEntriesBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentChooseEntriesBinding bindRootView(View rootView) {
        return FragmentChooseEntriesBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        viewBinding.chooseEpisodeView.setItemMode(3);
        // Relies on dramaDetail having been set in onAttach, which runs before the view is built.
        viewBinding.chooseEpisodeView.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(), dramaDetail.isCsj(), getChildFragmentManager());
    }

    @Override
    public String getPageUrl() {
        return "安卓-选集子页面";
    }
}
