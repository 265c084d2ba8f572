/*
 * Builds a filter row from a LocalFilterData: one fixed first option, a horizontally scrolling
 * list of the other options and a "more" button. The selected flags live on the ItemFilter
 * objects, and both the fixed view and the horizontal adapter read and change them. Clicks reach
 * the callback with index 0 for the fixed option and list positions shifted up by one. The "more"
 * button reports a null bean at index 0.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulehome.adapters.TheaterFilterHorizontalAdapter;
import com.elrivia.juku.modulehome.databinding.ItemTheaterFilterBinding;
import com.elrivia.juku.modulehome.databinding.ItemTheaterFilterListFixedFirstBinding;
import com.elrivia.juku.modulehome.model.ItemFilter;
import com.elrivia.juku.modulehome.model.LocalFilterData;

/**
 * 分类筛选
 */
public class NewTheaterFilterItemBinder extends ItemViewBinder<LocalFilterData, NewTheaterFilterItemBinder.Holder> {

    private IListItemClickCallback callback;

    public NewTheaterFilterItemBinder(IListItemClickCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemTheaterFilterListFixedFirstBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull LocalFilterData item) {
        Context context = holder.itemView.getContext();
        ItemFilter firstItem = item.getFirst();
        holder.binding.tvFirstItem.setText(firstItem.getValue());
        holder.binding.tvFirstItem.setSelected(firstItem.isSelect());
        // -1 means no selected list entry was found, and it skips the scroll below.
        int position = -1;
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous item's list or callbacks.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.binding.rv.setLayoutManager(layoutManager);
        BaseRecycleViewAdapter<ItemTheaterFilterBinding, ItemFilter> adapter = new TheaterFilterHorizontalAdapter(context, new TheaterFilterHorizontalAdapter.ICallback() {
            @Override
            public void onSelect(int position) {
                ItemFilter firstItem = item.getFirst();
                firstItem.setSelect(position == 0);
                holder.binding.tvFirstItem.setSelected(firstItem.isSelect());
            }

            @Override
            public void onClick(Object bean, int position, RecyclerView.Adapter adapter) {
                if (callback != null) {
                    callback.onClick(bean, position + 1, adapter);
                }
            }
        });
        holder.binding.rv.setAdapter(adapter);
        // The adapter is filled only after it is attached to the RecyclerView, and a full refresh
        // follows.
        adapter.setData(item.getList(), true);
        adapter.notifyDataSetChanged();
        // Scans for the first selected entry. Flags [false, true, true] give position 1, and the
        // list scrolls there so the selection is visible on bind.
        for (int i = 0; i < item.getList().size(); i++) {
            if (item.getList().get(i).isSelect()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            holder.binding.rv.scrollToPosition(position);
        }

        holder.binding.tvFirstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemFilter firstItem = item.getFirst();
                // An already-selected fixed option only records the click, so repeated taps never
                // notify the callback again.
                if (firstItem.isSelect()) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                // The flag is set before the callback runs, so the callback sees the option as
                // selected. The list's own selections are cleared afterwards.
                firstItem.setSelect(true);
                if (callback != null) {
                    callback.onClick(firstItem, 0, null);
                }
                ((TheaterFilterHorizontalAdapter) holder.binding.rv.getAdapter()).clearSelects();
                holder.binding.tvFirstItem.setSelected(firstItem.isSelect());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        holder.binding.more.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // A null bean at index 0 tells the "more" click apart from the fixed option, which
                // passes its ItemFilter at the same index.
                callback.onClick(null, 0, null);
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * Keeps the generated binding so each bind reaches the row's views directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemTheaterFilterListFixedFirstBinding binding;

        Holder(ItemTheaterFilterListFixedFirstBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
