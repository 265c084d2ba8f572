/*
 * Gives typed access to the item_all_actors layout, a ConstraintLayout root holding a Button, a
 * RoundedImageView, an ExpandableTextView and two TextViews. Callers go through inflate or bind.
 * bind fetches the five child views by id in a fixed order and returns an instance only when all
 * are present; otherwise it throws with the first absent id's name.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every public field is final and non-null after construction, so holders of a binding can read
 * them without checks.
 */
public final class ItemAllActorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvName;

  private ItemAllActorsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConcern,
      @NonNull RoundedImageView ivAvatar, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvFansNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvFansNum = tvFansNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemAllActorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllActorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means LayoutInflater uses parent only to build the root's layout
    // params and returns the inflated root itself.
    View root = inflater.inflate(R.layout.item_all_actors, parent, false);
    // With true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllActorsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return. id then holds the failing constant, for
    // instance R.id.tv_content if btn_concern and iv_avatar were found but tv_content was not.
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

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // Requires rootView to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ItemAllActorsBinding((ConstraintLayout) rootView, btnConcern, ivAvatar, tvContent,
          tvFansNum, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
