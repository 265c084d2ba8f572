/*
 * Gives typed access to the item_home_banner layout, a ConstraintLayout root with a
 * RoundedImageView, a RelativeLayout and four TextViews. Both inflate methods end in bind, which
 * checks the six child ids in a fixed order. It either returns an instance holding all six views
 * or throws, naming the first missing id. Fields are final and set once, so an instance always
 * refers to the same views.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Four fields share the TextView type, so the compiler will not flag a mix-up among tvFilmTitle,
 * tvGoldScore, tvLeftCorner and tvSubTitle.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RelativeLayout llGoldScore;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull RelativeLayout llGoldScore,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvGoldScore, @NonNull TextView tvLeftCorner,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llGoldScore = llGoldScore;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root comes back detached and without container-made layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the root itself, so it returns the root and not
    // parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup sequence halts at the first null: if tv_gold_score is missing, three views are
    // found, id becomes R.id.tv_gold_score, and the last two ids are never looked up.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_gold_score;
      RelativeLayout llGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (llGoldScore == null) {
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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ItemHomeBannerBinding((ConstraintLayout) rootView, ivCover, llGoldScore,
          tvFilmTitle, tvGoldScore, tvLeftCorner, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
