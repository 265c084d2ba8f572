/*
 * Wraps an inflated item_brief_text tree, whose root must be a LinearLayout, and exposes its
 * single tv_brief_content TextView. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and then call bind. bind throws NullPointerException naming
 * tv_brief_content when the lookup finds nothing.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class ItemBriefTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBriefContent;

  private ItemBriefTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBriefContent) {
    this.rootView = rootView;
    this.tvBriefContent = tvBriefContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriefTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriefTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, which bind needs for its search
    // and its LinearLayout cast; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_brief_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriefTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_brief_content;
      // A view with this id that is not a TextView fails here with ClassCastException rather than
      // on the missing-id path.
      TextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      // The LinearLayout cast follows the child lookup, so a missing tv_brief_content is reported
      // even when the root type is also wrong.
      return new ItemBriefTextBinding((LinearLayout) rootView, tvBriefContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
