// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): a calendar date (month 1 to 12).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * This stub has no setters, so a date is fixed once target builds it, unlike the library's class,
 * which lets year, month and day be set afterwards.
 */
public class DateEntity {

    private int year;
    private int month;
    private int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    private static DateEntity fromCalendar(Calendar calendar) {
        return target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static DateEntity today() {
        return fromCalendar(Calendar.getInstance());
    }

    /**
     * Today's date the given number of years ahead.
     */
    public static DateEntity yearOnFuture(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return fromCalendar(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight at the start of this date, local time.
     */
    public long toTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
