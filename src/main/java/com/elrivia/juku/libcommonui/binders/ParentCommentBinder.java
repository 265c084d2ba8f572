/*
 * Renders one top-level comment row in a MultiType list and forwards reply, like and row taps to
 * an ICommentItemCallback. The CommentItemRes colours are applied once per holder in
 * onCreateViewHolder. onBindViewHolder then resets each per-item state (like icon, VIP badges,
 * reply target, action visibility) so a recycled row keeps nothing from the previous comment. Each
 * click listener reads the item back from the view tag and passes the holder's current absolute
 * adapter position.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.databinding.ItemCommentParentBinding;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

public class ParentCommentBinder extends ItemViewBinder<CommentItem, ParentCommentBinder.ViewHolder> {

    private ICommentItemCallback callback;
    private Context context;
    private CommentItemRes res;
    /**
     * Colour of the like count on rows the user has not liked. It is copied from the reply colour
     * in onCreateViewHolder, stays 0 if that colour is 0, and is shared by all holders of this
     * binder.
     */
    private int likeColor;

    public ParentCommentBinder(Context context, CommentItemRes res, ICommentItemCallback callback) {
        this.context = context;
        this.callback = callback;
        this.res = res;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemCommentParentBinding binding = ItemCommentParentBinding.inflate(inflater);
        // A zero colour in res keeps the layout's colour, so each colour is applied only when it
        // is non-zero.
        if (res.getNameColor() != 0) {
            binding.tvTime.setTextColor(res.getNameColor());
        }
        if (res.getContentColor() != 0) {
            binding.tvContent.setTextColor(res.getContentColor());
        }
        if (res.getReplyColor() != 0) {
            binding.tvReply.setTextColor(res.getReplyColor());
            likeColor = res.getReplyColor();
        }
        binding.tvLike.setBackground(res.getLikeBgDrawable(context));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CommentItem commentItem) {
        ImageLoaderHelper.loadImage(context,commentItem.getAvatar(),viewHolder.binding.ivAvatar,R.mipmap.ic_tourist_avatar);
        // getDestroy() == 1 marks a removed user: the name is replaced by a fixed string, and
        // further down the reply and like actions are hidden.
        viewHolder.binding.tvName.setText(commentItem.getDestroy() == 1?context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist):commentItem.getUsername());
        viewHolder.binding.tvContent.setText(commentItem.getContent());
        viewHolder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, commentItem.getCreateTime(), commentItem.getProvince()));
        // A zero like count hides the count with INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        if (commentItem.getLike() == 0) {
            viewHolder.binding.tvLike.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.tvLike.setVisibility(View.VISIBLE);
            viewHolder.binding.tvLike.setText(Tools.numberWithW(commentItem.getLike()));
        }
        // The liked state uses a fixed icon and colour from resources. Otherwise the icon comes
        // from res and the colour from likeColor.
        if(commentItem.getLiked() == 1){
            viewHolder.binding.ivLike.setImageResource(R.mipmap.comment_liked_ic);
            viewHolder.binding.tvLike.setTextColor(ContextCompat.getColor(context,R.color.like_color));
        }else{
            viewHolder.binding.ivLike.setImageResource(res.getLikeResId());
            viewHolder.binding.tvLike.setTextColor(likeColor);
        }

        // Both badges and both name colours are reset first because this holder may have shown a
        // VIP comment before. They are turned back on only when AppConfig.isShowVip and the item's
        // flags allow it.
        viewHolder.binding.ivVip.setVisibility(View.GONE);
        viewHolder.binding.ivVipReply.setVisibility(View.GONE);
        viewHolder.binding.tvName.setTextColor(res.getNameColor());
        viewHolder.binding.tvReplyToName.setTextColor(res.getNameColor());
        if (AppConfig.isShowVip && commentItem.isVip()) {
            viewHolder.binding.ivVip.setVisibility(View.VISIBLE);
            viewHolder.binding.tvName.setTextColor(res.getVipColor());
        }

        // An empty reply username and the value "-1" both mean the comment replies to no one, so
        // the reply-to name is hidden.
        if (TextUtils.isEmpty(commentItem.getReplyUsername()) ||
            TextUtils.equals(commentItem.getReplyUsername(),"-1")) {
            viewHolder.binding.tvReplyToName.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvReplyToName.setText(commentItem.getReplyUsername());
            viewHolder.binding.tvReplyToName.setVisibility(View.VISIBLE);
            if (AppConfig.isShowVip && commentItem.isReplyVip()) {
                viewHolder.binding.ivVipReply.setVisibility(View.VISIBLE);
                viewHolder.binding.tvReplyToName.setTextColor(res.getVipColor());
            }
        }
        if(commentItem.getDestroy() == 1){
            viewHolder.binding.tvReply.setVisibility(View.GONE);
            viewHolder.binding.like.setVisibility(View.GONE);
        }else{
            viewHolder.binding.tvReply.setVisibility(View.VISIBLE);
            viewHolder.binding.tvReply.setTag(commentItem);
            viewHolder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is read from the tag set just above, so the callback gets the
                    // comment last bound to this view.
                    if(callback != null) callback.reply((CommentItem) view.getTag(),viewHolder.getAbsoluteAdapterPosition());
                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
            viewHolder.binding.like.setVisibility(View.VISIBLE);
            viewHolder.binding.like.setTag(commentItem);
            viewHolder.binding.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback != null) callback.likeOrUnlike((CommentItem) view.getTag(),viewHolder.getAbsoluteAdapterPosition());
                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
        }
        // Row taps are wired for every comment, including destroyed ones, unlike the reply and
        // like actions.
        viewHolder.itemView.setTag(commentItem);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) callback.onItemClick((CommentItem) view.getTag(),viewHolder.getAbsoluteAdapterPosition());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentParentBinding binding;
        ViewHolder(@NonNull ItemCommentParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
