/*
 * Builds a paywall overlay for a drama episode with two actions. Open VIP sends a logged-in user
 * to the VIP page and anyone else into login. Watch ad posts an EventShowVipAd on the default
 * EventBus for a subscriber elsewhere to act on. The owner can set a blurred copy of a frame as
 * the background with setBg, or clear the backdrop with setBgTransparent.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.databinding.LayoutWatchAdForDramaBinding;
import com.elrivia.juku.moduledrama.events.EventShowVipAd;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class WatchAdLayoutForDrama extends ConstraintLayout {

    private LayoutWatchAdForDramaBinding binding;

    public WatchAdLayoutForDrama(Context context) {
        super(context);
        init();
    }

    public WatchAdLayoutForDrama(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatchAdLayoutForDrama(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing true for attachToRoot makes the inflated views children of this layout, and the
        // binding is how the methods below reach them.
        binding = LayoutWatchAdForDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.tvOpenVip.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches fall through to the click-tracking call, so a tap is recorded
                // whether or not the user was logged in.
                if (UserManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/my/OpenVipActivity").navigation();
                } else {
                    UserManager.getInstance().goLogin();
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        binding.goWatchAd.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // The view does not show the ad itself. It only posts the event, and whichever
                // subscriber is registered decides what happens.
                EventBus.getDefault().post(new EventShowVipAd());
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));

        // The configured ad time has "分钟" (minutes) appended as a plain string. It is then
        // substituted into the string resource's format placeholder.
        binding.tvWatchAd.setText(String.format(getContext().getString(R.string.watch_ad_to_get_free_drama), AppConfig.getInstance().getAdShowTime() + "分钟"));
    }

    public void setBg(Bitmap bitmap) {
        // BlurTransformation(10, 3) applies a blur radius of 10 after sampling the bitmap down by
        // a factor of 3. The result replaces whatever ivBg showed before.
        GlideApp.with(getContext())
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 3)))
                .into(binding.ivBg);
    }

    public void setBgTransparent() {
        // The mask sits over the background image, so both the root and the mask must be cleared
        // for the layout to become fully see-through.
        binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.mask.setBackgroundColor(Color.TRANSPARENT);
    }
}
