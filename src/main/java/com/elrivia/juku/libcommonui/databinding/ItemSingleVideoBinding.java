/*
 * Binds the item_single_video layout: a ConstraintLayout root holding one PlayDramaItemView found
 * by the play_drama_item id. inflate builds the tree and forwards its root to bind, which produces
 * the binding only if that view is present and otherwise throws with the id's name.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.drama.PlayDramaItemView;

public final class ItemSingleVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayDramaItemView playDramaItem;

  private ItemSingleVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayDramaItemView playDramaItem) {
    this.rootView = rootView;
    this.playDramaItem = playDramaItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for LayoutParams but never attached by the inflater
   * itself; addView attaches it, so parent must exist when attachToParent is true.
   */
  @NonNull
  public static ItemSingleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The only exit that skips the return is a failed play_drama_item lookup, so the message after
    // this block always names that id.
    missingId: {
      id = R.id.play_drama_item;
      PlayDramaItemView playDramaItem = ViewBindings.findChildViewById(rootView, id);
      if (playDramaItem == null) {
        break missingId;
      }

      return new ItemSingleVideoBinding((ConstraintLayout) rootView, playDramaItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
