/*
 * Fragment with a single close button that opens the teen-password entry page with key_data set to
 * true.
 */
package com.elrivia.juku.modulemy.teen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.databinding.FragmentMyCloseTeenModeBinding;

public class CloseTeenModeFragment extends BaseViewBindingFragment<FragmentMyCloseTeenModeBinding> {

    @Override
    protected FragmentMyCloseTeenModeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return FragmentMyCloseTeenModeBinding.inflate(inflater, parent, false);
    }

    @Override
    protected FragmentMyCloseTeenModeBinding bindRootView(View rootView) {
        return FragmentMyCloseTeenModeBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        viewBinding.btnClose.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // The route is the path declared on InputTeenPasswordActivity. key_data true lets
                // that page's back key and title back button work, and skips its time check in
                // onResume.
                ARouter.getInstance().build("/teen/InputTeenPasswordActivity")
                        .withBoolean("key_data", true)
                        .navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    @Override
    public String getPageUrl() {
        // Fixed page label returned to the base class rather than a web address.
        return "安卓-关闭青少年模式";
    }
}
