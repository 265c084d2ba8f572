/*
 * Holds typed references to the views of landscape_drama_detail_tab_item: a LinearLayout root plus
 * four descendants, which are two TextViews, an ImageView and a RelativeLayout. The inflate
 * overloads create the tree and defer to bind. bind must find all four ids before it builds an
 * instance. The first id it fails to find is reported by resource name in a NullPointerException.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class LandscapeDramaDetailTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final RelativeLayout tabItem;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextSelected;

  /**
   * Only bind calls this, after confirming that all four references are non-null.
   */
  private LandscapeDramaDetailTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull RelativeLayout tabItem, @NonNull TextView tvText,
      @NonNull TextView tvTextSelected) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tabItem = tabItem;
    this.tvText = tvText;
    this.tvTextSelected = tvTextSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeDramaDetailTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeDramaDetailTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout attributes, while attach set to
    // false keeps the return value as the layout root for bind.
    View root = inflater.inflate(R.layout.landscape_drama_detail_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeDramaDetailTabItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_indicator;
      // The lookup is generic, so the declared type acts as a cast: a view with this id but of
      // another class causes ClassCastException, not the missing-view error.
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tab_item;
      RelativeLayout tabItem = ViewBindings.findChildViewById(rootView, id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_selected;
      TextView tvTextSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSelected == null) {
        break missingId;
      }

      return new LandscapeDramaDetailTabItemBinding((LinearLayout) rootView, ivIndicator, tabItem,
          tvText, tvTextSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
