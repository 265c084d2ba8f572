/*
 * Lists message filter labels as a single-choice menu, showing a check mark beside the current
 * label; the first label is chosen at the start. Tapping a different label moves the check,
 * reports the label and its position to the callback given at construction, and then redraws.
 * Re-tapping the current label only reaches the tracking hook.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulemy.databinding.MyMessageFilterItemBinding;

/**
 * 我的消息筛选条件适配器
 */
public class MyMessageFilterAdapter extends BaseRecycleViewAdapter<MyMessageFilterItemBinding, String> {

    /**
     * Index of the checked label; it starts at the first label.
     */
    private int currentSelect = 0;
    /**
     * May be null; in that case selection changes still redraw the list but are reported to no
     * one.
     */
    private IListItemClickCallback callback;

    public MyMessageFilterAdapter(Context context, IListItemClickCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected MyMessageFilterItemBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return MyMessageFilterItemBinding.inflate(inflater);
    }

    @Override
    protected void bindViewHolder(MyMessageFilterItemBinding binding, String s, int position) {
        binding.tvFilter.setText(s);
        if (currentSelect == position) {
            binding.ivSelect.setVisibility(View.VISIBLE);
        } else {
            binding.ivSelect.setVisibility(View.INVISIBLE);
        }
        // The click handler reads the position from this tag.
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) view.getTag();
                if (currentSelect != position) {
                    currentSelect = position;
                    // The callback runs before the redraw, and currentSelect already holds the new
                    // index at that point. The adapter itself is passed so the receiver can act on
                    // it.
                    if (callback != null) {
                        callback.onClick(getItem(position), position, MyMessageFilterAdapter.this);
                    }
                    notifyDataSetChanged();
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }
}
