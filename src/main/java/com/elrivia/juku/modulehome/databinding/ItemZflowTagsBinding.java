/*
 * Binds the item_zflow_tags layout, whose root is a LinearLayout holding one ZFlowLayout with id
 * tag. Callers either use an inflate overload or wrap an existing view with bind, which finds the
 * child once and keeps both references.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulehome.R;

public final class ItemZflowTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZFlowLayout tag;

  private ItemZflowTagsBinding(@NonNull LinearLayout rootView, @NonNull ZFlowLayout tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZflowTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZflowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view can be added explicitly below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_zflow_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZflowTagsBinding bind(@NonNull View rootView) {
    int id;
    // If the tag child is not found, control breaks out of this block to the throw below, which
    // reports the resource name of the absent id.
    missingId: {
      id = R.id.tag;
      ZFlowLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new ItemZflowTagsBinding((LinearLayout) rootView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
