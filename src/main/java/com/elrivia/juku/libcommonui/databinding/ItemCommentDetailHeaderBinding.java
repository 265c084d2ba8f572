/*
 * Holds typed references to the ConstraintLayout root of the item_comment_detail_header layout and
 * its thirteen required child views, so callers can fill them without repeated lookups. Either
 * inflate overload loads the layout and hands the root to bind. bind looks up each child by
 * resource id in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommentDetailHeaderBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countPlay;

  @NonNull
  public final ConstraintLayout drama;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountPlay;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so each public
   * field stays non-null for the object's lifetime.
   */
  private ItemCommentDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countPlay, @NonNull ConstraintLayout drama,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivVip, @NonNull View line, @NonNull TextView tvContent,
      @NonNull TextView tvCountPlay, @NonNull TextView tvFilmTitle, @NonNull TextView tvName,
      @NonNull TextView tvPlayNum, @NonNull TextView tvReplyNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.countPlay = countPlay;
    this.drama = drama;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivVip = ivVip;
    this.line = line;
    this.tvContent = tvContent;
    this.tvCountPlay = tvCountPlay;
    this.tvFilmTitle = tvFilmTitle;
    this.tvName = tvName;
    this.tvPlayNum = tvPlayNum;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; all the child fields sit beneath it, so this is the
    // view a caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent is used only so the inflater can give the
    // root fitting layout params, and attaching happens by hand below, so bind gets the root in
    // both cases.
    View root = inflater.inflate(R.layout.item_comment_detail_header, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in this order, and the first failure breaks out at once. For example, if
    // count_play is found but drama is not, the message names drama and the eleven later ids are
    // never searched.
    missingId: {
      id = R.id.count_play;
      LinearLayout countPlay = ViewBindings.findChildViewById(rootView, id);
      if (countPlay == null) {
        break missingId;
      }

      id = R.id.drama;
      ConstraintLayout drama = ViewBindings.findChildViewById(rootView, id);
      if (drama == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_play;
      TextView tvCountPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPlay == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemCommentDetailHeaderBinding((ConstraintLayout) rootView, countPlay, drama,
          ivAvatar, ivCover, ivVip, line, tvContent, tvCountPlay, tvFilmTitle, tvName, tvPlayNum,
          tvReplyNum, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
