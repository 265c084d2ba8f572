/*
 * Main bottom navigation bar with four tabs: home, drama (HomeTheaterFragment), charts and my.
 * Their fragments are swapped inside a container the host passes to setup. initView registers each
 * button's icon, label, fragment class and lottie asset, and setup clears fragments already in the
 * manager before selecting home. Taps and the show* methods both go through performClick, then
 * doSelect and doTabChanged, which detach the old fragment and add or reattach the new one,
 * optionally with custom animations, before the NavClickListener is told. An EventGoRankList on
 * EventBus jumps to charts, and each switch also updates the divider color and the go-on-watch
 * state.
 */
package com.elrivia.juku.android.ui.views.nav;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.databinding.FragmentNavBarBinding;
import com.elrivia.juku.libcommonfunc.events.EventGoRankList;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.modulecharts.fragments.ChartsFragment;
import com.elrivia.juku.moduledrama.fragments.DramaFragment;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.fragments.HomeTheaterFragment;
import com.elrivia.juku.modulehome.widgets.GoOnWatchView;
import com.elrivia.juku.modulemy.fragments.MyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavBarFragment extends BaseViewBindingFragment<FragmentNavBarBinding> implements View.OnClickListener {

    /**
     * Time of the last accepted tap in epoch milliseconds; 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Currently selected tab; null until setup selects home.
     */
    private NavigationItemView mCurrentNavButton;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * Optional listener, told after each accepted tap and each show* call.
     */
    private NavClickListener mNavClickListener;

    private boolean isHomeToTop;

    @Override
    protected FragmentNavBarBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentNavBarBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentNavBarBinding bindRootView(View view) {
        return FragmentNavBarBinding.bind(view);
    }

    /**
     * Only classes are registered here; each tab's fragment is created on its first selection. The
     * drama tab takes its label from the home module's resources.
     */
    @Override
    protected void initView() {
        viewBinding.navItemHome.setOnClickListener(this);
        viewBinding.navItemDrama.setOnClickListener(this);
        viewBinding.navItemCharts.setOnClickListener(this);
        viewBinding.navItemMy.setOnClickListener(this);

        viewBinding.navItemHome.init(R.drawable.tab_icon_home, R.string.tab_home, HomeFragment.class);
        viewBinding.navItemDrama.init(R.drawable.tab_icon_drama, com.elrivia.juku.modulehome.R.string.home_theater, HomeTheaterFragment.class);
        viewBinding.navItemCharts.init(R.drawable.tab_icon_charts, R.string.tab_charts, ChartsFragment.class);
        viewBinding.navItemMy.init(R.drawable.tab_icon_my, R.string.tab_my, MyFragment.class);

        viewBinding.navItemHome.setLottieAssetName("lottie_tab_home.json");
        viewBinding.navItemDrama.setLottieAssetName("lottie_tab_drama.json");
        viewBinding.navItemCharts.setLottieAssetName("lottie_tab_charts.json");
        viewBinding.navItemMy.setLottieAssetName("lottie_tab_my.json");
    }

    @Override
    public void onClick(View v) {

        // A tap less than 200 ms after the last accepted one is dropped but still tracked. For
        // example, with a tap accepted at 1000, a tap at 1199 (199) is dropped and a tap at 1200
        // (200) passes.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            ViewClickHookAop.trackViewOnClick(v);
            return;
        }

        lastClickTime = System.currentTimeMillis();

        // Direct taps pass -1 for both ids, which means no custom transition animation.
        performClick(v, -1, -1);
        ViewClickHookAop.trackViewOnClick(v);
    }

    /**
     * Shared by taps and the show* methods. The listener is told even when the button was already
     * current, since only doSelect returns early.
     */
    private void performClick(View v, int enterAnim, int exitAnim) {
        if (v instanceof NavigationItemView) {
            NavigationItemView newNavButton = (NavigationItemView) v;
            doSelect(newNavButton, enterAnim, exitAnim);
            if (mNavClickListener != null) {
                mNavClickListener.onNavClick(newNavButton);
            }
        }
    }

    /**
     * Must run after the view exists and before any tap, show* call or EventGoRankList, because
     * the switch code uses mFragmentManager and mContainerId.
     */
    public void setup(FragmentManager fragmentManager, int contentId) {
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        clearOldFragment();
        //选中首页
        doSelect(viewBinding.navItemHome, -1, -1);
    }

    /**
     * Needs an attached activity for the navigation bar color. It resets the home label, which
     * drops any home-to-top text, but leaves isHomeToTop unchanged.
     */
    public void setLightMode() {
        viewBinding.navsLayout.setBackgroundColor(Color.WHITE);
        getActivity().getWindow().setNavigationBarColor(Color.WHITE);

        ColorStateList textColors = getResources().getColorStateList(R.color.tab_text);
        viewBinding.navItemHome.setTextColor(textColors);
        viewBinding.navItemDrama.setTextColor(textColors);
        viewBinding.navItemCharts.setTextColor(textColors);
        viewBinding.navItemMy.setTextColor(textColors);

        viewBinding.navItemHome.setImageIcon(R.drawable.tab_icon_home);
        viewBinding.navItemCharts.setImageIcon(R.drawable.tab_icon_charts);
        viewBinding.navItemMy.setImageIcon(R.drawable.tab_icon_my);
        viewBinding.navItemHome.setText(getString(R.string.tab_home));
    }

    /**
     * The shared bg_black color fills both the bar and the system navigation bar.
     */
    public void setDartMode() {
        int bgColor = ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.bg_black);
        viewBinding.navsLayout.setBackgroundColor(bgColor);
        getActivity().getWindow().setNavigationBarColor(bgColor);

        int textColor = Color.parseColor("#6B6C6E");
        viewBinding.navItemHome.setTextColor(textColor);
        viewBinding.navItemDrama.setTextColor(textColor);
        viewBinding.navItemCharts.setTextColor(textColor);
        viewBinding.navItemMy.setTextColor(textColor);

        viewBinding.navItemHome.setImageIcon(R.mipmap.ic_home_dark);
        viewBinding.navItemCharts.setImageIcon(R.mipmap.ic_charts_dark);
        viewBinding.navItemMy.setImageIcon(R.mipmap.ic_my_dark);
        viewBinding.navItemHome.setText(getString(R.string.tab_home));


    }

    /**
     * While scrolling is still going on, only the flag is stored; the next setHomeToTop() call
     * applies it.
     */
    public void setHomeToTop(boolean isHomeToTop, boolean isSlideScrolling) {
        this.isHomeToTop = isHomeToTop;
        if (!isSlideScrolling) {
            setHomeToTop();
        }
    }

    public void setHomeToTop() {
        // The lottie asset is swapped together with the label and icon, so later animations of the
        // home button match the current state.
        viewBinding.navItemHome.setLottieAssetName(isHomeToTop ? "lottie_tab_top.json" : "lottie_tab_home.json");
        viewBinding.navItemHome.setText(isHomeToTop ? "返回顶部" : getString(R.string.tab_home));
        viewBinding.navItemHome.setImageIcon(isHomeToTop ? R.mipmap.ic_home_to_top : R.drawable.tab_icon_home);
    }

    /**
     * Removes, through commitNow, every fragment already in the manager except this bar, so home
     * starts without leftovers; nothing is committed when none are found.
     */
    private void clearOldFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> oldFragments = mFragmentManager.getFragments();
        if (transaction == null || oldFragments == null || oldFragments.size() == 0)
            return;

        boolean needRemove = false;
        for (Fragment oldFragment : oldFragments) {
            if (oldFragment == this || oldFragment == null)
                continue;

            transaction.remove(oldFragment);
            needRemove = true;
        }
        if (needRemove) {
            transaction.commitNow();
        }
    }

    /**
     * Re-selecting the current button returns at once with no transaction. Otherwise the old
     * fragment is marked hidden, selection moves, and the new fragment, cached by doTabChanged, is
     * marked visible.
     */
    private void doSelect(NavigationItemView newNavButton, int enterAnim, int exitAnim) {
        NavigationItemView oldNavButton = null;
        if (mCurrentNavButton != null) {
            oldNavButton = mCurrentNavButton;
            if (oldNavButton == newNavButton)
                return;
            mCurrentNavButton.getFragment().setUserVisibleHint(false);
            oldNavButton.setSelected(false);

        }
        newNavButton.setSelected(true);

        doTabChanged(oldNavButton, newNavButton, enterAnim, exitAnim);

        newNavButton.getFragment().setUserVisibleHint(true);
        mCurrentNavButton = newNavButton;


        // The divider color resets to tab_line on every switch and becomes bg_black only when the
        // new tag equals the DramaFragment class name.
        viewBinding.line.setBackgroundColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.tab_line));
        if (TextUtils.equals(newNavButton.getTag(), DramaFragment.class.getName())) {
            int bgColor = ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.bg_black);
            viewBinding.line.setBackgroundColor(bgColor);
        }

        // The static shouldHide flag is true for every tab except home. Leaving for any other tab
        // also posts EventShowGoOnWatch(false, false), while selecting home posts nothing.
        GoOnWatchView.shouldHide = !TextUtils.equals(newNavButton.getTag(), HomeFragment.class.getName());
        if (!TextUtils.equals(newNavButton.getTag(), HomeFragment.class.getName())) {
            EventBus.getDefault().post(new EventShowGoOnWatch(false, false));
        }
    }

    /**
     * Detaching keeps the old instance in the manager for reattachment later. A button with no
     * cached fragment gets one built by class name, added under its tag and cached on the button.
     * The commit is asynchronous and allowed after state is saved, and its exceptions are printed
     * and swallowed.
     */
    private void doTabChanged(NavigationItemView oldNavButton, NavigationItemView newNavButton, int enterAnim, int exitAnim) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null) {
            if (oldNavButton.getFragment() != null) {
                ft.detach(oldNavButton.getFragment());
            }
        }

        // Animations are set only when both ids differ from -1, so (R.anim.x, -1) gives none.
        // Because they are set after the detach, they apply only to the add or attach of the new
        // fragment.
        if (enterAnim != -1 && exitAnim != -1) {
            ft.setCustomAnimations(enterAnim, exitAnim);
        }
        if (newNavButton != null) {
            if (newNavButton.getFragment() == null) {
                Fragment fragment = Fragment.instantiate(getContext(), newNavButton.getClx().getName(), null);
                ft.add(mContainerId, fragment, newNavButton.getTag());
                newNavButton.setFragment(fragment);
            } else {
                ft.attach(newNavButton.getFragment());
            }
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread; it moves to charts without animation and notifies the listener
     * just as a tap would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGoRankList eventGoRankList) {
        showCharts(-1, -1);
    }

    public void showHome(int enterAnim, int exitAnim) {
        performClick(viewBinding.navItemHome, enterAnim, exitAnim);
    }

    public void showDrama(int enterAnim, int exitAnim) {
        performClick(viewBinding.navItemDrama, enterAnim, exitAnim);
    }

    public void showCharts(int enterAnim, int exitAnim) {
        performClick(viewBinding.navItemCharts, enterAnim, exitAnim);
    }

    public void showMy(int enterAnim, int exitAnim) {
        performClick(viewBinding.navItemMy, enterAnim, exitAnim);
    }

    /**
     * Opts in to the base class's EventBus flag; the subscriber above only receives events while
     * this fragment is registered.
     */
    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public String getPageUrl() {
        return "安卓-主页底部导航";
    }

    public void setNavClickListener(NavClickListener navClickListener) {
        this.mNavClickListener = navClickListener;
    }
}
