/*
 * Gives typed access to the drama_landscape_share_qrcode_dialog_fragment layout: a RelativeLayout
 * root with copy and save buttons, their container, a card, three image views and two text views.
 * inflate builds the tree and calls bind, and callers holding an existing root can call bind
 * themselves. bind resolves the nine required views in a fixed order and throws on the first one
 * that is absent. As a result, every binding it returns has all fields non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class DramaLandscapeShareQrcodeDialogFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. The cast in bind guarantees it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFilmTitle;

  /**
   * Private. bind is the only caller, and it passes only views it has null-checked.
   */
  private DramaLandscapeShareQrcodeDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCopy, @NonNull Button btnSave, @NonNull LinearLayout btns,
      @NonNull CardView card, @NonNull ImageView ivCancle, @NonNull ImageView ivCode,
      @NonNull ImageView ivCover, @NonNull TextView tvDesc, @NonNull TextView tvFilmTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSave = btnSave;
    this.btns = btns;
    this.card = card;
    this.ivCancle = ivCancle;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvFilmTitle = tvFilmTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaLandscapeShareQrcodeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaLandscapeShareQrcodeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root itself. Attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.drama_landscape_share_qrcode_dialog_fragment, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLandscapeShareQrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID that was not
    // found.
    int id;
    // Lookups run from btn_copy through tv_film_title. Example: if btn_copy and btn_save are
    // present but btns is not, id is R.id.btns at the break, and that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      // Reached only with every view found. If rootView is not a RelativeLayout, the cast throws
      // ClassCastException.
      return new DramaLandscapeShareQrcodeDialogFragmentBinding((RelativeLayout) rootView, btnCopy,
          btnSave, btns, card, ivCancle, ivCode, ivCover, tvDesc, tvFilmTitle);
    }
    // Entered only by a break. id is mapped to its resource name so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
