/*
 * Holds typed references to the views of the my_sign_item layout, whose root must be a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up eleven
 * child views by id in a fixed order and builds the binding only when every one of them is found.
 * Otherwise it throws, naming the first id that was missing. All fields are final and set once in
 * the private constructor.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class MySignItemBinding implements ViewBinding {
  /**
   * Root view of the bound layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout day;

  @NonNull
  public final LinearLayout dayLast;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final RelativeLayout lastDay;

  @NonNull
  public final RelativeLayout normalDays;

  @NonNull
  public final TextView tvAddPoints;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvExtraPoints;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvToday7;

  /**
   * Only bind calls this constructor, and only after it has checked every argument for null.
   */
  private MySignItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout day,
      @NonNull LinearLayout dayLast, @NonNull ImageView ivCoin, @NonNull RelativeLayout lastDay,
      @NonNull RelativeLayout normalDays, @NonNull TextView tvAddPoints, @NonNull TextView tvDay,
      @NonNull TextView tvDay7, @NonNull TextView tvExtraPoints, @NonNull TextView tvToday,
      @NonNull TextView tvToday7) {
    this.rootView = rootView;
    this.day = day;
    this.dayLast = dayLast;
    this.ivCoin = ivCoin;
    this.lastDay = lastDay;
    this.normalDays = normalDays;
    this.tvAddPoints = tvAddPoints;
    this.tvDay = tvDay;
    this.tvDay7 = tvDay7;
    this.tvExtraPoints = tvExtraPoints;
    this.tvToday = tvToday;
    this.tvToday7 = tvToday7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the next step; when attachToParent is true, parent must not be
    // null or the addView call fails.
    View root = inflater.inflate(R.layout.my_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySignItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it set to that id, which
    // the code after the block reports.
    int id;
    missingId: {
      id = R.id.day;
      // Each lookup searches the views below rootView and returns null when none carries the id,
      // which sends control straight past the constructor call.
      LinearLayout day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_last;
      LinearLayout dayLast = ViewBindings.findChildViewById(rootView, id);
      if (dayLast == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.last_day;
      RelativeLayout lastDay = ViewBindings.findChildViewById(rootView, id);
      if (lastDay == null) {
        break missingId;
      }

      id = R.id.normal_days;
      RelativeLayout normalDays = ViewBindings.findChildViewById(rootView, id);
      if (normalDays == null) {
        break missingId;
      }

      id = R.id.tv_add_points;
      TextView tvAddPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPoints == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_extra_points;
      TextView tvExtraPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraPoints == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_7;
      TextView tvToday7 = ViewBindings.findChildViewById(rootView, id);
      if (tvToday7 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new MySignItemBinding((RelativeLayout) rootView, day, dayLast, ivCoin, lastDay,
          normalDays, tvAddPoints, tvDay, tvDay7, tvExtraPoints, tvToday, tvToday7);
    }
    // Reached only through a break; turns the numeric id into its resource name in the
    // package:type/entry form, so a missing day view is reported by a name ending in id/day rather
    // than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
