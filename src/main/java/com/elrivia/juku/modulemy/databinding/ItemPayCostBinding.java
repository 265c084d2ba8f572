/*
 * Collects the eleven child views of item_pay_cost into final fields, among them a nested
 * ConstraintLayout named frame and a ConstraintLayout Group. The inflate methods build the layout
 * and pass its root to bind. bind searches the ids in the order del_symbol, frame, points, send,
 * send_points, tv_corner, tv_cost, tv_del_cost, tv_points, tv_symbol, tv_time, and leaves at the
 * first one not found. The object is built only after all eleven are found, so no field is ever
 * null.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class ItemPayCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delSymbol;

  /**
   * A ConstraintLayout below the root, distinct from rootView itself, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout frame;

  /**
   * points and tvPoints are different views, bound from the ids points and tv_points; the same
   * holds for delSymbol and tvSymbol.
   */
  @NonNull
  public final TextView points;

  @NonNull
  public final TextView send;

  /**
   * A ConstraintLayout Group is a View subclass whose visibility is applied to the views it
   * references, so toggling this field can show or hide several views at once; which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group sendPoints;

  @NonNull
  public final TextView tvCorner;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDelCost;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes eleven parameters, mostly TextViews, in bind's lookup order; the compiler will not catch
   * two TextViews passed in swapped positions.
   */
  private ItemPayCostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delSymbol,
      @NonNull ConstraintLayout frame, @NonNull TextView points, @NonNull TextView send,
      @NonNull Group sendPoints, @NonNull TextView tvCorner, @NonNull TextView tvCost,
      @NonNull TextView tvDelCost, @NonNull TextView tvPoints, @NonNull TextView tvSymbol,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.delSymbol = delSymbol;
    this.frame = frame;
    this.points = points;
    this.send = send;
    this.sendPoints = sendPoints;
    this.tvCorner = tvCorner;
    this.tvCost = tvCost;
    this.tvDelCost = tvDelCost;
    this.tvPoints = tvPoints;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayCostBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.del_symbol;
      TextView delSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delSymbol == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_points;
      // The cast to Group needs the view under send_points to be a Group; anything else throws
      // ClassCastException instead of reaching the missing-id error.
      Group sendPoints = (Group) ViewBindings.findChildViewById(rootView, id);
      if (sendPoints == null) {
        break missingId;
      }

      id = R.id.tv_corner;
      TextView tvCorner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorner == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_del_cost;
      TextView tvDelCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelCost == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every local here passed its null check, so the object holds eleven non-null views plus the
      // root.
      return new ItemPayCostBinding((ConstraintLayout) rootView, delSymbol, frame, points, send,
          sendPoints, tvCorner, tvCost, tvDelCost, tvPoints, tvSymbol, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
