/*
 * Binds the big-mode dialog layout. inflate creates the views, and bind looks up each required
 * child by id. bind returns a binding whose fields point to those views, or throws if any of them
 * is missing.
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
 * View binding for R.layout.dialog_big_mode: the big-font mode prompt.
 */
public final class DialogBigModeBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView tvCancle;

  private DialogBigModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull ImageView ivDel, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivDel = ivDel;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added when asked, so bind() always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_big_mode, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so after a break id names the first view that was not found.
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's LinearLayout root.
      return new DialogBigModeBinding((LinearLayout) rootView, btnOpen, ivDel, tvCancle);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
