/*
 * Binds the dialog_check_to_pay_vip layout, whose root is a RelativeLayout. inflate creates the
 * tree, and bind finds four required children by id. bind throws with the first missing id's name,
 * then casts the root and builds an immutable binding.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class DialogCheckToPayVipBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match getRoot's return type; the cast in bind fails for a root of
   * any other class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogCheckToPayVipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull ImageView ivClose, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckToPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckToPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated root itself, so bind sees the
    // RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.dialog_check_to_pay_vip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the view is attached before bind can
      // fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckToPayVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if tv_tip is absent, btn_open and iv_close resolve and id stays at R.id.tv_tip.
    // tv_title is never looked up, and the message names tv_tip.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Runs only after all four lookups succeed. The argument order must match the constructor,
      // where tvTip and tvTitle share the TextView type.
      return new DialogCheckToPayVipBinding((RelativeLayout) rootView, btnOpen, ivClose, tvTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
