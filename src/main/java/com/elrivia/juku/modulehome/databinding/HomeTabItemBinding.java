/*
 * Gives typed access to the home_tab_item layout: a LinearLayout root with an ImageView, a
 * ConstraintLayout and two TextViews below it. bind requires all four ids to be present among the
 * root's descendants and throws, naming the first missing one. The inflate methods build the tree
 * and pass its root to bind.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;

/**
 * The two TextView fields share a type, so swapping tvText and tvTextSelected at a call site
 * compiles without complaint.
 */
public final class HomeTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ConstraintLayout tabItem;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextSelected;

  private HomeTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIndicator,
      @NonNull ConstraintLayout tabItem, @NonNull TextView tvText,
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

  /**
   * Same as the three-argument form with parent null and attachToParent false.
   */
  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tab_item, parent, false);
    // If true, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure: if tv_text is absent, iv_indicator and tab_item are
    // found, id becomes R.id.tv_text, and tv_text_selected is never searched.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tab_item;
      ConstraintLayout tabItem = ViewBindings.findChildViewById(rootView, id);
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

      return new HomeTabItemBinding((LinearLayout) rootView, ivIndicator, tabItem, tvText,
          tvTextSelected);
    }
    // The exception message carries the resource name of id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
