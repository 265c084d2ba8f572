/*
 * Binds one like-notification row: it loads the thumbnail and the liker's avatar, fills in the
 * name, time and text, then picks either a read-only look or a look with reply and unlike actions.
 * The two buttons report back through ICommentLikeCallback, passing the bound MessageLike and the
 * holder's adapter position. The callback and the Context are given once at construction and
 * shared by every row this binder draws.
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
import com.elrivia.juku.modulemy.databinding.ItemMessageLikeCommentBinding;
import com.elrivia.juku.modulemy.model.message.MessageLike;

public class MyCommentLikeItemBinder extends ItemViewBinder<MessageLike, MyCommentLikeItemBinder.Holder> {

    /**
     * Used for image loading and string lookup in every bind, so it has to stay valid for as long
     * as the list shows rows.
     */
    private Context context;
    /**
     * May be null; both click handlers check it before calling.
     */
    private ICommentLikeCallback callback;

    public MyCommentLikeItemBinder(Context context, ICommentLikeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemMessageLikeCommentBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageLike messageLike) {
        ImageLoaderHelper.loadImage(context, messageLike.getThumbnail(), holder.binding.ivCover);
        ImageLoaderHelper.loadImage(context, messageLike.getLikeUserAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);

        // A destroy value of 1 replaces the liker's name with the "user does not exist" string.
        holder.binding.tvName.setText(
                messageLike.getDestroy() == 1 ? context.getString(com.elrivia.juku.libcommonfunc.R.string.user_is_not_exist) : messageLike.getLikeUsername()
        );
        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(context, messageLike.getCreateTime()));
        // Rows from another user or from a destroyed account get a fixed text and hide both
        // buttons. Listeners are set only in the else branch; here the buttons are GONE, so
        // whatever listener a recycled holder still carries cannot be reached.
        if (messageLike.isFromOther() || messageLike.getDestroy() == 1) {
            holder.binding.tvComment.setText("赞了你的评论");
            holder.binding.tvLike.setVisibility(View.GONE);
            holder.binding.tvReply.setVisibility(View.GONE);
        } else {
            holder.binding.tvLike.setVisibility(View.VISIBLE);
            holder.binding.tvReply.setVisibility(View.VISIBLE);
            holder.binding.tvComment.setText(context.getString(R.string.reply) + ":" + messageLike.getContent());
            // This branch always draws the liked icon on the left of tvLike.
            holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(com.elrivia.juku.modulemy.R.mipmap.my_like_clicked_ic, 0, 0, 0);
            // The tag holds the item bound last, and the click reads it back from the view.
            holder.binding.tvReply.setTag(messageLike);
            holder.binding.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The position is read at click time, so it reflects any moves since
                        // binding; RecyclerView returns NO_POSITION (-1) if the holder is no
                        // longer in the adapter.
                        callback.reply((MessageLike) v.getTag(), holder.getAbsoluteAdapterPosition());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
            holder.binding.tvLike.setTag(messageLike);
            holder.binding.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.unlike((MessageLike) v.getTag(), holder.getAbsoluteAdapterPosition());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Keeps the generated binding so each bind reaches child views directly.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ItemMessageLikeCommentBinding binding;

        Holder(ItemMessageLikeCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the host screen; both methods receive the row's MessageLike and its absolute
     * adapter position.
     */
    public interface ICommentLikeCallback {
        void reply(MessageLike likeInfo, int position);

        void unlike(MessageLike likeInfo, int position);
    }
}
