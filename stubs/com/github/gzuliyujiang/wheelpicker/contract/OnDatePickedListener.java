// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): the date confirmed in a date picker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
