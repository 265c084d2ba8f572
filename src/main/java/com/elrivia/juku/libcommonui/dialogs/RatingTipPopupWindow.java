/*
 * Popup offering two score choices, low and high, with the current one highlighted; it reports the
 * chosen score to an Observer<Integer>. The constructor inflates the layout, makes the popup
 * focusable and closable by outside touches, and wires both choices. setScore writes the two
 * numbers into their text views and marks one as selected. A click reads the number back from the
 * text view it was written to, so the reported value is the one last passed to setScore.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.PopupRatingTipViewBinding;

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
        binding.low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != observer) {
                    // Parses the displayed low score. setScore(7, 5, 9) writes "5" here, so this
                    // sends 5. The click itself does not close the popup.
                    observer.onChanged(Integer.valueOf(binding.tvScoreLow.getText().toString()));
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        binding.high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != observer) {
                    observer.onChanged(Integer.valueOf(binding.tvScoreHign.getText().toString()));
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Low is highlighted only when score equals scoreLow exactly; any other score, including one
     * that matches neither, highlights high. With score 5, low 5 and high 9, the low box gets the
     * stroked background and the check; with score 7, the high box does.
     */
    public void setScore(int score, int scoreLow, int scoreHigh) {
        binding.tvScoreLow.setText(String.valueOf(scoreLow));
        binding.tvScoreHign.setText(String.valueOf(scoreHigh));
        if (score == scoreLow) {
            binding.low.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_4);
            binding.ivLowCheck.setVisibility(View.VISIBLE);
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
