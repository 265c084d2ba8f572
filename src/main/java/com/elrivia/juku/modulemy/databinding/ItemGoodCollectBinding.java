/*
 * Binds the item_good_collect layout, a LinearLayout root with a CheckBox, a plain View, three
 * image views and four TextViews. Callers get an instance through inflate, which builds and
 * optionally attaches the view tree, or through bind on an existing view. Both paths end in the
 * same nine id checks, and the private constructor runs only when all of them pass.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each instance belongs to one inflated tree; its final fields are not re-resolved if children are
 * later replaced.
 */
public final class ItemGoodCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final View goView;

  @NonNull
  public final RoundedImageView iconShop;

  @NonNull
  public final RoundedImageView ivGood;

  @NonNull
  public final ImageView ivRmb;

  @NonNull
  public final TextView tvBigCost;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSmallCost;

  /**
   * The argument list must match the call in bind. Two RoundedImageView and four TextView
   * parameters sit side by side, so a swapped pair would still compile and store the wrong view.
   */
  private ItemGoodCollectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull View goView, @NonNull RoundedImageView iconShop, @NonNull RoundedImageView ivGood,
      @NonNull ImageView ivRmb, @NonNull TextView tvBigCost, @NonNull TextView tvGoodTitle,
      @NonNull TextView tvShop, @NonNull TextView tvSmallCost) {
    this.rootView = rootView;
    this.check = check;
    this.goView = goView;
    this.iconShop = iconShop;
    this.ivGood = ivGood;
    this.ivRmb = ivRmb;
    this.tvBigCost = tvBigCost;
    this.tvGoodTitle = tvGoodTitle;
    this.tvShop = tvShop;
    this.tvSmallCost = tvSmallCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the same bind call serves both
    // paths; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodCollectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order from check to tv_small_cost, and the first null stops the block.
    // For example, with check and go_view present but icon_shop absent, the error names icon_shop
    // and iv_good onward is never looked up.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.go_view;
      View goView = ViewBindings.findChildViewById(rootView, id);
      if (goView == null) {
        break missingId;
      }

      id = R.id.icon_shop;
      RoundedImageView iconShop = ViewBindings.findChildViewById(rootView, id);
      if (iconShop == null) {
        break missingId;
      }

      id = R.id.iv_good;
      RoundedImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_rmb;
      ImageView ivRmb = ViewBindings.findChildViewById(rootView, id);
      if (ivRmb == null) {
        break missingId;
      }

      id = R.id.tv_big_cost;
      TextView tvBigCost = ViewBindings.findChildViewById(rootView, id);
      if (tvBigCost == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_small_cost;
      TextView tvSmallCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallCost == null) {
        break missingId;
      }

      return new ItemGoodCollectBinding((LinearLayout) rootView, check, goView, iconShop, ivGood,
          ivRmb, tvBigCost, tvGoodTitle, tvShop, tvSmallCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
