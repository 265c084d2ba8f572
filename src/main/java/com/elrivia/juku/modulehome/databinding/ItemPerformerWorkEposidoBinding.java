/*
 * Inflates item_performer_work_eposido and binds a cover image and two text views under a
 * RelativeLayout root. bind resolves iv_cover, tv_set and tv_vip in turn, and returns a binding
 * only when all three are present. Otherwise it throws a NullPointerException carrying the name of
 * the first missing ID.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPerformerWorkEposidoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so bind is the only way to create an instance, with all three views already checked.
   */
  private ItemPerformerWorkEposidoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvSet, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSet = tvSet;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformerWorkEposidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since addView is called on parent
   * when it is true. A non-null parent also gives the root matching layout params.
   */
  @NonNull
  public static ItemPerformerWorkEposidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performer_work_eposido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformerWorkEposidoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The search stops at the first null. If both tv_set and tv_vip are missing, only tv_set is
      // reported.
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise it throws a ClassCastException.
      return new ItemPerformerWorkEposidoBinding((RelativeLayout) rootView, ivCover, tvSet, tvVip);
    }
    // Example: with tv_vip absent, id still holds R.id.tv_vip here, and the message ends in
    // id/tv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
