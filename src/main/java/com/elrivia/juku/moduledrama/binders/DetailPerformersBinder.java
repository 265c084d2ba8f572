/*
 * Shows a list item as a horizontal strip of actors by placing a DetailActorsAdapter inside a
 * nested RecyclerView. The list's elements go to an adapter typed for ActorInfo, so they are
 * expected to be ActorInfo objects.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.databinding.ItemRecyclerViewBinding;
import com.elrivia.juku.moduledrama.adapters.DetailActorsAdapter;

import java.util.List;

public class DetailPerformersBinder extends ItemViewBinder<List, DetailPerformersBinder.Holder> {

    private Context context;
    /**
     * Holds only the adapter from the most recent bind; each bind replaces it.
     */
    private DetailActorsAdapter adapter;

    public DetailPerformersBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemRecyclerViewBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull List item) {
        // A new layout manager and adapter are built on every bind, so a recycled holder starts
        // from a fresh adapter that holds only this item's list.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.binding.getRoot().setLayoutManager(layoutManager);
        holder.binding.getRoot().setAdapter(adapter=new DetailActorsAdapter(context));
        adapter.setData(item,true);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemRecyclerViewBinding binding;

        Holder(ItemRecyclerViewBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
