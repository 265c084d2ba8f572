/*
 * Year and month wheel picker that keeps every selection inside a start-to-end date range.
 * setRange stores the bounds and cascades through changeYear, changeMonth and changeDay; each step
 * narrows its own range, clamps the stored selection into it and passes the result to the next
 * step. Wheel scrolling re-enters the same cascade from the year or month step. A day is tracked
 * and clamped internally but never shown.
 */
package com.elrivia.juku.modulemy.widgets.datePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.elrivia.juku.modulemy.R;

import java.util.Arrays;
import java.util.List;

public class CustomDateWheelLayout extends BaseWheelLayout {

    private NumberWheelView yearWheelView;
    private NumberWheelView monthWheelView;
    private DateEntity startValue;
    private DateEntity endValue;
    /**
     * Boxed so that null can mean "no selection yet"; the change methods then pick the first value
     * of the range.
     */
    private Integer selectedYear;
    private Integer selectedMonth;
    private Integer selectedDay;
    /**
     * When true, picking a year clears the month and day, and picking a month clears the day, so
     * they restart at the lowest allowed value.
     */
    private boolean resetWhenLinkage = true;

    public CustomDateWheelLayout(Context context) {
        super(context);
    }

    public CustomDateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomDateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.layout_custom_wheel_picker_date;
    }

    @NonNull
    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(yearWheelView, monthWheelView);
    }

    @Override
    protected void onInit(Context context) {
        yearWheelView = findViewById(R.id.wheel_picker_date_year_wheel);
        monthWheelView = findViewById(R.id.wheel_picker_date_month_wheel);
    }

    @Override
    protected void onAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.github.gzuliyujiang.wheelpicker.R.styleable.DateWheelLayout);
        int mode = ta.getInt(com.github.gzuliyujiang.wheelpicker.R.styleable.DateWheelLayout_wheel_dateMode, 0);
        setDateMode(mode);
        // The label strings are read and not used.
        ta.getString(com.github.gzuliyujiang.wheelpicker.R.styleable.DateWheelLayout_wheel_yearLabel);
        ta.getString(com.github.gzuliyujiang.wheelpicker.R.styleable.DateWheelLayout_wheel_monthLabel);
        ta.getString(com.github.gzuliyujiang.wheelpicker.R.styleable.DateWheelLayout_wheel_dayLabel);
        ta.recycle();
        // Installed once here so the wheels render year and month text from the start.
        setDateFormatter(new SimpleDateFormatter());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 未设置过日期范围时，显示时使用默认范围
        if (visibility == View.VISIBLE) {
            // Applies [today, today + 30 years] with today selected only if no range was ever set,
            // so an explicit setRange call is never overwritten.
            if (startValue == null && endValue == null) {
                setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
            }
        }
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        int id = view.getId();
        if (id == R.id.wheel_picker_date_year_wheel) {
            selectedYear = (Integer) yearWheelView.getItem(position);
            if (resetWhenLinkage) {
                selectedMonth = null;
                selectedDay = null;
            }
            // Rebuilds the month range for the new year, which in turn clamps the day.
            changeMonth(selectedYear);
        } else if (id == R.id.wheel_picker_date_month_wheel) {
            selectedMonth = (Integer) monthWheelView.getItem(position);
            if (resetWhenLinkage) {
                selectedDay = null;
            }
            changeDay(selectedYear, selectedMonth);
        }
    }

    @Override
    public void onWheelScrollStateChanged(@NonNull WheelView view, int state) {
        int id = view.getId();
        if (id == R.id.wheel_picker_date_year_wheel) {
            // Stops the other wheel from being dragged while this one scrolls; it becomes usable
            // again only once the state returns to 0.
            monthWheelView.setEnabled(state == 0);
        } else if (id == R.id.wheel_picker_date_month_wheel) {
            yearWheelView.setEnabled(state == 0);
        }
    }

    public void setDateMode(int mode) {
        yearWheelView.setVisibility(View.VISIBLE);
        monthWheelView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置日期的范围区间，若 startValue 大于 endValue，则抛出异常
     * <p>
     * 注意：若未调用此方法设置日期范围区间，则默认为 [今天，今天+30年]
     *
     * @param startValue 开始日期
     * @param endValue   结束日期
     */
    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRange(startValue, endValue, null);
    }

    /**
     * 设置日期的范围区间，若 startValue 大于 endValue，则抛出异常
     * <p>
     * 注意：若未调用此方法设置日期范围区间，则默认为 [今天，今天+30年]
     *
     * @param startValue   开始日期
     * @param endValue     结束日期
     * @param defaultValue 默认选中的日期
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        // Null bounds fall back to today and today + 30 years, matching the default range.
        if (startValue == null) {
            startValue = DateEntity.today();
        }
        if (endValue == null) {
            endValue = DateEntity.yearOnFuture(30);
        }
        // Compares full timestamps, so equal start and end dates are allowed.
        if (endValue.toTimeInMillis() < startValue.toTimeInMillis()) {
            throw new IllegalArgumentException("Ensure the start date is less than the end date");
        }
        this.startValue = startValue;
        this.endValue = endValue;
        if (defaultValue != null) {
            this.selectedYear = defaultValue.getYear();
            this.selectedMonth = defaultValue.getMonth();
            this.selectedDay = defaultValue.getDay();
        } else {
            this.selectedYear = null;
            this.selectedMonth = null;
            this.selectedDay = null;
        }
        // Starts the year to month to day cascade, which clamps the selections just stored.
        changeYear();
    }

    /**
     * 设置选中的日期
     *
     * @param defaultValue 选中的日期
     */
    public void setDefaultValue(DateEntity defaultValue) {
        // Keeps the current range; if none is set yet, setRange's null defaults apply.
        setRange(startValue, endValue, defaultValue);
    }

    /**
     * 设置日期格式化
     *
     * @param dateFormatter 日期格式化实现类
     */
    public void setDateFormatter(final DateFormatter dateFormatter) {
        if (dateFormatter == null) {
            return;
        }
        // Items are cast to int, so these formatters expect the integer values the number wheels
        // hold.
        yearWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return dateFormatter.formatYear((int) item);
            }
        });
        monthWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return dateFormatter.formatMonth((int) item);
            }
        });
    }

    public final int getSelectedYear() {
        // Reads the wheel's current item rather than the cached selectedYear field.
        return (Integer) yearWheelView.getCurrentItem();
    }

    public final int getSelectedMonth() {
        return (Integer) monthWheelView.getCurrentItem();
    }

    private void changeYear() {
        int startYear = Math.min(startValue.getYear(), endValue.getYear());
        int endYear = Math.max(startValue.getYear(), endValue.getYear());
        if (selectedYear == null) {
            selectedYear = startYear;
        } else {
            // Clamps into the range; e.g. for 2024 to 2026 a stored year of 2030 becomes 2026.
            selectedYear = Math.max(selectedYear, startYear);
            selectedYear = Math.min(selectedYear, endYear);
        }
        yearWheelView.setRange(startYear, endYear, 1);
        yearWheelView.setDefaultValue(selectedYear);
        changeMonth(selectedYear);
    }

    private void changeMonth(int year) {
        int startMonth;
        int endMonth;
        // With start 2024-03 and end 2026-08: year 2024 allows 3 to 12, 2026 allows 1 to 8, and
        // 2025 allows 1 to 12. A single-year range such as 2024-03 to 2024-07 allows 3 to 7.
        if (startValue.getYear() == endValue.getYear()) {
            startMonth = Math.min(startValue.getMonth(), endValue.getMonth());
            endMonth = Math.max(startValue.getMonth(), endValue.getMonth());
        } else if (year == startValue.getYear()) {
            startMonth = startValue.getMonth();
            endMonth = 12;
        } else if (year == endValue.getYear()) {
            startMonth = 1;
            endMonth = endValue.getMonth();
        } else {
            startMonth = 1;
            endMonth = 12;
        }
        if (selectedMonth == null) {
            selectedMonth = startMonth;
        } else {
            selectedMonth = Math.max(selectedMonth, startMonth);
            selectedMonth = Math.min(selectedMonth, endMonth);
        }
        monthWheelView.setRange(startMonth, endMonth, 1);
        monthWheelView.setDefaultValue(selectedMonth);
        changeDay(year, selectedMonth);
    }

    /**
     * Only updates selectedDay; no wheel shows it. With start 2024-03-15, year 2024 and month 3
     * allow days 15 to 31.
     */
    private void changeDay(int year, int month) {
        int endDay;
        int startDay;
        if (year == startValue.getYear()
                && month == startValue.getMonth()
                && year == endValue.getYear()
                && month == endValue.getMonth()) {
            startDay = startValue.getDay();
            endDay = endValue.getDay();
        } else if (year == startValue.getYear()
                && month == startValue.getMonth()) {
            startDay = startValue.getDay();
            endDay = getTotalDaysInMonth(year, month);
        } else if (year == endValue.getYear()
                && month == endValue.getMonth()) {
            startDay = 1;
            endDay = endValue.getDay();
        } else {
            startDay = 1;
            endDay = getTotalDaysInMonth(year, month);
        }
        if (selectedDay == null) {
            selectedDay = startDay;
        } else {
            selectedDay = Math.max(selectedDay, startDay);
            selectedDay = Math.min(selectedDay, endDay);
        }
    }

    /**
     * Gregorian month lengths; e.g. 2000 and 2024 give February 29 days, 1900 gives 28.
     */
    private int getTotalDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Years of zero or below are treated as leap years.
                if (year <= 0) {
                    return 29;
                } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            // A month outside 1 to 12 is given 30 days.
            default:
                return 30;
        }
    }

    public final DateEntity getEndValue() {
        return endValue;
    }

    public final NumberWheelView getMonthWheelView() {
        return monthWheelView;
    }

    public final DateEntity getStartValue() {
        return startValue;
    }

    public final NumberWheelView getYearWheelView() {
        return yearWheelView;
    }

    /**
     * 切换年或者月的时候，是否重置其后已选中的值
     * 默认为true
     */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }
}
