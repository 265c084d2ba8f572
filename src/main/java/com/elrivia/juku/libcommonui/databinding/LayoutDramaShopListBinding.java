/*
 * Binds the layout_drama_shop_list tree to typed fields: a LinearLayout root, an inner
 * LinearLayout, a ShopStuffPage and two plain Views. inflate builds the tree and passes it to
 * bind. bind checks dialog, shop_stuff, top and touch_outside in that order and stops at the first
 * one missing with a NullPointerException naming it.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.shop.ShopStuffPage;

public final class LayoutDramaShopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final ShopStuffPage shopStuff;

  /**
   * top and touchOutside are typed as plain View, so any view class under those ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View top;

  @NonNull
  public final View touchOutside;

  private LayoutDramaShopListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialog,
      @NonNull ShopStuffPage shopStuff, @NonNull View top, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.shopStuff = shopStuff;
    this.top = top;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDramaShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDramaShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root as the layout's own LinearLayout.
    // The following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drama_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDramaShopListBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view that could not be found.
    int id;
    missingId: {
      // The lookup order decides which id is reported. Example: if dialog is found but shop_stuff
      // is not, id holds R.id.shop_stuff, and top and touch_outside are never searched.
      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.shop_stuff;
      ShopStuffPage shopStuff = ViewBindings.findChildViewById(rootView, id);
      if (shopStuff == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new LayoutDramaShopListBinding((LinearLayout) rootView, dialog, shopStuff, top,
          touchOutside);
    }
    // getResourceName gives the package:id/entry form for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
