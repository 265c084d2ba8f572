/*
 * Binds an ActorInfo into the new-style performer header, showing the name, an expandable intro
 * and the fan count. The unit label beside the fan count appears only from 10000 up. Expand and
 * collapse clicks on the intro go to the listener passed to the constructor.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.app.StatusType;
import com.elrivia.juku.modulehome.databinding.ItemPerformerDetailHeaderNewBinding;

/**
 * 演员详情头itemBinder
 */
public class NewPerformerDetailHeaderBinder extends ItemViewBinder<ActorInfo, NewPerformerDetailHeaderBinder.Holder> {

    private Context context;
    private IListItemClickCallback callback;
    /**
     * Receives the expand or collapse state from the intro view. It may be null, in which case
     * those clicks are simply ignored.
     */
    private ExpandableTextView.OnExpandOrContractClickListener expandOrContractClickListener;

    public NewPerformerDetailHeaderBinder(Context context, IListItemClickCallback callback, ExpandableTextView.OnExpandOrContractClickListener expandOrContractClickListener) {
        this.context = context;
        this.callback = callback;
        this.expandOrContractClickListener = expandOrContractClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent but not attached, so the root gets layout params from the
        // parent while RecyclerView stays in charge of adding the row.
        return new Holder(ItemPerformerDetailHeaderNewBinding.inflate(inflater,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull ActorInfo item) {
        holder.binding.tvName.setText(item.getName());

        holder.binding.tvDesc.setContent(item.getIntro());
        // A new wrapper is set on every bind, replacing whatever a recycled holder had from its
        // previous item. It forwards the StatusType to the constructor's listener.
        holder.binding.tvDesc.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType type) {
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(type);
                }
            }
        });

        // The number text comes from Tools.numberWithoutWan, and the unit is a separate view
        // toggled below.
        holder.binding.tvFansNum.setText(Tools.numberWithoutWan(item.getFans()));
        // Both branches set visibility because holders are recycled; without the else, a unit
        // shown for one actor would stay visible for the next. For example, 9999 fans hides the
        // unit and 10000 shows it.
        if (item.getFans() >= 10000)
            holder.binding.tvFansNumUnit.setVisibility(View.VISIBLE);
        else
            holder.binding.tvFansNumUnit.setVisibility(View.GONE);
    }

    /**
     * Keeps the generated binding so each bind reaches the row's views directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemPerformerDetailHeaderNewBinding binding;

        Holder(ItemPerformerDetailHeaderNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
