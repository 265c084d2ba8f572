/*
 * Builds the horizontal episode strip of a drama detail list: a summary line, a choose-episode
 * button that posts an EventBus event, a row of tabs that each cover up to 30 episodes, and a
 * horizontal list with the episodes of the selected tab. Episode pages are fetched through
 * CommonNetApi and cached in entryMap by 1-based page number. curPageNo, playEntryNum, binding and
 * episodeAdapter are instance fields shared by the bind, the tab listener, the network callback
 * and the public setPlayEntryNum, so they always refer to the most recently bound row.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.tabs.TabLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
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

/**
 * @Description: 剧集布局适配器
 */
public class EpsidosHorizontalBinder extends ItemViewBinder<AllEntryInfo, EpsidosHorizontalBinder.ViewHolder> {

    //剧集列表
    private Map<Integer, List<DramaEntry>> entryMap = new HashMap<>();
    /**
     * Binding from the latest bind. setPlayEntryNum and the fetch callback use it, and it stays
     * null until the first bind.
     */
    private DramaDetailEpisodeHorizontalBinding binding;
    private LifecycleProvider lifecycleProvider;
    private Context context;
    /**
     * Created in onBindViewHolder; until then setPlayEntryNum does nothing.
     */
    private EpisodeAdapter episodeAdapter;
    //标签索引
    private int curPageNo = 1;
    //正在播放的剧集编号
    private int playEntryNum;
    private IBaseView baseView;

    public EpsidosHorizontalBinder(Context context, LifecycleProvider lifecycleProvider,IBaseView baseView) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
        this.baseView = baseView;
    }

    @NonNull
    @Override
    public EpsidosHorizontalBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(DramaDetailEpisodeHorizontalBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull EpsidosHorizontalBinder.ViewHolder holder, @NonNull AllEntryInfo item) {
        binding = holder.binding;
        // Tabs already present mean this holder was set up before. Returning keeps the tabs from
        // being added twice and the selection listener from being registered a second time.
        if (binding.episodeTabLayout.getTabCount() > 0)
            return;
        if (item.getFinish() == 0) {
            binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_update_episido), item.getCurEntryNum(), item.getEntryNum()));
        } else {
            binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_finish_episido), item.getEntryNum()));
        }
        binding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventShowEpsidosFragment(true));
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // Tabs cover episodes 1 to getCurEntryNum, not getEntryNum. Example: 65 episodes give tabs
        // "1-30", "31-60" and "61-65"; a current episode of 42 falls in the second, so curPageNo
        // becomes 2 and that tab is added selected. A count of 0 or less adds no tab.
        int totalEntry = item.getCurEntryNum();//总剧集数
        //添加剧集标签
        int curPlayEntry = DataManager.getInstance().getCurPlayEntryNum(item.getDramaId());//当前播放
        int startIdx = 1;//从第几集开始
        int tabNo = 1, tmpTabNo;
        while (startIdx <= totalEntry) {
            tmpTabNo = startIdx + 29;//列表每个标签最多显示30集
            if (tmpTabNo > totalEntry)
                tmpTabNo = totalEntry;//终点
            TabLayout.Tab curTab = binding.episodeTabLayout.newTab();
            curTab.setText(startIdx + "-" + tmpTabNo);
            if (curPlayEntry >= startIdx && curPlayEntry <= tmpTabNo) {
                curPageNo = tabNo;
                // This selection happens before the listener is attached further down, so it
                // triggers no fetch; the load below uses curPageNo instead.
                binding.episodeTabLayout.addTab(curTab, true);
            } else {
                binding.episodeTabLayout.addTab(curTab);
            }
            startIdx = tmpTabNo + 1;
            tabNo++;
        }

        //适配剧集列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvEpisode.setLayoutManager(layoutManager);
        episodeAdapter = new EpisodeAdapter(context, 2);
        //当前播放剧集是否在当前标签下，是的话需要设置播放集数下标
        setPlayEntryNum(playEntryNum);
        binding.rvEpisode.addItemDecoration(new EpisodeItemDecoration(context));
        binding.rvEpisode.setAdapter(episodeAdapter);
        // A cached page is shown at once; otherwise the page is requested and shown when the
        // response arrives.
        if (entryMap.containsKey(curPageNo)) {
            episodeAdapter.setData(entryMap.get(curPageNo), true);
        } else {
            getEntries(item.getDramaId());
        }

        //调整TabLayout的属性
        for (int pos = 0; pos < binding.episodeTabLayout.getTabCount(); pos++) {
            // Each child at an index below the tab count is cast to LinearLayout and given middle
            // dividers, 14dp divider padding and 5dp top and bottom padding. getChildAt returns
            // null past the last child, which the null check skips.
            LinearLayout layout = (LinearLayout) binding.episodeTabLayout.getChildAt(pos);
            if (layout != null) {
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                layout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.tab_divider));
                layout.setDividerPadding(DensityUtils.dp2px(context, 14));
                layout.setPadding(0, DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5));
            }
        }
        binding.episodeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions start at 0, while page numbers and entryMap keys start at 1.
                curPageNo = tab.getPosition() + 1;
                if (entryMap.containsKey(curPageNo)) {
                    episodeAdapter.setData(entryMap.get(curPageNo), true);
                    episodeAdapter.setPlayEntryNum(playEntryNum);
                    binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
                } else {
                    getEntries(item.getDramaId());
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

    //获取剧集列表
    private void getEntries(String dramaId) {
        // pageNo freezes the requested page, so a late response is cached under the page it
        // belongs to. It is shown only if the user has not switched tabs in the meantime.
        final int pageNo = curPageNo;
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, pageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>(baseView) {
            @Override
            public void onNext(List<DramaEntry> entries) {
                entryMap.put(pageNo, entries);
                if (pageNo != curPageNo)
                    return;
                episodeAdapter.setData(entries, true);
                episodeAdapter.setPlayEntryNum(playEntryNum);
                binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
            }
        });
    }

    /**
     * Moves the playing-episode mark. Nothing happens before the first bind, or when the adapter
     * already holds this number. If the episode lies on another page, the field is set first and
     * then that tab is selected, so onTabSelected reads the new number while it loads or shows the
     * page and scrolls. On the same page, the adapter is updated, redrawn and scrolled in place.
     * The tab-count check keeps getTabAt from being asked for a page that has no tab.
     */
    public void setPlayEntryNum(int playEntryNum) {
        if (episodeAdapter == null)
            return;
        if (episodeAdapter.getPlayEntryNum() == playEntryNum)
            return;
        this.playEntryNum = playEntryNum;
        //当前播放剧集所属页
        int entryPageNo = UiUtils.getEpsidoPage(playEntryNum);
        if (curPageNo != entryPageNo) {
            curPageNo = entryPageNo;
            if (binding != null && binding.episodeTabLayout.getTabCount() >= curPageNo) {
                binding.episodeTabLayout.getTabAt(curPageNo - 1).select();
            }
        } else {
            if (episodeAdapter != null) {
                episodeAdapter.setPlayEntryNum(playEntryNum);
                episodeAdapter.notifyDataSetChanged();
            }
            if (binding != null) {
                binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, entryPageNo));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private DramaDetailEpisodeHorizontalBinding binding;

        ViewHolder(DramaDetailEpisodeHorizontalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
