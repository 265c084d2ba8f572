/*
 * Holds typed references to the root ConstraintLayout of the layer_entry_for_csj layout and to
 * twenty-five views inside it, so callers use fields instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required id in a
 * fixed order and calls the private constructor only when all of them are found. A failed lookup
 * ends binding with a NullPointerException that names the missing id, so a returned instance never
 * holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;

public final class LayerEntryForCsjBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose narrowed return type gives callers a
   * ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * aboveSeek and underSeek are typed as plain View, so only View methods are available on them
   * unless the caller casts.
   */
  @NonNull
  public final View aboveSeek;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout chooseEpisode;

  @NonNull
  public final ClearScreenLayout clearScreen;

  @NonNull
  public final LinearLayout endBtns;

  @NonNull
  public final RelativeLayout forGesture;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout like;

  @NonNull
  public final LikeButton likeBtn;

  @NonNull
  public final FrameLayout mark;

  @NonNull
  public final LikeButton markBtn;

  @NonNull
  public final ShopViewInDrama shopView;

  @NonNull
  public final SpeedUpView speedUp;

  @NonNull
  public final ConstraintLayout startBottomCornerBtns;

  @NonNull
  public final RelativeLayout stuff;

  @NonNull
  public final LinearLayout toDetail;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final View underSeek;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Arguments
   * follow the lookup order in bind. Swapping two of the same type, such as two TextViews, would
   * still compile but would bind the wrong views.
   */
  private LayerEntryForCsjBinding(@NonNull ConstraintLayout rootView, @NonNull View aboveSeek,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout chooseEpisode,
      @NonNull ClearScreenLayout clearScreen, @NonNull LinearLayout endBtns,
      @NonNull RelativeLayout forGesture, @NonNull ImageView ivPlay, @NonNull FrameLayout like,
      @NonNull LikeButton likeBtn, @NonNull FrameLayout mark, @NonNull LikeButton markBtn,
      @NonNull ShopViewInDrama shopView, @NonNull SpeedUpView speedUp,
      @NonNull ConstraintLayout startBottomCornerBtns, @NonNull RelativeLayout stuff,
      @NonNull LinearLayout toDetail, @NonNull TextView tvComment, @NonNull TextView tvDesc,
      @NonNull TextView tvEpisode, @NonNull TextView tvFilmTitle, @NonNull TextView tvLike,
      @NonNull TextView tvMark, @NonNull TextView tvShare, @NonNull TextView tvSpeed,
      @NonNull View underSeek) {
    this.rootView = rootView;
    this.aboveSeek = aboveSeek;
    this.backLayout = backLayout;
    this.chooseEpisode = chooseEpisode;
    this.clearScreen = clearScreen;
    this.endBtns = endBtns;
    this.forGesture = forGesture;
    this.ivPlay = ivPlay;
    this.like = like;
    this.likeBtn = likeBtn;
    this.mark = mark;
    this.markBtn = markBtn;
    this.shopView = shopView;
    this.speedUp = speedUp;
    this.startBottomCornerBtns = startBottomCornerBtns;
    this.stuff = stuff;
    this.toDetail = toDetail;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvEpisode = tvEpisode;
    this.tvFilmTitle = tvFilmTitle;
    this.tvLike = tvLike;
    this.tvMark = tvMark;
    this.tvShare = tvShare;
    this.tvSpeed = tvSpeed;
    this.underSeek = underSeek;
  }

  /**
   * Returns the root that was handed to bind, so the fields and getRoot refer to the same view
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container from which to build LayoutParams, so the
   * root's layout_ attributes are not applied until the root is added somewhere.
   */
  @NonNull
  public static LayerEntryForCsjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEntryForCsjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that match the parent's type
    // while the attach step is left to the next lines. The returned root is therefore the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.layer_entry_for_csj, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown while the view is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayerEntryForCsjBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view that could not be found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that
    // failed. Later ids are not checked, so when several views are missing only the first in this
    // order is reported. Example: if above_seek is found but back_layout is not, the block exits
    // at the second check with id equal to R.id.back_layout.
    missingId: {
      id = R.id.above_seek;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null instead of throwing when nothing matches.
      View aboveSeek = ViewBindings.findChildViewById(rootView, id);
      if (aboveSeek == null) {
        break missingId;
      }

      id = R.id.back_layout;
      // The found view is cast to the declared local type; a view of another class under this id
      // throws ClassCastException here rather than returning null.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.choose_episode;
      LinearLayout chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.clear_screen;
      ClearScreenLayout clearScreen = ViewBindings.findChildViewById(rootView, id);
      if (clearScreen == null) {
        break missingId;
      }

      id = R.id.end_btns;
      LinearLayout endBtns = ViewBindings.findChildViewById(rootView, id);
      if (endBtns == null) {
        break missingId;
      }

      id = R.id.for_gesture;
      RelativeLayout forGesture = ViewBindings.findChildViewById(rootView, id);
      if (forGesture == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.like;
      FrameLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      LikeButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.mark;
      FrameLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.markBtn;
      LikeButton markBtn = ViewBindings.findChildViewById(rootView, id);
      if (markBtn == null) {
        break missingId;
      }

      id = R.id.shop_view;
      ShopViewInDrama shopView = ViewBindings.findChildViewById(rootView, id);
      if (shopView == null) {
        break missingId;
      }

      id = R.id.speed_up;
      SpeedUpView speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.start_bottom_corner_btns;
      ConstraintLayout startBottomCornerBtns = ViewBindings.findChildViewById(rootView, id);
      if (startBottomCornerBtns == null) {
        break missingId;
      }

      id = R.id.stuff;
      RelativeLayout stuff = ViewBindings.findChildViewById(rootView, id);
      if (stuff == null) {
        break missingId;
      }

      id = R.id.to_detail;
      LinearLayout toDetail = ViewBindings.findChildViewById(rootView, id);
      if (toDetail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.under_seek;
      View underSeek = ViewBindings.findChildViewById(rootView, id);
      if (underSeek == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The cast throws ClassCastException if
      // bind is given a root that is not a ConstraintLayout.
      return new LayerEntryForCsjBinding((ConstraintLayout) rootView, aboveSeek, backLayout,
          chooseEpisode, clearScreen, endBtns, forGesture, ivPlay, like, likeBtn, mark, markBtn,
          shopView, speedUp, startBottomCornerBtns, stuff, toDetail, tvComment, tvDesc, tvEpisode,
          tvFilmTitle, tvLike, tvMark, tvShare, tvSpeed, underSeek);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, so the
    // message is readable. It throws Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
