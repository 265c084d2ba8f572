/*
 * Fills one drama detail list item from a DramaDetail: the cover through Glide, the title, the
 * play count, a one-line flow of tag names and a score area. The Observer given to the constructor
 * is the item's only outward channel, and it receives true when the score area is tapped outside
 * teen mode. Tag taps go to UiUtils.clickTag with that tag's name and id. Teen mode is read from
 * AppConfig on every bind, so the score area follows the setting as it stands at bind time.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.databinding.ItemPortraitDramaDetailInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class PortraitDramaDetailInfoBinder extends ItemViewBinder<DramaDetail, PortraitDramaDetailInfoBinder.Holder> {
    /**
     * Told true when the score area is tapped; it may be null, in which case the tap only reaches
     * click tracking.
     */
    private Observer<Boolean> observable;

    public PortraitDramaDetailInfoBinder(Observer<Boolean> observable) {
        this.observable = observable;
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemPortraitDramaDetailInfoBinding binding;
        Holder(ItemPortraitDramaDetailInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new Holder(ItemPortraitDramaDetailInfoBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(Holder holder, DramaDetail dramaDetail) {
        Context context = holder.itemView.getContext();
        GlideApp.with(context).load(dramaDetail.getThumbnail()).into(holder.binding.cover);
        holder.binding.tvFilmTitle.setText(dramaDetail.getTitle());
        holder.binding.tvPlayNum.setText(Tools.numberWithWan(dramaDetail.getWatchCnt()) + "次播放");
        // With null or empty tags the flow layout is hidden.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            holder.binding.tags.setVisibility(View.VISIBLE);
            // Names are added in the same order as getTags(), so the position the flow layout
            // reports on a tap is also the index of that DramaTag.
            List<String> list = new ArrayList<>();
            for (DramaTag dramaTag : dramaDetail.getTags()) {
                list.add(dramaTag.getName());
            }

            FoldTagHelper.initUnFoldZFlowLayoutWithMaxLine(context,holder.binding.tags, list, R.layout.item_detail_tag_white, 1,new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View child, int pos, boolean isSelected) {
                    // The tag is read from the DramaDetail captured at bind time, so pos must
                    // still be a valid index into getTags() when the tap arrives.
                    DramaTag dramaTag = dramaDetail.getTags().get(pos);
                    UiUtils.clickTag(dramaTag.getName(), dramaTag.getTagId());
                }
            });
        } else {
            holder.binding.tags.setVisibility(View.GONE);
        }
        // The score value is set in both branches, but only outside teen mode does the score area
        // get a click listener and the scored or go-score label.
        if (!AppConfig.getInstance().isOnTeenMode()) {
            holder.binding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            holder.binding.newScore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (observable != null) {
                        observable.onChanged(true);
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));
            // Only a scored value of exactly 1 picks the scored text; 0 or any other value picks
            // the go-score text.
            holder.binding.tvGoScore.setText(dramaDetail.getScored() == 1 ? com.elrivia.juku.moduledrama.R.string.drama_scored : com.elrivia.juku.moduledrama.R.string.drama_go_scored);
            // ivGoScore is hidden for a scored item and shown otherwise.
            if (dramaDetail.getScored() == 1) {
                holder.binding.ivGoScore.setVisibility(View.GONE);
            } else {
                holder.binding.ivGoScore.setVisibility(View.VISIBLE);
            }


        } else {
            // In teen mode the divider and tvGoScore are hidden, leaving just the formatted score.
            holder.binding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            holder.binding.divider.setVisibility(View.GONE);
            holder.binding.tvGoScore.setVisibility(View.GONE);
        }
    }
}
