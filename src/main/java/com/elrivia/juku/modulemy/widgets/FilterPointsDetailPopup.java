/*
 * Shows a full-width filter panel where the user picks a record type (all, income or expense chip)
 * and a time (all time or a single year-month from a wheel picker), and sends the choice as a
 * (type, date) pair to the observer. The chosen values live in filterType and filterDate, and the
 * chip styling is updated by hand in every handler. Only the confirm button calls the observer.
 * Tapping outside or reset leaves the caller uninformed. The date picker is built on its first use
 * and reused, until reset or resizeScreen discards it so the next tap rebuilds it.
 */
package com.elrivia.juku.modulemy.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.github.gzuliyujiang.dialog.DialogColor;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.databinding.PopupFilterPointsDetailBinding;

public class FilterPointsDetailPopup extends PopupWindow {
    private Activity activity;
    private Observer<Pair<String, String>> observer;
    private PopupFilterPointsDetailBinding binding;
    /**
     * Empty means all types; the income chip stores "0" and the expense chip "1". The value is
     * kept across dismiss and show, so the panel reopens with the last choice still selected.
     */
    private String filterType = "";
    /**
     * Empty means all time; otherwise a zero-padded year-month such as "2024-03", built in
     * onDatePicked.
     */
    private String filterDate = "";
    /**
     * Null until the choose-time chip is first tapped; setting it back to null makes the next tap
     * build a fresh picker with default settings.
     */
    private DatePicker datePicker;

