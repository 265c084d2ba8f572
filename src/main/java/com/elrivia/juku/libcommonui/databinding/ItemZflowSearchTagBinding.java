/*
 * Wraps the item_zflow_search_tag layout, whose whole view is a single TextView root; no children
 * are looked up.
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

public final class ItemZflowSearchTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemZflowSearchTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZflowSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets LayoutParams from parent during inflation but is only attached through addView,
   * which needs parent non-null when attachToParent is true.
   */
  @NonNull
  public static ItemZflowSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zflow_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZflowSearchTagBinding bind(@NonNull View rootView) {
    // Checked explicitly since there is no child lookup to fail first; the later cast requires a
    // TextView root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemZflowSearchTagBinding((TextView) rootView);
  }
}
