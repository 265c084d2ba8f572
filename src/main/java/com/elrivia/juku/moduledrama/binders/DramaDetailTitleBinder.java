/*
 * Fills the drama detail header with the title, formatted play count, score and a flow of tag
 * chips, and turns taps into EventBus events or navigation. Tapping the score text or the first
 * chip posts EventScoreDrama, tapping the title posts EventShowBriefFragment, and tapping any
 * later chip launches that tag's drama list. The chip list has the score as its first entry, so
 * chip positions are offset by one from dramaDetail.getTags().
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
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.databinding.DramaDetailTitleItemBinding;
import com.elrivia.juku.moduledrama.events.EventShowBriefFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DramaDetailTitleBinder extends ItemViewBinder<DramaDetail, DramaDetailTitleBinder.ViewHolder> {


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(DramaDetailTitleItemBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DramaDetail dramaDetail) {
        holder.binding.tvFilmTitle.setText(dramaDetail.getTitle());
        final Context context = holder.itemView.getContext();
        holder.binding.tvPlayNum.setText(Tools.numberWithoutWan(dramaDetail.getWatchCnt()));
        // Counts below 10000 show only the play label, and from 10000 up R.string.ten_thousand is
        // placed before it: 9999 gets the bare label, and 10000 gets the unit string followed by
        // the label.
        if(dramaDetail.getWatchCnt()<10000){
            holder.binding.tvPlayCnt.setText(context.getString(R.string.play_video));
        }else{
            holder.binding.tvPlayCnt.setText(context.getString(R.string.ten_thousand)+context.getString(R.string.play_video));
        }
        holder.binding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
        holder.binding.tvNewScore.setText("分 | 去评分");
        // Only an end drawable is set, and the relative variant makes it follow the layout
        // direction.
        holder.binding.tvNewScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,com.elrivia.juku.moduledrama.R.mipmap.ic_gold_next,0);
        holder.binding.tvNewScore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Scoring is requested by posting EventScoreDrama with a null argument; tapping
                // the score chip below posts the same event.
                EventBus.getDefault().post(new EventScoreDrama(null));
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        holder.binding.tvFilmTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventShowBriefFragment(true));
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Entry 0 is the formatted score with a fixed suffix and is always present, so a drama
        // with null or empty tags still gets one chip.
        List<String> tags = new ArrayList<>();
        tags.add(Tools.formatDramaScore(dramaDetail.getScore()) + "分");
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            for (DramaTag tag : dramaDetail.getTags()) {
                tags.add(tag.getName());
            }
        }
        FoldTagHelper.initUnFoldZFlowLayout(context, holder.binding.tags, tags, R.layout.item_landscape_detail_tag,3, new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, boolean isSelected) {
                // Position 0 is the score chip, and any other position maps back to tag
                // position-1. With tags [A, B] the chips are [score, A, B], and tapping position 2
                // launches tag B by name and id.
                if (position == 0) {
                    EventBus.getDefault().post(new EventScoreDrama(null));
                }else{
                    DramaTag dramaTag=dramaDetail.getTags().get(position-1);
                    LaunchUtils.launchTagDramas(dramaTag.getName(),dramaTag.getTagId());
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private DramaDetailTitleItemBinding binding;

        ViewHolder(@NonNull DramaDetailTitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
