/*
 * Keeps typed references to the root and thirteen child views of the dialog_share_poster layout,
 * among them two Buttons, a CardView, several ImageViews and three TextViews. inflate builds the
 * tree from that layout and delegates to bind, which finds every child before constructing, so a
 * binding either has all its references or is never created. Every field is final and set once by
 * the private constructor.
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

/**
 * Constructed only inside bind, and each call returns a new object even for the same tree.
 */
public final class DialogSharePosterBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout, returned by getRoot and kept private, unlike the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btns;

  /**
   * Held as the AndroidX CardView, so the view under card must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final Button copyLink;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final Button saveImage;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final TextView tvFreeWatch;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them, in the same order as the fields.
   */
  private DialogSharePosterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btns,
      @NonNull CardView card, @NonNull Button copyLink, @NonNull LinearLayout icons,
      @NonNull ImageView ivCancle, @NonNull ImageView ivCode, @NonNull ImageView ivCover,
      @NonNull ImageView ivMask, @NonNull Button saveImage, @NonNull RelativeLayout share,
      @NonNull TextView tvFreeWatch, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btns = btns;
    this.card = card;
    this.copyLink = copyLink;
    this.icons = icons;
    this.ivCancle = ivCancle;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.saveImage = saveImage;
    this.share = share;
    this.tvFreeWatch = tvFreeWatch;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back instead of parent. A
    // non-null parent still sizes it through the layout params it generates.
    View root = inflater.inflate(R.layout.dialog_share_poster, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root, since the final return casts to it.
   */
  @NonNull
  public static DialogSharePosterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break jumps past the return to the throw, with id left on the lookup that failed. Lookups
    // run in field order, so when several views are missing only the first is reported, such as
    // btns before card.
    missingId: {
      id = R.id.btns;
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

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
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

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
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

      id = R.id.tv_free_watch;
      TextView tvFreeWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeWatch == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSharePosterBinding((ConstraintLayout) rootView, btns, card, copyLink, icons,
          ivCancle, ivCode, ivCover, ivMask, saveImage, share, tvFreeWatch, tvSubTitle, tvTitle);
    }
    // Converts the failed id into its full resource name, so the message reads like
    // package:id/tv_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, and it propagates out of both inflate overloads unless
    // caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
