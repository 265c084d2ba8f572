/*
 * Binds the item_portrait_video layout: a RelativeLayout root holding a CoverView, a
 * ConstraintLayout named item, an ImageView and two TextViews. Both inflate overloads produce the
 * tree and pass it to bind, and bind also accepts a tree inflated by other means. bind finds the
 * five children in order and returns a binding only when each exists; otherwise it throws with the
 * first missing id's resource name.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.CoverView;

public final class ItemPortraitVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CoverView comes from this module's widget package and is stored here with no setup of its own.
   */
  @NonNull
  public final CoverView cover;

  /**
   * item is a ConstraintLayout child of the RelativeLayout root; getRoot returns the root, not
   * this view.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivWatchSet;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvSetNum;

  private ItemPortraitVideoBinding(@NonNull RelativeLayout rootView, @NonNull CoverView cover,
      @NonNull ConstraintLayout item, @NonNull ImageView ivWatchSet, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.cover = cover;
    this.item = item;
    this.ivWatchSet = ivWatchSet;
    this.tvFilmTitle = tvFilmTitle;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_portrait_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cover;
      // cover is checked first, so when both cover and item are absent, only cover is named in the
      // exception.
      CoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_watch_set;
      ImageView ivWatchSet = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSet == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once every child
      // has been found.
      return new ItemPortraitVideoBinding((RelativeLayout) rootView, cover, item, ivWatchSet,
          tvFilmTitle, tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
