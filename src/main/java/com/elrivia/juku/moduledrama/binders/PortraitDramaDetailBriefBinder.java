/*
 * Shows a drama's brief text collapsed to two lines, with an unfold/fold toggle that appears only
 * when the text needs more than two lines.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.moduledrama.databinding.ItemPortraitDramaDetailBriefBinding;

public class PortraitDramaDetailBriefBinder extends ItemViewBinder<String, PortraitDramaDetailBriefBinder.Holder>{
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemPortraitDramaDetailBriefBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull String item) {
        Context context = holder.itemView.getContext();
        // A recycled holder may still be collapsed or show the toggle from an earlier item. The
        // view is reset to unlimited lines and a hidden toggle before the new text is measured.
        holder.binding.tvBriefContent.setMaxLines(Integer.MAX_VALUE);
        holder.binding.tvBriefMore.setVisibility(View.GONE);
        holder.binding.tvBriefMore.setText(R.string.unfold);
        holder.binding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.gold_triangle_down,0);
        holder.binding.tvBriefContent.setText(item);
        // Posted so the line count is read after the text has been laid out; before layout,
        // getLineCount reports 0.
        holder.binding.tvBriefContent.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = holder.binding.tvBriefContent.getLineCount();
                if(lineCount > 2){
                    holder.binding.tvBriefContent.setMaxLines(2);
                    holder.binding.tvBriefMore.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.binding.tvBriefMore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The current max-lines value serves as the toggle state. A value of 2 means
                // collapsed, so the text expands and the fold label and up arrow are shown; any
                // other value collapses it again.
                if(holder.binding.tvBriefContent.getMaxLines() == 2){
                    holder.binding.tvBriefContent.setMaxLines(Integer.MAX_VALUE);
                    holder.binding.tvBriefMore.setText(R.string.fold);
                    holder.binding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.gold_triangle_up,0);
                }else{
                    holder.binding.tvBriefContent.setMaxLines(2);
                    holder.binding.tvBriefMore.setText(R.string.unfold);
                    holder.binding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.gold_triangle_down,0);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    class Holder extends RecyclerView.ViewHolder{
        private ItemPortraitDramaDetailBriefBinding binding;

        Holder(ItemPortraitDramaDetailBriefBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
