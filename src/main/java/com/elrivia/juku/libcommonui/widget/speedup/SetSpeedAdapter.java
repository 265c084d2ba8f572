/*
 * Lists playback speed choices as rows labelled like "1.5X", shows the selected value in green and
 * hides the divider under the last row. Tapping a different row stores it as the selection,
 * rebinds every row and passes the new value to the observer given to the constructor.
 * setSelectValue changes the highlight without a refresh or a callback, so it should be called
 * before the rows are bound.
 */
package com.elrivia.juku.libcommonui.widget.speedup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemSpeedBinding;

public class SetSpeedAdapter extends BaseRecycleViewAdapter<ItemSpeedBinding, Float> {
    /**
     * Compared with each row's value by exact float equality, so it must hold one of the listed
     * speeds to highlight anything.
     */
    private float selectValue = 1.0f;
    private Observer<Float> observer;

    public SetSpeedAdapter(Context context, Observer<Float> observer) {
        super(context);
        this.observer = observer;
    }

    @Override
    protected ItemSpeedBinding inflateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ItemSpeedBinding.inflate(inflater, container, false);
    }

    @Override
    protected void bindViewHolder(@NonNull ItemSpeedBinding binding, Float data, int position) {
        // The label is the Float's string form plus "X": 1.25f shows "1.25X" and 1.0f shows
        // "1.0X".
        binding.tvSpeed.setText(data + "X");
        // Reset to white first because rows are reused, and a row that was green must lose the
        // highlight.
        binding.tvSpeed.setTextColor(Color.WHITE);

        // Only the last position hides its divider.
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

        // The row's value is kept in the tag so the click handler reads the value bound to that
        // row at click time.
        binding.getRoot().setTag(data);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float speed = (float) v.getTag();
                // Tapping the row that is already selected does nothing: no refresh and no
                // callback.
                if (speed != selectValue) {
                    selectValue = (float) v.getTag();
                    // A full refresh recolors both the old and the new selection.
                    notifyDataSetChanged();
                    if (observer != null) {
                        observer.onChanged(selectValue);
                    }
                }

            }
        });

    }

    /**
     * Does not refresh the rows or call the observer.
     */
    public void setSelectValue(float value) {
        this.selectValue = value;
    }
}
