/*
 * Binds the episode section of a drama detail list: a summary line, a button that asks for the
 * full episode picker, a row of tabs each covering up to 30 episodes, and a list of the episodes
 * for the selected tab. Episode pages are fetched over the network by page number and kept in
 * entryMap, so switching back to a tab reuses them. curPageNo is shared by the tab builder, the
 * tab listener, the fetch callback and setPlayEntryNum. The fetch callback uses curPageNo to
 * ignore replies for pages the user has already left. Outside callers move the highlighted episode
 * through setPlayEntryNum, which only acts after the first bind has created the adapter.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.tabs.TabLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.databinding.DramaDetailEpisodeHorizontalBinding;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.model.AllEntryInfo;
import com.elrivia.juku.moduledrama.utils.EpisodeItemDecoration;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EpsidosListBinder extends ItemViewBinder<AllEntryInfo, EpsidosListBinder.ViewHolder> {

    private IBaseView baseView;
    private LifecycleProvider lifecycleProvider;

    private Context context;
    private EpisodeAdapter episodeAdapter;
    /**
     * Episode lists cached by 1-based page number. The fetch callback fills it and tab switches
     * read it; nothing shown here ever clears it.
     */
    private Map<Integer, List<DramaEntry>> entryMap = new HashMap<>();
    /**
     * 1-based page currently shown. It starts at 1 and stays there if the playing episode falls in
     * no tab range.
     */
    private int curPageNo = 1;
    /**
     * Binding of the most recently bound holder, kept for setPlayEntryNum and the fetch callback.
     */
    private DramaDetailEpisodeHorizontalBinding binding;
    /**
     * Last episode number accepted by setPlayEntryNum, used to highlight and scroll after a page
     * loads.
     */
    private int playEntryNum;

    public EpsidosListBinder(Context context, LifecycleProvider lifecycleProvider, IBaseView baseView) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
        this.baseView = baseView;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(DramaDetailEpisodeHorizontalBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AllEntryInfo item) {
        // This is stored before the early return below, so later updates always reach the latest
        // holder.
        binding = viewHolder.binding;
        // Existing tabs mean this view was already set up; rebuilding would also stack a second
        // decoration and a second tab listener.
        if (binding.episodeTabLayout.getTabCount() > 0) {
            //避免tab重复绘制
            return;
        }

        //显示短剧集数信息
        if (item.getFinish() == 0) {
            binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_update_episido), item.getCurEntryNum(), item.getEntryNum()));
        } else {
            binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_finish_episido), item.getEntryNum()));
        }

        // 短剧选集点击
        binding.chooseEpisode.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventShowEpsidosFragment(true));
            ViewClickHookAop.trackViewOnClick(v);
        });

        // Only episodes already released (the current count) get tabs, not the announced total.
        int curNum = item.getCurEntryNum();
        String dramaId = item.getDramaId();
        int curPlayEntryNum = DataManager.getInstance().getCurPlayEntryNum(dramaId);

        //设置Tab总数，已更新短剧，添加指定选集所在的Tab页
        int rangeStart = 1;
        int rangeEnd;
        int tabPos = 0;
        int tabNum = 1;
        // With 65 released episodes this builds "1-30", "31-60" and "61-65". If episode 45 is
        // playing, the second tab is added as selected and curPageNo becomes 2.
        while (rangeStart <= curNum) {
            // 每页30集
            rangeEnd = rangeStart + 29;
            if (rangeEnd > curNum) {
                rangeEnd = curNum;
            }
            TabLayout.Tab tab = binding.episodeTabLayout.newTab();
            tab.setText(rangeStart + "-" + rangeEnd);
            // A tab that does not contain the playing episode is added unselected. When no tab
            // contains it, TabLayout selects the first added tab on its own, and curPageNo keeps
            // its previous value.
            if (curPlayEntryNum >= rangeStart && curPlayEntryNum <= rangeEnd) {
                tabPos = tabNum;
                curPageNo = tabPos;
                binding.episodeTabLayout.addTab(tab, true);
            } else {
                binding.episodeTabLayout.addTab(tab);
            }
            rangeStart = rangeEnd + 1;
            tabNum++;
        }

        int screenWidth = DensityUtils.getScreenWidth(context);
        RecyclerView.LayoutManager manager;
        // Flat screens get a 6-column grid, and the adapter is given half the screen width. Other
        // screens get one horizontal row.
        if (AppConfig.getInstance().isScreenFlat(context)) {
            manager = new GridLayoutManager(context, 6);
            screenWidth = screenWidth / 2;
        } else {
            manager = new LinearLayoutManager(context);
            ((LinearLayoutManager) manager).setOrientation(RecyclerView.HORIZONTAL);
        }
        episodeAdapter = new EpisodeAdapter(context, 2, screenWidth);
        binding.rvEpisode.setLayoutManager(manager);
        // This runs after the adapter exists, because setPlayEntryNum returns at once on a null
        // adapter. Any tab it selects here is chosen before the listener is registered, so no
        // fetch is fired twice; the page is loaded just below using the updated curPageNo.
        setPlayEntryNum(curPlayEntryNum);
        binding.rvEpisode.addItemDecoration(new EpisodeItemDecoration(context));
        binding.rvEpisode.setAdapter(episodeAdapter);

        // A cached page is drawn straight away; otherwise it is requested, and the callback draws
        // it.
        if (entryMap.containsKey(curPageNo)) {
            episodeAdapter.setData(entryMap.get(curPageNo), true);
            episodeAdapter.setPlayEntryNum(curPlayEntryNum);
        } else {
            getEntries(curPageNo, item.getDramaId());
        }

        //设置tab间添加分割线
        for (int i = 0; i < binding.episodeTabLayout.getTabCount(); i++) {
            LinearLayout tab = (LinearLayout) binding.episodeTabLayout.getChildAt(i);
            if (tab != null) {
                tab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                tab.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.tab_divider));
                tab.setDividerPadding(DensityUtils.dp2px(context, 14));
                tab.setPadding(0, DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5));
            }
        }

        //添加事件监听
        binding.episodeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are 0-based and pages are 1-based, so position 0 maps to page 1.
                curPageNo = tab.getPosition() + 1;
                if (entryMap.containsKey(curPageNo)) {
                    episodeAdapter.setData(entryMap.get(curPageNo), true);
                    episodeAdapter.setPlayEntryNum(playEntryNum);
                    binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
                } else {
                    getEntries(curPageNo, item.getDramaId());
                }
                ViewClickHookAop.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each reply is cached under the page it was requested for, even when it arrives late. It is
     * only drawn if that page is still the current one, so a reply for a tab the user has left
     * cannot replace the visible list.
     */
    private void getEntries(int pageNo, String dramaId) {
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, pageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>(baseView) {
            @Override
            public void onNext(List<DramaEntry> baseResponse) {
                entryMap.put(pageNo, baseResponse);
                if (pageNo != curPageNo) {
                    return;
                }
                episodeAdapter.setData(baseResponse, true);
                episodeAdapter.setPlayEntryNum(playEntryNum);
                binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
            }
        });
    }

    /**
     * Moves the highlight to another episode. If the episode is on another page, selecting that
     * tab lets the tab listener load the page and scroll. If it is on the current page, the
     * highlight is redrawn and the list scrolls to it in place.
     */
    public void setPlayEntryNum(int playEntryNum) {
        if (episodeAdapter == null) {
            return;
        }
        if (episodeAdapter.getPlayEntryNum() == playEntryNum) {
            //已经被刷新
            return;
        }
        this.playEntryNum = playEntryNum;
        int targetPageNo = UiUtils.getEpsidoPage(playEntryNum);
        if (curPageNo != targetPageNo) {
            curPageNo = targetPageNo;
            // If the page lies past the last built tab, curPageNo still changes but no tab is
            // selected, so nothing reloads.
            if (binding != null && binding.episodeTabLayout.getTabCount() >= curPageNo) {
                binding.episodeTabLayout.getTabAt(curPageNo - 1).select();
            }
        } else {
            if (episodeAdapter != null) {
                episodeAdapter.setPlayEntryNum(playEntryNum);
                episodeAdapter.notifyDataSetChanged();
            }
            if (binding != null) {
                binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, targetPageNo));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private DramaDetailEpisodeHorizontalBinding binding;

        ViewHolder(@NonNull DramaDetailEpisodeHorizontalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
