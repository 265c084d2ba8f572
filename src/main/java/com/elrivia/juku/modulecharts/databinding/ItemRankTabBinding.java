/*
 * Binds the item_rank_tab layout, giving typed access to its indicator view and its text view.
 * inflate creates the tree and passes the root to bind, which requires both ids to be present and
 * otherwise throws naming the first one missing.
 */
package com.elrivia.juku.modulecharts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulecharts.R;

public final class ItemRankTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View ivIndicator;

  @NonNull
  public final TextView tvText;

  private ItemRankTabBinding(@NonNull ConstraintLayout rootView, @NonNull View ivIndicator,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attaching is done below so that the
    // inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_rank_tab, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_indicator is absent, the break leaves with id still R.id.iv_indicator and tv_text is
    // never searched.
    missingId: {
      id = R.id.iv_indicator;
      View ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires item_rank_tab's root element to be a ConstraintLayout.
      return new ItemRankTabBinding((ConstraintLayout) rootView, ivIndicator, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
