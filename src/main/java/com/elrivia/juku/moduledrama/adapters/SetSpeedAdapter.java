/*
 * Shows playback speeds as rows, marks the selected one in green and reports a new pick to the
 * observer. A click writes selectValue, redraws every row, then notifies the observer. Binding
 * reads selectValue to color each row.
 */
package com.elrivia.juku.moduledrama.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.moduledrama.databinding.ItemSpeedBinding;

public class SetSpeedAdapter extends BaseRecycleViewAdapter<ItemSpeedBinding, Float> {

    /**
     * Starts at 1f, so the 1.0 row is green before any choice is made.
     */
    private float selectValue = 1f;

    private Observer<Float> observer;

    public SetSpeedAdapter(Context ctx, Observer<Float> observer) {
        super(ctx);
        this.observer = observer;
    }

    @Override
    protected ItemSpeedBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return ItemSpeedBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemSpeedBinding binding, Float data, int position) {
        binding.tvSpeed.setText(data + "X");
        // White comes first, because a recycled row may still be green from an earlier bind.
        binding.tvSpeed.setTextColor(Color.WHITE);
        // The last row hides its divider line.
        if (position == getItemCount() - 1) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
        if (selectValue == data) {
            binding.tvSpeed.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        }
        if (data == 1.0f && selectValue == data) {
            binding.tvSpeed.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        }

        binding.getRoot().setTag(data);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float data = (float) v.getTag();
                // Tapping the current speed does nothing and does not notify the observer.
                if (data != selectValue) {
                    selectValue = data;
                    // A full refresh is needed so the old selection loses its green as well.
                    notifyDataSetChanged();
                    if (observer != null) {
                        observer.onChanged(selectValue);
                    }
                }
            }
        });
    }

    /**
     * Does not redraw rows; the new value shows only once rows are bound again.
     */
    public void setSelectValue(float selectValue) {
        this.selectValue = selectValue;
    }
}
