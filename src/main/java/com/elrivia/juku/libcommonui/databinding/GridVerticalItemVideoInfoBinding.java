/*
 * Provides a typed view binding for the grid_vertical_item_video_info layout. inflate builds the
 * layout and passes its root to bind. bind finds the four child views by ID and returns a holder
 * whose public fields give direct access to them. The root must be a ConstraintLayout because bind
 * casts it.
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

public final class GridVerticalItemVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoverView cover;

  @NonNull
  public final ImageView ivWatchSet;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvSetNum;

  private GridVerticalItemVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverView cover, @NonNull ImageView ivWatchSet, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvSetNum) {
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
  public static GridVerticalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridVerticalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; when
    // attachToParent is true the parent must be non-null, since it is added to directly.
    View root = inflater.inflate(R.layout.grid_vertical_item_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridVerticalItemVideoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the block holding the ID
    // of the first view not found.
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

      // Reached only when all four views were found.
      return new GridVerticalItemVideoInfoBinding((ConstraintLayout) rootView, cover, ivWatchSet,
          tvFilmTitle, tvSetNum);
    }
    // Turns the failing ID into its resource name for the message; if tv_set_num were absent, the
    // exception would name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
