/*
 * Binds one performer item layout whose root is a LinearLayout and exposes an avatar, a button, a
 * dot view and two text views. The no-parent inflate calls the three-argument form, which inflates
 * without attaching, attaches only when asked, and then calls bind. bind resolves the five IDs in
 * order and throws a NullPointerException naming the first missing one. Because bind accepts any
 * root, an existing item view can be bound again without inflating.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HomePerformerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final View ivDot;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvName;

  private HomePerformerItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnConcern,
      @NonNull RoundedImageView ivAvatar, @NonNull View ivDot, @NonNull TextView tvFansNum,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.ivAvatar = ivAvatar;
    this.ivDot = ivDot;
    this.tvFansNum = tvFansNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePerformerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePerformerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout params
    // and the returned root is the item itself.
    View root = inflater.inflate(R.layout.home_performer_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePerformerItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_concern, iv_avatar, iv_dot, tv_fans_num, tv_name; the first one that
    // returns null ends the search.
    missingId: {
      id = R.id.btn_concern;
      Button btnConcern = ViewBindings.findChildViewById(rootView, id);
      if (btnConcern == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      View ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new HomePerformerItemBinding((LinearLayout) rootView, btnConcern, ivAvatar, ivDot,
          tvFansNum, tvName);
    }
    // For a missing tv_name, id holds that ID and the message names id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
