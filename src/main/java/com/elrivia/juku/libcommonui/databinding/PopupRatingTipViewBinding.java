/*
 * Wraps the popup_rating_tip_view layout, whose root is a RelativeLayout, and exposes nine
 * required child views as public final fields. Callers either inflate a fresh copy, optionally
 * adding it to a parent, or bind a tree that is already inflated. Both routes end in bind, which
 * finds each child by id beneath the root in field order. It then either builds the binding or
 * throws naming the first missing id.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;

public final class PopupRatingTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout high;

  @NonNull
  public final ImageView ivHighCheck;

  @NonNull
  public final ImageView ivLowCheck;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivStartHalf;

  @NonNull
  public final RelativeLayout low;

  @NonNull
  public final TextView tvScoreHign;

  @NonNull
  public final TextView tvScoreLow;

  private PopupRatingTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull RelativeLayout high, @NonNull ImageView ivHighCheck,
      @NonNull ImageView ivLowCheck, @NonNull ImageView ivStart, @NonNull ImageView ivStartHalf,
      @NonNull RelativeLayout low, @NonNull TextView tvScoreHign, @NonNull TextView tvScoreLow) {
    this.rootView = rootView;
    this.content = content;
    this.high = high;
    this.ivHighCheck = ivHighCheck;
    this.ivLowCheck = ivLowCheck;
    this.ivStart = ivStart;
    this.ivStartHalf = ivStartHalf;
    this.low = low;
    this.tvScoreHign = tvScoreHign;
    this.tvScoreLow = tvScoreLow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRatingTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRatingTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout parameters for the
    // root. Attachment is always left false here and done by addView below, so a null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.popup_rating_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRatingTipViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.high;
      RelativeLayout high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.iv_high_check;
      ImageView ivHighCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivHighCheck == null) {
        break missingId;
      }

      id = R.id.iv_low_check;
      ImageView ivLowCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLowCheck == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_start_half;
      ImageView ivStartHalf = ViewBindings.findChildViewById(rootView, id);
      if (ivStartHalf == null) {
        break missingId;
      }

      id = R.id.low;
      RelativeLayout low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.tv_score_hign;
      TextView tvScoreHign = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreHign == null) {
        break missingId;
      }

      id = R.id.tv_score_low;
      TextView tvScoreLow = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLow == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a RelativeLayout,
      // even after all nine lookups have succeeded.
      return new PopupRatingTipViewBinding((RelativeLayout) rootView, content, high, ivHighCheck,
          ivLowCheck, ivStart, ivStartHalf, low, tvScoreHign, tvScoreLow);
    }
    // Reached only through a break, so id holds the first missing view: for example, if content
    // and high are found but iv_high_check is not, id is R.id.iv_high_check and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
