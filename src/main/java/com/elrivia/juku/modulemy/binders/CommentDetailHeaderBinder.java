/*
 * Fills the header row of a comment detail list from one CommentDetail. It shows the drama cover,
 * the commenter's avatar, name and VIP badge, the time with province, the comment text, the reply
 * count and the drama's watch count. Tapping the drama block opens the drama screen, starting at
 * the stored entry number when one is set.
 */
package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemCommentDetailHeaderBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulemy.model.message.CommentDetail;

public class CommentDetailHeaderBinder extends ItemViewBinder<CommentDetail, CommentDetailHeaderBinder.Holder> {

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemCommentDetailHeaderBinding binding = ItemCommentDetailHeaderBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull CommentDetail commentDetail) {
        Context context = holder.itemView.getContext();
        ImageLoaderHelper.loadImage(context, commentDetail.getDramaThumbnail(), holder.binding.ivCover,
                R.drawable.white_round_rect_radius_4);
        ImageLoaderHelper.loadImage(context, commentDetail.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvName.setText(commentDetail.getUsername());
        // Both branches set badge visibility and name colour, so a reused holder never keeps the
        // previous commenter's styling.
        if (commentDetail.isVip()) {
            holder.binding.ivVip.setVisibility(View.VISIBLE);
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
        } else {
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        }
        // The province is passed along with the creation time, so the shown time text can include
        // it.
        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, commentDetail.getCreateTime(), commentDetail.getProvince()));
        holder.binding.tvContent.setText(commentDetail.getContent());
        holder.binding.tvFilmTitle.setText(commentDetail.getDramaTitle());
        // The reply label is the raw count followed by the reply_num string; for example, 12 gives
        // "12" plus that string.
        holder.binding.tvReplyNum.setText(commentDetail.getCommentCnt() + context.getString(R.string.reply_num));
        // The number comes from Tools.numberWithoutWan. For counts of 10000 or more, the
        // ten_thousand string goes before count_play. For example, 9999 gets count_play alone, and
        // 25000 gets ten_thousand plus count_play.
        holder.binding.tvPlayNum.setText(Tools.numberWithoutWan(commentDetail.getDramaWatchCnt()));
        if (commentDetail.getDramaWatchCnt() < 10000) {
            holder.binding.tvCountPlay.setText(holder.itemView.getContext().getString(R.string.count_play));
        } else {
            holder.binding.tvCountPlay.setText(holder.itemView.getContext().getString(R.string.ten_thousand) + holder.itemView.getContext().getString(R.string.count_play));
        }
        // The click handler reads the item back from the tag rather than from the bind argument.
        holder.binding.drama.setTag(commentDetail);
        holder.binding.drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetail item = (CommentDetail) v.getTag();
                // An entry number above 0 (for example 5) opens the drama at that entry. For 0 or
                // below, the code builds a DramaInfo carrying only the drama id and landscape
                // flag, and launches with that.
                if (item.getDramaEntryNum() > 0) {
                    LaunchUtils.launchToDramaActivityWithEntryNum(item.getDramaId(), item.getDramaLandscapeScreen(), item.getDramaEntryNum());
                } else {
                    DramaInfo dramaInfo = new DramaInfo();
                    dramaInfo.setDramaId(item.getDramaId());
                    dramaInfo.setLandscapeScreen(item.getDramaLandscapeScreen());
                    LaunchUtils.launchToDramaActivity(dramaInfo);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemCommentDetailHeaderBinding binding;

        Holder(ItemCommentDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
