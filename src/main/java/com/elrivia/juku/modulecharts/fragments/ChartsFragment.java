/*
 * Shows the rank screen as a tab strip over a ViewPager, with one page per rank fetched from the
 * network. When the tab list arrives it is sorted by its sort value, each entry becomes a
 * SubChartsListFragment page carrying its rank key, and the key-to-index map is filled in the same
 * order. A rank requested elsewhere through DataManager is looked up in that map on load and on
 * every resume, and the request is cleared once it is used. The index of the selected tab is kept
 * so that page changes can restyle the old tab and the new one. If there is no network at startup
 * an error view is shown instead, and updateUserDetail retries only while that view is visible.
 */
package com.elrivia.juku.modulecharts.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.modulecharts.databinding.ChartsFragmentBinding;
import com.elrivia.juku.modulecharts.databinding.ItemRankTabBinding;
import com.elrivia.juku.modulecharts.model.RankTabInfo;
import com.elrivia.juku.modulecharts.net.ChartsNetApi;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartsFragment extends BaseViewBindingFragment<ChartsFragmentBinding> {

    /**
     * Rank key to page index, filled in sorted order by initPageAdapter; if two tabs share a key
     * the later index wins, and the map is empty until tabs load, so changeItem returns -1 before
     * then.
     */
    private Map<String, Integer> rankPostMap = new HashMap<>();

    /**
     * One tab-view binding per page, aligned by index with the pager's pages; stays null until the
     * tabs are built.
     */
    private List<ItemRankTabBinding> tabItemBindings;

    /**
     * Index of the tab currently styled as selected; onPageSelected reads it to unstyle that tab
     * before it is overwritten.
     */
    private int curTabPosition = 0;
    /**
     * Loaded in initView and used by setTabStatus, so initView must run before any tab is styled.
     */
    private int unselectedColor;
    private Animation animation;

    @Override
    protected ChartsFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ChartsFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected ChartsFragmentBinding bindRootView(View rootView) {
        return ChartsFragmentBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        viewBinding.networkError.setRefreshButtonBg(R.drawable.light_gray_round_rect_radius_21);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.text_gray_2);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.start_in);
        // With no network at startup nothing is requested; the error view stays up until
        // updateUserDetail triggers a retry.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showNetworkError();
        } else {
            getData();
        }
    }

    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        // Refetches only when the first load was skipped and the error view is showing; if the
        // pager is already shown this returns without touching it.
        if (viewBinding.networkError.getVisibility() != View.VISIBLE) {
            return;
        }
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.viewPager.setVisibility(View.VISIBLE);
        getData();
    }

    private void showNetworkError() {
        viewBinding.networkError.setVisibility(View.VISIBLE);
        viewBinding.viewPager.setVisibility(View.GONE);
    }

    private void getData() {
        ChartsNetApi.getInstance().getRankTab(lifecycleProvider, new RxSubscriber<List<RankTabInfo>>(this) {
            @Override
            public void onNext(List<RankTabInfo> list) {
                initPageAdapter(list);
            }
        });
    }

    private void initPageAdapter(List<RankTabInfo> list) {
        // Sorts the list in place in ascending sort order, so tabs with sort 2, 0, 1 appear in the
        // order 0, 1, 2.
        Collections.sort(list, new Comparator<RankTabInfo>() {
            @Override
            public int compare(RankTabInfo o1, RankTabInfo o2) {
                return o1.getSort() - o2.getSort();
            }
        });
        FragmentPagerItems.Creator adapter = FragmentPagerItems.with(getActivity());

        // Counts the pages and gives each rank key its page index; after the loop it equals the
        // number of tabs.
        int post = 0;
        for (RankTabInfo info : list) {
            Bundle bundle = new Bundle();
            bundle.putString(SubChartsListFragment.KEY_RANK, info.getRankKey());
            adapter.add(info.getTitle(), SubChartsListFragment.class, bundle);

            rankPostMap.put(info.getRankKey(), post++);
        }
        // With four or more tabs, each tab takes the width of its content instead of an equal
        // share of the strip.
        if (post > 3) {
            viewBinding.tabLayout.setDistributeEvenly(false);
        }
        FragmentPagerItemAdapter viewPageAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), adapter.create());

        viewBinding.viewPager.setAdapter(viewPageAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        // Selects the page of any pending rank and otherwise falls back to the first page, e.g.
        // with map {a:0, b:1} and pending rank b the pager opens on index 1.
        if ((curTabPosition = changeItem()) >= 0) {
            viewBinding.viewPager.setCurrentItem(curTabPosition);
        } else {
            curTabPosition = 0;
        }
        viewBinding.viewPager.setCurrentItem(curTabPosition);

        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < viewPageAdapter.getCount(); i++) {
            // Binds the existing tab view at index i, so text and indicator can be restyled later;
            // only the current tab is styled as selected here, and the others keep their layout
            // defaults.
            ItemRankTabBinding itemBinding = ItemRankTabBinding.bind(viewBinding.tabLayout.getTabAt(i));
            tabItemBindings.add(itemBinding);
            if (curTabPosition == i) {
                setTabStatus(itemBinding, true);
            }
        }
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Unstyles the tab that was selected before curTabPosition is replaced by the new
                // position.
                ItemRankTabBinding postItem = tabItemBindings.get(curTabPosition);
                setTabStatus(postItem, false);
                curTabPosition = position;
                postItem = tabItemBindings.get(curTabPosition);
                setTabStatus(postItem, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Selected tabs get bold black text and a visible, animated indicator; unselected tabs get
     * normal gray text and a hidden indicator with its animation cleared.
     */
    private void setTabStatus(ItemRankTabBinding binding, boolean isSelected) {
        if (isSelected) {
            binding.tvText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvText.setTextColor(Color.BLACK);
            binding.ivIndicator.setVisibility(View.VISIBLE);
            binding.ivIndicator.startAnimation(animation);
        } else {
            binding.tvText.setTypeface(Typeface.DEFAULT);
            binding.tvText.setTextColor(unselectedColor);
            binding.ivIndicator.setVisibility(View.INVISIBLE);
            binding.ivIndicator.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies a rank requested while the screen was away; changeItem clears the request, so
        // each request is applied once.
        int item = changeItem();
        if (item >= 0) {
            viewBinding.viewPager.setCurrentItem(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tabItemBindings != null) {
            if (!tabItemBindings.isEmpty()) {
                tabItemBindings.clear();
                tabItemBindings = null;
            }
        }
    }

    /**
     * Returns the page index of DataManager's current rank, or -1 if that key has no tab, and
     * resets the rank only on a hit, so an unknown key stays pending until tabs that contain it
     * load.
     */
    private int changeItem() {
        String curShowRank = DataManager.getInstance().getCurShowRank();
        int item = -1;
        if (rankPostMap.containsKey(curShowRank)) {
            item = rankPostMap.get(curShowRank);
            DataManager.getInstance().resetRank();
        }
        return item;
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
    public String getPageUrl() {
        return "安卓-排行榜";
    }


}
