/*
 * Binds drama entries into a horizontally scrolling row where position 0 gets a wide play-style
 * card and every other position gets a standard card. Pixel sizes for both card widths and the
 * spacing margin are converted from dp once in the constructor and reused for every bind. Each
 * inflated item holds both card views, and bindViewHolder shows one and hides the other by
 * position.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.trello.rxlifecycle3.LifecycleProvider;

public class TagDramaHorizontalScrollAdapter extends BaseRecycleViewAdapter<ItemGridDramaBinding, DramaInfo> {

    private int itemW;
    private int firstItemW;
    private int marginEnd;
    private LifecycleProvider lifecycleProvider;

    public TagDramaHorizontalScrollAdapter(Context context, LifecycleProvider lifecycleProvider) {
        super(context);
        this.lifecycleProvider = lifecycleProvider;
        // 161dp, 251dp and 10dp are turned into pixels with the context's screen density.
        itemW = DensityUtils.dp2px(context, 161);
        firstItemW = DensityUtils.dp2px(context, 251);
        marginEnd = DensityUtils.dp2px(context, 10);

    }

    @Override
    protected ItemGridDramaBinding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {

        ItemGridDramaBinding binding = ItemGridDramaBinding.inflate(inflater, container, false);
        // Inflating against the container with attachToRoot false gives the root layout params
        // from the parent, which are cast here so a right margin spaces consecutive cards.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        marginLayoutParams.setMargins(0, 0, marginEnd, 0);
        return binding;
    }

    @Override
    protected void bindViewHolder(ItemGridDramaBinding binding, DramaInfo data, int position) {

        if (position == 0) {
            binding.dramaItem.setVisibility(View.GONE);
            binding.playDramaItem.setVisibility(View.VISIBLE);
            // The width goes on the layout params before setData, so the wide card is laid out at
            // firstItemW pixels.
            binding.playDramaItem.getLayoutParams().width = firstItemW;
            binding.playDramaItem.setData(data, firstItemW, 0.9721116f, 0.7768924f, lifecycleProvider);
        } else {
            binding.dramaItem.setVisibility(View.VISIBLE);
            binding.playDramaItem.setVisibility(View.GONE);
            binding.dramaItem.setData(data, itemW, 1.3664596f, 0);
        }

    }
}
