/*
 * Holds typed references to the views of the drama_share_qrcode_dialog_fragment layout, so callers
 * use fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id and either returns a binding with
 * every field set, or throws naming the first id it could not find. Every field is final and
 * assigned once in the private constructor, so no field of a returned binding is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class DramaShareQrcodeDialogFragmentBinding implements ViewBinding {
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
   * Arguments are positional and several share a type: two Buttons, three ImageViews and two
   * TextViews. Swapping two of them here or in bind would still compile but wire a field to the
   * wrong view.
   */
  private DramaShareQrcodeDialogFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static DramaShareQrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not applied; use
    // the three-argument form when the view goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaShareQrcodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params suited to that parent without
    // attaching it. Attachment happens below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.drama_share_qrcode_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaShareQrcodeDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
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

      // The lookups run in field order, so btn_copy is reported before btn_save if both are
      // absent. A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DramaShareQrcodeDialogFragmentBinding((RelativeLayout) rootView, btnCopy, btnSave,
          btns, card, ivCancle, ivCode, ivCover, tvDesc, tvFilmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
