/*
 * Binds the ConstraintLayout root of the item_drama layout and its four required children, a
 * CoverView, an ImageView and two TextViews, to typed final fields. inflate loads the layout and
 * passes its root to bind. bind finds each child by id in order and builds the binding only if all
 * four are present; otherwise it throws, naming the first missing id.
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
import com.elrivia.juku.libcommonui.widget.CoverView;

public final class ItemDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CoverView, so the view under id cover must be that class or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CoverView cover;

  @NonNull
  public final ImageView ivWatchSet;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvSetNum;

  private ItemDramaBinding(@NonNull ConstraintLayout rootView, @NonNull CoverView cover,
      @NonNull ImageView ivWatchSet, @NonNull TextView tvFilmTitle, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivWatchSet = ivWatchSet;
    this.tvFilmTitle = tvFilmTitle;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent adds the root below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Order decides what is reported: if cover is found but iv_watch_set is not, the message names
    // iv_watch_set and the two TextView ids are never searched.
    missingId: {
      id = R.id.cover;
      CoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      // Reached only when all four children were found; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ItemDramaBinding((ConstraintLayout) rootView, cover, ivWatchSet, tvFilmTitle,
          tvSetNum);
    }
    // Turns the failing id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
