/*
 * Hosts the comment screen as a single fragment, built from the DramaDetail parcel and entry id
 * string carried in the launching intent.
 */
package com.elrivia.juku.moduledrama.activities;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonui.activities.FragmentActivity;
import com.elrivia.juku.moduledrama.fragments.DramaCommentFragment;

/**
 * Registered with ARouter under this path, so other modules open it by route string.
 */
@Route(path = "/drama/DramaCommentActivity")
public class DramaCommentActivity extends FragmentActivity {

    @Override
    protected Fragment getFragment() {
        return DramaCommentFragment.newInstance(
                getIntent().<DramaDetail>getParcelableExtra("key_drama_detail"),
                getIntent().getStringExtra("key_entry_id"));
    }

    @Override
    public String getPageUrl() {
        // Fixed page label reported through getPageUrl.
        return "安卓-评论页";
    }
}
