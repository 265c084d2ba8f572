/*
 * Renders the avatars of users who liked a message as a strip in which neighbouring avatars
 * overlap. A "more" marker appears on any item flagged as having more. Every avatar after the
 * first gets a negative left margin so it overlaps the one before it. Taps on any avatar pass
 * through the OnLimitClickImp wrapper and go to one listener set from outside, so the host decides
 * what a tap does.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemMessageLikeAvatarBinding;
import com.elrivia.juku.modulemy.model.message.MessageUserLike;

/**
 * 点赞消息，赞的人头像适配器
 */
public class MessageLikeAvatarAdapter extends BaseRecycleViewAdapter<ItemMessageLikeAvatarBinding, MessageUserLike> {

    /**
     * Shared by all rows and read at click time. It may be null, in which case taps reach only the
     * tracking hook.
     */
    private View.OnClickListener clickListener;

    public MessageLikeAvatarAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemMessageLikeAvatarBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemMessageLikeAvatarBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemMessageLikeAvatarBinding binding, MessageUserLike messageUserLike, int position) {
        ImageLoaderHelper.loadImage(context, messageUserLike.getLikeUserAvatar(), binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        if (messageUserLike.isHasMore()) {
            binding.more.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden marker takes no space in the row.
            binding.more.setVisibility(View.GONE);
        }
        // The cast assumes the avatar sits in a ConstraintLayout. The params object is changed in
        // place, and both branches set the margin so a recycled view never keeps the margin of its
        // previous item.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivAvatar.getLayoutParams();
        if (messageUserLike.isFirst()) {
            layoutParams.leftMargin = 0;
        } else {
            // The margin is converted from dp, so the overlap looks the same on any screen
            // density.
            layoutParams.leftMargin = DensityUtils.dp2px(context, -4.0F);
        }

        // No tag is set on the root here, so the view handed to clickListener carries no position
        // from this adapter.
        binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * Can be set at any time without rebinding, because rows read the field only when clicked.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
