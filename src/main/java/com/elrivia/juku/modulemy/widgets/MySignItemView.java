/*
 * Draws one day cell of a sign-in row: the day number, the points to be earned, and a background
 * that reflects whether the cell is today and whether it has been signed. The day comes from the
 * day_no XML attribute or from setDay, and day 7 swaps to a separate layout part with its own
 * today and extra-points labels. setSignStatus and the deprecated sign both depend on day being
 * set first, because they choose which labels to change from it. The fields only cache state for
 * the getters, and setToday changes the field without redrawing.
 */
package com.elrivia.juku.modulemy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.MySignItemBinding;

public class MySignItemView extends RelativeLayout {
    private MySignItemBinding binding;
    /**
     * Zero means no day has been set; setDay ignores zero, so the field keeps its earlier value.
     */
    private int day;
    private int points;

    private boolean isSign;

    private boolean isToday;

    public MySignItemView(Context context) {
        super(context);
        init(null);
    }

    public MySignItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Without attributes, or without day_no, day stays 0 and setDay(0) returns at once, leaving
     * the layout defaults.
     */
    private void init(AttributeSet attrs) {
        binding = MySignItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (attrs != null) {
            TypedArray tArr = getContext().obtainStyledAttributes(attrs, R.styleable.my_sign_day_item);
            day = tArr.getInteger(R.styleable.my_sign_day_item_day_no, 0);
            // A TypedArray must be recycled once read; the value has already been copied into day.
            tArr.recycle();
        }
        setDay(day);
    }

    public void setDay(int day) {
        if (day == 0) {
            return;
        }
        this.day = day;
        binding.tvDay.setText(String.valueOf(day));
        binding.tvDay.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.text_black_1));
        // Day 7 hides the normal cell part and shows the last-day part; no path switches it back.
        if (day == 7) {
            binding.normalDays.setVisibility(INVISIBLE);
            binding.lastDay.setVisibility(VISIBLE);
        }
    }

    /**
     * Zero points are ignored and the earlier text stays. The day argument, not the field, decides
     * whether the extra label is also filled; e.g. setPoints(7, 20) sets both labels to "+20".
     */
    public void setPoints(int day, int points) {
        if (points == 0) {
            return;
        }
        this.points = points;
        binding.tvAddPoints.setText("+" + points);
        if (day == 7) {
            binding.tvExtraPoints.setText("+" + points);
        }
    }

    /**
     * Four cases: today and signed gives a green outline with green points text; today unsigned
     * gives solid green; other signed days also get the green outline; other unsigned days are
     * gray. tvToday is first reset to the day string, so only today's cell shows the today text.
     */
    public void setSignStatus(boolean isToday, boolean isSign) {
        this.isToday = isToday;
        this.isSign = isSign;
        binding.tvToday.setText(com.elrivia.juku.libcommonfunc.R.string.day);
        if (isToday) {
            if (day == 7) {
                binding.tvDay7.setVisibility(GONE);
                binding.tvToday7.setText(com.elrivia.juku.libcommonfunc.R.string.today);
            } else {
                binding.tvDay.setVisibility(GONE);
                binding.tvToday.setText(com.elrivia.juku.libcommonfunc.R.string.today);
            }
            if (isSign) {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_stroke_round_rect_radius_8);
                binding.tvAddPoints.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green));
            } else {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_round_rect_radius_8);
            }
        } else {
            if (isSign) {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_stroke_round_rect_radius_8);
                binding.tvAddPoints.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green));
            } else {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_8);
            }
        }
    }

    /**
     * 设置今日，签到状态
     *
     * @return 未签到且本项为下一天时返回 true
     */
    @Deprecated
    public boolean sign(int day, boolean isSign) {
        // Here day is the day being compared, not this cell's day; the cell whose day matches and
        // is signed gets solid green with white text.
        binding.tvToday.setText(com.elrivia.juku.libcommonfunc.R.string.day);
        if (this.day == day && isSign) {
            if (this.day == 7) {
                binding.tvDay7.setVisibility(GONE);
                binding.tvToday7.setText(com.elrivia.juku.libcommonfunc.R.string.today);
                binding.tvToday7.setTextColor(Color.WHITE);
                binding.tvExtraPoints.setTextColor(Color.WHITE);
            } else {
                binding.tvDay.setVisibility(GONE);
                binding.tvToday.setText(com.elrivia.juku.libcommonfunc.R.string.today);
                binding.tvToday.setTextColor(Color.WHITE);
                binding.tvAddPoints.setTextColor(Color.WHITE);
            }
            binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_round_rect_radius_8);
        } else {
            // Other cells up to and including the given day get the signed outline, later ones
            // gray; with day 3, cells 1 to 3 are outlined and 4 to 7 gray.
            if (this.day <= day) {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_stroke_round_rect_radius_8);
                binding.tvAddPoints.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green));
            } else {
                binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_8);
            }
        }
        // True only for the cell right after the given day when isSign is false; e.g. this.day 4,
        // day 3, unsigned returns true.
        return !isSign && this.day - day == 1;
    }

    /**
     * Unsigned draws solid green whatever isToday holds, and signed draws the same outline as
     * setSignStatus.
     */
    public void setSign(boolean isSign) {
        this.isSign = isSign;
        if (isSign) {
            binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_stroke_round_rect_radius_8);
            binding.tvAddPoints.setTextColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green));
        } else {
            binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.green_round_rect_radius_8);
        }
    }

    public int getDay() {
        return day;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSign() {
        return isSign;
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Only stores the flag; call setSignStatus to redraw.
     */
    public void setToday(boolean today) {
        isToday = today;
    }
}
