/*
 * Fills one row of a drama ranking list from a DramaInfo: cover, title, intro, a rank badge
 * derived from the row's adapter position, corner labels, and a horizontal chip list built with
 * RankTagsAdapter. The chip list always starts with the subscribe and watch counts, followed by
 * the drama's tag names, and the tag click callback relies on that offset. The rankKey passed at
 * construction picks which metric, if any, appears at the row's end. Tapping the row opens the
 * drama, and tapping a tag chip opens that tag's drama list.
 */
package com.elrivia.juku.modulecharts.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulecharts.R;
import com.elrivia.juku.modulecharts.adapters.RankTagsAdapter;
import com.elrivia.juku.modulecharts.databinding.ItemRankBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The same rankKey applies to every row bound by this instance.
 */
public class RankItemBinder extends ItemViewBinder<DramaInfo, RankItemBinder.Holder> {
    private Context context;
    private String rankKey;

    public RankItemBinder(Context context, String rankKey) {
        this.context = context;
        this.rankKey = rankKey;
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemRankBinding binding;

        Holder(ItemRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(ItemRankBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, DramaInfo info) {
        final ItemRankBinding binding = holder.binding;
        ImageLoaderHelper.loadImage(this.context, info.getThumbnail(), holder.binding.ivCover);
        setDramaCoverRightCorner(binding, info.isVip(), info.isNewDrama(), info.isExclusive(), info.getScore());
        binding.tvDramaTitle.setText(info.getTitle());
        binding.tvDesc.setText(info.getIntro());
        // The rank comes from the absolute adapter position. Positions 0 to 2 get their own medal
        // images, and every later row uses rank_4 with the number position + 1, so position 9
        // shows 10.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == 0) {
            binding.tvLeftCorner.setBackgroundResource(R.mipmap.rank_1);
            binding.tvLeftCorner.setText("1");
        } else if (position == 1) {
            binding.tvLeftCorner.setBackgroundResource(R.mipmap.rank_2);
            binding.tvLeftCorner.setText("2");
        } else if (position == 2) {
            binding.tvLeftCorner.setBackgroundResource(R.mipmap.rank_3);
            binding.tvLeftCorner.setText("3");
        } else {
            binding.tvLeftCorner.setBackgroundResource(R.mipmap.rank_4);
            binding.tvLeftCorner.setText(String.valueOf(position + 1));
        }
        // Orientation 0 is horizontal. A fresh layout manager and adapter are made on each bind
        // because the tag callback captures this row's info.
        binding.rvTags.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        RankTagsAdapter adapter = new RankTagsAdapter(this.context, new IListItemClickCallback() {
            @Override
            public void onClick(Object data, int position2, RecyclerView.Adapter listAdapter) {
                // The first two entries are the subscribe and watch counts; the rest map to tags.
                if (position2 > 1) {
                    // Chip indices are shifted by two, so chip 3 opens tags[1], while chips 0 and
                    // 1, the counts, do nothing.
                    DramaTag tag = info.getTags().get(position2 - 2);
                    LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                }
            }
        });
        binding.rvTags.setAdapter(adapter);
        // Entries are added in the order the callback expects; with null or empty tags only the
        // two count chips remain.
        List<String> tableDatas = new ArrayList<>();
        tableDatas.add(Tools.numberWithWan(info.getSubscribeCnt()) + this.context.getString(R.string.charts_binge_watching));
        tableDatas.add(Tools.numberWithWan(info.getWatchCnt()) + this.context.getString(com.elrivia.juku.libcommonui.R.string.play_video));
        List<DramaTag> tittles = info.getTags();
        if (tittles != null && !tittles.isEmpty()) {
            for (DramaTag it : tittles) {
                tableDatas.add(it.getName());
            }
        }
        adapter.setData(tableDatas, true);
        // The score ranking hides the icon and shows the formatted score with the score unit
        // label.
        if (TextUtils.equals(this.rankKey, "score_pop")) {
            binding.ivType.setVisibility(8);
            binding.tvCount.setText(Tools.formatDramaScore(info.getScore()));
            binding.tvUnit.setText(com.elrivia.juku.libcommonui.R.string.score);
            binding.llEnd.setVisibility(0);
        } else if (TextUtils.equals(this.rankKey, "praise_pop")) {
            binding.ivType.setImageResource(R.mipmap.charts_praise_img);
            binding.ivType.setVisibility(0);
            binding.tvCount.setText(Tools.numberWithoutWan(info.getPraiseCnt()));
            // The ten-thousand unit label is shown only at 10000 or more, for example 25000 shows
            // it while 9999 hides it.
            if (info.getPraiseCnt() >= 10000) {
                binding.tvUnit.setText(com.elrivia.juku.libcommonui.R.string.ten_thousand);
                binding.tvUnit.setVisibility(0);
            } else {
                binding.tvUnit.setVisibility(8);
            }
            binding.llEnd.setVisibility(0);
        } else if (TextUtils.equals(this.rankKey, "popularity")) {
            binding.ivType.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.ic_fire_big);
            binding.ivType.setVisibility(0);
            binding.tvCount.setText(Tools.numberWithoutWan(info.getPopularity()));
            if (info.getPopularity() >= 10000) {
                binding.tvUnit.setText(com.elrivia.juku.libcommonui.R.string.ten_thousand);
                binding.tvUnit.setVisibility(0);
            } else {
                binding.tvUnit.setVisibility(8);
            }
            binding.llEnd.setVisibility(0);
        } else if (TextUtils.equals(this.rankKey, "week_pop_watch")) {
            binding.ivType.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.ic_fire_big);
            binding.ivType.setVisibility(0);
            binding.tvCount.setText(Tools.numberWithoutWan(info.getWeekWatchCnt()));
            if (info.getWeekWatchCnt() >= 10000) {
                binding.tvUnit.setText(com.elrivia.juku.libcommonui.R.string.ten_thousand);
                binding.tvUnit.setVisibility(0);
            } else {
                binding.tvUnit.setVisibility(8);
            }
            binding.llEnd.setVisibility(0);
        } else {
            // Any other rankKey, including null, hides the whole end block.
            binding.llEnd.setVisibility(8);
        }
        // The bound item is kept as the root's tag so the click listener opens whichever drama the
        // row currently shows.
        binding.getRoot().setTag(info);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaInfo item = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(item);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    private void setDramaCoverRightCorner(ItemRankBinding binding, boolean isVip, boolean isNew, boolean isExclusive, float score) {
        // Visibility is reset first because an earlier bind of this recycled row may have hidden
        // the label.
        binding.tvRightCorner.setVisibility(0);
        // Only one label shows, in priority order: VIP when AppConfig.isShowVip allows it, then
        // new, then exclusive.
        if (AppConfig.isShowVip && isVip) {
            binding.tvRightCorner.setText(com.elrivia.juku.libcommonui.R.string.vip);
            binding.tvRightCorner.setTextColor(ContextCompat.getColor(binding.tvRightCorner.getContext(), com.elrivia.juku.libcommonui.R.color.text_vip));
            binding.tvRightCorner.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gold_right_corner_4);
        } else if (isNew) {
            binding.tvRightCorner.setText(com.elrivia.juku.libcommonui.R.string.is_new);
            // -1 is opaque white as an ARGB int, and -16777216 on the exclusive branch is opaque
            // black.
            binding.tvRightCorner.setTextColor(-1);
            binding.tvRightCorner.setBackgroundResource(com.elrivia.juku.libcommonui.R.mipmap.new_right_corner_bg_4);
        } else if (isExclusive) {
            binding.tvRightCorner.setText(com.elrivia.juku.libcommonui.R.string.exclusive);
            binding.tvRightCorner.setTextColor(-16777216);
            binding.tvRightCorner.setBackgroundResource(com.elrivia.juku.libcommonui.R.mipmap.green_top_right_corner_bg_4);
        } else {
            binding.tvRightCorner.setVisibility(8);
        }
        binding.tvGoldScore.setText(Tools.formatDramaScore(score));
        // The gold score appears only from 9.0 upward; 8.9 gives 4 (INVISIBLE), which keeps its
        // space, and the right background follows the same visibility.
        binding.tvGoldScore.setVisibility(score >= 9.0f ? 0 : 4);
        binding.rightBg.setVisibility(binding.tvGoldScore.getVisibility());
    }
}
