/*
 * Wraps the item_search_tags layout, whose root is itself a TagView, so the binding binds no child
 * views and holds only that root.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.widget.tagView.TagView;
import com.elrivia.juku.modulehome.R;

public final class ItemSearchTagsBinding implements ViewBinding {
  @NonNull
  private final TagView rootView;

  private ItemSearchTagsBinding(@NonNull TagView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TagView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups to fail on, the explicit null check is the only guard. Without it,
   * casting null would succeed and produce a binding whose getRoot returns null.
   */
  @NonNull
  public static ItemSearchTagsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TagView, or this cast throws a ClassCastException.
    return new ItemSearchTagsBinding((TagView) rootView);
  }
}
