/*
 * Shows ItemFilter values as a horizontal row of chips that can be single-select or multi-select.
 * selects holds the positions currently selected. Binding adds to it, and setSelectPos toggles the
 * tapped filter and then rebuilds it from the items. After each change, onSelect reports the
 * selected count and the list redraws. A tap's onClick callback fires only when setSelectPos
 * accepted the change.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulehome.databinding.ItemTheaterFilterBinding;
import com.elrivia.juku.modulehome.model.ItemFilter;

import java.util.ArrayList;
import java.util.List;

public class TheaterFilterHorizontalAdapter extends BaseRecycleViewAdapter<ItemTheaterFilterBinding, ItemFilter>
{
    private ICallback callback;
    /**
     * Adapter positions of selected filters. It is only valid for the current data list, so a
     * clearing setData empties it.
     */
    private List<Integer> selects = new ArrayList<>();

    /**
     * Adds onSelect, which setSelectPos calls with the number of selected filters, not a position.
     */
    public interface ICallback extends IListItemClickCallback
    {
        void onSelect(int pos);
    }

    public TheaterFilterHorizontalAdapter(Context context, ICallback callback)
    {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ItemTheaterFilterBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        return ItemTheaterFilterBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemTheaterFilterBinding itemBinding, ItemFilter filter, int position)
    {
        itemBinding.getRoot().setText(filter.getValue());
        itemBinding.getRoot().setSelected(filter.isSelect());
        // Bind-time entries may repeat across rebinds; setSelectPos replaces the list with a fresh
        // scan anyway.
        if (filter.isSelect())
            selects.add(position);

        itemBinding.getRoot().setTag(position);
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int pos = (int) v.getTag();
                boolean canReload = setSelectPos(pos);
                if (!canReload) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                if (callback != null)
                    callback.onClick(getItem(pos), pos, TheaterFilterHorizontalAdapter.this);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns false, with no change, callback or refresh, only when a single-select filter that is
     * already selected cannot be unselected.
     */
    public boolean setSelectPos(int pos)
    {
        ItemFilter filter = getItem(pos);;
        // Multi-select filters toggle alone and leave other selections untouched.
        if (filter.isMultiSelect()) {
            filter.setSelect(!filter.isSelect());
        } else {
            if (filter.isSelect() && !filter.isCanUnselect())
                return false;

            // Toggles first, then clears everything previously recorded. For example, with A at 0
            // selected, tapping B leaves only B selected, and selects becomes [1]. Re-tapping a
            // selected B that can be unselected turns it off and leaves nothing selected.
            filter.setSelect(!filter.isSelect());
            int size = selects.size();
            if (size > 0) {
                for (int index = 0; index < size; index++)
                {
                    getItem(selects.get(index)).setSelect(false);
                }
            }
        }
        // A rescan of every item keeps selects consistent with the filters' own flags after either
        // branch.
        selects.clear();
        for (int index = 0; index < getItemCount(); index++)
        {
            if (getItem(index).isSelect())
                selects.add(index);
        }
        if (callback != null)
            callback.onSelect(selects.size());
        notifyDataSetChanged();

        return true;
    }

    @Override
    public void setData(List<ItemFilter> datas, boolean isClear)
    {
        // Appending keeps old positions valid; only a clearing load drops them.
        super.setData(datas, isClear);
        if (isClear)
            selects.clear();
    }

    /**
     * Unselects only the filters recorded in selects, then refreshes. No onSelect call is made
     * here.
     */
    public void clearSelects()
    {
        for (int index = 0; index < selects.size(); index++)
        {
            getItem(selects.get(index)).setSelect(false);
        }
        selects.clear();
        notifyDataSetChanged();
    }
}
