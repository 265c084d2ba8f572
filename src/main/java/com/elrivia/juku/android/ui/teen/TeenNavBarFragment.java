/*
 * Bottom navigation bar for teen mode with two tabs: home opens TeenHomeFragment and my opens
 * CloseTeenModeFragment inside a container the host supplies. initView registers each button's
 * icon, label, fragment class and lottie asset. The host then calls setup, which removes fragments
 * already in the manager and selects home. Taps pass a 200 ms throttle, then doSelect unselects
 * the current button and doTabChanged detaches its fragment and adds or reattaches the new one,
 * after which the optional NavClickListener is told. The shared state is mCurrentNavButton, the
 * fragment cached on each button, and isHomeToTop, which drives the home button's label and icon.
 */
package com.elrivia.juku.android.ui.teen;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.databinding.FragmentTeenNavBarBinding;
import com.elrivia.juku.android.ui.views.nav.NavAnimListener;
import com.elrivia.juku.android.ui.views.nav.NavClickListener;
import com.elrivia.juku.android.ui.views.nav.NavigationItemView;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.fragments.DramaFragment;
import com.elrivia.juku.modulemy.teen.CloseTeenModeFragment;

import java.util.List;

public class TeenNavBarFragment extends BaseViewBindingFragment<FragmentTeenNavBarBinding> implements View.OnClickListener {

    /**
     * Time of the last accepted click in epoch milliseconds; starting at 0 lets the first click
     * through because the difference is huge.
     */
    private long lastClickTime = 0;
    /**
     * Currently selected tab. It is null until setup selects home, and afterwards it is the button
     * whose fragment was last attached.
     */
    private NavigationItemView mCurrentNavButton;
    private FragmentManager mFragmentManager;
    /**
     * View id of the container that tab fragments are added to; it is set by setup and used by
     * every add in doTabChanged.
     */
    private int mContainerId;
    private NavClickListener mNavClickListener;

    /**
     * Pending home label state: setHomeToTop(boolean, boolean) stores it and setHomeToTop()
     * applies it.
     */
    private boolean isHomeToTop;

    @Override
    protected FragmentTeenNavBarBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentTeenNavBarBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentTeenNavBarBinding bindRootView(View view) {
        return FragmentTeenNavBarBinding.bind(view);
    }

