/*
 * Binds the dialog_teen_mode layout, a ConstraintLayout with eight required children: a plain
 * View, a Button, three ImageViews, a LinearLayout and two TextViews. The one-argument inflate
 * delegates with a null parent and no attachment, while the three-argument form inflates and may
 * attach; both hand the root to bind. bind resolves the children in a fixed order and either
 * returns an instance holding all of them or throws at the first absent id.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class DialogTeenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class carrying the bg id satisfies this field.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView icMode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout open;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogTeenModeBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Button btnCancle, @NonNull ImageView ic, @NonNull ImageView icMode,
      @NonNull ImageView ivClose, @NonNull LinearLayout open, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnCancle = btnCancle;
    this.ic = ic;
    this.icMode = icMode;
    this.ivClose = ivClose;
    this.open = open;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      // The found view is cast to the variable's type, so a child with this id that is not a
      // Button throws ClassCastException rather than reaching the null check below.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.ic_mode;
      ImageView icMode = ViewBindings.findChildViewById(rootView, id);
      if (icMode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.open;
      LinearLayout open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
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

      // Arguments are passed by position and several share a type, so swapping two ImageViews or
      // two TextViews here would still compile while binding the wrong views.
      return new DialogTeenModeBinding((ConstraintLayout) rootView, bg, btnCancle, ic, icMode,
          ivClose, open, tvTip, tvTitle);
    }
    // If ic_mode is absent, the first three lookups succeed, the break leaves id equal to
    // R.id.ic_mode and the message names that resource; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
