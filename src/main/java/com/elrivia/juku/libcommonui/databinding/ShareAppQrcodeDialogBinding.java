/*
 * Binds the share_app_qrcode_dialog layout, a ConstraintLayout root with ten required children
 * such as two Buttons, a CardView and a RelativeLayout, to public final fields. Each inflate
 * overload produces the tree and hands it to bind, and callers holding an existing tree call bind
 * directly. bind resolves the ten ids beneath the root in field order, and the first one missing
 * aborts the binding with a NullPointerException naming it. The private constructor runs only
 * after every lookup succeeds, so no binding is built with only some views present.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class ShareAppQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final CardView card;

  @NonNull
  public final Button copyLink;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final Button saveImage;

  /**
   * Typed as a RelativeLayout here, while SaveAppQrcodeViewBinding binds the same share id as a
   * ConstraintLayout; each binding checks the type against its own layout only.
   */
  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ShareAppQrcodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btns, @NonNull CardView card, @NonNull Button copyLink,
      @NonNull LinearLayout icon, @NonNull ImageView ivCancle, @NonNull ImageView ivCode,
      @NonNull Button saveImage, @NonNull RelativeLayout share, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btns = btns;
    this.card = card;
    this.copyLink = copyLink;
    this.icon = icon;
    this.ivCancle = ivCancle;
    this.ivCode = ivCode;
    this.saveImage = saveImage;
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
  public static ShareAppQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no parent-derived
    // layout parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAppQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attachment happens at most once, by
    // addView below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.share_app_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppQrcodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btns;
      // findChildViewById searches the root's descendants, not the root itself, so a root that
      // carried one of these ids would not satisfy the lookup.
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.copy_link;
      Button copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.icon;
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

      id = R.id.save_image;
      Button saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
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

      return new ShareAppQrcodeDialogBinding((ConstraintLayout) rootView, btns, card, copyLink, icon,
          ivCancle, ivCode, saveImage, share, tvTip1, tvTip2);
    }
    // Only the break leads here, so id holds the first absent view. If btns, card and copy_link
    // are found but icon is not, the remaining six are skipped and the message names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
