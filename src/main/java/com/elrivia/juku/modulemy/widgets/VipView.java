/*
 * Compound view that shows either the VIP panel or the non-VIP panel of an inflated layout and
 * sends both of its buttons to the same route. Both click handlers check login first: a user who
 * is not logged in is sent to login instead of the route, and the click-tracking hook runs in both
 * branches. Callers must call setUserInfo to bring the panels in line with the user's current VIP
 * state, since init only wires the buttons.
 */
package com.elrivia.juku.modulemy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.LayoutVipBinding;

public class VipView extends ConstraintLayout {

    private LayoutVipBinding binding;

    public VipView(Context context) {
        super(context);
        init();
    }

    public VipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout directly to this view, so the binding's children become
        // this view's children.
        binding = LayoutVipBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnOpen.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to login and returns without navigating. The click is tracked
                // before returning so it is still recorded.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                ARouter.getInstance().build("/my/OpenVipActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        // Renewing uses the same login check and the same route as opening.
        binding.btnRenew.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                ARouter.getInstance().build("/my/OpenVipActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * Reads the user's state each time it is called, so it must be called again after login or a
     * VIP change.
     */
    public void setUserInfo() {
        if (!AppConfig.isShowVip) {
            // When VIP display is switched off, returns without touching either panel, so their
            // visibility stays as the layout declares it.
            return;
        }
        if (UserManager.getInstance().isVip()) {
            binding.isVip.setVisibility(VISIBLE);
            binding.isNotVip.setVisibility(GONE);

            UserDetail user = UserManager.getInstance().getUserDetail();
            // Expiry label is the formatted VIP end time followed by the localized "expire"
            // string; this assumes getUserDetail is non-null for a VIP user.
            binding.tvExpireTime.setText(TimeHelper.getDate(user.getVipTimeEnd()) + getContext().getString(R.string.expire));
        } else {
            binding.isVip.setVisibility(GONE);
            binding.isNotVip.setVisibility(VISIBLE);
        }
    }
}
