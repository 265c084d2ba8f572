/*
 * Binds a reply-level CommentItem into a row with avatar, name, optional reply-to name, time,
 * content, a reply button and a like counter, for a multitype adapter. The constructor stores the
 * context, a CommentItemRes holding colours and icons, and an optional ICommentItemCallback.
 * onCreateViewHolder applies the fixed colours once per inflated row, and onBindViewHolder fills
 * in the item-specific parts on every bind. likeColor is a binder field shared by all rows: it is
 * written when a holder is created and read at bind time. Taps on reply and like go to the
 * callback with the item taken from the view tag and the row's position at the time of the click.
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
import com.elrivia.juku.libcommonui.databinding.ItemCommentChildBinding;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

public class ChildCommentBinder extends ItemViewBinder<CommentItem, ChildCommentBinder.ViewHolder> {
    /**
     * Text colour for the like count when the item is not liked. It is set from the reply colour
     * in onCreateViewHolder only when that colour is non-zero; otherwise it keeps the int default
     * of 0.
     */
    private int likeColor;
    private ICommentItemCallback callback;
    private CommentItemRes res;
    private Context context;


    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentChildBinding binding;

        ViewHolder(ItemCommentChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ChildCommentBinder(Context context, CommentItemRes res, ICommentItemCallback callback) {
        this.context = context;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemCommentChildBinding view= ItemCommentChildBinding.inflate(inflater);
        // A colour of 0 in res is treated as unset and leaves the layout's colour in place. The
        // name colour is the one applied to tvTime here.
        if (res.getNameColor() != 0) {
            view.tvTime.setTextColor(res.getNameColor());
        }
        if (res.getContentColor() != 0) {
            view.tvContent.setTextColor(res.getContentColor());

        }
        if (res.getReplyColor() != 0) {
            view.tvReply.setTextColor(res.getReplyColor());
            likeColor = res.getReplyColor();
        }
        view.tvLike.setBackground(res.getLikeBgDrawable(context));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CommentItem data) {
        ImageLoaderHelper.loadImage(context, data.getAvatar(), viewHolder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        // getDestroy() == 1 marks a removed account. The name becomes the user_is_not_exist
        // string, and the reply and like controls are hidden further down.
        viewHolder.binding.tvName.setText(data.getDestroy() == 1 ? context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist) : data.getUsername());
        viewHolder.binding.tvContent.setText(data.getContent());

        viewHolder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, data.getCreateTime(), data.getProvince()));
        // A zero count hides the number with INVISIBLE, so it still keeps its space beside the
        // like icon. Any other count is formatted by Tools.numberWithW.
        if (data.getLike() == 0) {
            viewHolder.binding.tvLike.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.tvLike.setVisibility(View.VISIBLE);
            viewHolder.binding.tvLike.setText(Tools.numberWithW(data.getLike()));
        }
        // liked == 1 selects the filled icon and the fixed like_color. Any other value uses the
        // icon from res and likeColor.
        if (data.getLiked() == 1) {
            viewHolder.binding.ivLike.setImageResource(R.mipmap.comment_liked_ic);
            viewHolder.binding.tvLike.setTextColor(ContextCompat.getColor(context, R.color.like_color));
        } else {
            viewHolder.binding.ivLike.setImageResource(res.getLikeResId());
            viewHolder.binding.tvLike.setTextColor(likeColor);
        }
        // Rows are recycled, so the VIP badges and name colours are reset on every bind before the
        // checks below can turn them back on. Without this reset, a badge from an earlier item
        // would remain.
        viewHolder.binding.ivVip.setVisibility(View.GONE);
        viewHolder.binding.ivVipReply.setVisibility(View.GONE);
        viewHolder.binding.tvName.setTextColor(res.getNameColor());
        viewHolder.binding.tvReplyToName.setTextColor(res.getNameColor());

        if (AppConfig.isShowVip && data.isVip()) {
            viewHolder.binding.ivVip.setVisibility(View.VISIBLE);
            viewHolder.binding.tvName.setTextColor(res.getVipColor());
        }
        // An empty reply username or the literal "-1" is treated as having no reply target, so the
        // reply-to name is hidden.
        if (TextUtils.isEmpty(data.getReplyUsername()) || TextUtils.equals(data.getReplyUsername(), "-1")) {
            viewHolder.binding.tvReplyToName.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvReplyToName.setText(data.getReplyUsername());
            viewHolder.binding.tvReplyToName.setVisibility(View.VISIBLE);
            if (AppConfig.isShowVip && data.isReplyVip()) {
                viewHolder.binding.ivVipReply.setVisibility(View.VISIBLE);
                viewHolder.binding.tvReplyToName.setTextColor(res.getVipColor());
            }
        }
        if (data.getDestroy() == 1) {
            viewHolder.binding.tvReply.setVisibility(View.GONE);
            viewHolder.binding.like.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvReply.setVisibility(View.VISIBLE);
            // The item goes into the tag so that the listener reads it from the clicked view.
            viewHolder.binding.tvReply.setTag(data);
            viewHolder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The position is read when the click happens, so it accounts for rows
                        // inserted or removed above since the bind.
                        callback.reply((CommentItem) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                    }
                    // The click is passed to ViewClickHookAop.trackViewOnClick whether or not a
                    // callback is set.
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });

            viewHolder.binding.like.setVisibility(View.VISIBLE);
            viewHolder.binding.like.setTag(data);
            viewHolder.binding.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentItem commentItem = (CommentItem) v.getTag();
                    if (callback != null) {
                        callback.likeOrUnlike(commentItem, viewHolder.getAbsoluteAdapterPosition());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
        }
    }
}
