/*
 * Wraps the item_rank_tag layout, whose root is a single TextView, so callers get that view typed
 * without a lookup. Both inflate overloads build the view and pass it to bind, which casts the
 * root and wraps it.
 */
package com.elrivia.juku.modulecharts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.modulecharts.R;

public final class ItemRankTagBinding implements ViewBinding {
  private final TextView rootView;

  private ItemRankTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so it is added to the parent at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_rank_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRankTagBinding((TextView) rootView);
  }
}
