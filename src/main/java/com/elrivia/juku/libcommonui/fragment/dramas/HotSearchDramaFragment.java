/*
 * Wraps the hot search list in a titled page: the base class gets the hot_search string as its
 * title and a new HotSearchDramasSubFragment from each getFragment() call as its body, and the
 * root is painted white after base setup.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.WithStartTitleFragment;

public class HotSearchDramaFragment extends WithStartTitleFragment {
    @Override
    protected String getStringTitle() {
        return getString(R.string.hot_search);
    }

    @Override
    protected Fragment getFragment() {
        return new HotSearchDramasSubFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.getRoot().setBackgroundColor(Color.WHITE);
    }

    @Override
    public String getPageUrl() {
        return "安卓-剧情页热搜页面（折叠屏展开状态下）";
    }
}
