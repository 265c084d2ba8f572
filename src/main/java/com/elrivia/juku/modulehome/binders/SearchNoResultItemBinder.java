/*
 * Shows the no-result row for a NoData item, replacing its text with no_data_yet when the type is
 * FILTER.
 */
package com.elrivia.juku.modulehome.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.modulehome.databinding.ItemSearchNoResultBinding;

public class SearchNoResultItemBinder extends ItemViewBinder<NoData, SearchNoResultItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemSearchNoResultBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull NoData item) {
        // Only FILTER sets text here; every other type leaves the view's text as it is.
        if (item.getType() == NoData.TYPE.FILTER) {
            holder.binding.tvNoData.setText(R.string.no_data_yet);
        }
    }

    /**
     * Keeps the generated binding so the bind reaches tvNoData directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemSearchNoResultBinding binding;

        Holder(ItemSearchNoResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
