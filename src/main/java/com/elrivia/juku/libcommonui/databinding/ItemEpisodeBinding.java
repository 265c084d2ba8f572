/*
 * Wraps the item_episode layout in a typed holder whose root is a RelativeLayout and whose four
 * children are public final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up ivChoosedEnd, ivChoosedStart, tvNum and vip by id, in that order, and throws
 * if any one is absent.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

/**
 * The constructor is private and only bind calls it, so a binding never exists with a null field.
 */
public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoosedEnd;

  @NonNull
  public final ImageView ivChoosedStart;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView vip;

  private ItemEpisodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoosedEnd,
      @NonNull ImageView ivChoosedStart, @NonNull TextView tvNum, @NonNull TextView vip) {
    this.rootView = rootView;
    this.ivChoosedEnd = ivChoosedEnd;
    this.ivChoosedStart = ivChoosedStart;
    this.tvNum = tvNum;
    this.vip = vip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Example: with tv_num absent, the first two lookups succeed and id becomes R.id.tv_num. The
    // break then skips construction, and vip is never searched for.
    missingId: {
      id = R.id.iv_choosed_end;
      ImageView ivChoosedEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosedEnd == null) {
        break missingId;
      }

      id = R.id.iv_choosed_start;
      ImageView ivChoosedStart = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosedStart == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new ItemEpisodeBinding((RelativeLayout) rootView, ivChoosedEnd, ivChoosedStart, tvNum,
          vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
