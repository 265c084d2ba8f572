/*
 * Keeps typed references to the root and seven child views of the dialog_to_login layout,
 * including a Button, two ImageViews, a LinearLayout and two TextViews. inflate builds the tree
 * and hands its root to bind, which finds all seven before calling the private constructor.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

/**
 * All instances come from bind; there is no other way to build one.
 */
public final class DialogToLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final LinearLayout tip;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * Relies on bind to supply non-null views and does no checks of its own.
   */
  private DialogToLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull RelativeLayout dialog, @NonNull ImageView ivCloseLandscape,
      @NonNull ImageView ivClosePortrait, @NonNull LinearLayout tip, @NonNull TextView tvPoints,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.ivClosePortrait = ivClosePortrait;
    this.tip = tip;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, not parent. If a parent is
    // given, it still provides the layout params.
    View root = inflater.inflate(R.layout.dialog_to_login, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static DialogToLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // On a failed lookup, break skips the constructor and reaches the throw with id naming that
    // view. If dialog and tip were both missing, only dialog would be reported, because it is
    // looked up first.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.tip;
      LinearLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogToLoginBinding((ConstraintLayout) rootView, btnLogin, dialog,
          ivCloseLandscape, ivClosePortrait, tip, tvPoints, tvTitle);
    }
    // Turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
