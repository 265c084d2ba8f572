/*
 * Inflates the item_performer_detail_header layout and keeps typed references to fourteen of its
 * child views, plus its ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * every view up by ID in a fixed order and builds the object only once all of them are found. A
 * caller therefore gets either a binding whose fields are all non-null or a NullPointerException
 * naming the first absent ID. The fields are final and point at the live views in the inflated
 * tree, so anything set through them changes what is shown.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPerformerDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. It is typed as ConstraintLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final LinearLayout fans;

  @NonNull
  public final LinearLayout fansNum;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final LinearLayout likeAndFans;

  @NonNull
  public final LinearLayout likeNum;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumUnit;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNumUnit;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so an instance can only come from bind, and bind has already checked every argument
   * for null.
   */
  private ItemPerformerDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConcern, @NonNull LinearLayout fans, @NonNull LinearLayout fansNum,
      @NonNull RoundedImageView ivAvatar, @NonNull LinearLayout like,
      @NonNull LinearLayout likeAndFans, @NonNull LinearLayout likeNum,
      @NonNull ConstraintLayout top, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvFansNum, @NonNull TextView tvFansNumUnit, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLikeNumUnit, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.fans = fans;
    this.fansNum = fansNum;
    this.ivAvatar = ivAvatar;
    this.like = like;
    this.likeAndFans = likeAndFans;
    this.likeNum = likeNum;
    this.top = top;
    this.tvContent = tvContent;
    this.tvFansNum = tvFansNum;
    this.tvFansNumUnit = tvFansNumUnit;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumUnit = tvLikeNumUnit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the root's own
   * layout_ attributes are not applied. The view is also left unattached, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ItemPerformerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root gets layout params that match that
   * container. Attachment is always false at that point and is done by addView afterwards. If
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ItemPerformerDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performer_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformerDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, from btn_concern down to tv_name. The first one that returns
      // null ends the search, so no later ID is queried.
      id = R.id.btn_concern;
      Button btnConcern = ViewBindings.findChildViewById(rootView, id);
      if (btnConcern == null) {
        break missingId;
      }

      id = R.id.fans;
      LinearLayout fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fans_num;
      LinearLayout fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.like;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeAndFans;
      LinearLayout likeAndFans = ViewBindings.findChildViewById(rootView, id);
      if (likeAndFans == null) {
        break missingId;
      }

      id = R.id.like_num;
      LinearLayout likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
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

      id = R.id.tv_fans_num_unit;
      TextView tvFansNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num_unit;
      TextView tvLikeNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast needs rootView to really be a
      // ConstraintLayout, otherwise it throws a ClassCastException.
      return new ItemPerformerDetailHeaderBinding((ConstraintLayout) rootView, btnConcern, fans,
          fansNum, ivAvatar, like, likeAndFans, likeNum, top, tvContent, tvFansNum, tvFansNumUnit,
          tvLikeNum, tvLikeNumUnit, tvName);
    }
    // id was assigned just before the lookup that failed, so it always names the first missing
    // view in the sequence above. For example, with every view present except tv_content, id holds
    // R.id.tv_content. getResourceName then gives its package:type/entry name, and the message
    // ends in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
