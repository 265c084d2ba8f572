/*
 * Binds the save_app_qrcode_view layout, a ConstraintLayout root with eight required children
 * including a LoadingView and an inner ConstraintLayout, to public final fields. Inflation through
 * either overload, or binding of an existing tree, ends in bind. bind looks up each child beneath
 * the root in field order and stops at the first id it cannot find.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;

public final class SaveAppQrcodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTip;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private SaveAppQrcodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomTip, @NonNull LinearLayout icon, @NonNull ImageView ivCancle,
      @NonNull ImageView ivCode, @NonNull LoadingView progress, @NonNull ConstraintLayout share,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.icon = icon;
    this.ivCancle = ivCancle;
    this.ivCode = ivCode;
    this.progress = progress;
    this.share = share;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveAppQrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAppQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches only on request, and
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.save_app_qrcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAppQrcodeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_tip;
      LinearLayout bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.icon;
      // R.id.icon is also looked up as an ImageView in LikeviewBinding; ids share one namespace
      // across layouts, and here the view under it must be a LinearLayout.
      LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so the check that the found view really is a LoadingView
      // happens at this assignment and fails with ClassCastException, not with a null.
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      return new SaveAppQrcodeViewBinding((ConstraintLayout) rootView, bottomTip, icon, ivCancle,
          ivCode, progress, share, tvTip1, tvTip2);
    }
    // Only reached by a break, so id names the first child not found. If the lookups reach
    // R.id.share and it is absent, tv_tip1 and tv_tip2 are never searched and the message names
    // share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
