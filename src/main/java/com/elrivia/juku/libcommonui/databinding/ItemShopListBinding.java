/*
 * Holds typed references to the view tree of the item_shop_list layout: a ConstraintLayout root
 * plus ten children found by id, among them a go_shopping TextView. Both inflate overloads create
 * a new tree and pass its root to bind, and bind can also wrap a tree inflated elsewhere. The
 * object is built only after every child lookup succeeds, and a missing child raises an exception
 * that carries the name of the first absent id.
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

public final class ItemShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goShopping;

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

  /**
   * Reachable only through bind, which passes in views it has already checked for null.
   */
  private ItemShopListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goShopping,
      @NonNull RoundedImageView iconShop, @NonNull RoundedImageView ivGood,
      @NonNull ImageView ivRmb, @NonNull LikeButton mark, @NonNull View markBg,
      @NonNull TextView tvBigCost, @NonNull TextView tvGoodTitle, @NonNull TextView tvShop,
      @NonNull TextView tvSmallCost) {
    this.rootView = rootView;
    this.goShopping = goShopping;
    this.iconShop = iconShop;
    this.ivGood = ivGood;
    this.ivRmb = ivRmb;
    this.mark = mark;
    this.markBg = markBg;
    this.tvBigCost = tvBigCost;
    this.tvGoodTitle = tvGoodTitle;
    this.tvShop = tvShop;
    this.tvSmallCost = tvSmallCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no LayoutParams
   * derived from a parent.
   */
  @NonNull
  public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build LayoutParams for the root; attachToRoot stays false and
   * the addView below does the attaching. A null parent with attachToParent true fails at that
   * addView.
   */
  @NonNull
  public static ItemShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the final return requires rootView to be a ConstraintLayout, and each of the ten
   * ids must resolve below it.
   */
  @NonNull
  public static ItemShopListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, so that code
    // runs only when a lookup failed. go_shopping is checked first; if it and tv_shop were both
    // absent, id would still hold R.id.go_shopping and only that name would be reported.
    missingId: {
      id = R.id.go_shopping;
      TextView goShopping = ViewBindings.findChildViewById(rootView, id);
      if (goShopping == null) {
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

      return new ItemShopListBinding((ConstraintLayout) rootView, goShopping, iconShop, ivGood,
          ivRmb, mark, markBg, tvBigCost, tvGoodTitle, tvShop, tvSmallCost);
    }
    // Resolves the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
