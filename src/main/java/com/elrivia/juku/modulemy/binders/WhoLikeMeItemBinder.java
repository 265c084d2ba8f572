/*
 * Binds a MessageUserLike to a display-only row showing the liker's avatar, name, formatted time
 * and VIP styling. No click handling is attached, so the row does nothing when tapped.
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
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemWhoLikeMeBinding;
import com.elrivia.juku.modulemy.model.message.MessageUserLike;

public class WhoLikeMeItemBinder extends ItemViewBinder<MessageUserLike, WhoLikeMeItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemWhoLikeMeBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageUserLike item) {
        Context context = holder.itemView.getContext();
        ImageLoaderHelper.loadImage(context, item.getLikeUserAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvName.setText(item.getLikeUsername());
        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(holder.itemView.getContext(), item.getCreateTime()));

        // Both branches set the badge visibility and the name color, so a recycled holder never
        // keeps the previous row's VIP gold name or badge.
        if (item.isVip()) {
            holder.binding.ivVip.setVisibility(View.VISIBLE);
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_vip));
        } else {
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemWhoLikeMeBinding binding;

        Holder(ItemWhoLikeMeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
