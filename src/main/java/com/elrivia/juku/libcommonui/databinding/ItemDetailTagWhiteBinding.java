/*
 * Wraps the item_detail_tag_white layout, whose root is a TextView, so the binding holds no
 * children and exposes only that root through getRoot.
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

public final class ItemDetailTagWhiteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDetailTagWhiteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTagWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTagWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the parent only shapes its layout params,
    // and a true flag needs a non-null parent below.
    View root = inflater.inflate(R.layout.item_detail_tag_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTagWhiteBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is reported here; a root that is not a
    // TextView fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDetailTagWhiteBinding((TextView) rootView);
  }
}
