/*
 * Binds the item_portrait_drama_detail_brief layout, a LinearLayout root with three required
 * TextViews. Either inflate overload inflates the layout without attaching, optionally adds it to
 * parent, and passes it to bind. bind finds each TextView by id and returns the binding, or throws
 * for the first one that is absent.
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

public final class ItemPortraitDramaDetailBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvBriefMore;

  private ItemPortraitDramaDetailBriefBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBrief, @NonNull TextView tvBriefContent, @NonNull TextView tvBriefMore) {
    this.rootView = rootView;
    this.tvBrief = tvBrief;
    this.tvBriefContent = tvBriefContent;
    this.tvBriefMore = tvBriefMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitDramaDetailBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static ItemPortraitDramaDetailBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portrait_drama_detail_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitDramaDetailBriefBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run tv_brief, tv_brief_content, tv_brief_more; a layout lacking only tv_brief_more
    // passes the first two and fails with id set to R.id.tv_brief_more.
    missingId: {
      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_brief_content;
      TextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      id = R.id.tv_brief_more;
      TextView tvBriefMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefMore == null) {
        break missingId;
      }

      // All three arguments are TextViews, so their order must match the constructor's parameters
      // or the fields would point at the wrong views.
      return new ItemPortraitDramaDetailBriefBinding((LinearLayout) rootView, tvBrief,
          tvBriefContent, tvBriefMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
