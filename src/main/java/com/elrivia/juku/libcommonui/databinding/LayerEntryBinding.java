/*
 * Keeps typed references to the views of one inflated layout, so callers use fields instead of
 * repeated id lookups. A binding is created only through inflate or bind. inflate builds the view
 * tree from R.layout.layer_entry and hands it to bind. bind looks up each of the twenty-two
 * required children by id and either builds the binding with all of them or throws, naming the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding never changes after it is created.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.CustomSeekBar;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;
import com.lmx.library.widget.ClearScreenLayout;

public final class LayerEntryBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child that bind found under the matching snake_case id; for example,
   * backLayout comes from R.id.back_layout.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * Typed as CustomSeekBar. If the layout puts a different view class under bottom_seek_progress,
   * the generic lookup in bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final CustomSeekBar bottomSeekProgress;

  @NonNull
  public final LinearLayout chooseEpisode;

  @NonNull
  public final ClearScreenLayout clearScreen;

  @NonNull
  public final LinearLayout endBtns;

  @NonNull
  public final RelativeLayout forGesture;

  @NonNull
  public final RelativeLayout forSeek;

  @NonNull
  public final ImageView ivPlay;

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
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and runs no checks of its own.
   */
  private LayerEntryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull ProgressBar bottomProgress, @NonNull CustomSeekBar bottomSeekProgress,
      @NonNull LinearLayout chooseEpisode, @NonNull ClearScreenLayout clearScreen,
      @NonNull LinearLayout endBtns, @NonNull RelativeLayout forGesture,
      @NonNull RelativeLayout forSeek, @NonNull ImageView ivPlay, @NonNull SpeedUpView speedUp,
      @NonNull ConstraintLayout startBottomCornerBtns, @NonNull RelativeLayout stuff,
      @NonNull LinearLayout toDetail, @NonNull TextView tvComment, @NonNull TextView tvDesc,
      @NonNull TextView tvEpisode, @NonNull TextView tvFilmTitle, @NonNull TextView tvLike,
      @NonNull TextView tvMark, @NonNull TextView tvShare, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.chooseEpisode = chooseEpisode;
    this.clearScreen = clearScreen;
    this.endBtns = endBtns;
    this.forGesture = forGesture;
    this.forSeek = forSeek;
    this.ivPlay = ivPlay;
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
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant return type lets callers use ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayerEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is left detached, and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, while the parent
    // still supplies the root's LayoutParams. If attachToParent is true, parent must be non-null,
    // or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layer_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any mismatch between the layout and this class shows up here as an exception from bind.
    return bind(root);
  }

  @NonNull
  public static LayerEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labelled block: a failed lookup breaks out to the throw, and only a full pass reaches the
    // return inside.
    missingId: {
      // id is set before each lookup, so after a break it names exactly the view that was not
      // found.
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      CustomSeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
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

      id = R.id.for_seek;
      RelativeLayout forSeek = ViewBindings.findChildViewById(rootView, id);
      if (forSeek == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; any other root type
      // throws a ClassCastException here, after all children were found.
      return new LayerEntryBinding((ConstraintLayout) rootView, backLayout, bottomProgress,
          bottomSeekProgress, chooseEpisode, clearScreen, endBtns, forGesture, forSeek, ivPlay,
          speedUp, startBottomCornerBtns, stuff, toDetail, tvComment, tvDesc, tvEpisode, tvFilmTitle,
          tvLike, tvMark, tvShare, tvSpeed, tvTime);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding; a layout lacking any required child ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
