/*
 * Hosts a TagDramasFragment built from the tag name and tag id in the launching intent; an absent
 * extra reaches the fragment as null.
 */
package com.elrivia.juku.modulehome.activities;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonui.activities.FragmentActivity;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasFragment;

@Route(path = "/home/HomeTagActivity")
public class HomeTagActivity extends FragmentActivity {

    @Override
    protected Fragment getFragment() {
        return TagDramasFragment.newInstance(getIntent().getStringExtra("key_tag_name"),getIntent().getStringExtra("key_tag_id"));
    }

    @Override
    public String getPageUrl() {
        return "安卓-标签页";
    }
}
