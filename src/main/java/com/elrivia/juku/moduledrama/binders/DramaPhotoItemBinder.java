/*
 * Multitype binder that loads the image at each DramaPlot's address into a photo view.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.moduledrama.databinding.ItemDramaPhotoBinding;
import com.elrivia.juku.moduledrama.model.DramaPlot;

public class DramaPhotoItemBinder extends ItemViewBinder<DramaPlot, DramaPhotoItemBinder.Holder> {

    private Context context;

    /**
     * This stored context, not the holder's view context, is the one passed to ImageLoaderHelper
     * on every bind.
     */
    public DramaPhotoItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflating with the parent but without attaching lets the item root take its layout
        // params from the RecyclerView.
        return new Holder(ItemDramaPhotoBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaPlot plot) {
        // Only the address and the target view are passed here, with no placeholder resource.
        ImageLoaderHelper.loadImage(context, plot.getAddress(), holder.binding.ivPhoto);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemDramaPhotoBinding binding;

        Holder(ItemDramaPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
