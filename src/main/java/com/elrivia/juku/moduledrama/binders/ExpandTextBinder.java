/*
 * Binds a string to an expandable text view. Expanding and collapsing are switched off at holder
 * creation whenever the binder was built with isNeedExpand false.
 */
package com.elrivia.juku.moduledrama.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.moduledrama.databinding.ItemExpandTextBinding;

public class ExpandTextBinder extends ItemViewBinder<String, ExpandTextBinder.Holder> {

    private boolean isNeedExpand;

    public ExpandTextBinder(boolean isNeedExpand) {
        this.isNeedExpand = isNeedExpand;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemExpandTextBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull String s) {
        holder.binding.tvBriefContent.setContent(s);
    }

    class Holder extends RecyclerView.ViewHolder{

        private ItemExpandTextBinding binding;

        Holder(@NonNull ItemExpandTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // This is read once per holder, when the holder is created, so changing the flag later
            // would not affect holders that already exist.
            if (!isNeedExpand) {
                binding.tvBriefContent.setNeedExpend(false);
                binding.tvBriefContent.setNeedContract(false);
            }
        }
    }
}
