/*
 * Wraps the item_detail_tag layout, whose root is itself a TextView, so the binding has no child
 * fields and getRoot is the only view it offers.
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

public final class ItemDetailTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDetailTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTagBinding bind(@NonNull View rootView) {
    // The check still runs despite @NonNull, since that annotation is not enforced at run time. A
    // non-TextView root fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDetailTagBinding((TextView) rootView);
  }
}
