/*
 * Binds VipGradeInfo purchase options as cards that allow a single selection. The selection is
 * kept as an adapter position in selectIndex, which all holders of this binder share. Binding
 * highlights the card whose position matches. Clicking a different card updates selectIndex,
 * redraws all rows so the old and new highlights swap, and sends the new choice to the observer.
 * getSelectItem reads the chosen item back from the adapter's list.
 */
package com.elrivia.juku.modulemy.binders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.vip.VipGradeInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.databinding.ItemPayCostBinding;

public class PayItemBinder extends ItemViewBinder<VipGradeInfo, PayItemBinder.Holder> {

    /**
     * An index into the adapter's whole item list, starting at 0, so the first row is highlighted
     * before any click.
     */
    private int selectIndex = 0;
    /**
     * Notified only when the selection actually changes, and skipped if null.
     */
    private Observer<VipGradeInfo> observer;

    public PayItemBinder(Observer<VipGradeInfo> observer) {
        this.observer = observer;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemPayCostBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull VipGradeInfo item) {
        holder.binding.tvTime.setText(item.getProductName());
        holder.binding.tvDelCost.setText(String.valueOf(item.getProductPrice()));
        holder.binding.tvPoints.setText(String.valueOf(item.getPoints()));
        // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not shift
        // between items with and without bonus points.
        holder.binding.sendPoints.setVisibility(item.getPoints() > 0 ? View.VISIBLE : View.INVISIBLE);
        // 1首充价格，否则活动价格
        if (item.getActivityType() == 1) {
            holder.binding.tvCost.setText(String.valueOf(item.getFirstPrice()));
        } else {
            holder.binding.tvCost.setText(String.valueOf(item.getActivityPrice()));
        }

        // TextUtils.isEmpty treats null and an empty label alike, hiding the corner badge in both
        // cases.
        if (TextUtils.isEmpty(item.getProductLabel())) {
            holder.binding.tvCorner.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.tvCorner.setVisibility(View.VISIBLE);
            holder.binding.tvCorner.setText(item.getProductLabel());
        }

        // For example, with selectIndex 0 and rows at positions 0, 1 and 2, only row 0 gets the
        // gold stroke and gold points text, and rows 1 and 2 get gray strokes and white text.
        if (selectIndex == holder.getAbsoluteAdapterPosition()) {
            holder.binding.frame.setBackgroundResource(R.drawable.vip_gold_stroke_round_rect_radius_9);
            holder.binding.tvPoints.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.vip_gold));
        } else {
            holder.binding.frame.setBackgroundResource(R.drawable.vip_gray_stroke_round_rect_radius_9);
            holder.binding.tvPoints.setTextColor(Color.WHITE);
        }

        // The position is captured at bind time and read back from the tag on click.
        holder.binding.getRoot().setTag(holder.getAbsoluteAdapterPosition());
        holder.binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                int index = (Integer) view.getTag();
                // Clicking the card that is already selected changes nothing and does not notify
                // the observer again.
                if (index != selectIndex) {
                    selectIndex = index;
                    // A full refresh is needed because the previously selected row must also
                    // rebind to lose its gold highlight.
                    getAdapter().notifyDataSetChanged();

                    if (observer != null) {
                        observer.onChanged(getSelectItem());
                    }
                }

                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * Returns null when the adapter's list is null or empty. Otherwise it returns whatever sits at
     * selectIndex, cast to VipGradeInfo, so a different item type there throws ClassCastException
     * and an index past the end throws IndexOutOfBoundsException.
     */
    public VipGradeInfo getSelectItem() {
        if (getAdapterItems() == null || getAdapterItems().isEmpty()) return null;
        return (VipGradeInfo) getAdapterItems().get(selectIndex);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemPayCostBinding binding;

        Holder(ItemPayCostBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
