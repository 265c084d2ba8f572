/*
 * Wraps the view tree of R.layout.item_performer_drama: a ConstraintLayout root holding a
 * CardView, an ImageView and five TextViews, each exposed as a final field. Both inflate overloads
 * build the tree and end in bind, and bind can also take a root inflated elsewhere. bind looks up
 * the seven children in a fixed order and constructs the binding only when every one is found, so
 * holders can use any field without a null check. The first id that cannot be found is reported by
 * its resource name.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class ItemPerformerDramaBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvTags;

  /**
   * Private so every instance comes from bind, after each lookup has returned a non-null view.
   */
  private ItemPerformerDramaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cover,
      @NonNull ImageView ivCover, @NonNull TextView tvDramaTitle, @NonNull TextView tvGoldScore,
      @NonNull TextView tvIntro, @NonNull TextView tvLeftCorner, @NonNull TextView tvTags) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivCover = ivCover;
    this.tvDramaTitle = tvDramaTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvIntro = tvIntro;
    this.tvLeftCorner = tvLeftCorner;
    this.tvTags = tvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformerDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerformerDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_performer_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformerDramaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing the exception names only the
      // first one reached, starting with cover.
      id = R.id.cover;
      CardView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_score;
      TextView tvGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_left_corner;
      TextView tvLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCorner == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all child lookups have passed.
      return new ItemPerformerDramaBinding((ConstraintLayout) rootView, cover, ivCover,
          tvDramaTitle, tvGoldScore, tvIntro, tvLeftCorner, tvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
