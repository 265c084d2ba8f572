/*
 * Binds the item_charge layout, a ConstraintLayout with seventeen required children: one
 * ImageView, four LinearLayouts, one ConstraintLayout Group and eleven TextViews. The one-argument
 * inflate passes a null parent; the three-argument form can take a container so the root gets its
 * layout params, and both end in bind. bind looks the children up in a fixed order, throws at the
 * first id it cannot find, and otherwise returns an instance whose final fields hold every child.
 * The binding sets no text, visibility or listeners, so each view keeps the state the layout gives
 * it until callers change it through these fields.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class ItemChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout order;

  @NonNull
  public final LinearLayout pay;

  /**
   * A ConstraintLayout Group is a helper rather than a container: the visibility and elevation set
   * on it are applied to the views it references in the layout, while those views stay reachable
   * as separate fields here.
   */
  @NonNull
  public final Group payOrCancle;

  @NonNull
  public final LinearLayout time1;

  @NonNull
  public final LinearLayout time2;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeKey1;

  @NonNull
  public final TextView tvTimeKey2;

  @NonNull
  public final TextView tvTimeValue1;

  @NonNull
  public final TextView tvTimeValue2;

  @NonNull
  public final TextView tvVip;

  /**
   * All seventeen views are passed by position and eleven share the TextView type, so the argument
   * order in bind must match this parameter list exactly or text views silently land in the wrong
   * fields.
   */
  private ItemChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull LinearLayout order, @NonNull LinearLayout pay, @NonNull Group payOrCancle,
      @NonNull LinearLayout time1, @NonNull LinearLayout time2, @NonNull TextView tvCancle,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPrice, @NonNull TextView tvPriceSymbol,
      @NonNull TextView tvRestTime, @NonNull TextView tvStatus, @NonNull TextView tvTimeKey1,
      @NonNull TextView tvTimeKey2, @NonNull TextView tvTimeValue1, @NonNull TextView tvTimeValue2,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.order = order;
    this.pay = pay;
    this.payOrCancle = payOrCancle;
    this.time1 = time1;
    this.time2 = time2;
    this.tvCancle = tvCancle;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvRestTime = tvRestTime;
    this.tvStatus = tvStatus;
    this.tvTimeKey1 = tvTimeKey1;
    this.tvTimeKey2 = tvTimeKey2;
    this.tvTimeValue1 = tvTimeValue1;
    this.tvTimeValue2 = tvTimeValue2;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added on the next line, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.order;
      LinearLayout order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.pay;
      LinearLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_or_cancle;
      // Group is itself a View, so it is looked up and null-checked like any other child and needs
      // its own id in the layout to be found.
      Group payOrCancle = ViewBindings.findChildViewById(rootView, id);
      if (payOrCancle == null) {
        break missingId;
      }

      id = R.id.time1;
      LinearLayout time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      LinearLayout time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_key_1;
      // The found view is cast to the variable's type, so a child with this id that is not a
      // TextView throws ClassCastException instead of reaching the null check.
      TextView tvTimeKey1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKey1 == null) {
        break missingId;
      }

      id = R.id.tv_time_key_2;
      TextView tvTimeKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKey2 == null) {
        break missingId;
      }

      id = R.id.tv_time_value_1;
      TextView tvTimeValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue1 == null) {
        break missingId;
      }

      id = R.id.tv_time_value_2;
      TextView tvTimeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue2 == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here after every child was found.
      return new ItemChargeBinding((ConstraintLayout) rootView, ivVip, order, pay, payOrCancle,
          time1, time2, tvCancle, tvOrderNum, tvPrice, tvPriceSymbol, tvRestTime, tvStatus,
          tvTimeKey1, tvTimeKey2, tvTimeValue1, tvTimeValue2, tvVip);
    }
    // For a layout lacking tv_rest_time, the ten lookups before it succeed, the break leaves id at
    // R.id.tv_rest_time, and the message names that resource while the later six are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
