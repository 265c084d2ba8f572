/*
 * Renders every NoData item as the fixed ItemLineBinding layout, with nothing taken from the item.
 */
package com.elrivia.juku.libcommonui.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.databinding.ItemLineBinding;

public class LineItemBinder extends ItemViewBinder<NoData, LineItemBinder.Holder> {


    class Holder extends RecyclerView.ViewHolder {
        private ItemLineBinding binding;

        Holder(@NonNull ItemLineBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent, so no layout params from the parent are applied here.
        return new Holder(ItemLineBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull NoData data) {

    }
}
