/*
 * Wraps the item_drama_tag layout, whose root is a single TextView, so the binding has no child
 * fields and getRoot is the only view it gives.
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

public final class ItemDramaTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDramaTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching happens below and requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_drama_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaTagBinding bind(@NonNull View rootView) {
    // A null root is caught here because @NonNull is not checked at run time; a root that is not a
    // TextView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDramaTagBinding((TextView) rootView);
  }
}
