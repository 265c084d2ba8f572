/*
 * Binds a NoData bean into an empty-state list row for a MultiType adapter: an image plus an
 * optional tip text whose colour, visibility and wording come from the bean.
 */
package com.elrivia.juku.libcommonui.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.databinding.ItemNoDataBinding;

public class NoDataItemBinder extends ItemViewBinder<NoData, NoDataItemBinder.Holder> {


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemNoDataBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull NoData noData) {
        // The text colour is applied on every bind, even when the tip is hidden below.
        holder.binding.tvNoData.setTextColor(noData.getTextColor());
        // A zero image id leaves the view's current drawable in place, which is the layout default
        // or one left from an earlier bind of this holder.
        if (noData.getImgRestId() != 0) {
            holder.binding.ivNoData.setImageResource(noData.getImgRestId());
        }
        holder.binding.tvNoData.setVisibility(noData.isShowTip() ? View.VISIBLE : View.GONE);
        // A shown tip with null text keeps the view's current text instead of clearing it.
        if (noData.isShowTip() && noData.getTipText() != null) {
            holder.binding.tvNoData.setText(noData.getTipText());
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemNoDataBinding binding;

        Holder(@NonNull ItemNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
