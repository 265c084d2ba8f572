/*
 * Hosts the home screen's tab pager and restyles the tab strip, search controls and status bar to
 * match the selected page and a blurred banner background shown behind page 1. Banner-change
 * events from EventBus reach setTopBackground, which loads and caches one processed bitmap per
 * URL. External calls to setBgAlpha then fade that image and move the colors between
 * white-on-image and dark-on-light. curPagePostion, curAlpha and isDarkMode carry state between
 * these paths, and EventBus delivery only happens between onStart and onStop. After user details
 * refresh, today's updated actors may be fetched and shown in a dialog, at most once per
 * ONE_DAY_TIME.
 */
package com.elrivia.juku.modulehome.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.events.EventHomeSelectPage;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.actor.TodayUpdateActors;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.dialogs.IdolUpdateDialog;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.ScaleTransformation;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.databinding.HomeFragmentBinding;
import com.elrivia.juku.modulehome.databinding.HomeTabItemBinding;
import com.elrivia.juku.modulehome.events.HomeBannerChangeEvent;
import com.elrivia.juku.modulehome.utils.ColorTransformation;
import com.elrivia.juku.modulehome.widgets.GoOnWatchView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseViewBindingFragment<HomeFragmentBinding> {

    /**
     * Starts at 1 to match the page that initPageAdapter selects; setTopBackground ignores banners
     * unless this is 1, and onPageSelected updates it before restyling.
     */
    private int curPagePostion = 1;

    /**
     * One binding per tab, indexed by pager position. The code reads index 1 directly and index 3
     * on selection, and index 3 only exists when the VIP page is added.
     */
    private List<HomeTabItemBinding> tabItemBindings;
    /**
     * A single Animation instance, loaded once in initView and started on whichever indicator
     * becomes selected.
     */
    private Animation animation;
    /**
     * Last value given to setBgAlpha, kept so the fade can be reapplied when the background image
     * arrives or page 1 is selected again; 0 leaves the image fully opaque.
     */
    private int curAlpha = 0;
    /**
     * Right padding in dp for the selected tab; the unselected value below is used when all tabs
     * are reset.
     */
    private static final int PADDING_FOR_SELECT = 25;
    private static final int PADDING_FOR_UNSELECT = 15;
    /**
     * Search text colors: white while the background image shows, gray otherwise.
     */
    private int tvLightSearchColor;
    private int tvDarkSearchColor;

    /**
     * Processed banner bitmaps keyed by URL, so a banner seen before is shown without reloading;
     * emptied in onDestroy.
     */
    private Map<String, Bitmap> bgMap = new HashMap<>();
    /**
     * Last status bar mode set, reapplied in onResume.
     */
    private boolean isDarkMode = true;

    /**
     * The wide search bar switches to its dark style only when alpha exceeds this plus 60, i.e.
     * above 170.
     */
    private int searchAlpha = 110;

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so banner and page-select events are only handled
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected HomeFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return HomeFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected HomeFragmentBinding bindRootView(View rootView) {
        return HomeFragmentBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        // The search hint depends on whether actors are shown.
        if (AppConfig.getInstance().isShowActor()) {
            viewBinding.tvSearch.setHint(R.string.home_search_with_actor);
        } else {
            viewBinding.tvSearch.setHint(R.string.home_search_without_actor);
        }
        tvLightSearchColor = Color.WHITE;
        tvDarkSearchColor = ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_gray_0);
        this.animation = AnimationUtils.loadAnimation(getContext(), com.elrivia.juku.libcommonui.R.anim.tab_corner_translate);

        // Layout setup runs before the pager so the tab strip has its margins when its tabs are
        // built.
        setTabMarin();
        initPageAdapter();
        setSearch(AppConfig.getInstance().isScreenFlat(getContext()));

        // Both search controls open the same route; setSearch shows only one of them. Only the
        // wide bar is wrapped in OnLimitClickImp.
        viewBinding.ivSearch.setOnClickListener(v-> {
            ARouter.getInstance().build("/home/HomeSearchActivity").navigation();
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.llSearch.setOnClickListener(new OnLimitClickImp(v-> {
            ARouter.getInstance().build("/home/HomeSearchActivity").navigation();
            ViewClickHookAop.trackViewOnClick(v);
        }));
    }

    private void initPageAdapter() {
        // Page order fixes the indices used below: 0 chasing, 1 selected, 2 update, and 3 VIP only
        // when AppConfig.isShowVip is set.
        FragmentPagerItems.Creator fragmentPagerItemsCreator = FragmentPagerItems.with(getActivity())
                .add(getString(com.elrivia.juku.libcommonui.R.string.chasing_drama), HomeChasingFragment.class)
                .add(getString(R.string.home_selected), HomeSelectedFragment.class)
                .add(getString(R.string.home_update), HomeUpdateFragment.class);
        if (AppConfig.isShowVip) {
            fragmentPagerItemsCreator.add(getString(com.elrivia.juku.libcommonui.R.string.vip), HomeVipFragment.class);
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), fragmentPagerItemsCreator.create());
        // Keeps one page on each side of the current one alive.
        viewBinding.viewPager.setOffscreenPageLimit(1);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);

        // Tab views exist only after tabLayout.setViewPager, so they are bound here, after it.
        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            HomeTabItemBinding tabItemBinding = HomeTabItemBinding.bind(viewBinding.tabLayout.getTabAt(i));
            // Each tab has two overlapping labels; the selected look swaps their visibility, so
            // both must carry the same text.
            tabItemBinding.tvTextSelected.setText(tabItemBinding.tvText.getText());
            tabItemBindings.add(tabItemBinding);
        }

        // Resets every tab, then marks tab 1 selected by hand, because the listener is not yet
        // attached when setCurrentItem(1) runs.
        setTabItemNormal();
        tabItemBindings.get(1).tvText.setVisibility(View.INVISIBLE);
        tabItemBindings.get(1).tvTextSelected.setVisibility(View.VISIBLE);
        tabItemBindings.get(1).ivIndicator.setVisibility(View.VISIBLE);
        tabItemBindings.get(1).getRoot().setPadding(0, 0, DensityUtils.dp2px(getContext(), PADDING_FOR_SELECT), 0);
        // The page listener is attached after this call, so the initial selection does not go
        // through onPageSelected. The normal style and tab 1's selected state are set just before it instead.
        viewBinding.viewPager.setCurrentItem(1);

        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first, because setTopBackground and later banner loads check it.
                curPagePostion = position;
                // The white theme is used only on page 1 with an image already in ivTopBg.
                // setTabItemWhite makes ivTopBg visible before setBgAlpha, which returns early
                // while it is hidden, so this order lets the saved fade apply.
                if (position == 1 && viewBinding.ivTopBg.getDrawable() != null) {
                    setStatusBarMode(true);
                    setTabItemWhite();
                    viewBinding.ivSearch.setImageResource(R.mipmap.home_white_search_ic);
                    setBgAlpha(curAlpha);
                } else {
                    setStatusBarMode(false);
                    setTabItemNormal();
                    viewBinding.ivSearch.setImageResource(R.mipmap.home_black_search_ic);
                }

                // Selected styling goes on after the reset above, which cleared every tab back to
                // unselected.
                HomeTabItemBinding curTabItemBinding = tabItemBindings.get(position);
                curTabItemBinding.tvText.setVisibility(View.INVISIBLE);
                curTabItemBinding.tvTextSelected.setVisibility(View.VISIBLE);
                curTabItemBinding.ivIndicator.setVisibility(View.VISIBLE);
                curTabItemBinding.ivIndicator.startAnimation(animation);
                curTabItemBinding.getRoot().setPadding(0, 0, DensityUtils.dp2px(getContext(), PADDING_FOR_SELECT), 0);

                // The VIP tab at position 3 gets a fixed 38dp item width when selected.
                if (position == 3) {
                    ViewGroup.LayoutParams vipLayoutParams = curTabItemBinding.tabItem.getLayoutParams();
                    vipLayoutParams.width = DensityUtils.dp2px(getContext(), 38);
                    curTabItemBinding.tabItem.setLayoutParams(vipLayoutParams);
                }
                // 显示继续观看浮窗
                if (!GoOnWatchView.isClose) {
                    // Posts true only for page 1, so the floating view can follow the page;
                    // nothing is posted once GoOnWatchView.isClose is set.
                    EventBus.getDefault().post(new EventShowGoOnWatch(position == 1, false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Dark-on-light theme: sets status bar mode false, black search icon, every tab unselected
     * with black indicators, and hides ivTopBg. Callers mark the selected tab afterwards.
     */
    private void setTabItemNormal() {
        setStatusBarMode(false);
        // The visible search control decides what is restyled; the wide bar also gets its text
        // color and background.
        if (viewBinding.ivSearch.getVisibility() == View.VISIBLE) {
            viewBinding.ivSearch.setImageResource(R.mipmap.home_black_search_ic);
        } else {
            viewBinding.ivSearch2.setImageResource(R.mipmap.home_black_search_ic);
            viewBinding.tvSearch.setTextColor(tvDarkSearchColor);
            viewBinding.llSearch.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.white_round_rect_radius_16);
        }
        for (HomeTabItemBinding homeTabItemBinding : tabItemBindings) {
            homeTabItemBinding.getRoot().setPadding(0, 0, DensityUtils.dp2px(getContext(), PADDING_FOR_UNSELECT), 0);
            homeTabItemBinding.ivIndicator.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.tab_black_select_ic);
            homeTabItemBinding.ivIndicator.setVisibility(View.INVISIBLE);
            homeTabItemBinding.ivIndicator.clearAnimation();
            homeTabItemBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_gray_2));
            homeTabItemBinding.tvTextSelected.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_black_1));
            homeTabItemBinding.tvText.setVisibility(View.VISIBLE);
            homeTabItemBinding.tvTextSelected.setVisibility(View.INVISIBLE);
        }
        viewBinding.ivTopBg.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of setTabItemNormal for the image theme: white icons and labels on every tab, and
     * ivTopBg made visible.
     */
    private void setTabItemWhite() {
        setStatusBarMode(true);
        if (viewBinding.ivSearch.getVisibility() == View.VISIBLE) {
            viewBinding.ivSearch.setImageResource(R.mipmap.home_white_search_ic);
        } else {
            viewBinding.ivSearch2.setImageResource(R.mipmap.home_white_search_ic);
            viewBinding.tvSearch.setTextColor(tvLightSearchColor);
            viewBinding.llSearch.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.trans_white_39_round_rect_radius_20);
        }
        for (HomeTabItemBinding homeTabItemBinding : tabItemBindings) {
            homeTabItemBinding.getRoot().setPadding(0, 0, DensityUtils.dp2px(getContext(), PADDING_FOR_UNSELECT), 0);
            homeTabItemBinding.ivIndicator.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.tab_white_select_ic);
            homeTabItemBinding.ivIndicator.setVisibility(View.INVISIBLE);
            homeTabItemBinding.ivIndicator.clearAnimation();
            homeTabItemBinding.tvText.setTextColor(Color.WHITE);
            homeTabItemBinding.tvTextSelected.setTextColor(Color.WHITE);
            homeTabItemBinding.tvText.setVisibility(View.VISIBLE);
            homeTabItemBinding.tvTextSelected.setVisibility(View.INVISIBLE);
        }

        viewBinding.ivTopBg.setVisibility(View.VISIBLE);
    }

    private void setTopBackground(String url) {
        // 在主页时才设置动态背景
        if (curPagePostion != 1) {
            return;
        }
        // A null or empty URL falls back to the normal theme, yet tab 1 is still marked selected
        // below.
        if (TextUtils.isEmpty(url)) {
            setTabItemNormal();
        } else {
            // A cached bitmap is shown at once and made visible, with no network load.
            if (bgMap.containsKey(url)) {
                viewBinding.ivTopBg.setImageBitmap(bgMap.get(url));
                viewBinding.ivTopBg.setVisibility(View.VISIBLE);
            } else {
                // Glide chain: blur with radius 10 and sampling 5, then ColorTransformation and
                // ScaleTransformation, delivered as a Bitmap to the target below.
                ImageLoaderHelper.getGlideRequest(getContext(), url , 0, true, new MultiTransformation(new BlurTransformation(10, 5), new ColorTransformation(), new ScaleTransformation()),
                        null)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Only the first image, arriving while ivTopBg is empty and page 1
                                // is current, switches to the white theme and re-marks tab 1.
                                // Later banners just swap the bitmap.
                                if (curPagePostion == 1 && viewBinding.ivTopBg.getDrawable() == null) {
                                    setTabItemWhite();
                                    tabItemBindings.get(1).tvText.setVisibility(View.INVISIBLE);
                                    tabItemBindings.get(1).tvTextSelected.setVisibility(View.VISIBLE);
                                    tabItemBindings.get(1).ivIndicator.setVisibility(View.VISIBLE);
                                    tabItemBindings.get(1).getRoot().setPadding(0, 0, DensityUtils.dp2px(getContext(), PADDING_FOR_SELECT), 0);
                                }
                                // Cached before display, so the next event with this URL takes the
                                // fast path.
                                bgMap.put(url, resource);
                                viewBinding.ivTopBg.setImageBitmap(resource);
                                // The image is now in place, so the saved fade can finally be
                                // applied.
                                setBgAlpha(curAlpha);
                            }
                        });
            }
            // When the image loads asynchronously, ivTopBg may still hold no drawable. In that
            // case setBgAlpha only records the value, and it is applied once the image arrives.
            setBgAlpha(curAlpha);
        }
        // Re-marks tab 1's labels and indicator on both branches, since setTabItemNormal resets
        // every tab; its padding is not changed here.
        tabItemBindings.get(1).tvText.setVisibility(View.INVISIBLE);
        tabItemBindings.get(1).tvTextSelected.setVisibility(View.VISIBLE);
        tabItemBindings.get(1).ivIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeBannerChangeEvent event) {
        setTopBackground(event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHomeSelectPage event) {
        // Changing the page here goes through onPageSelected, which applies the styling for the
        // new page.
        viewBinding.viewPager.setCurrentItem(event.getPage());
    }

    /**
     * Maps alpha 0..255 to the fade. For alpha 0 the image stays opaque and labels are
     * rgb(255,255,255) with white icons. For alpha 200 the image alpha is 55, selected labels are
     * rgb(55,55,55), unselected ones gray, the status bar mode is false and the wide bar turns
     * dark because 200 > 170.
     */
    public void setBgAlpha(int alpha) {
        // Saved before the early return so a later call can reapply it once the image is visible.
        this.curAlpha = alpha;
        if (viewBinding.ivTopBg.getVisibility() != View.VISIBLE || viewBinding.ivTopBg.getDrawable() == null) {
            return;
        }
        // mutate keeps the alpha change on this drawable only, not on other drawables sharing its
        // state.
        Drawable drawable = viewBinding.ivTopBg.getDrawable().mutate();
        drawable.setAlpha(255 - alpha);
        int colorValue = 255 - alpha;
        int color = Color.rgb(colorValue, colorValue, colorValue);
        if (alpha == 0) {
            if (viewBinding.ivSearch.getVisibility() == View.VISIBLE) {
                viewBinding.ivSearch.setImageResource(R.mipmap.home_white_search_ic);
            } else {
                viewBinding.ivSearch2.setImageResource(R.mipmap.home_white_search_ic);
                viewBinding.tvSearch.setTextColor(tvLightSearchColor);
                viewBinding.llSearch.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.trans_white_39_round_rect_radius_20);
            }
        } else {
            if (viewBinding.ivSearch.getVisibility() == View.VISIBLE) {
                viewBinding.ivSearch.setImageResource(R.mipmap.home_black_search_ic);
                // The black icon fades in as the background fades out.
                viewBinding.ivSearch.getDrawable().mutate().setAlpha(alpha);
            } else
            if(alpha > searchAlpha + 60){
                viewBinding.ivSearch2.setImageResource(R.mipmap.home_black_search_ic);
                viewBinding.tvSearch.setTextColor(tvDarkSearchColor);
                viewBinding.llSearch.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.white_round_rect_radius_16);
            }

        }
        // Below 150 the image still dominates, so mode true is used.
        if (alpha < 150) {
            setStatusBarMode(true);
        } else {
            setStatusBarMode(false);
        }
        for (HomeTabItemBinding tabItemBinding : tabItemBindings) {
            // Above 100 unselected labels take the fixed gray; below, they follow the same gray
            // level as the selected one.
            if (alpha > 100) {
                tabItemBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_gray_2));
            } else {
                tabItemBinding.tvText.setTextColor(color);
            }
            tabItemBinding.tvTextSelected.setTextColor(color);
            if (alpha == 0) {
                tabItemBinding.ivIndicator.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.tab_white_select_ic);
            } else {
                tabItemBinding.ivIndicator.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.tab_black_select_ic);
                // Black indicators fade in with alpha, like the search icon.
                tabItemBinding.ivIndicator.getDrawable().mutate().setAlpha(alpha);
            }
        }
    }

    /**
     * Records the mode so onResume can restore it, then forwards it to UiUtils.
     */
    private void setStatusBarMode(boolean isBlack) {
        this.isDarkMode = isBlack;
        if (isBlack) {
            UiUtils.setStatusBarkMode(getActivity(), true);
        } else {
            UiUtils.setStatusBarkMode(getActivity(), false);
        }
    }

    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        // Each user-detail refresh may trigger the actor update check.
        getTodayUpdateActors();
    }

    private void getTodayUpdateActors() {
        // Nothing is fetched when actors are hidden.
        if (!AppConfig.getInstance().isShowActor()) {
            return;
        }
        // Requests page 1 with size 999.
        ActorNetApi.getInstance().getTodayUpdateActor(lifecycleProvider, 1, 999, new RxSubscriber<TodayUpdateActors>() {
            @Override
            public void onNext(TodayUpdateActors todayUpdateActors) {
                if (todayUpdateActors != null) {
                    // Defaults to 0, so the first check always passes the one-day test.
                    long latestSyncTime = SPUtils.getLong("sp_request_idol_update_time", 0L);
                    // Skips everything when less than ONE_DAY_TIME has passed since the last
                    // stored request time.
                    if (todayUpdateActors.getCurRequestTime() - latestSyncTime < ConstUtils.ONE_DAY_TIME) {
                        return;
                    }

                    if (todayUpdateActors.getActors() != null && !todayUpdateActors.getActors().isEmpty()) {
                        ArrayList<ActorInfo> updateActors = new ArrayList<>();
                        // The dialog gets its own copy of the list; the database gets the original
                        // list with the request time.
                        updateActors.addAll(todayUpdateActors.getActors());
                        JukuDbHelper.getInstance().updateIdols(todayUpdateActors.getActors(), todayUpdateActors.getCurRequestTime());
                        IdolUpdateDialog.newInstance(updateActors).showSingleDialog(getChildFragmentManager());
                        // The time is saved only after a non-empty result, so an empty response
                        // does not start the one-day wait.
                        SPUtils.put("sp_request_idol_update_time", todayUpdateActors.getCurRequestTime());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible comes from the base class; while it is false the status bar mode is left
        // alone.
        if (!isVisible) {
            return;
        }
        // Reapplies the remembered status bar mode on each resume while visible.
        setStatusBarMode(isDarkMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabItemBindings != null && !tabItemBindings.isEmpty()) {
            // Drops the bindings; any callback that reads tabItemBindings after this finds null.
            tabItemBindings.clear();
            tabItemBindings = null;
        }
        // Releases references to the cached bitmaps.
        bgMap.clear();
    }

    @Override
    protected void resizeScreen(boolean screenFlat) {
        // A change of screen shape reapplies the tab margins and picks the matching search
        // control.
        super.resizeScreen(screenFlat);
        setTabMarin();
        setSearch(screenFlat);
    }

    /**
     * Flat screens show the wide search bar, others the icon. The styling methods read ivSearch's
     * visibility to choose which one to recolor.
     */
    private void setSearch(boolean screenFlat) {
        if (screenFlat) {
            viewBinding.llSearch.setVisibility(View.VISIBLE);
            viewBinding.ivSearch.setVisibility(View.GONE);
        } else {
            viewBinding.llSearch.setVisibility(View.GONE);
            viewBinding.ivSearch.setVisibility(View.VISIBLE);
        }
    }

    private void setTabMarin() {
        // Start and end margins come from UiUtils and the top margin is 44dp; the existing params
        // object is changed in place.
        ViewGroup.MarginLayoutParams tabLayoutParams = ((ViewGroup.MarginLayoutParams) viewBinding.tabLayout.getLayoutParams());
        int margin = UiUtils.getMarginStart(getContext(), false);
        tabLayoutParams.setMargins(margin, DensityUtils.dp2px(getContext(), 44), margin, 0);
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页";
    }
}
