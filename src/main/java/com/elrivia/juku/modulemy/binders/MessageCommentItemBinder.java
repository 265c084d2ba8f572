/*
 * Binds one row of a comment message list: cover, avatar, name (or a user_is_not_exist text for a
 * destroyed account), time and comment text. The isFromOther flag picks the layout. The user's own
 * comment shows plain text with no actions. A comment from someone else gets a reply prefix, a
 * like icon chosen by the liked flag, and like and reply buttons unless the account is destroyed.
 * Button taps go to IMessageCallback with the item and the row's adapter position.
 */
package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemMessageCommentBinding;
import com.elrivia.juku.modulemy.interfaces.IMessageCallback;
import com.elrivia.juku.modulemy.model.message.MessageComment;

public class MessageCommentItemBinder extends ItemViewBinder<MessageComment, MessageCommentItemBinder.Holder> {
    /**
     * Every image load and string lookup uses this constructor context, not the row view's
     * context.
     */
    private Context context;
    private IMessageCallback callback;

    public MessageCommentItemBinder(Context context, IMessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemMessageCommentBinding binding = ItemMessageCommentBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageComment messageComment) {
        ImageLoaderHelper.loadImage(context, messageComment.getThumbnail(), holder.binding.ivCover);
        ImageLoaderHelper.loadImage(context, messageComment.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        String name = messageComment.isDestroy()
                ? context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist) : messageComment.getUsername();
        holder.binding.tvName.setText(name);
        String time = TimeHelper.formatCommentTime(context, messageComment.getCreateTime());
        holder.binding.tvTime.setText(time);
        // In this branch like and reply are hidden; the other branch shows them and then may hide
        // them again.
        if (!messageComment.isFromOther()) {
            holder.binding.tvComment.setText(messageComment.getContent());
            holder.binding.tvLike.setVisibility(View.GONE);
            holder.binding.tvReply.setVisibility(View.GONE);
        } else {
            holder.binding.tvLike.setVisibility(View.VISIBLE);
            holder.binding.tvReply.setVisibility(View.VISIBLE);
            // The text is the reply string, a colon, then the content.
            holder.binding.tvComment.setText(context.getString(R.string.reply) + ":" + messageComment.getContent());
            // A liked value of 1 picks the clicked icon; any other value picks the unlike icon.
            if (messageComment.getLiked() == 1) {
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                        com.elrivia.juku.modulemy.R.mipmap.my_like_clicked_ic, 0, 0, 0);
            } else {
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                        com.elrivia.juku.modulemy.R.mipmap.my_message_unlike_ic, 0, 0, 0);
            }
            // A destroyed account gets no like or reply action, even though the like icon is
            // already set.
            if (messageComment.isDestroy()) {
                holder.binding.tvLike.setVisibility(View.GONE);
                holder.binding.tvReply.setVisibility(View.GONE);
            } else {
                holder.binding.tvLike.setVisibility(View.VISIBLE);
                holder.binding.tvLike.setTag(messageComment);
                holder.binding.tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // The position is read at tap time rather than bind time, so it
                            // follows inserts or removals made after the bind.
                            callback.likeOrUnlike((MessageComment) v.getTag(), holder.getAbsoluteAdapterPosition());
                        }
                        ViewClickHookAop.trackViewOnClick(v);
                    }
                });
                holder.binding.tvReply.setVisibility(View.VISIBLE);
                holder.binding.tvReply.setTag(messageComment);
                holder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // Reply taps report the same item and tap-time position pair as like
                            // taps.
                            callback.reply((MessageComment) v.getTag(), holder.getAbsoluteAdapterPosition());
                        }
                        ViewClickHookAop.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemMessageCommentBinding binding;

        Holder(ItemMessageCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
