/*
 * Binds the views of R.layout.dialog_to_login to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up seven required children by ID and, once all are found,
 * hands them with the ConstraintLayout root to the private constructor. Callers then read the
 * public final fields, which are set once and never reassigned. If any child is absent, no
 * instance is created and bind throws.
 */
package com.elrivia.juku.moduledrama.databinding;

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

import com.elrivia.juku.moduledrama.R;

public final class DialogToLoginBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the root to that type.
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
   * Private, so bind is the only place an instance is created, and only after every lookup has
   * succeeded.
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

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static DialogToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind searches. parent is still passed so that layout
    // params can be derived from it. Attaching is done separately below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_to_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Example: if btn_login is found but dialog is not, id still holds R.id.dialog when the break
    // runs. The message therefore names dialog, and the five later lookups never run.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogToLoginBinding((ConstraintLayout) rootView, btnLogin, dialog,
          ivCloseLandscape, ivClosePortrait, tip, tvPoints, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
