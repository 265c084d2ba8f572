/*
 * Maps the popup_filter_points_detail layout, rooted in a LinearLayout, to typed fields: a plain
 * outside view plus nine text views. Callers get an instance from inflate, which always ends in
 * bind, or from bind on an existing hierarchy. bind checks all ten ids in the same order as the
 * fields and returns only when each one resolves. The first id that does not resolve is reported
 * by resource name in a NullPointerException.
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

import com.elrivia.juku.modulemy.R;

public final class PopupFilterPointsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View outside;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvChooseByTime;

  @NonNull
  public final TextView tvChooseTime;

  @NonNull
  public final TextView tvChooseType;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvReset;

  private PopupFilterPointsDetailBinding(@NonNull LinearLayout rootView, @NonNull View outside,
      @NonNull TextView tvAllTime, @NonNull TextView tvAllType, @NonNull TextView tvChooseByTime,
      @NonNull TextView tvChooseTime, @NonNull TextView tvChooseType, @NonNull TextView tvConfirm,
      @NonNull TextView tvExpend, @NonNull TextView tvIncome, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.outside = outside;
    this.tvAllTime = tvAllTime;
    this.tvAllType = tvAllType;
    this.tvChooseByTime = tvChooseByTime;
    this.tvChooseTime = tvChooseTime;
    this.tvChooseType = tvChooseType;
    this.tvConfirm = tvConfirm;
    this.tvExpend = tvExpend;
    this.tvIncome = tvIncome;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below attaches instead, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_filter_points_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterPointsDetailBinding bind(@NonNull View rootView) {
    // Holds the id under test so the error path after the block knows which lookup failed.
    int id;
    missingId: {
      id = R.id.outside;
      // The search covers the views below rootView, not rootView itself; null here means no such
      // descendant exists.
      View outside = ViewBindings.findChildViewById(rootView, id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_all_type;
      TextView tvAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tv_choose_by_time;
      TextView tvChooseByTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseByTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_time;
      TextView tvChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTime == null) {
        break missingId;
      }

      id = R.id.tv_choose_type;
      TextView tvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseType == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_expend;
      TextView tvExpend = ViewBindings.findChildViewById(rootView, id);
      if (tvExpend == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new PopupFilterPointsDetailBinding((LinearLayout) rootView, outside, tvAllTime,
          tvAllType, tvChooseByTime, tvChooseTime, tvChooseType, tvConfirm, tvExpend, tvIncome,
          tvReset);
    }
    // Only reached through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
