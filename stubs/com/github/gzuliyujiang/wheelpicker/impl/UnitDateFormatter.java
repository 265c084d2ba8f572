// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): numbers with their Chinese unit ("2024年", "03月", "09日").
package com.github.gzuliyujiang.wheelpicker.impl;

public class UnitDateFormatter extends SimpleDateFormatter {

    @Override
    public String formatYear(int year) {
        return super.formatYear(year) + "年";
    }

    @Override
    public String formatMonth(int month) {
        return super.formatMonth(month) + "月";
    }

    @Override
    public String formatDay(int day) {
        return super.formatDay(day) + "日";
    }
}
