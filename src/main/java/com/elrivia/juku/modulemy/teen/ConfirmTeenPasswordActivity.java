/*
 * Second step of turning on teen mode: the user re-enters the four characters. A match with the
 * value stored under sp_teen_password saves the mode as on, posts EventTeenMode(true) and closes
 * the page. A mismatch only shows a toast.
 */
package com.elrivia.juku.modulemy.teen;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityInput4PasswordBinding;
import com.elrivia.juku.modulemy.events.EventTeenMode;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/teen/ConfirmTeenPasswordActivity")
public class ConfirmTeenPasswordActivity extends BaseInput4PasswordActivity {


    @Override
    protected String getTitleText() {
        return getString(R.string.my_confirm_password);
    }

    @Override
    protected String getTip1() {
        return "请再次输入密码";
    }

    @Override
    protected String getTip2() {
        // No second tip, so the base class hides that line.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnOk.setText("开启青少年模式");
        viewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals handles a null stored value without throwing. password holds
                // four characters here, because getInput only makes the button clickable once all
                // boxes are filled.
                if (TextUtils.equals(SPUtils.getString("sp_teen_password"), password)) {
                    SPUtils.put("sp_on_teen_mode", true);
                    EventBus.getDefault().post(new EventTeenMode(true));
                    finish();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不一致，请重新输入");
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // setOnClickListener makes the view clickable, so this resets it; getInput turns it back
        // on when the code is complete.
        viewBinding.btnOk.setClickable(false);
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    public String getPageUrl() {
        return "安卓-再次输入青少年模式的密码";
    }
}
