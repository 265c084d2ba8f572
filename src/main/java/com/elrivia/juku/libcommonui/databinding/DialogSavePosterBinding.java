/*
 * Binds the save-poster dialog layout to typed view fields: the cancel icon, code image, cover
 * image, the save container and two text views. inflate always inflates without attaching and then
 * calls bind on the root. bind resolves each child by id in field order and throws
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

/**
 * View binding for R.layout.dialog_save_poster. `save` is the poster card that is captured into
 * the saved image.
 */
public final class DialogSavePosterBinding implements ViewBinding {
  /**
   * The layout root; only reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as LinearLayout, so the view with id save in the layout must be a LinearLayout or the
   * assignment in bind fails.
   */
  @NonNull
  public final LinearLayout save;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogSavePosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancle,
      @NonNull ImageView ivCode, @NonNull ImageView ivCover, @NonNull LinearLayout save,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.save = save;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added when asked, so bind() always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_save_poster, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after any break it names the missing view for the
    // error below.
    missingId: {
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

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      // Succeeds only when all six views were found and the root is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new DialogSavePosterBinding((LinearLayout) rootView, ivCancle, ivCode, ivCover, save,
          tvSubTitle, tvTitle);
    }
    // The message carries the resource name rather than the raw number, e.g. the iv_code entry
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
