/*
 * Wraps an inflated item_expand_text tree, whose root must be a LinearLayout, and exposes the
 * ExpandableTextView with id tv_brief_content. That id is the same one ItemBriefTextBinding binds
 * as a plain TextView; here the view must be an ExpandableTextView. inflate inflates without
 * attaching, optionally adds the root to the parent, and then calls bind, which throws
 * NullPointerException when the view is missing.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.moduledrama.R;

public final class ItemExpandTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView tvBriefContent;

  private ItemExpandTextBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView tvBriefContent) {
    this.rootView = rootView;
    this.tvBriefContent = tvBriefContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_expand_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_brief_content;
      // If a layout supplies a plain TextView under this id, as item_brief_text does, this
      // assignment throws ClassCastException instead of taking the missing-id path.
      ExpandableTextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      // The root is cast only after the child has been found, so a missing child is reported
      // before a wrong root type.
      return new ItemExpandTextBinding((LinearLayout) rootView, tvBriefContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
