/*
 * Fills the header row of a comment detail list from a TempCommentDetail. One side shows the
 * drama's cover, title and play count; the other shows the root comment's avatar, author, time,
 * text and reply count. Holder keeps the generated view binding so onBindViewHolder can reach each
 * view, and a tap on the drama area opens that drama.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.TempCommentDetail;
import com.elrivia.juku.libcommonui.databinding.ItemCommentDetailHeaderBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class CommentDetailHeaderBinder
        extends ItemViewBinder<TempCommentDetail, CommentDetailHeaderBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        ItemCommentDetailHeaderBinding binding = ItemCommentDetailHeaderBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull TempCommentDetail item) {
        Context context = holder.itemView.getContext();

        // Placeholders show while Glide loads each image.
        GlideApp.with(context)
                .load(item.getDramaDetail().getThumbnail())
                .apply(new RequestOptions().placeholder(R.drawable.white_round_rect_radius_4))
                .into(holder.binding.ivCover);
        GlideApp.with(context)
                .load(item.getRootCommentItem().getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_tourist_avatar))
                .into(holder.binding.ivAvatar);

        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, item.getRootCommentItem().getCreateTime(), item.getRootCommentItem().getProvince()));

        holder.binding.tvContent.setText(item.getRootCommentItem().getContent());
        holder.binding.tvName.setText(item.getRootCommentItem().getUsername());
        holder.binding.tvFilmTitle.setText(item.getDramaDetail().getTitle());
        // The count and the reply_num string are joined with no separator, so 12 replies show 12
        // followed directly by that string's text.
        holder.binding.tvReplyNum.setText(item.getReplyNum() + context.getString(R.string.reply_num));

        holder.binding.tvPlayNum.setText(
                Tools.numberWithoutWan(item.getDramaDetail().getWatchCnt()));
        // The suffix depends on the raw count: 9999 gets only count_play, while 10000 or more gets
        // ten_thousand in front of count_play.
        if (item.getDramaDetail().getWatchCnt() < 10000) {
            holder.binding.tvCountPlay.setText(holder.itemView.getContext().getString(R.string.count_play));
        } else {
            holder.binding.tvCountPlay.setText(holder.itemView.getContext().getString(R.string.ten_thousand) + holder.itemView.getContext().getString(R.string.count_play));
        }
        // The listener reads the drama from the tag at click time, so a recycled row opens
        // whatever drama it was last bound to.
        holder.binding.drama.setTag(item.getDramaDetail());
        holder.binding.drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaDetail temp = (DramaDetail) v.getTag();
                // Passes the drama's id and landscape flag on to UiUtils.
                UiUtils.launchToDramaActivity(temp.getDramaId(), temp.getLandscapeScreen());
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
