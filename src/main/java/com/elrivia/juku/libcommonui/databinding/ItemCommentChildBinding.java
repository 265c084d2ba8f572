/*
 * Binds item_comment_child, a RelativeLayout root, to fourteen required child views: an avatar,
 * four ImageViews, a FrameLayout named like, a LinearLayout named name and seven TextViews.
 * inflate creates the tree, and bind resolves each id in declaration order, building the binding
 * only when all fourteen exist. The fields are final and set once in the private constructor, so
 * an instance refers to one fixed set of views for its whole life. A missing id makes bind throw
 * rather than return.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommentChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivUnlike;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipReply;

  @NonNull
  public final FrameLayout like;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView tvArear;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyToName;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives views that bind has already checked, in the same order as the lookups, and stores
   * them unchanged.
   */
  private ItemCommentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivLike, @NonNull ImageView ivUnlike,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipReply, @NonNull FrameLayout like,
      @NonNull LinearLayout name, @NonNull TextView tvArear, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvReplyToName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.ivUnlike = ivUnlike;
    this.ivVip = ivVip;
    this.ivVipReply = ivVipReply;
    this.like = like;
    this.name = name;
    this.tvArear = tvArear;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplyToName = tvReplyToName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent, not this
    // layout's root. When attachToParent is set, the root is added to parent here instead, and
    // bind always sees the RelativeLayout.
    View root = inflater.inflate(R.layout.item_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentChildBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; the break leaves it at the failing entry so the exception can
    // name it.
    int id;
    // Fourteen lookups run in a fixed order and each null breaks out, so only the first missing
    // view is reported even if several are absent. For example, if both iv_vip and tv_time are
    // gone, the message names iv_vip.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_unlike;
      ImageView ivUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlike == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_reply;
      ImageView ivVipReply = ViewBindings.findChildViewById(rootView, id);
      if (ivVipReply == null) {
        break missingId;
      }

      id = R.id.like;
      FrameLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_arear;
      TextView tvArear = ViewBindings.findChildViewById(rootView, id);
      if (tvArear == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_to_name;
      TextView tvReplyToName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast is unchecked, so bind requires a RelativeLayout root.
      return new ItemCommentChildBinding((RelativeLayout) rootView, ivAvatar, ivLike, ivUnlike,
          ivVip, ivVipReply, like, name, tvArear, tvContent, tvLike, tvName, tvReply, tvReplyToName,
          tvTime);
    }
    // getResourceName expands the int id to its package:id/entry name for the message. The
    // exception type is NullPointerException, so callers that catch a missing view must catch
    // that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
