/*
 * Pager adapter for PhotoViewerActivity: each item is an image string that bindViewHolder hands to
 * ImageLoaderHelper to load into ivPhoto, while holder creation and the data list come from
 * BaseRecycleViewAdapter.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonui.databinding.ItemPhotoViewerBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

public class PhotoViewerAdapter extends BaseRecycleViewAdapter<ItemPhotoViewerBinding, String> {

    public PhotoViewerAdapter(Context context) {
        super(context);
    }


    @Override
    protected ItemPhotoViewerBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return ItemPhotoViewerBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemPhotoViewerBinding viewBinding, String data, int position) {
        ImageLoaderHelper.loadImage(context, data, viewBinding.ivPhoto);
    }

}