    public FilterPointsDetailPopup(Activity activity, Observer<Pair<String, String>> observer) {
        this.activity = activity;
        this.observer = observer;
        binding = PopupFilterPointsDetailBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key; with outside-touchable, a touch
        // beyond its window also dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);

        // The outside view is part of this popup's own layout, so tapping it must dismiss
        // explicitly; the observer is not told, but the field values stay for the next show.
        binding.outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // The three type chips act as one exclusive group only because each handler restyles all
        // three: the chosen one gets the light-green background and bold text, the others white
        // and normal. A new chip needs a matching change in every handler and in reset.
        binding.tvAllType.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "";
                binding.tvAllType.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvAllType.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvExpend.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvExpend.setTypeface(Typeface.DEFAULT);
                binding.tvIncome.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvIncome.setTypeface(Typeface.DEFAULT);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        binding.tvIncome.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "0";
                binding.tvIncome.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvIncome.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvExpend.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvExpend.setTypeface(Typeface.DEFAULT);
                binding.tvAllType.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvAllType.setTypeface(Typeface.DEFAULT);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        binding.tvExpend.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "1";
                binding.tvExpend.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvExpend.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvAllType.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvAllType.setTypeface(Typeface.DEFAULT);
                binding.tvIncome.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvIncome.setTypeface(Typeface.DEFAULT);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Only the date field and chip styling change here; tvChooseTime keeps the last picked
        // month as its text and the picker keeps its wheel position.
        binding.tvAllTime.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                filterDate = "";
                binding.tvAllTime.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvAllTime.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvChooseTime.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvChooseTime.setTypeface(Typeface.DEFAULT);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Restores both groups to their "all" state and the choose-time label, but does not notify
        // the observer; confirm is still needed to apply it.
        binding.tvReset.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "";
                binding.tvAllType.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvAllType.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvExpend.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvExpend.setTypeface(Typeface.DEFAULT);
                binding.tvIncome.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvIncome.setTypeface(Typeface.DEFAULT);

                // Dropping the picker discards its wheel position, so the next open starts again
                // at today.
                datePicker = null;
                filterDate = "";
                binding.tvAllTime.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                binding.tvAllTime.setTypeface(Typeface.DEFAULT_BOLD);
                binding.tvChooseTime.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                binding.tvChooseTime.setTypeface(Typeface.DEFAULT);
                binding.tvChooseTime.setText(activity.getString(com.elrivia.juku.modulemy.R.string.choose_time));
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Sends the current pair whatever changed, e.g. income and March 2024 gives ("0",
        // "2024-03"), and nothing chosen gives ("", "").
        binding.tvConfirm.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (observer != null) {
                    observer.onChanged(new Pair<String, String>(filterType, filterDate));
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Static settings of the dialog library, made here before any picker is built, so the
        // picker created on the chip tap is styled by them.
        DialogConfig.setDialogStyle(2);
        DialogConfig.setDialogColor(new DialogColor()
                .okEllipseColor(ContextCompat.getColor(activity, com.elrivia.juku.libcommonfunc.R.color.text_green))
                .contentBackgroundColor(ContextCompat.getColor(activity, R.color.bg_light_gray))
        );
        binding.tvChooseTime.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // All styling below runs once per picker instance; later taps only show it again.
                if (datePicker == null) {
                    datePicker = new DatePicker(activity);
                    datePicker.setBackgroundResource(R.drawable.white_half_top_round_rect_radius_16);
                    datePicker.getTitleView().setText(com.elrivia.juku.modulemy.R.string.choose_time);
                    datePicker.getTitleView().setTextColor(ContextCompat.getColor(activity, R.color.text_black_1));
                    datePicker.getTitleView().setTextSize(1, 16);
                    datePicker.getCancelView().setBackgroundResource(R.mipmap.ic_del);
                    ViewGroup.LayoutParams lpCancel = datePicker.getCancelView().getLayoutParams();
                    // Shrinks the cancel view to a 12dp square so the icon background is not
                    // stretched.
                    lpCancel.height = lpCancel.width = DensityUtils.dp2px(activity, 12f);
                    datePicker.getOkView().setTextColor(Color.BLACK);
                    datePicker.getOkView().setTextSize(1, 16);
                    datePicker.getOkView().setTypeface(Typeface.DEFAULT_BOLD);
                    ViewGroup.LayoutParams lpOk = datePicker.getOkView().getLayoutParams();
                    // The OK view is stretched to nearly the full width; on a 1080px-wide screen
                    // where 68dp is 204px it becomes 876px. The width is computed only when the
                    // picker is built.
                    lpOk.width = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 68f);
                    DateWheelLayout dateWheelLayout = datePicker.getWheelLayout();
                    dateWheelLayout.setCurvedEnabled(true);
                    // year-month mode
                    dateWheelLayout.setDateMode(1);
                    dateWheelLayout.setDateFormatter(new UnitDateFormatter());
                    // The wheels run from January 2024 to today, with today as the initial
                    // selection, so future months cannot be picked.
                    dateWheelLayout.setRange(DateEntity.target(2024, 1, 1), DateEntity.today(), DateEntity.today());
                    dateWheelLayout.setTextSize(DensityUtils.dp2px(activity, 18f));
                    dateWheelLayout.setSelectedTextSize(DensityUtils.dp2px(activity, 18f));
                    dateWheelLayout.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_0));
                    dateWheelLayout.setSelectedTextColor(ContextCompat.getColor(activity, R.color.text_black_1));
                    dateWheelLayout.setPadding(DensityUtils.dp2px(activity, 14f), 0, DensityUtils.dp2px(activity, 14f), 0);
                    dateWheelLayout.setItemSpace(DensityUtils.dp2px(activity, 52f));
                    dateWheelLayout.setCurtainEnabled(true);
                    dateWheelLayout.setCurtainColor(ContextCompat.getColor(activity, R.color.bg_light_gray));
                    Typeface din_bold = ResourcesCompat.getFont(activity, R.font.din_bold);
                    dateWheelLayout.getMonthWheelView().setTypeface(din_bold);
                    dateWheelLayout.getMonthWheelView().setIndicatorColor(Color.TRANSPARENT);
                    dateWheelLayout.getMonthWheelView().setCurvedEnabled(true);
                    dateWheelLayout.getYearWheelView().setTypeface(din_bold);
                    dateWheelLayout.getYearWheelView().setIndicatorColor(Color.TRANSPARENT);
                    dateWheelLayout.getYearWheelView().setCurvedEnabled(true);
                    dateWheelLayout.setResetWhenLinkage(false);
                    datePicker.setOnDatePickedListener(new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            // The day argument is ignored in year-month mode; month 3 becomes "03"
                            // and 12 stays "12".
                            String m = month < 10 ? "0" + month : String.valueOf(month);
                            filterDate = year + "-" + m;
                            // Marks the choose-time chip as selected and clears all-time; the date
                            // is only sent to the observer on confirm.
                            binding.tvChooseTime.setText(filterDate);
                            binding.tvChooseTime.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                            binding.tvChooseTime.setTypeface(Typeface.DEFAULT_BOLD);
                            binding.tvAllTime.setBackgroundResource(R.drawable.white_round_rect_radius_16);
                            binding.tvAllTime.setTypeface(Typeface.DEFAULT);
                        }
                    });
                }
                // A reused picker opens at the month last picked.
                datePicker.show();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * Closes any open picker and discards it, so the next tap rebuilds it and recomputes the OK
     * width from the current screen size; filterDate and the chip text are left unchanged.
     */
    public void resizeScreen(boolean isWithKeyBoard) {
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
        }
        datePicker = null;
    }
}
