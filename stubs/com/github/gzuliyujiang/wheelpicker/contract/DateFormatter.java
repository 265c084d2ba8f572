// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): the text of years, months and days on date wheels.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {

    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
