/*
 * Portrait video grid that adds a 14dp top margin to SimpleVideoListFragment's list and requests
 * 24 items per page, which also becomes the threshold for detecting the last page.
 */
package com.elrivia.juku.libcommonui.fragment;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.databinding.FragmentRecycleViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PortraitVideoListFragment extends SimpleVideoListFragment {

    @Override
    protected void setLayoutManager() {
        super.setLayoutManager();
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) viewBinding.rv.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 14);
    }

    @Override
    protected int getPageSize() {
        return 24;
    }
}
