/*
 * Binds one points-history row: the source text, a signed score and the creation time, with no
 * click handling.
 */
package com.elrivia.juku.modulemy.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.modulemy.databinding.ItemMyPointsBinding;
import com.elrivia.juku.modulemy.model.user.ScoreInfo;

public class MyPointItemBinder extends ItemViewBinder<ScoreInfo, MyPointItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemMyPointsBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull ScoreInfo scoreInfo) {
        holder.binding.tvContent.setText(scoreInfo.getSource());
        // Type 1 marks a deduction and gets a minus sign, and every other type is shown as a gain;
        // for example, type 1 with score 20 shows "-20" and type 0 with score 20 shows "+20".
        holder.binding.tvPoints.setText(scoreInfo.getType() == 1 ? "-" + scoreInfo.getScore() : "+" + scoreInfo.getScore());
        holder.binding.tvTime.setText(TimeHelper.getDateWithTime(scoreInfo.getCreateTime()));
    }


    /**
     * Keeps the generated binding for direct child-view access on each bind.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ItemMyPointsBinding binding;

        Holder(ItemMyPointsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
