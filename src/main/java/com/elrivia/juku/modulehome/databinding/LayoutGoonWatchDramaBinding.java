/*
 * Binds the continue-watching bar layout to typed fields. inflate() builds the view tree from the
 * layout resource and hands its root to bind(), which looks up five required children by ID and
 * wraps them with the root. Callers that already hold an inflated view can call bind() directly.
 * Every field is final, so a binding always points at the same views.
 */
package com.elrivia.juku.modulehome.databinding;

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

import com.elrivia.juku.modulehome.R;

/**
 * View binding for R.layout.layout_goon_watch_drama: the continue-watching bar.
 */
public final class LayoutGoonWatchDramaBinding implements ViewBinding {
  /**
   * Cast from the View given to bind(), so that view must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goOnWatch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvEntryNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind(), after every child lookup has succeeded.
   */
  private LayoutGoonWatchDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goOnWatch, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull TextView tvEntryNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.goOnWatch = goOnWatch;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvEntryNum = tvEntryNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoonWatchDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoonWatchDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added when asked, so bind() always gets the layout root.
    View root = inflater.inflate(R.layout.layout_goon_watch_drama, parent, false);
    // parent is @Nullable, but attachToParent true with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoonWatchDramaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // not found, and no later lookups run.
    missingId: {
      id = R.id.go_on_watch;
      TextView goOnWatch = ViewBindings.findChildViewById(rootView, id);
      if (goOnWatch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_entry_num;
      TextView tvEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGoonWatchDramaBinding((ConstraintLayout) rootView, goOnWatch, ivClose,
          ivCover, tvEntryNum, tvTitle);
    }
    // Turns the failing ID into its resource name; for example, a layout lacking iv_cover fails
    // with a message ending in iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
