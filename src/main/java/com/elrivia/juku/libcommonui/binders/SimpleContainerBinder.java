/*
 * Shows an arbitrary View object as a list item by placing it inside a container layout at bind
 * time. The item data is the view itself. So binding detaches it from any earlier parent, gives a
 * FolderItemView its adapter position, clears the container and adds the view as its only child.
 */
package com.elrivia.juku.libcommonui.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.databinding.ItemSimpleContainerBinding;
import com.elrivia.juku.libcommonui.widget.foldtag.FolderItemView;

/**
 * 通用容器Binder，将任意View作为列表条目展示。
 */
public class SimpleContainerBinder extends ItemViewBinder<View, SimpleContainerBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with no parent, so the XML root's layout_ attributes get no parent to resolve
        // against.
        return new Holder(ItemSimpleContainerBinding.inflate(layoutInflater));
    }

    /**
     * A View can have only one parent. Detaching it first stops addView from throwing when the
     * same view is bound into a different holder.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull View itemView) {
        //重用保证
        if(itemView.getParent() != null){
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }

        //特定容器设置item position
        if (itemView instanceof FolderItemView) {
            ((FolderItemView) itemView).setPosition(holder.getAbsoluteAdapterPosition());
        }

        // Drops whatever view this recycled holder showed before, so the container ends with
        // exactly one child.
        holder.binding.getRoot().removeAllViews();
        holder.binding.getRoot().addView(itemView);
    }

    class Holder extends RecyclerView.ViewHolder{

        private ItemSimpleContainerBinding binding;

        Holder(@NonNull ItemSimpleContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
