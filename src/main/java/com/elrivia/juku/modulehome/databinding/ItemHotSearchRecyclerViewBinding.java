/*
 * Gives typed access to the item_hot_search_recycler_view layout, a ConstraintLayout root with an
 * ImageView and a RecyclerView. bind looks up the two ids in order and throws, naming the first
 * missing one; the inflate methods build the tree and then call bind.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;

/**
 * Both view fields are final and non-null for the life of an instance.
 */
public final class ItemHotSearchRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotSearchText;

  @NonNull
  public final RecyclerView rvHotSearch;

  private ItemHotSearchRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHotSearchText, @NonNull RecyclerView rvHotSearch) {
    this.rootView = rootView;
    this.ivHotSearchText = ivHotSearchText;
    this.rvHotSearch = rvHotSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_search_recycler_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // If iv_hot_search_text is found but rv_hot_search is not, id ends as R.id.rv_hot_search and
    // that name appears in the exception.
    missingId: {
      id = R.id.iv_hot_search_text;
      ImageView ivHotSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSearchText == null) {
        break missingId;
      }

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      return new ItemHotSearchRecyclerViewBinding((ConstraintLayout) rootView, ivHotSearchText,
          rvHotSearch);
    }
    // The message reports the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
