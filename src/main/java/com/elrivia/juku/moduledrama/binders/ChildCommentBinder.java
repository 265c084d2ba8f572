/*
 * Binds one reply comment row: avatar, name, text, time, like count and state, an optional
 * reply-to name, and reply and like controls. Taps on those controls go to ICommentItemCallback
 * with the row position. Dark mode recolors the text once per holder, at creation. Rows whose
 * getDestroy() is 1 show the user_is_not_exist string as the name and hide both controls.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.model.drama.CommentItem;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.elrivia.juku.moduledrama.databinding.ItemCommentChildBinding;

public class ChildCommentBinder extends ItemViewBinder<CommentItem, ChildCommentBinder.ViewHolder> {

    /**
     * Fixed at construction and read only in onCreateViewHolder, so switching modes needs a new
     * binder.
     */
    private boolean isDarkMode;

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentChildBinding binding;
        public ViewHolder(ItemCommentChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private ICommentItemCallback callback;

    private Context context;

    public ChildCommentBinder(Context context, ICommentItemCallback callback, boolean isDarkMode) {
        this.context = context;
        this.callback = callback;
        this.isDarkMode = isDarkMode;
    }

    @NonNull
    @Override
    public ChildCommentBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemCommentChildBinding binding = ItemCommentChildBinding.inflate(inflater);
        // Colors are set at creation rather than at bind because onBindViewHolder never touches
        // them, so they hold through recycling.
        if (isDarkMode) {
            binding.tvContent.setTextColor(Color.WHITE);
            binding.tvReply.setTextColor(ContextCompat.getColor(context, R.color.text_gray_0));
        }
        return new ChildCommentBinder.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildCommentBinder.ViewHolder viewHolder, @NonNull CommentItem item) {
        GlideApp.with(context)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_tourist_avatar))
                .into(viewHolder.binding.ivAvatar);

        String name;
        if (item.getDestroy() == 1) {
            name = context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist);
        } else {
            name = item.getUsername();
        }
        viewHolder.binding.tvName.setText(name);
        viewHolder.binding.tvContent.setText(item.getContent());

        viewHolder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, item.getCreateTime(), item.getProvince()));
        viewHolder.binding.tvLike.setText(Tools.numberWithWan(item.getLike()));

        // Only a liked value of 1 shows the liked icon; any other value shows the plain one.
        if (item.getLiked() == 1) {
            viewHolder.binding.ivLike.setImageResource(R.mipmap.comment_liked_ic);
        } else {
            viewHolder.binding.ivLike.setImageResource(R.mipmap.comment_like_ic);
        }
        // The reply-to name is hidden when it is null, empty or the literal "-1". Otherwise it is
        // set and shown, which also restores rows recycled from a hidden state.
        if (TextUtils.isEmpty(item.getReplyUsername()) || TextUtils.equals(item.getReplyUsername(), "-1")) {
            viewHolder.binding.tvReplyToName.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvReplyToName.setText(item.getReplyUsername());
            viewHolder.binding.tvReplyToName.setVisibility(View.VISIBLE);
        }

        // GONE controls cannot be tapped, so listeners left from an earlier bind stay attached but
        // cannot fire.
        if (item.getDestroy() == 1) {
            viewHolder.binding.tvReply.setVisibility(View.GONE);
            viewHolder.binding.like.setVisibility(View.GONE);
        } else {
            viewHolder.binding.tvReply.setVisibility(View.VISIBLE);
            // The tag carries the comment so a click reports the item this row currently shows.
            viewHolder.binding.tvReply.setTag(item);
            viewHolder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Position is read at click time, and getAbsoluteAdapterPosition returns
                        // RecyclerView.NO_POSITION, which is -1, if the row is no longer in the
                        // adapter. With a null callback the tap does nothing.
                        callback.reply((CommentItem) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
            viewHolder.binding.like.setVisibility(View.VISIBLE);
            viewHolder.binding.like.setTag(item);
            viewHolder.binding.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The binder only reports the tap; whether it likes or unlikes is left to
                        // the callback.
                        callback.likeOrUnlike((CommentItem) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }

}
