/*
 * Base for the search result tabs: each one supplies updateData, and its recycler view gets no
 * padding.
 */
package com.elrivia.juku.modulehome.fragments;

import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;

public abstract class HomeSearchBaseFragment extends MultiTypeRecycleViewFragment {
    /**
     * 更新视图
     */
    public abstract void updateData();

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }
}
