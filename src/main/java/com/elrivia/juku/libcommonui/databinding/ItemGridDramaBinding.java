/*
 * Binds the item_grid_drama layout: a FrameLayout root holding a DramaItemView and a
 * PlayDramaItemView. Both children are required and exposed as public fields. inflate creates the
 * tree and hands it to bind, which resolves drama_item and then play_drama_item by id. If either
 * is missing, bind throws with that child's resource name.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.drama.DramaItemView;
import com.elrivia.juku.libcommonui.widget.drama.PlayDramaItemView;

public final class ItemGridDramaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DramaItemView dramaItem;

  @NonNull
  public final PlayDramaItemView playDramaItem;

  private ItemGridDramaBinding(@NonNull FrameLayout rootView, @NonNull DramaItemView dramaItem,
      @NonNull PlayDramaItemView playDramaItem) {
    this.rootView = rootView;
    this.dramaItem = dramaItem;
    this.playDramaItem = playDramaItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true, it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_grid_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridDramaBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Example: if drama_item is found but play_drama_item is not, id is left as
    // R.id.play_drama_item. The message then reads "Missing required view with ID: " followed by
    // its package:id/play_drama_item name.
    missingId: {
      id = R.id.drama_item;
      DramaItemView dramaItem = ViewBindings.findChildViewById(rootView, id);
      if (dramaItem == null) {
        break missingId;
      }

      id = R.id.play_drama_item;
      PlayDramaItemView playDramaItem = ViewBindings.findChildViewById(rootView, id);
      if (playDramaItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemGridDramaBinding((FrameLayout) rootView, dramaItem, playDramaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
