/*
 * Gives typed access to the view_shop_in_drama layout: inflate builds the tree and hands its root
 * to bind, which resolves ten required children in a fixed order and passes them with the
 * ConstraintLayout root into the private constructor. The fields are final and set once, and
 * getRoot returns the root for placing in a hierarchy. Any missing child aborts binding with an
 * exception naming its resource entry, so no partly bound instance can exist.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShopInDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so this lookup accepts whatever widget class the layout uses for this
   * id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icShop;

  @NonNull
  public final RoundedImageView ivGood;

  @NonNull
  public final RoundedImageView ivShop;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility applies to every view it
   * references, so multiGood and singleGood each switch a set of views at once.
   */
  @NonNull
  public final Group multiGood;

  @NonNull
  public final Group singleGood;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopping;

  /**
   * ViewFlipper shows one child at a time and can animate between them.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private ViewShopInDramaBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icShop, @NonNull RoundedImageView ivGood,
      @NonNull RoundedImageView ivShop, @NonNull Group multiGood, @NonNull Group singleGood,
      @NonNull TextView tvGoodTitle, @NonNull TextView tvShop, @NonNull TextView tvShopping,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.divider = divider;
    this.icShop = icShop;
    this.ivGood = ivGood;
    this.ivShop = ivShop;
    this.multiGood = multiGood;
    this.singleGood = singleGood;
    this.tvGoodTitle = tvGoodTitle;
    this.tvShop = tvShop;
    this.tvShopping = tvShopping;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopInDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopInDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shop_in_drama, parent, false);
    // A true attachToParent needs a non-null parent; inflating with false first keeps root as the
    // layout itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopInDramaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so a null result breaks out with id naming the
    // missing view; lookups follow field order and stop at the first miss, e.g. with iv_good and
    // tv_shop both absent only iv_good is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_shop;
      ImageView icShop = ViewBindings.findChildViewById(rootView, id);
      if (icShop == null) {
        break missingId;
      }

      id = R.id.iv_good;
      RoundedImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      RoundedImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.multi_good;
      Group multiGood = ViewBindings.findChildViewById(rootView, id);
      if (multiGood == null) {
        break missingId;
      }

      id = R.id.single_good;
      Group singleGood = ViewBindings.findChildViewById(rootView, id);
      if (singleGood == null) {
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

      id = R.id.tv_shopping;
      TextView tvShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvShopping == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewShopInDramaBinding((ConstraintLayout) rootView, divider, icShop, ivGood,
          ivShop, multiGood, singleGood, tvGoodTitle, tvShop, tvShopping, viewFlipper);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
