/*
 * Binds the item_related_performer layout: a ConstraintLayout root with a RoundedImageView and
 * five TextViews exposed as final fields. The inflate overloads build the tree and delegate to
 * bind, which can also wrap a tree inflated elsewhere. bind finds the six children by id in a
 * fixed order and constructs the binding only when every one exists, throwing with the resource
 * name of the first id it cannot find.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRelatedPerformerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * follow is declared as a TextView; the binding only stores it and attaches no behaviour.
   */
  @NonNull
  public final TextView follow;

  /**
   * RoundedImageView comes from the imported roundedimageview library and is bound the same way as
   * a plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivPerformerAvatar;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWorks;

  /**
   * Private so instances exist only after bind's checks; four TextView parameters sit side by
   * side, so their order must match the fields they fill.
   */
  private ItemRelatedPerformerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView follow,
      @NonNull RoundedImageView ivPerformerAvatar, @NonNull TextView tvFans,
      @NonNull TextView tvFansNum, @NonNull TextView tvName, @NonNull TextView tvWorks) {
    this.rootView = rootView;
    this.follow = follow;
    this.ivPerformerAvatar = ivPerformerAvatar;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvName = tvName;
    this.tvWorks = tvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedPerformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedPerformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; if attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_related_performer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedPerformerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // follow is looked up first, so if several ids are missing, the exception names follow
      // before any of the others.
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.iv_performer_avatar;
      RoundedImageView ivPerformerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPerformerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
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

      id = R.id.tv_works;
      TextView tvWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvWorks == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups have passed.
      return new ItemRelatedPerformerBinding((ConstraintLayout) rootView, follow, ivPerformerAvatar,
          tvFans, tvFansNum, tvName, tvWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
