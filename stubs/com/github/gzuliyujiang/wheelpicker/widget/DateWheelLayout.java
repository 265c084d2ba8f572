// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): year, month and day wheels kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {

    /** Date modes: year-month-day, year-month, month-day. */
    public static final int MODE_YEAR_MONTH_DAY = 0;
    public static final int MODE_YEAR_MONTH = 1;
    public static final int MODE_MONTH_DAY = 2;

    private NumberWheelView yearWheelView;
    private NumberWheelView monthWheelView;
    private NumberWheelView dayWheelView;
    private DateEntity startValue;
    private DateEntity endValue;
    private Integer selectedYear;
    private Integer selectedMonth;
    private Integer selectedDay;
    private boolean resetWhenLinkage;

    public DateWheelLayout(Context context) {
        super(context);
    }

    /**
     * This stub never reads styled attributes such as the date mode or the year, month and day
     * labels from XML, whereas the library applies them.
     */
    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int provideLayoutRes() {
        // This stub inflates no layout and has no label views beside the wheels, whereas the
        // library inflates its own layout holding the wheels and their labels.
        return 0;
    }

    @Override
    protected void onInit(Context context) {
        yearWheelView = new NumberWheelView(context);
        monthWheelView = new NumberWheelView(context);
        dayWheelView = new NumberWheelView(context);
        for (NumberWheelView wheelView : Arrays.asList(yearWheelView, monthWheelView, dayWheelView)) {
            addView(wheelView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        resetWhenLinkage = true;
        setDateFormatter(new SimpleDateFormatter());
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.<WheelView>asList(yearWheelView, monthWheelView, dayWheelView);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) {
            selectedYear = (Integer) yearWheelView.getItem(position);
            if (resetWhenLinkage) {
                selectedMonth = null;
                selectedDay = null;
            }
            changeMonth(selectedYear);
        } else if (view == monthWheelView) {
            selectedMonth = (Integer) monthWheelView.getItem(position);
            if (resetWhenLinkage) {
                selectedDay = null;
            }
            changeDay(selectedYear, selectedMonth);
        } else if (view == dayWheelView) {
            selectedDay = (Integer) dayWheelView.getItem(position);
        }
    }

    /**
     * While one wheel is dragged the others are disabled.
     */
    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
        for (WheelView wheelView : provideWheelViews()) {
            if (wheelView != view) {
                wheelView.setEnabled(state == WheelView.SCROLL_STATE_IDLE);
            }
        }
    }

    public void setDateMode(int mode) {
        yearWheelView.setVisibility(mode == MODE_MONTH_DAY ? View.GONE : View.VISIBLE);
        monthWheelView.setVisibility(View.VISIBLE);
        dayWheelView.setVisibility(mode == MODE_YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    /**
     * Null start means today, null end today plus 30 years; an end before the start throws. A
     * default value outside the range is clamped into it.
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        if (startValue == null) {
            startValue = DateEntity.today();
        }
        if (endValue == null) {
            endValue = DateEntity.yearOnFuture(30);
        }
        if (endValue.toTimeInMillis() < startValue.toTimeInMillis()) {
            throw new IllegalArgumentException("Ensure the start date is less than the end date");
        }
        this.startValue = startValue;
        this.endValue = endValue;
        selectedYear = defaultValue == null ? null : defaultValue.getYear();
        selectedMonth = defaultValue == null ? null : defaultValue.getMonth();
        selectedDay = defaultValue == null ? null : defaultValue.getDay();
        changeYear();
    }

    public void setDateFormatter(final DateFormatter dateFormatter) {
        if (dateFormatter == null) {
            return;
        }
        yearWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return dateFormatter.formatYear((Integer) item);
            }
        });
        monthWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return dateFormatter.formatMonth((Integer) item);
            }
        });
        dayWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return dateFormatter.formatDay((Integer) item);
            }
        });
    }

    /**
     * When true (the default), picking a year or month drops the month and day chosen below it.
     */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public final NumberWheelView getYearWheelView() {
        return yearWheelView;
    }

    public final NumberWheelView getMonthWheelView() {
        return monthWheelView;
    }

    public final int getSelectedYear() {
        return (Integer) yearWheelView.getCurrentItem();
    }

    public final int getSelectedMonth() {
        return (Integer) monthWheelView.getCurrentItem();
    }

    public final int getSelectedDay() {
        return (Integer) dayWheelView.getCurrentItem();
    }

    private void changeYear() {
        int startYear = Math.min(startValue.getYear(), endValue.getYear());
        int endYear = Math.max(startValue.getYear(), endValue.getYear());
        selectedYear = clamp(selectedYear, startYear, endYear);
        yearWheelView.setRange(startYear, endYear, 1);
        yearWheelView.setDefaultValue(selectedYear);
        changeMonth(selectedYear);
    }

    private void changeMonth(int year) {
        int startMonth = year == startValue.getYear() ? startValue.getMonth() : 1;
        int endMonth = year == endValue.getYear() ? endValue.getMonth() : 12;
        selectedMonth = clamp(selectedMonth, startMonth, endMonth);
        monthWheelView.setRange(startMonth, endMonth, 1);
        monthWheelView.setDefaultValue(selectedMonth);
        changeDay(year, selectedMonth);
    }

    private void changeDay(int year, int month) {
        boolean startMonth = year == startValue.getYear() && month == startValue.getMonth();
        boolean endMonth = year == endValue.getYear() && month == endValue.getMonth();
        int startDay = startMonth ? startValue.getDay() : 1;
        int endDay = endMonth ? endValue.getDay() : daysInMonth(year, month);
        selectedDay = clamp(selectedDay, startDay, endDay);
        dayWheelView.setRange(startDay, endDay, 1);
        dayWheelView.setDefaultValue(selectedDay);
    }

    private static int clamp(Integer value, int min, int max) {
        if (value == null) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
