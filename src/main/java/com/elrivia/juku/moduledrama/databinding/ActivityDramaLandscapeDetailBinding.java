/*
 * Binds the activity_drama_landscape_detail layout to typed references, so callers read views from
 * fields instead of looking up ids. Both inflate overloads turn the layout resource into a view
 * tree and pass it to bind. bind resolves all 21 required children by id and only then builds the
 * binding through the private constructor. Callers keep the returned object and read its public
 * final fields, while getRoot supplies the view that is placed on screen.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.VideoLoadingLine;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the same
 * views; a new view tree needs a fresh call to bind or inflate.
 */
public final class ActivityDramaLandscapeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
   * casts the root view to that type.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout change;

  public final ProgressBar changeProgress;

  public final FrameLayout container;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, yet it is
   * looked up here like any other child.
   */
  public final Group group;

  public final ImageView ivBack;

  public final ImageView ivChange;

  public final ImageView ivContentFeedback;

  public final ImageView ivLandscape;

  public final ImageView ivPlay;

  public final ImageView ivPlayCenter;

  public final ImageView ivShare;

  public final ConstraintLayout playerBottom;

  public final TXCloudVideoView playerView;

  public final VideoLoadingLine progress;

  public final LoadingView progressCenter;

  public final SeekBar seekBar;

  public final SpeedUpView speedUp;

  public final TextView tvEnd;

  public final TextView tvStart;

  public final TextView tvTime;

  public final WatchAdLayoutForDrama watchAd;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * views is null; the arguments are stored as given, with no further checks.
   */
  private ActivityDramaLandscapeDetailBinding(ConstraintLayout rootView, LinearLayout change,
      ProgressBar changeProgress, FrameLayout container, Group group, ImageView ivBack,
      ImageView ivChange, ImageView ivContentFeedback, ImageView ivLandscape, ImageView ivPlay,
      ImageView ivPlayCenter, ImageView ivShare, ConstraintLayout playerBottom,
      TXCloudVideoView playerView, VideoLoadingLine progress, LoadingView progressCenter,
      SeekBar seekBar, SpeedUpView speedUp, TextView tvEnd, TextView tvStart, TextView tvTime,
      WatchAdLayoutForDrama watchAd) {
    this.rootView = rootView;
    this.change = change;
    this.changeProgress = changeProgress;
    this.container = container;
    this.group = group;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivContentFeedback = ivContentFeedback;
    this.ivLandscape = ivLandscape;
    this.ivPlay = ivPlay;
    this.ivPlayCenter = ivPlayCenter;
    this.ivShare = ivShare;
    this.playerBottom = playerBottom;
    this.playerView = playerView;
    this.progress = progress;
    this.progressCenter = progressCenter;
    this.seekBar = seekBar;
    this.speedUp = speedUp;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.watchAd = watchAd;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  public static ActivityDramaLandscapeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDramaLandscapeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets LayoutInflater build layout params from
    // that parent without adding the view; the view is added just below, and only if asked.
    View root = inflater.inflate(R.layout.activity_drama_landscape_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, but rootView itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException after every child
   * has been found.
   */
  public static ActivityDramaLandscapeDetailBinding bind(View rootView) {
    // Looks up each child view in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block knows which view was absent; if iv_back and seek_bar are both
    // missing, the search stops at iv_back and never tries seek_bar.
    missingId: {
      id = R.id.change;
      LinearLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_progress;
      ProgressBar changeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeProgress == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_content_feedback;
      ImageView ivContentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivContentFeedback == null) {
        break missingId;
      }

      id = R.id.iv_landscape;
      ImageView ivLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscape == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_center;
      ImageView ivPlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.player_bottom;
      ConstraintLayout playerBottom = ViewBindings.findChildViewById(rootView, id);
      if (playerBottom == null) {
        break missingId;
      }

      id = R.id.player_view;
      TXCloudVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      VideoLoadingLine progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_center;
      LoadingView progressCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressCenter == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed_up;
      SpeedUpView speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      WatchAdLayoutForDrama watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views, and this return skips the error
      // path that follows the block.
      return new ActivityDramaLandscapeDetailBinding((ConstraintLayout) rootView, change,
          changeProgress, container, group, ivBack, ivChange, ivContentFeedback, ivLandscape,
          ivPlay, ivPlayCenter, ivShare, playerBottom, playerView, progress, progressCenter,
          seekBar, speedUp, tvEnd, tvStart, tvTime, watchAd);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names
    // exactly which required view was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
