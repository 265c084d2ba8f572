/*
 * Shows a hot search list as a grid of dramas under a title image. When a Holder is created, it
 * sets the grid layout manager and the margins once. Each bind builds a new
 * HomeGridDramaItemAdapter with the same UiUtils row size, start margin and item margin, then
 * loads the list into it as a replacement.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.adapters.HomeGridDramaItemAdapter;
import com.elrivia.juku.modulehome.databinding.ItemHotSearchRecyclerViewBinding;

import java.util.List;

public class HotSearchDramasBinder extends ItemViewBinder<List, HotSearchDramasBinder.Holder> {

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(ItemHotSearchRecyclerViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, List hotSearchList) {

        // The context comes from the item view because this binder takes no constructor arguments.
        Context context = holder.itemView.getContext();
        // The column count given to the adapter matches the span the holder gave the
        // GridLayoutManager, so item widths fit the grid.
        HomeGridDramaItemAdapter adapter = new HomeGridDramaItemAdapter(context,
                UiUtils.getRowItemSize(context, false),
                UiUtils.getMarginStart(context, false),
                UiUtils.getItemMargin(context, false));
        holder.binding.rvHotSearch.setAdapter(adapter);
        // Passing true replaces any earlier data, and a fresh adapter is built on every bind.
        adapter.setData(hotSearchList, true);
        adapter.notifyDataSetChanged();

    }


    public class Holder extends RecyclerView.ViewHolder {

        private ItemHotSearchRecyclerViewBinding binding;

        Holder(ItemHotSearchRecyclerViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            Context context = binding.getRoot().getContext();
            // Configured once per holder rather than per bind, so recycled holders keep the same
            // layout manager.
            binding.rvHotSearch.setLayoutManager(new GridLayoutManager(context,
                    UiUtils.getRowItemSize(context, false)));

            // Puts 13dp above and 20dp below the grid with the start margin on both sides; the
            // title image reuses 20dp as its top margin.
            int marginTop = DensityUtils.dp2px(context, 13);
            int marginButton = DensityUtils.dp2px(context, 20);
            int marginStart = UiUtils.getMarginStart(context, false);
            // The cast requires the parent layout to give this view MarginLayoutParams; otherwise
            // it throws ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.rvHotSearch.getLayoutParams();
            lp.setMargins(marginStart, marginTop, marginStart, marginButton);
            binding.rvHotSearch.setLayoutParams(lp);
            lp = (ViewGroup.MarginLayoutParams) binding.ivHotSearchText.getLayoutParams();
            lp.setMargins(marginStart, marginButton, 0, 0);
            binding.ivHotSearchText.setLayoutParams(lp);
        }
    }
}
