/*
 * Shows performers as items with an avatar loaded by Glide and a name, and optionally applies one
 * name color to every row. The avatar shows a placeholder image until the load completes. Tapping
 * an item opens the performer detail route through ARouter, passing the bound ActorInfo as a
 * Parcelable under "key_performer_info". That cast requires ActorInfo to be Parcelable.
 */
package com.elrivia.juku.moduledrama.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.moduledrama.databinding.ItemHorizontalPerformerBinding;

public class DetailPerformerAdapter extends BaseRecycleViewAdapter<ItemHorizontalPerformerBinding, ActorInfo> {

    /**
     * Zero, transparent black, means no custom color: the layout's own text color is kept, so this
     * value cannot itself be requested as a name color.
     */
    private int nameColor = 0x00000000;


    public DetailPerformerAdapter(Context context) {
        super(context);
    }

    public DetailPerformerAdapter(Context context, int nameColor) {
        super(context);
        this.nameColor = nameColor;
    }

    @Override
    protected ItemHorizontalPerformerBinding inflateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with no parent, so the item's root is not measured against the list's layout
        // params at inflation time.
        return ItemHorizontalPerformerBinding.inflate(inflater);
    }

    @Override
    protected void bindViewHolder(@NonNull ItemHorizontalPerformerBinding binding, ActorInfo actorInfo, int position) {
        GlideApp.with(context).load(actorInfo.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_tourist_avatar))
                .into(binding.ivAvatar);
        binding.tvName.setText(actorInfo.getName());

        // nameColor is fixed for the whole adapter, so reused rows need no branch that resets the
        // color.
        if (nameColor != 0x00000000) {
            binding.tvName.setTextColor(nameColor);
        }

        // The item is kept in the tag so the click handler sends the actor bound to this row at
        // click time.
        binding.getRoot().setTag(actorInfo);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/home/HomePerformerDetailActivity")
                        .withParcelable("key_performer_info", (Parcelable) v.getTag())
                        .navigation();
            }
        });

    }
}
