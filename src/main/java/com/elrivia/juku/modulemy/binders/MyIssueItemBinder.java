/*
 * Binds one feedback issue row, showing its type name, its content and its creation time formatted
 * as a date with time; it keeps no state and sets no click handlers.
 */
package com.elrivia.juku.modulemy.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.modulemy.databinding.ItemMyIssueBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueInfo;

public class MyIssueItemBinder extends ItemViewBinder<IssueInfo, MyIssueItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemMyIssueBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull IssueInfo issueInfo) {
        holder.binding.tvType.setText(issueInfo.getIssueTypeName());
        // tvContent is filled through setContent rather than setText, so it is a layout view type
        // with its own content setter.
        holder.binding.tvContent.setContent(issueInfo.getContent());
        holder.binding.tvTime.setText(TimeHelper.getDateWithTime(issueInfo.getCreateTime()));
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches child views directly.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ItemMyIssueBinding binding;

        Holder(ItemMyIssueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
