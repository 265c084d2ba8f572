/*
 * Generic RecyclerView adapter that owns a list of data items and leaves view inflation and
 * binding to subclasses through ViewBinding. onCreateViewHolder calls inflateViewBinding, the
 * inner ViewHolder stores the binding and calls initViewHolder once per holder, and
 * onBindViewHolder passes that binding with the item to bindViewHolder.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<VB extends ViewBinding, D> extends RecyclerView.Adapter<BaseRecycleViewAdapter<VB, D>.ViewHolder> {
    protected Context context;
    protected List<D> datas;

    public BaseRecycleViewAdapter(Context context) {
        this.datas = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public BaseRecycleViewAdapter<VB, D>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VB binding = inflateViewBinding(LayoutInflater.from(context), parent);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position past the end of datas is bound with null data, which happens when a subclass
        // reports more items than it holds.
        bindViewHolder((VB) holder.getBinding(), (position < datas.size()) ? datas.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    protected abstract void bindViewHolder(VB binding, D data, int position);

    protected abstract VB inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent);

    protected void initViewHolder(VB binding) {

    }

    /**
     * With cleanData false the list is appended to; a null or empty list adds nothing but still
     * triggers a full refresh.
     */
    public void setData(List<D> dataList, boolean cleanData) {
        if (cleanData) datas.clear();
        if (dataList != null && !dataList.isEmpty()) datas.addAll(dataList);
        notifyDataSetChanged();
    }

    public D getItem(int position) {
        return datas.get(position);
    }

    public List<D> getDatas() {
        return datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Called from the holder's constructor, so initViewHolder runs once per created view,
            // before any bind.
            initViewHolder((VB) binding);
        }

        public ViewBinding getBinding() {
            return binding;
        }
    }
}
