/*
 * Binds a list to a horizontal actors row, creating a new LinearLayoutManager and
 * DetailActorsAdapter on every bind and handing the list to that adapter.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.moduledrama.adapters.DetailActorsAdapter;
import com.elrivia.juku.moduledrama.databinding.ItemPortraitDramaDetailActorsBinding;

import java.util.List;

public class PortraitDramaDetailActorBinder extends ItemViewBinder<List ,PortraitDramaDetailActorBinder.Holder>{

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemPortraitDramaDetailActorsBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull List item) {
        Context context = holder.itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.binding.rvActors.setLayoutManager(layoutManager);
        // A fresh adapter per bind means a recycled holder never keeps the previous item's actors.
        DetailActorsAdapter detailActorsAdapter = new DetailActorsAdapter(context,-1);
        holder.binding.rvActors.setAdapter(detailActorsAdapter);
        detailActorsAdapter.setData(item,true);
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemPortraitDramaDetailActorsBinding binding;
        Holder(ItemPortraitDramaDetailActorsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
