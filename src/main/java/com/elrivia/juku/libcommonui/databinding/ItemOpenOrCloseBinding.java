/*
 * Binds the item_open_or_close layout, whose root is one TextView. The binding only checks and
 * casts that root.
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

public final class ItemOpenOrCloseBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemOpenOrCloseBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenOrCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenOrCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_open_or_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenOrCloseBinding bind(@NonNull View rootView) {
    // No child lookup would trip over a null root, so the null check is explicit and names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, the cast throws ClassCastException.
    return new ItemOpenOrCloseBinding((TextView) rootView);
  }
}
