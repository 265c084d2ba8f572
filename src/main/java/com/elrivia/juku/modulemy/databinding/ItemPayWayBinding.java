/*
 * Gives typed access to the cb_pay and iv_pay images, the pay_line view and the tv_pay text of
 * item_pay_way. inflate produces the layout root and hands it to bind. bind finds the four ids in
 * turn and throws, naming the id, at the first one missing.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so bind casts the cb_pay view to ImageView; a CheckBox or any other
   * non-ImageView under that id would throw ClassCastException.
   */
  @NonNull
  public final ImageView cbPay;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final View payLine;

  @NonNull
  public final TextView tvPay;

  /**
   * Private, so bind alone constructs instances.
   */
  private ItemPayWayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbPay,
      @NonNull ImageView ivPay, @NonNull View payLine, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.cbPay = cbPay;
    this.ivPay = ivPay;
    this.payLine = payLine;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root carries no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cb_pay;
      ImageView cbPay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbPay == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.pay_line;
      // No cast is needed because the field is a plain View.
      View payLine = ViewBindings.findChildViewById(rootView, id);
      if (payLine == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new ItemPayWayBinding((ConstraintLayout) rootView, cbPay, ivPay, payLine, tvPay);
    }
    // Example: a layout lacking pay_line passes cb_pay and iv_pay, then breaks with id set to
    // R.id.pay_line, which is the id this line resolves to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
