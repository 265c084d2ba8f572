/*
 * Binds the item_landscape_detail_tag layout, whose root is a single TextView. The binding is just
 * that root, reached through getRoot.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.R;

public final class ItemLandscapeDetailTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLandscapeDetailTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandscapeDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandscapeDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. When attachToParent is true, a non-null parent is
    // needed for addView.
    View root = inflater.inflate(R.layout.item_landscape_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandscapeDetailTagBinding bind(@NonNull View rootView) {
    // There are no child lookups to catch a null root, so it is rejected here, with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is some other View type.
    return new ItemLandscapeDetailTagBinding((TextView) rootView);
  }
}
