/*
 * Home tab for teen mode: it builds a title bar and a tab layout over a ViewPager with a single
 * tab that hosts TeenHomeSubFragment. The title's end text opens the teen password screen with
 * key_data set to true. The tab layout's content padding is applied in initView and applied again
 * on every screen resize.
 */
package com.elrivia.juku.android.ui.teen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.databinding.FragmentTeenHomeBinding;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class TeenHomeFragment extends BaseViewBindingFragment<FragmentTeenHomeBinding> {
    @Override
    protected FragmentTeenHomeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
        return FragmentTeenHomeBinding.inflate(inflater, parent, false);
    }

    @Override
    protected FragmentTeenHomeBinding bindRootView(View view) {
        return FragmentTeenHomeBinding.bind(view);
    }

    @Override
    protected void initView() {
        // Content padding is set on the tab layout at start and set again in resizeScreen, so the
        // layout is correct after a resize.
        UiUtils.setContentPadding(viewBinding.tabLayout);
        // The click listener is wrapped in OnLimitClickImp before being attached to the title's
        // end text.
        viewBinding.title.setEndTextClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/teen/InputTeenPasswordActivity")
                        .withBoolean("key_data", true)
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        // The adapter holds a single page titled 列表, so the tab layout shows one tab.
        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("列表", TeenHomeSubFragment.class)
                        .create());
        viewBinding.viewPager.setAdapter(pagerItemAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
    }

    @Override
    protected void resizeScreen(boolean isAdjust) {
        super.resizeScreen(isAdjust);
        // The padding is applied again because a resize can change the content area.
        UiUtils.setContentPadding(viewBinding.tabLayout);
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页(青少年模式)";
    }
}
