/*
 * Binds a MessageCommentReply to one row of a multi-type RecyclerView list, showing the avatar,
 * name, VIP badge, comment text, quoted subject, time and like/reply buttons. An unread item gets
 * a light-gray row, a red dot and darker bubbles, while a read item gets a white row. An item
 * flagged as destroyed shows a placeholder name and loses its like, reply and row clicks.
 * Otherwise the reply and like buttons pass the item and its current adapter position to the
 * callback. A row click opens the comment detail screen through ARouter, hides the red dot and
 * asks the callback to mark the item read.
 */
package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemNewMessageReplyBinding;
import com.elrivia.juku.modulemy.interfaces.IMessageCommentReplyCallback;
import com.elrivia.juku.modulemy.model.message.MessageCommentReply;

public class NewMessageReplyItemBinder extends ItemViewBinder<MessageCommentReply, NewMessageReplyItemBinder.Holder> {

    /**
     * May be null, and every click handler checks it first, so a null callback still leaves
     * tracking and row navigation working.
     */
    private IMessageCommentReplyCallback callback;

    public NewMessageReplyItemBinder(IMessageCommentReplyCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemNewMessageReplyBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @NonNull final MessageCommentReply item) {
        Context context = holder.itemView.getContext();

        ImageLoaderHelper.loadImage(context, item.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        // The badge and name color are reset before the branches because holders are recycled:
        // without this, a VIP row's badge and gold name would carry over into a reused row for a
        // non-VIP or destroyed user.
        holder.binding.ivVip.setVisibility(View.GONE);
        holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_gray_2));
        if (item.isDestroy()) {
            holder.binding.tvName.setText(context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist));
        } else {
            holder.binding.tvName.setText(item.getUsername());
            if (item.isVip()) {
                holder.binding.ivVip.setVisibility(View.VISIBLE);
                holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
            }
        }

        // Both branches set all five pieces (background, dot and the three bubbles), so a recycled
        // holder never keeps the previous item's read styling.
        if (item.isUnread()) {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.bg_light_gray));
            holder.itemView.findViewById(com.elrivia.juku.modulemy.R.id.red_dot).setVisibility(View.VISIBLE);
            holder.binding.subject.setBackgroundResource(R.drawable.gray_round_rect_radius_4);
            holder.binding.tvReply.setBackgroundResource(R.drawable.gray_round_rect_radius_4);
            holder.binding.tvLike.setBackgroundResource(R.drawable.gray_round_rect_radius_4);
        } else {
            holder.binding.getRoot().setBackgroundColor(Color.WHITE);
            holder.itemView.findViewById(com.elrivia.juku.modulemy.R.id.red_dot).setVisibility(View.GONE);
            holder.binding.subject.setBackgroundResource(R.drawable.light_gray_round_rect_radius_4);
            holder.binding.tvReply.setBackgroundResource(R.drawable.light_gray_round_rect_radius_4);
            holder.binding.tvLike.setBackgroundResource(R.drawable.light_gray_round_rect_radius_4);
        }

        holder.binding.tvComment.setText(item.getContent());
        holder.binding.tvSubject.setText(item.getReplyContent());
        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, item.getCreateTime()));

        // For a destroyed item, setOnClickListener(null) on an Android View still marks it
        // clickable, so setClickable(false) must follow it. The early return then skips attaching
        // the row listener below.
        if (item.isDestroy()) {
            holder.binding.tvLike.setVisibility(View.GONE);
            holder.binding.tvReply.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        } else {
            holder.binding.tvLike.setVisibility(View.VISIBLE);
            holder.binding.tvReply.setVisibility(View.VISIBLE);

            // Only the value 1 shows the clicked icon, and any other value shows the unclicked
            // one.
            if (item.getLiked() == 1) {
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(com.elrivia.juku.modulemy.R.mipmap.my_like_clicked_ic, 0, 0, 0);
            } else {
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(com.elrivia.juku.modulemy.R.mipmap.my_like_unclick_ic, 0, 0, 0);
            }

            // The listener reads the item back from the tag. It reads the position only at click
            // time, so the callback gets where the row sits now rather than where it was bound.
            holder.binding.tvReply.setTag(item);
            holder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.reply((MessageCommentReply) view.getTag(), holder.getAbsoluteAdapterPosition());
                    }

                    ViewClickHookAop.trackViewOnClick(view);
                }
            });

            // Like and reply share the same pattern: the item goes in the tag, and the callback
            // gets the item plus the live adapter position.
            holder.binding.tvLike.setTag(item);
            holder.binding.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.likeOrUnlike((MessageCommentReply) view.getTag(), holder.getAbsoluteAdapterPosition());
                    }

                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
        }

        holder.itemView.setTag(item);
        // The row listener is wrapped in OnLimitClickImp, unlike the plain listeners on the like
        // and reply buttons.
        holder.itemView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the bound item, cast here to Parcelable, so MessageCommentReply
                // must implement it or this cast throws ClassCastException.
                ARouter.getInstance().build("/my/CommentDetailActivity")
                        .withParcelable("key_comment", (Parcelable) view.getTag())
                        .navigation();
                // The dot is hidden at once, but the row background and bubbles keep their unread
                // colors until the row is bound again.
                view.findViewById(com.elrivia.juku.modulemy.R.id.red_dot).setVisibility(View.GONE);

                if (callback != null) {
                    callback.setRead((MessageCommentReply) view.getTag());
                }

                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * Keeps the generated view binding so binding avoids lookups, except for red_dot, which is
     * found by id on the item view.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemNewMessageReplyBinding binding;

        Holder(ItemNewMessageReplyBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
