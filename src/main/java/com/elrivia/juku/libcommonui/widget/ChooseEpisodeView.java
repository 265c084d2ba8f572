/*
 * Episode picker that splits a drama's episodes into tabs of at most 30, each tab paging to an
 * EpisodeListFragment built from a Bundle with its range. setEpisode builds the pager and tabs,
 * opens the tab holding the episode DataManager reports as currently playing, and keeps the
 * selected tab's text green through a page listener. setItemMode changes the colors and the mode
 * passed to the fragments, so it must run before setEpisode; setCurEntryNum later moves the pager
 * to the page of a given episode.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.EpisodeTabItemBinding;
import com.elrivia.juku.libcommonui.databinding.LayoutChooseEpisodeBinding;
import com.elrivia.juku.libcommonui.fragment.EpisodeListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class ChooseEpisodeView extends LinearLayout {

    private LayoutChooseEpisodeBinding binding;
    /**
     * Filled by setEpisode in tab order, so index i matches pager position i for setTabItem.
     */
    private List<EpisodeTabItemBinding> tabItemBindings = new ArrayList<>();
    private int dividerColor;
    private int defaultTabTextColor;

    /**
     * Passed to each fragment under key_mode; mode 3 also switches to white tab text and a darker
     * divider.
     */
    private int itemMode = 0;

    public ChooseEpisodeView(Context context) {
        super(context);
        init();
    }

    public ChooseEpisodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooseEpisodeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = LayoutChooseEpisodeBinding.inflate(LayoutInflater.from(getContext()), this, true);
        defaultTabTextColor = getResources().getColor(R.color.text_black_1);
        dividerColor = Color.parseColor("#E5E5E5");
    }

    public void setItemMode(int mode){
        this.itemMode = mode;
        if (mode == 3){
            defaultTabTextColor = Color.WHITE;
            dividerColor = Color.parseColor("#6F6F6F");
        }
    }

    public void setCurEntryNum(int entryNum){
        if (binding == null){
            return;
        }
        // Subtracts 1 to match the zero-based pager index, the same shift setEpisode applies to
        // curPage; the pager only moves when it is not already on that page.
        int page = UiUtils.getEpsidoPage(entryNum) - 1;
        if (binding.viewPager.getCurrentItem() != page) {
            binding.viewPager.setCurrentItem(page);
        }
    }

    /**
     * 设置剧集
     *
     * @param episodeCount 剧集总数
     */
    public void setEpisode(String dramaId, int episodeCount, boolean isCsj, FragmentManager manager) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        //子页面序列
        int curPage = 1;
        int page = 1;
        int start = 1;
        int end;
        // If this episode falls in no range, curPage stays 1 and the first tab opens.
        int curPlayEntryNum = DataManager.getInstance().getCurPlayEntryNum(dramaId);
        while (start <= episodeCount) {
            // Each tab spans 30 episodes and the last is clipped: 75 episodes give 1-30, 31-60 and
            // 61-75, and a playing episode 45 sets curPage to 2, which is pager item 1.
            end = start + 29;
            if (end > episodeCount) {
                end = episodeCount;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_drama_id", dramaId);
            bundle.putInt("key_page_no", page);
            bundle.putInt("key_mode", itemMode);
            bundle.putBoolean("key_is_csj", isCsj);
            bundle.putInt("key_start_num", start);
            bundle.putInt("key_end_num", end);
            if (curPlayEntryNum >= start && curPlayEntryNum <= end){
                curPage = page;
            }
            creator.add(start + "-" + end, EpisodeListFragment.class, bundle);
            page++;
            start = end + 1;
        }
        // Color 0 is transparent, hiding the indicator; the selected tab is marked by its text
        // color instead.
        binding.tabLayout.setSelectedIndicatorColors(0);
        binding.tabLayout.setCustomTabView(R.layout.episode_tab_item, R.id.tv_text);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                manager, creator.create());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        //根据当前播放集数跳转到对应页面
        binding.viewPager.setCurrentItem(curPage - 1);


        // Tab views exist only after setViewPager, so the bindings are collected here, with the
        // list cleared first so tabs from an earlier call are not kept.
        tabItemBindings.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            EpisodeTabItemBinding bi = EpisodeTabItemBinding.bind(binding.tabLayout.getTabAt(i));
            bi.divider.setBackgroundColor(dividerColor);
            tabItemBindings.add(bi);
        }
        // Hides the divider after the last tab; this needs at least one episode, since with none
        // the list is empty and the index is -1.
        tabItemBindings.get(tabItemBindings.size() - 1).divider.setVisibility(View.GONE);
        setTabItem(curPage - 1);
        binding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabItem(int page) {
        // Green for the tab at index page, defaultTabTextColor for every other; runs once on setup
        // and again on each page selection.
        for (int i = 0; i < tabItemBindings.size(); i++) {

            EpisodeTabItemBinding binding = tabItemBindings.get(i);
            if (i == page){
                binding.tvText.setTextColor(ContextCompat.getColor(getContext(),
                        com.elrivia.juku.libcommonfunc.R.color.text_green));
            }else {
                binding.tvText.setTextColor(defaultTabTextColor);
            }
        }
    }
}
