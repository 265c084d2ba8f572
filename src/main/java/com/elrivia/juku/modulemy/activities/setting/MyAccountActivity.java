/*
 * Shows the signed-in user's phone number and starts account deletion. Tapping the delete row
 * opens a confirmation dialog. Agreeing routes to the code-input screen flagged for deletion and
 * then closes this screen. The dialog is built once and kept in a field, so later taps reuse it.
 * The screen also closes itself when an EventFinishActivity arrives on the event bus, and the
 * loading callbacks toggle its progress view.
 */
package com.elrivia.juku.modulemy.activities.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.databinding.ActivityMyAccountBinding;
import com.elrivia.juku.modulemy.fragments.MyDelAccountDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/MyAccountActivity")
public class MyAccountActivity extends BaseFullScreenViewBindingActivity<ActivityMyAccountBinding> {

    /**
     * Created on the first tap and then reused, so repeated taps show the same dialog with the
     * same observer.
     */
    private MyDelAccountDialogFragment delAccountDialogFragment;

    @Override
    protected ActivityMyAccountBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityMyAccountBinding.inflate(inflater);
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void initView() {
        setForceHalfScreen(true);
        viewBinding.delAccount.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if(delAccountDialogFragment == null){
                    delAccountDialogFragment = MyDelAccountDialogFragment.newInstance(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isAgree) {
                            // Only agreement acts. The code-input screen receives the stored phone
                            // number and del_account=true, and finish() removes this screen so
                            // going back skips it. A false answer leaves the screen as it is.
                            if(isAgree){
                                //去输入验证码删除
                                ARouter.getInstance()
                                        .build("/my/LoginInputCodeActivity")
                                        .withString("phone_num", UserManager.getInstance().getPhoneNum())
                                        .withBoolean("del_account",true)
                                        .navigation();
                                finish();
                            }
                        }
                    });
                }
                delAccountDialogFragment.showSingleDialog(getSupportFragmentManager());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        // The raw number from UserManager passes through UiUtils.processPhoneNum before display,
        // and the label is set once here and never refreshed.
        viewBinding.tvPhone.setText(UiUtils.processPhoneNum(UserManager.getInstance().getPhoneNum()));
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Closes this screen whenever any EventFinishActivity is posted; it runs on the main thread
     * because finish() works on the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinishActivity eventFinishActivity) {
        finish();
    }

    @Override
    public String getPageUrl() {
        return "安卓-账户中心";
    }
}
