/*
 * Binds R.layout.drama_save_qrcode_dialog_fragment to five typed fields under a LinearLayout root.
 * inflate builds the tree and calls bind. bind looks up each child by ID and creates the instance
 * through the private constructor only once all five are found; otherwise it throws, naming the
 * first missing ID.
 */
package com.elrivia.juku.moduledrama.databinding;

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

import com.elrivia.juku.moduledrama.R;

public final class DramaSaveQrcodeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the androidx CardView type, and the lookup result is cast to it at the assignment in
   * bind.
   */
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
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaSaveQrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.drama_save_qrcode_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaSaveQrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Example: if card and iv_code are found but iv_cover is not, id is R.id.iv_cover at the
    // break, and tv_desc and tv_film_title are skipped.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DramaSaveQrcodeDialogFragmentBinding((LinearLayout) rootView, card, ivCode, ivCover,
          tvDesc, tvFilmTitle);
    }
    // getResourceName gives the full resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
