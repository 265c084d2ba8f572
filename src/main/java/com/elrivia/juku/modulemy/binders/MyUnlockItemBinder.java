/*
 * Binds one drama row on the unlock list: cover, title, intro, corner badge, score, play count, a
 * one-line tag row and an unlock button. Clicking the cover opens the drama. The button either
 * forwards the item to the IListItemClickCallback given at construction (lock state 0) or opens
 * the drama (any other state). A tag click opens the dramas for that tag. The cover and button
 * listeners are reassigned on each bind, so a recycled holder acts for its current item.
 */
package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulemy.databinding.MyUnlockItemBinding;

import java.util.ArrayList;
import java.util.List;

public class MyUnlockItemBinder extends ItemViewBinder<DramaInfo, MyUnlockItemBinder.Holder> {

    private Context context;
    /**
     * May be null; only the lock-state-0 button reads it, after a null check.
     */
    private IListItemClickCallback callback;

    public MyUnlockItemBinder(Context context, IListItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(MyUnlockItemBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo dramaInfo) {
        MyUnlockItemBinding binding = holder.binding;
        ImageLoaderHelper.loadImage(context, dramaInfo.getThumbnail(), binding.ivCover);
        binding.tvTitle.setText(dramaInfo.getTitle());
        binding.tvDesc.setText(dramaInfo.getIntro());
        // The corner badge is chosen from the drama's VIP, new and exclusive flags.
        UiUtils.setDramaCoverLeftCorner(holder.binding.tvLeftCorner, 4, dramaInfo.isVip(), dramaInfo.isNewDrama(), dramaInfo.isExclusive());
        binding.tvGoldScore.setText(Tools.formatDramaScore(dramaInfo.getScore()));
        // The score badge shows only for scores of 9 or more; for example, 9.0 shows it and 8.9
        // does not. INVISIBLE keeps its space, so the row layout does not shift.
        binding.llGoldScore.setVisibility(dramaInfo.getScore() >= 9 ? View.VISIBLE : View.INVISIBLE);

        // The click reads the drama back from the tag, so it opens the item bound last.
        binding.ivCover.setTag(dramaInfo);
        binding.ivCover.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchToDramaActivity((DramaInfo) v.getTag());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        // The play count is formatted by Tools.numberWithWan and followed by the play-label
        // string.
        binding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(dramaInfo.getWatchCnt()) + context.getString(R.string.play_video));
        final List<DramaTag> tagList = dramaInfo.getTags();
        // A null or empty tag list hides the tag row but keeps its space.
        if (tagList == null || tagList.isEmpty()) {
            binding.tags.setVisibility(View.INVISIBLE);
        } else {
            binding.tags.setVisibility(View.VISIBLE);
            // Names are collected in tagList order, so a clicked tag's position indexes tagList
            // directly.
            List<String> tagNames = new ArrayList<>();
            for (DramaTag tag : tagList) {
                tagNames.add(tag.getName());
            }
            // Lays the names out on at most one line; the listener captures this bind's final
            // tagList.
            FoldTagHelper.initUnFoldZFlowLayoutWithMaxLine(context, binding.tags, tagNames, R.layout.item_green_tag, 1, new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View v, int position, boolean isTagClick) {
                    DramaTag tag = tagList.get(position);
                    LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                }
            });
        }
        // Lock state 0 shows the white-on-dark unlock button; any other value shows the outlined
        // unlocked style.
        if (dramaInfo.getLockState() == 0) {
            binding.btnUnlock.setText("去解锁");
            binding.btnUnlock.setTextColor(Color.WHITE);
            binding.btnUnlock.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            binding.btnUnlock.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Gives the callback the captured item, its position at click time and the
                        // adapter this binder is registered in.
                        callback.onClick(dramaInfo, holder.getAbsoluteAdapterPosition(), getAdapter());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));
        } else {
            // Only this branch sets the button's tag, because only its listener reads it.
            binding.btnUnlock.setTag(dramaInfo);
            binding.btnUnlock.setText("已解锁");
            binding.btnUnlock.setTextColor(Color.BLACK);
            binding.btnUnlock.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_15);
            binding.btnUnlock.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchToDramaActivity((DramaInfo) v.getTag());
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private MyUnlockItemBinding binding;

        Holder(MyUnlockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
