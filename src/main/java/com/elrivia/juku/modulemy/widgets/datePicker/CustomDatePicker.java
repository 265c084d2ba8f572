/*
 * Modal dialog whose body is a year-and-month wheel layout. Confirming passes the chosen year and
 * month to the listener, with the day always set to 1; cancelling does nothing.
 */
package com.elrivia.juku.modulemy.widgets.datePicker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

public class CustomDatePicker extends ModalDialog {
    private OnDatePickedListener onDatePickedListener;

    /**
     * Null until the dialog builds its body, so getWheelLayout returns null before then.
     */
    protected CustomDateWheelLayout wheelLayout;

    public CustomDatePicker(@NonNull Activity activity) {
        super(activity);
    }

    public CustomDatePicker(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @NonNull
    @Override
    protected View createBodyView() {
        wheelLayout = new CustomDateWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        // Without a listener, confirming just closes and the selection is dropped.
        if (onDatePickedListener != null) {
            int year = wheelLayout.getSelectedYear();
            int month = wheelLayout.getSelectedMonth();
            // Day is fixed at 1 because the body shows no day wheel.
            onDatePickedListener.onDatePicked(year, month, 1);
        }
    }

    @Override
    protected void onCancel() {

    }

    public final CustomDateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }
}
