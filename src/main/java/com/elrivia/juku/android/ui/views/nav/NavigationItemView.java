/*
 * One bottom-navigation tab built from a view binding inflated in the constructor. init stores the
 * fragment class, uses its name as the view tag and sets icon and title. setSelected switches
 * between the lottie animation and the static icon: selecting with an asset name set plays it, and
 * any other call stops it and shows the icon. When playback ends, or loading fails, the icon comes
 * back; the end also notifies NavAnimListener.
 */
package com.elrivia.juku.android.ui.views.nav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieListener;
import com.elrivia.juku.android.databinding.ViewNavItemBinding;

/**
 * 底部导航的一个 tab：图标 + 标题，选中时播放 lottie 动画（有设置时），播完换回静态图标。
 * tag 为对应 fragment 的类名，fragment 在首次选中时由导航栏创建后存到这里。
 */
public class NavigationItemView extends FrameLayout {
    private ViewNavItemBinding binding;

    private Class<?> clx;
    private Fragment fragment;
    private String lottieAssetName;
    private NavAnimListener navAnimListener;

    public NavigationItemView(Context context) {
        this(context, null);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ViewNavItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Starts hidden so the static icon shows until the first animated selection.
        binding.lottie.setVisibility(View.GONE);
        binding.lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is restored before the listener runs, so the listener sees the tab in
                // its resting state.
                showIcon();
                if (navAnimListener != null) {
                    navAnimListener.onAnimEnd();
                }
            }
        });
        // 动画文件加载失败时只显示静态图标
        binding.lottie.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                showIcon();
            }
        });
    }

    /**
     * @param iconRes  静态图标
     * @param titleRes 标题
     * @param clx      点击后显示的 fragment 类，类名即为 tag
     */
    public void init(int iconRes, int titleRes, Class<?> clx) {
        this.clx = clx;
        // getTag casts the tag back to String, so any other tag set on this view later would make
        // it throw ClassCastException.
        setTag(clx.getName());
        setImageIcon(iconRes);
        binding.navTvTitle.setText(titleRes);
    }

    @Override
    public String getTag() {
        return (String) super.getTag();
    }

    public Class<?> getClx() {
        return clx;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setImageIcon(int resId) {
        binding.navIvIcon.setImageResource(resId);
    }

    public void setText(String text) {
        binding.navTvTitle.setText(text);
    }

    public void setTextColor(int color) {
        binding.navTvTitle.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        binding.navTvTitle.setTextColor(colors);
    }

    /**
     * 下次选中时播放的 lottie 动画（assets 下的文件名）
     */
    public void setLottieAssetName(String assetName) {
        this.lottieAssetName = assetName;
    }

    public void setNavAnimListener(NavAnimListener navAnimListener) {
        this.navAnimListener = navAnimListener;
    }

    /**
     * 选中时播放动画，取消选中时停止动画
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both a deselect and a select without an asset name go to stopAnim, which also makes the
        // icon visible.
        if (selected && !TextUtils.isEmpty(lottieAssetName)) {
            playAnim();
        } else {
            stopAnim();
        }
    }

    private void playAnim() {
        // The asset is loaded again on every selection, so a name changed by setLottieAssetName
        // takes effect the next time the tab is selected.
        binding.lottie.setAnimation(lottieAssetName);
        binding.lottie.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's layout space, so the tab's layout does not
        // change while the animation plays.
        binding.navIvIcon.setVisibility(View.INVISIBLE);
        binding.lottie.playAnimation();
    }

    /**
     * 停止动画并显示静态图标，不回调 NavAnimListener
     */
    public void stopAnim() {
        // Cancels only a running animation; showIcon runs in either case.
        if (binding.lottie.isAnimating()) {
            binding.lottie.cancelAnimation();
        }
        showIcon();
    }

    private void showIcon() {
        binding.lottie.setVisibility(View.GONE);
        binding.navIvIcon.setVisibility(View.VISIBLE);
    }
}
