/*
 * Abstract binder that shows a whole List item as a nested RecyclerView. Subclasses supply the
 * layout manager for each new holder and a fresh adapter for each bind. The inner view gets equal
 * left and right margins from getHorizontalPadding.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemRecyclerViewBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.List;

public abstract class RecycleViewBinder extends ItemViewBinder<List, RecycleViewBinder.Holder> {

    private Context context;

    public RecycleViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemRecyclerViewBinding.inflate(inflater, parent, false),
                getNewLinearLayoutManager());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull List list) {
        // A new adapter is created and attached on every bind, so adapter state from the previous
        // list is not carried over when a holder is rebound.
        BaseRecycleViewAdapter adapter = getNewAdapter(context);
        holder.binding.getRoot().setAdapter(adapter);
        adapter.setData(list,true);
        adapter.notifyDataSetChanged();
    }

    /**
     * This is called from the Holder constructor, before any bind, so overrides must not depend on
     * state set later. The default is the UiUtils start margin without forced half width.
     */
    protected int getHorizontalPadding() {
        return UiUtils.getMarginStart(getContext(), false);
    }

    protected abstract LinearLayoutManager getNewLinearLayoutManager();
    protected abstract  BaseRecycleViewAdapter getNewAdapter(Context context);

    public class Holder extends RecyclerView.ViewHolder {
        private ItemRecyclerViewBinding binding;
        Holder(@NonNull ItemRecyclerViewBinding inflate, LinearLayoutManager manager) {
            super(inflate.getRoot());
            this.binding = inflate;
            ((ViewGroup.MarginLayoutParams)binding.getRoot().getLayoutParams()).setMargins(getHorizontalPadding(),0,getHorizontalPadding(),0);
            binding.getRoot().setLayoutManager(manager);
        }

        public LinearLayoutManager getLinearLayoutManager() {
           return (LinearLayoutManager) binding.getRoot().getLayoutManager();
        }
    }

    public Context getContext() {
        return context;
    }
}
