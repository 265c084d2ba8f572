/*
 * Binds the item_linear_horizontal_item_video_info layout: a ConstraintLayout root with ten
 * required children. Nine children are exposed as views. layout_bottom is an included layout,
 * exposed as its own LayoutCoverBottomBinding. inflate builds the tree and hands it to bind, which
 * resolves the children in a fixed order. The first missing child stops the lookup, and bind
 * throws with its resource name. Callers reach the bottom section's views through layoutBottom,
 * not through this class.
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

public final class ItemLinearHorizontalItemVideoInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivWatchSet;

  /**
   * Holds a nested binding rather than a View. The bottom section's own children are reached
   * through it, and its root through its getRoot.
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
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvSetNum;

  private ItemLinearHorizontalItemVideoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivWatchSet,
      @NonNull LayoutCoverBottomBinding layoutBottom, @NonNull RelativeLayout llGoldScore,
      @NonNull TextView tvAllSet, @NonNull TextView tvFilmTitle, @NonNull TextView tvGoldScore,
      @NonNull TextView tvHotNum, @NonNull TextView tvLeftCorner, @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivWatchSet = ivWatchSet;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.tvAllSet = tvAllSet;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvHotNum = tvHotNum;
    this.tvLeftCorner = tvLeftCorner;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearHorizontalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinearHorizontalItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_linear_horizontal_item_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearHorizontalItemVideoInfoBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Example: if every child up to tv_gold_score is found but tv_hot_num is not, id ends as
    // R.id.tv_hot_num. tv_left_corner and tv_set_num are then never searched, and the message
    // names tv_hot_num.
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
      // Found as a plain View, because its concrete type is handled by the nested binding below.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs as soon as layout_bottom is found, before ll_gold_score and the later
      // children are checked. Any exception it throws propagates directly, not through the
      // missing-id path below.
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

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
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

      // The nested binding, not the raw layout_bottom view, goes into the constructor. The root
      // cast throws ClassCastException unless it is a ConstraintLayout.
      return new ItemLinearHorizontalItemVideoInfoBinding((ConstraintLayout) rootView, ivCover,
          ivWatchSet, binding_layoutBottom, llGoldScore, tvAllSet, tvFilmTitle, tvGoldScore,
          tvHotNum, tvLeftCorner, tvSetNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
