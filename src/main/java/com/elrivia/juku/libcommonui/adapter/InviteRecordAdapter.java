/*
 * Shows invited users' avatars in a number of slots read from the app config rather than from the
 * data list, so there can be more slots than records.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemInviteRecordBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

public class InviteRecordAdapter extends BaseRecycleViewAdapter<ItemInviteRecordBinding, InviteRecord> {

    public InviteRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemInviteRecordBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return ItemInviteRecordBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemInviteRecordBinding viewBinding, InviteRecord data, int position) {
        // Positions past the end of datas arrive with null data from the base class, so only real
        // records load an avatar into the root view.
        if (position < datas.size()) {
            ImageLoaderHelper.loadImage(context, data.getBeInviteUserAvatar(), viewBinding.getRoot(), R.mipmap.ic_tourist_avatar);
        }
    }

    @Override
    public int getItemCount() {
        // The count is parsed from the configured string with Integer.valueOf, so a non-numeric
        // value throws NumberFormatException.
        return Integer.valueOf(AppConfig.getInstance().getInviteUnlockAll());
    }
}
