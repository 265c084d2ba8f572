/*
 * Shows a small popup with two score choices, low and high, and reports the tapped one to an
 * Observer as an int. setScore fills both labels and marks one choice as selected; each click
 * handler reads its label text back and parses it, so setScore must run first to put numbers in
 * the labels.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.moduledrama.databinding.PopupRatingTipViewBinding;

public class RatingTipPopupWindow extends PopupWindow {
    private PopupRatingTipViewBinding binding;
    private Observer<Integer> observer;

    public RatingTipPopupWindow(Context context, Observer<Integer> observer) {
        binding = PopupRatingTipViewBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.observer = observer;
        // Both listeners use the constructor's observer parameter; a null observer makes both taps
        // do nothing. Integer.parseInt throws NumberFormatException if the label does not hold an
        // integer.
        binding.low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (observer == null) {
                    return;
                }
                observer.onChanged(Integer.parseInt(binding.tvScoreLow.getText().toString()));
            }
        });
        binding.high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (observer == null) {
                    return;
                }
                observer.onChanged(Integer.parseInt(binding.tvScoreHign.getText().toString()));
            }
        });
    }

    /**
     * Writes both values as text and highlights low only when score equals low; any other score,
     * including one matching neither value, highlights high. Example: setScore(3, 3, 5) marks low,
     * setScore(4, 3, 5) marks high.
     */
    public void setScore(int score, int low, int high) {
        binding.tvScoreLow.setText(String.valueOf(low));
        binding.tvScoreHign.setText(String.valueOf(high));
        if (score == low) {
            binding.low.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_4);
            binding.ivLowCheck.setVisibility(View.VISIBLE);
            // The unselected choice gets the plain background and an INVISIBLE check, which still
            // keeps its space in the layout.
            binding.high.setBackgroundResource(R.drawable.white_round_rect_radius_4);
            binding.ivHighCheck.setVisibility(View.INVISIBLE);
        } else {
            binding.high.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_4);
            binding.ivHighCheck.setVisibility(View.VISIBLE);
            binding.low.setBackgroundResource(R.drawable.white_round_rect_radius_4);
            binding.ivLowCheck.setVisibility(View.INVISIBLE);
        }
    }
}