    /**
     * Only the fragment classes are registered here; each tab's fragment is created on its first
     * selection in doTabChanged. When the home button's animation ends, the stored isHomeToTop
     * state is applied again, so the label and icon shown afterwards match it.
     */
    @Override
    protected void initView() {
        viewBinding.navItemHome.setOnClickListener(this);
        viewBinding.navItemMy.setOnClickListener(this);

        viewBinding.navItemHome.init(R.drawable.tab_icon_home, R.string.tab_home, TeenHomeFragment.class);
        viewBinding.navItemMy.init(R.drawable.tab_icon_my, R.string.tab_my, CloseTeenModeFragment.class);

        viewBinding.navItemHome.setLottieAssetName("lottie_tab_home.json");
        viewBinding.navItemMy.setLottieAssetName("lottie_tab_my.json");

        viewBinding.navItemHome.setNavAnimListener(new NavAnimListener() {

            @Override
            public void onAnimEnd() {
                setHomeToTop();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // A click less than 200 ms after the last accepted one is dropped but still reported to
        // the click tracker. Example: a click accepted at 1000 and a next click at 1150 give 150,
        // so it is dropped without moving lastClickTime; a click at 1210 then gives 210 and goes
        // through. Math.abs also drops clicks when the clock reads up to 200 ms earlier than
        // lastClickTime.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 200) {
            ViewClickHookAop.trackViewOnClick(v);
            return;
        }

        lastClickTime = System.currentTimeMillis();

        if (v instanceof NavigationItemView) {
            NavigationItemView newNavButton = (NavigationItemView) v;
            doSelect(newNavButton);
            // The listener is called even when the tapped tab was already current, because
            // doSelect's early return only skips the switch.
            if (mNavClickListener != null) {
                mNavClickListener.onNavClick(newNavButton);
            }
        }
        ViewClickHookAop.trackViewOnClick(v);
    }

    /**
     * Must run after the view exists and before any click, showHome or showMy, since doSelect and
     * doTabChanged use mFragmentManager and mContainerId.
     */
    public void setup(FragmentManager fragmentManager, int contentId) {
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        clearOldFragment();
        //选中首页
        doSelect(viewBinding.navItemHome);
    }

    /**
     * Needs an attached activity to color the window's navigation bar. It resets the home label,
     * which drops any home-to-top text, but leaves isHomeToTop unchanged.
     */
    public void setLightMode() {
        viewBinding.navsLayout.setBackgroundColor(Color.WHITE);
        getActivity().getWindow().setNavigationBarColor(Color.WHITE);

        ColorStateList textColors = getResources().getColorStateList(R.color.tab_text);
        viewBinding.navItemHome.setTextColor(textColors);
        viewBinding.navItemMy.setTextColor(textColors);

        viewBinding.navItemHome.setImageIcon(R.drawable.tab_icon_home);
        viewBinding.navItemMy.setImageIcon(R.drawable.tab_icon_my);
        viewBinding.navItemHome.setText(getString(R.string.tab_home));
    }

    public void setDartMode() {
        int bgColor = Color.parseColor("#0D0E10");
        viewBinding.navsLayout.setBackgroundColor(bgColor);
        getActivity().getWindow().setNavigationBarColor(bgColor);

        int textColor = Color.parseColor("#6B6C6E");
        viewBinding.navItemHome.setTextColor(textColor);
        viewBinding.navItemMy.setTextColor(textColor);

        viewBinding.navItemHome.setImageIcon(R.mipmap.ic_home_dark);
        viewBinding.navItemMy.setImageIcon(R.mipmap.ic_my_dark);
        viewBinding.navItemHome.setText(getString(R.string.tab_home));


    }

    /**
     * While scrolling is still going on, only the flag is stored; the visible change waits for a
     * later setHomeToTop() call, such as the one from the home button's animation listener.
     */
    public void setHomeToTop(boolean isHomeToTop, boolean isSlideScrolling) {
        this.isHomeToTop = isHomeToTop;
        if (!isSlideScrolling) {
            setHomeToTop();
        }
    }

    public void setHomeToTop() {
        // Stops the home button's animation before its label and icon are swapped according to
        // isHomeToTop.
        viewBinding.navItemHome.stopAnim();
        viewBinding.navItemHome.setText(isHomeToTop ? "返回顶部" : getString(R.string.tab_home));
        viewBinding.navItemHome.setImageIcon(isHomeToTop ? R.mipmap.ic_home_to_top : R.drawable.tab_icon_home);
    }

    /**
     * Removes every fragment the manager already holds except this bar, synchronously through
     * commitNow, so the tabs start without leftover fragments. Nothing is committed when there is
     * nothing to remove.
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
     * Re-selecting the current button returns at once, so no transaction runs. Otherwise the old
     * fragment is marked hidden and the button is unselected, the switch is queued, and the new
     * fragment is marked visible. getFragment() is non-null at that point because doTabChanged
     * caches a new fragment on the button before it returns.
     */
    private void doSelect(NavigationItemView newNavButton) {
        NavigationItemView oldNavButton = null;
        if (mCurrentNavButton != null) {
            oldNavButton = mCurrentNavButton;
            if (oldNavButton == newNavButton)
                return;

            mCurrentNavButton.getFragment().setUserVisibleHint(false);

            oldNavButton.setSelected(false);

        }
        newNavButton.setSelected(true);

        doTabChanged(oldNavButton, newNavButton);

        newNavButton.getFragment().setUserVisibleHint(true);
        mCurrentNavButton = newNavButton;

        // The divider is shown by default and hidden only when the new button's tag equals the
        // DramaFragment class name.
        viewBinding.line.setVisibility(View.VISIBLE);
        if (TextUtils.equals(newNavButton.getTag(), DramaFragment.class.getName())) {
            viewBinding.line.setVisibility(View.GONE);
        }
    }

    /**
     * Detaching keeps the old fragment in the manager, so switching back reattaches the same
     * instance. A button with no cached fragment gets one built by class name, added under the
     * button's tag and cached on the button. The commit runs asynchronously and is allowed after
     * state is saved; any exception it throws is printed and swallowed.
     */
    private void doTabChanged(NavigationItemView oldNavButton, NavigationItemView newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null) {
            if (oldNavButton.getFragment() != null) {
                ft.detach(oldNavButton.getFragment());
            }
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

    public void showHome() {
        doSelect(viewBinding.navItemHome);
    }

    public void showMy() {
        doSelect(viewBinding.navItemMy);
    }

    @Override
    public String getPageUrl() {
        return "安卓-主页底部导航(青少年模式)";
    }

    public void setNavClickListener(NavClickListener navClickListener) {
        this.mNavClickListener = navClickListener;
    }
}
