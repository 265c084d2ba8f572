/*
 * Shows a row of text tabs with one selected index, drawing the selected tab with its alternate
 * text view and an animated indicator. Taps and setSelectedPosition both change selectedPosition
 * and rebind every row with notifyDataSetChanged, but only taps pass the new index to the
 * Observer.
 */
package com.elrivia.juku.moduledrama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.moduledrama.databinding.PortraitDramaDetailTabItemBinding;

public class DramaDetailTabAdapter extends BaseRecycleViewAdapter<PortraitDramaDetailTabItemBinding, String> {

    private Observer<Integer> observer;

    private int selectedPosition = 0;

    /**
     * Loaded once here and shared by whichever row is bound as selected.
     */
    private Animation animation;

    public DramaDetailTabAdapter(Context context, Observer<Integer> observer) {
        super(context);
        this.observer = observer;
        animation = AnimationUtils.loadAnimation(context, R.anim.tab_corner_translate);
    }

    @Override
    protected PortraitDramaDetailTabItemBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return PortraitDramaDetailTabItemBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    protected void bindViewHolder(PortraitDramaDetailTabItemBinding binding, String item, int position) {
        binding.tvText.setText(item);
        binding.tvTextSelected.setText(item);
        if (position == selectedPosition) {
            binding.tvText.setVisibility(View.GONE);
            binding.tvTextSelected.setVisibility(View.VISIBLE);
            binding.ivIndicator.setVisibility(View.VISIBLE);
            binding.ivIndicator.startAnimation(animation);
        } else {
            binding.tvText.setVisibility(View.VISIBLE);
            binding.tvTextSelected.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the indicator's space reserved in unselected rows.
            binding.ivIndicator.setVisibility(View.INVISIBLE);
        }
        // The click listener reads the position from this tag, so a recycled view reports the
        // position it was last bound to.
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Tapping the tab that is already selected only records the click; the observer is
                // not called again.
                if (position == selectedPosition) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                selectedPosition = position;
                // Rebinding all rows hides the old selection and starts the indicator animation on
                // the new one before the observer learns of the change.
                notifyDataSetChanged();
                if (observer != null) {
                    observer.onChanged(position);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Changes the selection without calling the observer, and skips the rebind when the index is
     * unchanged: with selection 0, setSelectedPosition(2) rebinds, and a second
     * setSelectedPosition(2) returns at once.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
