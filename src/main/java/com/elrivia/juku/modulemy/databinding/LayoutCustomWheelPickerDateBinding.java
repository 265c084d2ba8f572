/*
 * Binds the layout_custom_wheel_picker_date layout to final fields: a LinearLayout root with three
 * NumberWheelView wheels for day, month and year, each paired with a TextView label. Callers
 * either inflate the layout through inflate, which always ends in bind, or pass an existing root
 * to bind. bind looks up the six children as label then wheel, day first. It builds the binding
 * only when all six exist, so holders of an instance can use every field without null checks.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.elrivia.juku.modulemy.R;

public final class LayoutCustomWheelPickerDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerDateDayLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateDayWheel;

  @NonNull
  public final TextView wheelPickerDateMonthLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateMonthWheel;

  @NonNull
  public final TextView wheelPickerDateYearLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateYearWheel;

  /**
   * Private, so bind is the only way to create an instance, and every view it stores has already
   * passed a null check.
   */
  private LayoutCustomWheelPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerDateDayLabel,
      @NonNull NumberWheelView wheelPickerDateDayWheel,
      @NonNull TextView wheelPickerDateMonthLabel,
      @NonNull NumberWheelView wheelPickerDateMonthWheel,
      @NonNull TextView wheelPickerDateYearLabel,
      @NonNull NumberWheelView wheelPickerDateYearWheel) {
    this.rootView = rootView;
    this.wheelPickerDateDayLabel = wheelPickerDateDayLabel;
    this.wheelPickerDateDayWheel = wheelPickerDateDayWheel;
    this.wheelPickerDateMonthLabel = wheelPickerDateMonthLabel;
    this.wheelPickerDateMonthWheel = wheelPickerDateMonthWheel;
    this.wheelPickerDateYearLabel = wheelPickerDateYearLabel;
    this.wheelPickerDateYearWheel = wheelPickerDateYearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater returns the layout's own root rather
    // than parent. Adding the root by hand below keeps bind working on the right view either way.
    View root = inflater.inflate(R.layout.layout_custom_wheel_picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomWheelPickerDateBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Checks run day, month, year, each label before its wheel. For example, a layout missing
      // only the month wheel passes both day checks and the month label, then breaks at
      // wheel_picker_date_month_wheel, which becomes the reported id.
      id = R.id.wheel_picker_date_day_label;
      TextView wheelPickerDateDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateDayLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_day_wheel;
      NumberWheelView wheelPickerDateDayWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateDayWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_month_label;
      TextView wheelPickerDateMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateMonthLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_month_wheel;
      NumberWheelView wheelPickerDateMonthWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateMonthWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_year_label;
      TextView wheelPickerDateYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateYearLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date_year_wheel;
      NumberWheelView wheelPickerDateYearWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDateYearWheel == null) {
        break missingId;
      }

      return new LayoutCustomWheelPickerDateBinding((LinearLayout) rootView,
          wheelPickerDateDayLabel, wheelPickerDateDayWheel, wheelPickerDateMonthLabel,
          wheelPickerDateMonthWheel, wheelPickerDateYearLabel, wheelPickerDateYearWheel);
    }
    // id still holds the lookup that failed, so the message carries its full resource name instead
    // of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
