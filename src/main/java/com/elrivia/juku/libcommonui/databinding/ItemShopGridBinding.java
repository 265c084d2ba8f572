/*
 * Holds typed references to the view tree of the item_shop_grid layout: its ConstraintLayout root
 * and ten child views found by id. The inflate overloads build a new tree and pass its root to
 * bind, while bind alone wraps a tree that already exists. bind resolves the children in a fixed
 * order and creates the object only when every one is found; otherwise it throws, naming the first
 * id that was missing.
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
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemShopGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView iconShop;

  @NonNull
  public final RoundedImageView ivGood;

  @NonNull
  public final ImageView ivRmb;

  @NonNull
  public final LikeButton mark;

  @NonNull
  public final View markBg;

  @NonNull
  public final TextView tvBigCost;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvSmallCost;

  @NonNull
  public final ConstraintLayout under;

  /**
   * Private, so each instance comes from bind after all ten lookups have succeeded; that is what
   * lets every field be marked NonNull.
   */
  private ItemShopGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView iconShop, @NonNull RoundedImageView ivGood,
      @NonNull ImageView ivRmb, @NonNull LikeButton mark, @NonNull View markBg,
      @NonNull TextView tvBigCost, @NonNull TextView tvGoodTitle, @NonNull TextView tvShop,
      @NonNull TextView tvSmallCost, @NonNull ConstraintLayout under) {
    this.rootView = rootView;
    this.iconShop = iconShop;
    this.ivGood = ivGood;
    this.ivRmb = ivRmb;
    this.mark = mark;
    this.markBg = markBg;
    this.tvBigCost = tvBigCost;
    this.tvGoodTitle = tvGoodTitle;
    this.tvShop = tvShop;
    this.tvSmallCost = tvSmallCost;
    this.under = under;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no ViewGroup to build LayoutParams for the root from, and
   * the root is left detached.
   */
  @NonNull
  public static ItemShopGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for LayoutParams, since attachToRoot is fixed to false;
   * the attaching happens in the step below instead. When attachToParent is true, parent must not
   * be null, because addView is called on it.
   */
  @NonNull
  public static ItemShopGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all ten ids below it; any other root type fails
   * the cast in the final constructor call.
   */
  @NonNull
  public static ItemShopGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw, while full success returns from
    // inside it, so the lines after the block run only on failure. Lookups stop at the first null:
    // if iv_good is absent, id still holds R.id.iv_good and the message names it, whatever the
    // state of later ids.
    missingId: {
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

      id = R.id.mark;
      LikeButton mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mark_bg;
      View markBg = ViewBindings.findChildViewById(rootView, id);
      if (markBg == null) {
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

      id = R.id.under;
      ConstraintLayout under = ViewBindings.findChildViewById(rootView, id);
      if (under == null) {
        break missingId;
      }

      return new ItemShopGridBinding((ConstraintLayout) rootView, iconShop, ivGood, ivRmb, mark,
          markBg, tvBigCost, tvGoodTitle, tvShop, tvSmallCost, under);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
