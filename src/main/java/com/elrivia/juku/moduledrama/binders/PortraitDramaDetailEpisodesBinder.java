/*
 * Builds the episode section of the portrait drama detail list from a DramaDetail: summary text, a
 * button that posts an EventBus event, tabs of up to 30 episodes each, and a horizontal episode
 * list for the selected tab. Every bind clears the tab layout's tabs and listeners and creates a
 * fresh adapter, so a recycled holder is rebuilt from scratch. curPageNo, playEntryNum and the
 * entryMap page cache are fields shared by every bind of this binder, the tab listener and the
 * network callbacks. Pages are fetched through CommonNetApi and keyed by 1-based page number.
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
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.databinding.ItemPortraitDramaDetailEpisodesBinding;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.utils.EpisodeItemDecoration;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PortraitDramaDetailEpisodesBinder extends ItemViewBinder<DramaDetail, PortraitDramaDetailEpisodesBinder.Holder> {
    private LifecycleProvider lifecycleProvider;

    //标签索引
    private int curPageNo;
    //正在播放的剧集编号
    private int playEntryNum;
    //剧集列表
    private Map<Integer, List<DramaEntry>> entryMap = new HashMap<>();

    public PortraitDramaDetailEpisodesBinder(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemPortraitDramaDetailEpisodesBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaDetail item) {
        Context context = holder.itemView.getContext();
        if (item.getFinish() == 0) {
            holder.binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_update_episido), item.getCurEntryNum(), item.getEntryNum()));
        } else {
            holder.binding.tvEpisodeDesc.setText(String.format(context.getString(R.string.drama_finish_episido), item.getEntryNum()));
        }
        holder.binding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventShowEpsidosFragment(true));
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        int totalEntry = item.getCurEntryNum();//总剧集数
        //添加剧集标签
        int curPlayEntry = DataManager.getInstance().getCurPlayEntryNum(item.getDramaId());//当前播放
        int startIdx = 1;//从第几集开始
        int tabNo = 1, tmpTabNo;
        // Clearing both before rebuilding keeps a recycled holder from getting duplicate tabs, or
        // listeners tied to an earlier item and adapter.
        holder.binding.episodeTabLayout.clearOnTabSelectedListeners();
        holder.binding.episodeTabLayout.removeAllTabs();
        while (startIdx <= totalEntry) {
            // Example: 95 aired episodes give "1-30", "31-60", "61-90" and "91-95". A current
            // episode of 61 lies in the third tab, so curPageNo is 3 and that tab is added
            // selected.
            tmpTabNo = startIdx + 29;//列表每个标签最多显示30集
            if (tmpTabNo > totalEntry)
                tmpTabNo = totalEntry;//终点
            TabLayout.Tab curTab = holder.binding.episodeTabLayout.newTab();
            curTab.setText(startIdx + "-" + tmpTabNo);
            if (curPlayEntry >= startIdx && curPlayEntry <= tmpTabNo) {
                curPageNo = tabNo;
                holder.binding.episodeTabLayout.addTab(curTab, true);
            } else {
                holder.binding.episodeTabLayout.addTab(curTab);
            }
            startIdx = tmpTabNo + 1;
            tabNo++;
        }

        //适配剧集列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.binding.rvEpisode.setLayoutManager(layoutManager);
        // A new adapter is created per bind. The tab listener and the fetch callback below capture
        // this instance, which is why the old listeners are cleared above.
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(context, 3);
        //当前播放剧集是否在当前标签下，是的话需要设置播放集数下标
        int curPlayEntryNum = DataManager.getInstance().getCurPlayEntryNum(item.getDramaId());
        // Runs while no tab listener is attached, so a tab it selects only changes the selection;
        // the page load below then follows curPageNo.
        setPlayEntryNum(holder,episodeAdapter,curPlayEntryNum);
        // The decoration is added only on the first bind of a holder, so rebinding does not stack
        // another one.
        if (holder.binding.rvEpisode.getItemDecorationCount() == 0)
            holder.binding.rvEpisode.addItemDecoration(new EpisodeItemDecoration(context));
        holder.binding.rvEpisode.setAdapter(episodeAdapter);
        if (entryMap.containsKey(curPageNo)) {
            episodeAdapter.setData(entryMap.get(curPageNo), true);
        } else {
            getEntries(holder, item.getDramaId(), episodeAdapter);
        }

        //调整TabLayout的属性
        for (int pos = 0; pos < holder.binding.episodeTabLayout.getTabCount(); pos++) {
            LinearLayout layout = (LinearLayout) holder.binding.episodeTabLayout.getChildAt(pos);
            if (layout != null) {
                layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                layout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.tab_divider));
                layout.setDividerPadding(DensityUtils.dp2px(context, 14));
                layout.setPadding(0, DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5));
            }
        }
        holder.binding.episodeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPageNo = tab.getPosition() + 1;
                if (entryMap.containsKey(curPageNo)) {
                    episodeAdapter.setData(entryMap.get(curPageNo), true);
                    episodeAdapter.setPlayEntryNum(playEntryNum);
                    holder.binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
                } else {
                    getEntries(holder, item.getDramaId(), episodeAdapter);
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
     * When the number is unchanged, it is only handed to the possibly new adapter. Otherwise the
     * number is stored first. Then either the tab of its page is selected, and any attached
     * listener loads that page and scrolls using the stored number, or, on the same page, the
     * adapter is updated, redrawn and scrolled.
     */
    public void setPlayEntryNum(Holder holder,EpisodeAdapter episodeAdapter,int playEntryNum) {
        if (this.playEntryNum == playEntryNum) {
            if (episodeAdapter != null)
                episodeAdapter.setPlayEntryNum(playEntryNum);
            return;
        }
        this.playEntryNum = playEntryNum;
        //当前播放剧集所属页
        int entryPageNo = UiUtils.getEpsidoPage(playEntryNum);
        if (curPageNo != entryPageNo) {
            curPageNo = entryPageNo;
            if (holder.binding.episodeTabLayout.getTabCount() >= curPageNo) {
                holder.binding.episodeTabLayout.getTabAt(curPageNo - 1).select();
            }
        } else {
            if (episodeAdapter != null) {
                episodeAdapter.setPlayEntryNum(playEntryNum);
                episodeAdapter.notifyDataSetChanged();
            }
            holder.binding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, entryPageNo));
        }
    }

    //获取剧集列表
    private void getEntries(Holder holder, String dramaId, EpisodeAdapter episodeAdapter) {
        // The loading indicator is hidden on both success and error.
        holder.binding.loadingEpisodes.setVisibility(View.VISIBLE);
        // pageNo keeps the requested page, so the result is cached under it even if the user
        // switches tabs before it arrives. The result is displayed only while that page is still
        // current.
        final int pageNo = curPageNo;
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, curPageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>() {

            @Override
            public void onNext(List<DramaEntry> entries) {
                holder.binding.loadingEpisodes.setVisibility(View.GONE);
                entryMap.put(pageNo, entries);
                if (pageNo != curPageNo) {
                    return;
                }
                episodeAdapter.setData(entries, true);
            }

            @Override
            public void onError(AppException e) {
                // super.onError keeps the RxSubscriber's own error handling; this override only
                // adds hiding the indicator.
                super.onError(e);
                holder.binding.loadingEpisodes.setVisibility(View.GONE);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemPortraitDramaDetailEpisodesBinding binding;

        Holder(ItemPortraitDramaDetailEpisodesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
