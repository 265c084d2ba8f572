/*
 * Holds the dialog_to_earn_points layout's root together with its six child views, which are
 * resolved once by bind. inflate creates the tree and then delegates to bind, so both paths to an
 * instance run the same checks. A missing child stops bind with a NullPointerException that names
 * the first absent id. A root that is not a ConstraintLayout stops it with a ClassCastException.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class DialogToEarnPointsBinding implements ViewBinding {
  /**
   * Set only from the cast in bind and returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEarn;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all six views were found, so every public field is
   * non-null.
   */
  private DialogToEarnPointsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEarn,
      @NonNull RelativeLayout dialog, @NonNull ImageView ivCloseLandscape,
      @NonNull ImageView ivClosePortrait, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEarn = btnEarn;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.ivClosePortrait = ivClosePortrait;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToEarnPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToEarnPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make the inflater return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_to_earn_points, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToEarnPointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id it is about to look up, so that when the block is left early, id
      // still holds the id that was not found.
      id = R.id.btn_earn;
      Button btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_close_landscape;
      ImageView ivCloseLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLandscape == null) {
        break missingId;
      }

      id = R.id.iv_close_portrait;
      ImageView ivClosePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePortrait == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogToEarnPointsBinding((ConstraintLayout) rootView, btnEarn, dialog,
          ivCloseLandscape, ivClosePortrait, tvTip, tvTitle);
    }
    // The exception is thrown only after the labelled block has been left through a break. The
    // normal path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
