/*
 * Multitype binder that puts each String item into the brief content text view of a freshly
 * inflated ItemBriefTextBinding.
 */
package com.elrivia.juku.moduledrama.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.moduledrama.databinding.ItemBriefTextBinding;

public class BriefTextBinder extends ItemViewBinder<String, BriefTextBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The binding is inflated without a parent, and the holder keeps it so binding can reach
        // tvBriefContent without a view lookup.
        return new Holder(ItemBriefTextBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull String text) {
        holder.binding.tvBriefContent.setText(text);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemBriefTextBinding binding;

        Holder(ItemBriefTextBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
