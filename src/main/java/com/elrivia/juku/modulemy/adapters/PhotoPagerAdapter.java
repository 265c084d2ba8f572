/*
 * Binds photo addresses one per page, loading each string into the page's image view; it keeps no
 * selection state and sets no click handling.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemPhotoBinding;

/**
 * 照片浏览适配器
 */
public class PhotoPagerAdapter extends BaseRecycleViewAdapter<ItemPhotoBinding, String> {
    public PhotoPagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemPhotoBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemPhotoBinding.inflate(inflater,viewGroup,false);
    }

    @Override
    protected void bindViewHolder(ItemPhotoBinding binding, String s, int i) {
        ImageLoaderHelper.loadImage(context,s,binding.iv);
    }
}
