/*
 * Binds grid_horizontal_item_video_info, whose root is a ConstraintLayout, to nine typed fields:
 * eight plain views and one nested binding for the included layout_bottom subtree. inflate builds
 * the tree and delegates to bind. bind resolves every id in order, wraps the layout_bottom view in
 * a LayoutCoverBottomBinding, and only then constructs this binding. A missing view at this level
 * stops the lookups and raises an exception naming its id.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class GridHorizontalItemVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivWatchSet;

  /**
   * Not a view but a second binding over the layout_bottom subtree, so its children are reached as
   * layoutBottom's own fields.
   */
  @NonNull
  public final LayoutCoverBottomBinding layoutBottom;

  @NonNull
  public final RelativeLayout llGoldScore;

  @NonNull
  public final TextView tvAllSet;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvSetNum;

  private GridHorizontalItemVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivWatchSet,
      @NonNull LayoutCoverBottomBinding layoutBottom, @NonNull RelativeLayout llGoldScore,
      @NonNull TextView tvAllSet, @NonNull TextView tvFilmTitle, @NonNull TextView tvGoldScore,
      @NonNull TextView tvLeftCorner, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivWatchSet = ivWatchSet;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.tvAllSet = tvAllSet;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridHorizontalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive the root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridHorizontalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ConstraintLayout root, not
    // parent. The optional add to parent happens separately before binding.
    View root = inflater.inflate(R.layout.grid_horizontal_item_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridHorizontalItemVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it names the first required view that
    // came back null.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_watch_set;
      ImageView ivWatchSet = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSet == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Looked up as a plain View because the binding wraps it next. A null here breaks out like
      // any other missing child.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, before ll_gold_score and the text
      // views are checked, so if it throws, the lookups after it are never reached.
      LayoutCoverBottomBinding binding_layoutBottom = LayoutCoverBottomBinding.bind(layoutBottom);

      id = R.id.ll_gold_score;
      RelativeLayout llGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (llGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_all_set;
      TextView tvAllSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSet == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_score;
      TextView tvGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_left_corner;
      TextView tvLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCorner == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout without a check; a different root type fails here with
      // a ClassCastException.
      return new GridHorizontalItemVideoInfoBinding((ConstraintLayout) rootView, ivCover, ivWatchSet,
          binding_layoutBottom, llGoldScore, tvAllSet, tvFilmTitle, tvGoldScore, tvLeftCorner,
          tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
