/*
 * Keeps typed references to the root, one ImageView and three TextViews of the
 * dialog_watch_ad_for_free_drama layout. inflate builds the tree and passes its root to bind,
 * which finds all four children before the private constructor runs.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

/**
 * Instances come only from bind.
 */
public final class DialogWatchAdForFreeDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWatch;

  private DialogWatchAdForFreeDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvQuit, @NonNull TextView tvTip,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvQuit = tvQuit;
    this.tvTip = tvTip;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdForFreeDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdForFreeDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, is returned. When parent is
    // non-null it still sets the layout params.
    View root = inflater.inflate(R.layout.dialog_watch_ad_for_free_drama, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root for the final cast.
   */
  @NonNull
  public static DialogWatchAdForFreeDramaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in the order ivIcon, tvQuit, tvTip, tvWatch. The first null breaks out with id
    // set to that view and skips the return, so a tree lacking both tv_tip and tv_watch reports
    // tv_tip.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      return new DialogWatchAdForFreeDramaBinding((ConstraintLayout) rootView, ivIcon, tvQuit,
          tvTip, tvWatch);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
