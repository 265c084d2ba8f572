/*
 * Binds the ConstraintLayout root of the item_cover layout to typed fields: a rounded cover image,
 * a RelativeLayout, three TextViews and a nested LayoutCoverBottomBinding for the layout_bottom
 * child. inflate loads the layout and passes the root to bind. bind checks the children in order,
 * wraps layout_bottom in its own binding partway through, and constructs the object only if every
 * step succeeds.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCoverBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * A nested binding rather than a view; the views inside layout_bottom are reached through it.
   */
  @NonNull
  public final LayoutCoverBottomBinding layoutBottom;

  @NonNull
  public final RelativeLayout llGoldScore;

  @NonNull
  public final TextView tvAllSet;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  private ItemCoverBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull LayoutCoverBottomBinding layoutBottom, @NonNull RelativeLayout llGoldScore,
      @NonNull TextView tvAllSet, @NonNull TextView tvGoldScore, @NonNull TextView tvLeftCorner) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.tvAllSet = tvAllSet;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_cover, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Kept as a plain View because it is only handed to LayoutCoverBottomBinding.bind, not
      // stored.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Runs before the last four lookups, and anything it throws leaves this method directly, so
      // the missing-id message below is skipped and the later ids are never checked.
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

      // Reached only when all six children were found and the nested binding was built.
      return new ItemCoverBinding((ConstraintLayout) rootView, ivCover, binding_layoutBottom,
          llGoldScore, tvAllSet, tvGoldScore, tvLeftCorner);
    }
    // Names the first missing id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
