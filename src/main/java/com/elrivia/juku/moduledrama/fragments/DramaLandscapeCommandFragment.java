/*
 * Wraps a "similar dramas" recommendation list under a titled header for landscape playback.
 * newInstance reduces the detail to its drama id and at most its first tag id, onAttach reads them
 * back, and getFragment hands them to a DramaCommandFragment child together with a half-screen
 * flag and a text color.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonui.fragment.WithStartTitleFragment;
import com.elrivia.juku.moduledrama.R;

import java.util.ArrayList;

public class DramaLandscapeCommandFragment extends WithStartTitleFragment {
    private ArrayList<String> tags;
    private String dramaId;
    public static final String KEY_TAGS = "key_tags";

    public static DramaLandscapeCommandFragment newInstance(DramaDetail dramaDetail) {
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        // Only the first tag's id is kept. When the detail is null or has no tags, an empty list
        // is still stored, so KEY_TAGS is never missing.
        if (dramaDetail != null && dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            list.add(dramaDetail.getTags().get(0).getTagId());
        }
        bundle.putStringArrayList(KEY_TAGS, list);
        // Stores a null drama id when no detail is given.
        bundle.putString("key_drama_id", dramaDetail != null ? dramaDetail.getDramaId() : null);
        DramaLandscapeCommandFragment dramaLandscapeBriefFragment = new DramaLandscapeCommandFragment();
        dramaLandscapeBriefFragment.setArguments(bundle);
        return dramaLandscapeBriefFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
        tags = getArguments().getStringArrayList(KEY_TAGS);
    }

    @Override
    protected void initView() {
        super.initView();
        // Called after super.initView so that the root view exists before it is painted black.
        viewBinding.getRoot().setBackgroundColor(Color.BLACK);
    }

    @Override
    protected String getStringTitle() {
        return getString(R.string.drama_similar);
    }

    @Override
    protected Fragment getFragment() {
        // A new child is built on each call, forwarding the same tag list under the shared
        // KEY_TAGS constant.
        DramaCommandFragment dramaCommandFragment = new DramaCommandFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_TAGS, tags);
        bundle.putString("key_drama_id", dramaId);
        bundle.putBoolean("key_is_force_half_screen", true);
        // key_data carries a resolved ARGB color int, not a resource id.
        bundle.putInt("key_data", ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_black_1));
        dramaCommandFragment.setArguments(bundle);
        return dramaCommandFragment;
    }

    @Override
    public String getPageUrl() {
        return "安卓-横屏播放页推荐列表（折叠屏展开状态下）";
    }
}
