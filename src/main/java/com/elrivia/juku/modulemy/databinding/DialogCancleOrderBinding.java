/*
 * Binds the dialog_cancle_order layout. inflate builds the tree from the resource, and bind looks
 * up six required children beneath a ConstraintLayout root. bind stops at the first missing id and
 * throws with that id's name. Once built, the binding is immutable, and getRoot returns the same
 * root instance each time.
 */
package com.elrivia.juku.modulemy.databinding;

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

import com.elrivia.juku.modulemy.R;

public final class DialogCancleOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancle;

  /**
   * Bound as a LinearLayout, not a Button, so the view under R.id.btn_ok must be a LinearLayout or
   * a subclass of it for the cast in bind to pass.
   */
  @NonNull
  public final LinearLayout btnOk;

  /**
   * A RelativeLayout found anywhere below the ConstraintLayout root by the descendant search in
   * bind.
   */
  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances. tvTip and tvTitle share a type and must stay in the
   * order bind passes them.
   */
  private DialogCancleOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancle,
      @NonNull LinearLayout btnOk, @NonNull RelativeLayout dialog,
      @NonNull ImageView ivCloseLandscape, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent; bind
    // needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_cancle_order, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the add precedes bind, so the view stays
      // attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancleOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: a layout without iv_close_landscape resolves btn_cancle, btn_ok and dialog, and
    // leaves id at R.id.iv_close_landscape. It then skips tv_tip and tv_title and reports
    // iv_close_landscape.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      return new DialogCancleOrderBinding((ConstraintLayout) rootView, btnCancle, btnOk, dialog,
          ivCloseLandscape, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
