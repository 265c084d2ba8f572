/*
 * Sets the new teen-mode password, the first step of turning teen mode on, on the shared
 * four-digit input screen it inherits. It fills in the title, tips and analytics page name, and
 * repurposes the OK button as a "next step" button. That button saves the entered password to
 * shared preferences and then moves on to the confirmation route.
 */
package com.elrivia.juku.modulemy.teen;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityInput4PasswordBinding;

@Route(path = "/teen/SetTeenPasswordActivity")
public class SetTeenPasswordActivity extends BaseInput4PasswordActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.my_set_password);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnOk.setText(R.string.my_next_step);
        viewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is saved before navigating, so it persists once this screen is
                // finished.
                SPUtils.put("sp_teen_password", password);
                ARouter.getInstance().build("/teen/ConfirmTeenPasswordActivity").navigation();
                // Finishing removes this screen from the back stack, so going back from the
                // confirmation screen skips it.
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // The button starts unclickable, so nothing is saved until the button is enabled again.
        viewBinding.btnOk.setClickable(false);
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    public String getPageUrl() {
        return "安卓-设置青少年模式的密码";
    }

    @Override
    protected String getTip1() {
        return "启动青少年模式，需先设置密码";
    }

    @Override
    protected String getTip2() {
        return "该密码用于关闭青少年模式";
    }
}
