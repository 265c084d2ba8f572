/*
 * Shows filter options as selectable text rows in a dialog list and tracks which positions are
 * selected. Binding records each selected, non-exclusive row in selects. A tap runs setSelectPos,
 * which toggles the item, clears earlier non-exclusive picks when the item is single-select,
 * rebuilds selects from position 1 onward, reports the count through ICallback.onSelect and
 * redraws. The item click callback fires only when setSelectPos accepts the change.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulehome.databinding.ItemTheaterFilterInDlgBinding;
import com.elrivia.juku.modulehome.model.ItemFilter;

import java.util.ArrayList;
import java.util.List;

public class TheaterFilterInDlgAdapter extends BaseRecycleViewAdapter<ItemTheaterFilterInDlgBinding, ItemFilter> {

    /**
     * Positions of selected items. Binding appends to it and setSelectPos rebuilds it;
     * single-select taps and clearSelects use it to find which items to deselect.
     */
    private List<Integer> selects = new ArrayList<>();
    private ICallback callback;

    public TheaterFilterInDlgAdapter(Context context, ICallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ItemTheaterFilterInDlgBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemTheaterFilterInDlgBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemTheaterFilterInDlgBinding binding, ItemFilter item, int position) {
        binding.getRoot().setText(item.getValue());
        binding.getRoot().setSelected(item.isSelect());
        if (item.isSelect() && !item.isExclude()) {
            selects.add(position);
        }
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // False means a selected single-select item that cannot be unselected was tapped,
                // so the click is tracked but the item callback is skipped.
                if (!setSelectPos(pos)) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                if (callback != null) {
                    callback.onClick(getItem(pos), pos, TheaterFilterInDlgAdapter.this);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns true when the selection changed. Example: with item 1 selected and non-exclusive,
     * tapping single-select item 3 selects 3, deselects 1, rebuilds selects as [3], calls
     * onSelect(1) and redraws.
     */
    public boolean setSelectPos(int pos) {
        ItemFilter item = getItem(pos);
        if (item.isMultiSelect()) {//是否为可多选
            // Multi-select items only flip their own state and leave other selections untouched.
            item.setSelect(!item.isSelect());
        } else {
            if (item.isSelect() && !item.isCanUnselect()) {//是否可以主动取消选择
                return false;
            }
            item.setSelect(!item.isSelect());
            // Deselects each recorded position unless its item is exclusive, so a single-select
            // tap replaces the earlier non-exclusive choice.
            int size = selects.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ItemFilter itemFilter = getItem(selects.get(i));
                    if (!itemFilter.isExclude()) {
                        itemFilter.setSelect(false);
                    }
                }
            }
        }
        // item 0 is left out of the selection count
        selects.clear();
        for (int i = 1; i < getItemCount(); i++) {
            if (getItem(i).isSelect()) {
                selects.add(i);
            }
        }
        if (callback != null) {
            callback.onSelect(selects.size());
        }
        // Full refresh, because a single tap can change several rows at once.
        notifyDataSetChanged();
        return true;
    }

    @Override
    public void setData(List<ItemFilter> list, boolean isCover) {
        super.setData(list, isCover);
        // A covering load replaces the list, so recorded positions no longer match and are
        // dropped; an appending load keeps them valid.
        if (isCover) {
            selects.clear();
        }
    }

    /**
     * Deselects only the recorded positions, then empties the record and redraws every row.
     */
    public void clearSelects() {
        for (int i = 0; i < selects.size(); i++) {
            getItem(selects.get(i)).setSelect(false);
        }
        selects.clear();
        notifyDataSetChanged();
    }


    /**
     * Adds onSelect, which receives the number of selected items counted from position 1.
     */
    public interface ICallback extends IListItemClickCallback {
        void onSelect(int count);
    }
}
