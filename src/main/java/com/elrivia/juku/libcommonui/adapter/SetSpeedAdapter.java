/*
 * Shows playback speed values as rows labelled like "1.5X" and colors the row equal to the
 * selected value green. Tapping a row whose value differs from the current selection stores the
 * new value, redraws every row through notifyDataSetChanged, and passes the value to the observer
 * given at construction. Tapping the row that is already selected only records the click for
 * analytics. setSelectValue changes the selection without redrawing the rows already on screen.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonui.databinding.ItemSpeedBinding;

public class SetSpeedAdapter extends BaseRecycleViewAdapter<ItemSpeedBinding, Float> {

    /**
     * Starts at 1f, so an entry of 1.0 is highlighted until another value is tapped or set.
     */
    private float selectValue = 1f;
    private Observer<Float> observer;

    public SetSpeedAdapter(Context context, Observer<Float> observer) {
        super(context);
        this.observer = observer;
    }

    @Override
    protected ItemSpeedBinding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {

        return ItemSpeedBinding.inflate(inflater, container, false);
    }

    @Override
    protected void bindViewHolder(ItemSpeedBinding binding, Float item, int position) {

        // Rows are recycled, so the color is reset to white on every bind before the selected row
        // gets green; otherwise an old highlight could remain.
        binding.tvSpeed.setText(item + "X");
        binding.tvSpeed.setTextColor(Color.WHITE);
        // Only the last row hides its divider.
        if (position == getItemCount() - 1) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
        if (selectValue == item) {
            binding.tvSpeed.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        }

        if (item == 1f && selectValue == item) {
            binding.tvSpeed.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        }

        // The tag carries this row's value, so the click handler reads the value of whichever row
        // was tapped, not the value captured at an earlier bind.
        binding.getRoot().setTag(item);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                float value = (float) v.getTag();
                // A repeat tap on the selected value skips the redraw and the observer call.
                if (value != selectValue) {
                    selectValue = value;
                    notifyDataSetChanged();
                    if (observer != null) {
                        observer.onChanged(selectValue);
                    }
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public void setSelectValue(float selectValue) {
        this.selectValue = selectValue;
    }
}
