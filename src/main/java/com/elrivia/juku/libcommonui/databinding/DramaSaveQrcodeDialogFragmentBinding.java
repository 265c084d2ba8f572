/*
 * Binds the five named child views of the drama_save_qrcode_dialog_fragment layout, whose root is
 * a LinearLayout, into final fields. inflate builds the tree and passes its root to bind, which
 * finds every ID before constructing, so a returned binding never holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class DramaSaveQrcodeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFilmTitle;

  /**
   * Private; only bind calls it, once card, ivCode, ivCover, tvDesc and tvFilmTitle have all been
   * found.
   */
  private DramaSaveQrcodeDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull ImageView ivCode, @NonNull ImageView ivCover,
      @NonNull TextView tvDesc, @NonNull TextView tvFilmTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvFilmTitle = tvFilmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaSaveQrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaSaveQrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the LinearLayout root is returned for bind. When attachToParent is true,
    // addView below attaches the view.
    View root = inflater.inflate(R.layout.drama_save_qrcode_dialog_fragment, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DramaSaveQrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // Lookups run card, iv_code, iv_cover, tv_desc, tv_film_title. The first null breaks out with
    // id set to that ID, so if both iv_code and tv_desc are absent, iv_code is reported.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new DramaSaveQrcodeDialogFragmentBinding((LinearLayout) rootView, card, ivCode, ivCover,
          tvDesc, tvFilmTitle);
    }
    // getResourceName gives the package:type/entry name, so a missing card yields a message ending
    // in id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
