/*
 * Binds the title block of a landscape drama detail view. It shows the score with a "go rate"
 * link, the play count with its unit label, and a flow of tag chips. Tapping the rating link posts
 * an EventBus event, and tapping a tag opens the dramas for that tag. Each tap is reported to the
 * click tracker or handled by LaunchUtils.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.databinding.ItemLandscapeDetailBriefTitleBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LandscapeDetailBriefTitleBinder extends ItemViewBinder<DramaDetail, LandscapeDetailBriefTitleBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemLandscapeDetailBriefTitleBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaDetail dramaDetail) {
        holder.binding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
        holder.binding.tvNewScore.setText("分 | 去评分");
        holder.binding.tvNewScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gold_next, 0);
        // The listener is wrapped in OnLimitClickImp rather than set directly. The event carries
        // null, and subscribers elsewhere handle the scoring.
        holder.binding.tvNewScore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventScoreDrama(null));
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));

        Context context = holder.itemView.getContext();
        //播放量相关
        holder.binding.tvPlayNum.setText(Tools.numberWithoutWan(dramaDetail.getWatchCnt()));
        // Below 10000 the label is just the play text. At 10000 or more the ten-thousand unit
        // string is put in front, matching the formatted number above.
        if (dramaDetail.getWatchCnt() < 10000) {
            holder.binding.tvPlayCnt.setText(context.getString(com.elrivia.juku.libcommonui.R.string.play_video));
        } else {
            holder.binding.tvPlayCnt.setText(context.getString(com.elrivia.juku.libcommonui.R.string.ten_thousand) + context.getString(com.elrivia.juku.libcommonui.R.string.play_video));
        }

        //tag item 展示
        List<DramaTag> tags = dramaDetail.getTags();
        // With a null or empty tag list the tag layout is left untouched, so a recycled holder
        // keeps whatever it showed before.
        if (tags != null && !tags.isEmpty()) {
            List<String> tagsList = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                tagsList.add(tags.get(i).getName());
            }
            FoldTagHelper.initUnFoldZFlowLayout(context, holder.binding.tags, tagsList, com.elrivia.juku.libcommonui.R.layout.item_landscape_detail_tag, 2, new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean isSelect) {
                    // The tag list is read again from dramaDetail at click time. Position lines up
                    // with tagsList because both follow the same order.
                    DramaTag dramaTag = dramaDetail.getTags().get(position);
                    LaunchUtils.launchTagDramas(dramaTag.getName(), dramaTag.getTagId());
                }
            });
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemLandscapeDetailBriefTitleBinding binding;

        Holder(@NonNull ItemLandscapeDetailBriefTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
