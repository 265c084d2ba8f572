/*
 * Shows a full-screen dialog that pages through a list of photo strings, starting at a given
 * position, with a close button and a "current/total" counter. newInstance puts the list and the
 * start index into the fragment arguments, onAttach reads them back, and initView builds the pager
 * from them, so the dialog is expected to be created through newInstance.
 */
package com.elrivia.juku.modulemy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.modulemy.adapters.PhotoPagerAdapter;
import com.elrivia.juku.modulemy.databinding.DialogPhotoPagerBinding;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerDialogFragment extends BaseViewBingDialogFragment<DialogPhotoPagerBinding> {


    private static final String KEY_PHOTOS = "key_photos";
    private static final String KEY_INDEX = "key_index";
    private List<String> photos;
    private int index;


    /**
     * The arguments Bundle is kept by the framework when the fragment is recreated, so the photos
     * and index survive without extra state saving.
     */
    public static PhotoPagerDialogFragment newInstance(ArrayList<String> photos, int index) {

        Bundle args = new Bundle();

        args.putStringArrayList(KEY_PHOTOS, photos);
        args.putInt(KEY_INDEX, index);
        PhotoPagerDialogFragment fragment = new PhotoPagerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoPagerDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogPhotoPagerBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogPhotoPagerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments is only non-null when the fragment was built with newInstance.
        photos = getArguments().getStringArrayList(KEY_PHOTOS);
        index = getArguments().getInt(KEY_INDEX, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here because the dialog window exists by onStart. This makes the
        // pager fill the whole screen.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
    }

    @Override
    protected void initView() {
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // The counter is 1-based, so index 0 of 5 photos shows "1/5".
        viewBinding.tvPage.setText((index + 1) + "/" + photos.size());
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getContext());
        viewBinding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(photos, true);
        // The current item is set after setData, so the start index already exists in the adapter.
        viewBinding.viewPager.setCurrentItem(index);

        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The counter follows every page change, including swipes.
                viewBinding.tvPage.setText((position + 1) + "/" + photos.size());
            }
        });
    }
}
