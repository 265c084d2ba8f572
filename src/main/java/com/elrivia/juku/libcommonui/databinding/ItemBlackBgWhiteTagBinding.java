/*
 * Binds item_black_bg_white_tag, whose root is a single TextView. bind does no id lookups, and the
 * root itself is the only view exposed, through getRoot.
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

public final class ItemBlackBgWhiteTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemBlackBgWhiteTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackBgWhiteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackBgWhiteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_bg_white_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackBgWhiteTagBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup on rootView runs that would fail first. The message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked: a root that is not a TextView throws ClassCastException.
    return new ItemBlackBgWhiteTagBinding((TextView) rootView);
  }
}
