/*
 * Wraps the item_zflow_search_tag_more layout, whose only view is an ImageView root, so the
 * binding exposes just that root through getRoot.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.R;

public final class ItemZflowSearchTagMoreBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemZflowSearchTagMoreBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZflowSearchTagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, shapes the root's LayoutParams; attaching happens in a separate addView call
   * and needs parent non-null when attachToParent is true.
   */
  @NonNull
  public static ItemZflowSearchTagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zflow_search_tag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZflowSearchTagMoreBinding bind(@NonNull View rootView) {
    // A null root throws with the parameter name; a root of any type other than ImageView fails
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemZflowSearchTagMoreBinding((ImageView) rootView);
  }
}
