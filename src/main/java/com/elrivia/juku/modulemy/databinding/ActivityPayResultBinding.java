/*
 * Binds the activity_pay_result layout. inflate builds the tree from the resource and passes the
 * root to bind. bind finds six required children by id under a ConstraintLayout root and hands
 * them to the private constructor. A binding exists only with every field set, and its final
 * fields never change afterwards.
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

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPayCost;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvResult;

  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivResult,
      @NonNull TitleView title, @NonNull TextView tvBack, @NonNull TextView tvPayCost,
      @NonNull TextView tvPayWay, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.title = title;
    this.tvBack = tvBack;
    this.tvPayCost = tvPayCost;
    this.tvPayWay = tvPayWay;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it derive the root's layout params. attachToRoot is
    // false, so the add is deferred to the check below and root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is attached before bind,
      // so it remains attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: with tv_back absent, iv_result and title resolve and id is set to R.id.tv_back. The
    // break skips tv_pay_cost, tv_pay_way and tv_result, and the exception names tv_back.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_pay_cost;
      TextView tvPayCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCost == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root cast is the final check. A root of another view class fails with
      // ClassCastException only after all six children have been found.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, ivResult, title, tvBack,
          tvPayCost, tvPayWay, tvResult);
    }
    // Runs only on the break path, turning the remembered id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
