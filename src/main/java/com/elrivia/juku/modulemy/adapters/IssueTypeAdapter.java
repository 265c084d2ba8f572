/*
 * Single-choice list of feedback issue types in which the first item is chosen by default. The
 * row's selected state reflects the choice, and getSelectIssueType returns the chosen type. Unlike
 * the avatar chooser, tapping the chosen row again does not deselect it, so some item always stays
 * chosen.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.modulemy.databinding.ItemIssueTypeBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueType;

/**
 * 问题类型适配器
 */
public class IssueTypeAdapter extends BaseRecycleViewAdapter<ItemIssueTypeBinding, IssueType> {

    /**
     * Index of the chosen type. It starts at 0, so a choice exists as soon as data is present.
     */
    private int selectPos = 0;

    public IssueTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemIssueTypeBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemIssueTypeBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemIssueTypeBinding binding, IssueType type, final int position) {
        binding.tvType.setText(type.getName());
        if (selectPos == position) {
            // Setting the selected state lets the row's state-based drawables and colors show the
            // choice.
            binding.getRoot().setSelected(true);
        } else {
            binding.getRoot().setSelected(false);
        }
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // A tap on the row that is already chosen skips the refresh and only reaches the
                // tracking hook.
                if (selectPos != pos) {
                    selectPos = pos;
                    notifyDataSetChanged();
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    public IssueType getSelectIssueType() {
        // Returns the item at selectPos, which stays at 0 until the user taps a different row.
        return getItem(selectPos);
    }
}
