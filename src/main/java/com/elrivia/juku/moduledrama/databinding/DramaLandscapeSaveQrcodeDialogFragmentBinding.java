/*
 * Binds the drama_landscape_save_qrcode_dialog_fragment layout: a LinearLayout root with a card,
 * two image views and two text views. Both inflate paths create the views and pass the root to
 * bind. bind resolves the five required views in order and throws, naming the first absent one,
 * before any instance is built.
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

public final class DramaLandscapeSaveQrcodeDialogFragmentBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. Its type comes from the LinearLayout cast in bind.
   */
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

  private DramaLandscapeSaveQrcodeDialogFragmentBinding(@NonNull LinearLayout rootView,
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
  public static DramaLandscapeSaveQrcodeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaLandscapeSaveQrcodeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as this layout's root. parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.drama_landscape_save_qrcode_dialog_fragment, parent, false);
    // When true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLandscapeSaveQrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id and breaks on null. For example, a missing iv_cover leaves id at
    // R.id.iv_cover, and card and iv_code were already found.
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

      // Reached only when all five views exist. The cast throws if the root is not a LinearLayout.
      return new DramaLandscapeSaveQrcodeDialogFragmentBinding((LinearLayout) rootView, card,
          ivCode, ivCover, tvDesc, tvFilmTitle);
    }
    // Only reached after a break. The stored id becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
