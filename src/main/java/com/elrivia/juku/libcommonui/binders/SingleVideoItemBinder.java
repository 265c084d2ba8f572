/*
 * Binds a DramaInfo to the playDramaItem view of an ItemSingleVideoBinding. The LifecycleProvider
 * given at construction is passed along with it. onCreateViewHolder inflates the layout, and
 * onBindViewHolder forwards the item, along with fixed arguments 0, 0.0F and 0.0F, in a single
 * setData call.
 */
package com.elrivia.juku.libcommonui.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.databinding.ItemSingleVideoBinding;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 一个单独的视频binder
 */
public class SingleVideoItemBinder extends ItemViewBinder<DramaInfo, SingleVideoItemBinder.Holder> {

    /**
     * Passed unchanged to every setData call. The binder never reads it itself.
     */
    private LifecycleProvider lifecycleProvider;

    public SingleVideoItemBinder(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public class Holder extends RecyclerView.ViewHolder{

        private ItemSingleVideoBinding binding;

        Holder(@NonNull ItemSingleVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Exposes the binding so code holding the Holder can reach playDramaItem.
         */
        public ItemSingleVideoBinding getBinding() {
            return binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated without a parent view.
        return new Holder(ItemSingleVideoBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo dramaInfo) {
        holder.binding.playDramaItem.setData(dramaInfo, 0, 0.0F, 0.0F, lifecycleProvider);
    }
}
