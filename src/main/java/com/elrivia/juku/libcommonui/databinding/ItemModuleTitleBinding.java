/*
 * Binds the item_module_title layout: a ConstraintLayout root with seven required children. Three
 * are ImageViews (ivEnd, ivMore, ivMoreStart), one is a LinearLayout named more, and three are
 * TextViews (tvCenter, tvListTitle, tvMore). inflate creates the tree and delegates to bind. bind
 * resolves the children by id in that order and stores each in a public final field. If one is
 * absent, bind throws an exception naming the first missing child in that order. Any later
 * children are not examined.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;

public final class ItemModuleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreStart;

  /**
   * more is typed as a LinearLayout, so its own children can be added, removed or iterated without
   * a cast.
   */
  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMore;

  private ItemModuleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnd,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreStart, @NonNull LinearLayout more,
      @NonNull TextView tvCenter, @NonNull TextView tvListTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivMore = ivMore;
    this.ivMoreStart = ivMoreStart;
    this.more = more;
    this.tvCenter = tvCenter;
    this.tvListTitle = tvListTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The optional addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_module_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleTitleBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Example: if iv_more_start is absent, ivEnd and ivMore are found first and id becomes
    // R.id.iv_more_start. The message then names iv_more_start, even if tv_center, for instance,
    // is also absent.
    missingId: {
      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_start;
      ImageView ivMoreStart = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreStart == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemModuleTitleBinding((ConstraintLayout) rootView, ivEnd, ivMore, ivMoreStart,
          more, tvCenter, tvListTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
