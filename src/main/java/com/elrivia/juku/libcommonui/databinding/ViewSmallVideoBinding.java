/*
 * Gives typed access to the view_small_video layout, which holds a player view among containers,
 * image buttons and a progress bar: inflate builds the tree and hands its root to bind, which
 * resolves twelve required children in order and passes them with the ConstraintLayout root into
 * the private constructor. Fields are final and set once, so the binding is a fixed set of view
 * references for callers to configure. A missing child stops binding with an exception naming that
 * view's resource entry.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ViewSmallVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backToWatch;

  @NonNull
  public final RelativeLayout bottomControl;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final CardView card;

  /**
   * A nested ConstraintLayout distinct from rootView; bind searches only the root's descendants,
   * so this is never the root itself.
   */
  @NonNull
  public final ConstraintLayout control;

  @NonNull
  public final ImageView fastBack;

  @NonNull
  public final ImageView fastForward;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView play;

  /**
   * View class from the imported player SDK; the binding only holds the reference and starts no
   * playback.
   */
  @NonNull
  public final TXCloudVideoView playerView;

  /**
   * Widget from this library's widget package, looked up like any other child.
   */
  @NonNull
  public final LoadingView progressCenter;

  @NonNull
  public final ImageView toNormal;

  private ViewSmallVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backToWatch, @NonNull RelativeLayout bottomControl,
      @NonNull ProgressBar bottomProgress, @NonNull CardView card,
      @NonNull ConstraintLayout control, @NonNull ImageView fastBack,
      @NonNull ImageView fastForward, @NonNull ImageView ivDel, @NonNull ImageView play,
      @NonNull TXCloudVideoView playerView, @NonNull LoadingView progressCenter,
      @NonNull ImageView toNormal) {
    this.rootView = rootView;
    this.backToWatch = backToWatch;
    this.bottomControl = bottomControl;
    this.bottomProgress = bottomProgress;
    this.card = card;
    this.control = control;
    this.fastBack = fastBack;
    this.fastForward = fastForward;
    this.ivDel = ivDel;
    this.play = play;
    this.playerView = playerView;
    this.progressCenter = progressCenter;
    this.toNormal = toNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_small_video, parent, false);
    // A true attachToParent requires a non-null parent; the inflate call above passes false so
    // root stays the layout's own top view, with parent only lending layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so after a break it holds the first absent id; for
    // example, if card is missing, the three earlier lookups succeed, the fourth breaks, and the
    // message names card while later views are never searched.
    missingId: {
      id = R.id.back_to_watch;
      FrameLayout backToWatch = ViewBindings.findChildViewById(rootView, id);
      if (backToWatch == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      RelativeLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.control;
      ConstraintLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.fast_back;
      ImageView fastBack = ViewBindings.findChildViewById(rootView, id);
      if (fastBack == null) {
        break missingId;
      }

      id = R.id.fast_forward;
      ImageView fastForward = ViewBindings.findChildViewById(rootView, id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException on assignment rather than returning null.
      TXCloudVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_center;
      LoadingView progressCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressCenter == null) {
        break missingId;
      }

      id = R.id.to_normal;
      ImageView toNormal = ViewBindings.findChildViewById(rootView, id);
      if (toNormal == null) {
        break missingId;
      }

      // All twelve lookups have succeeded here; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ViewSmallVideoBinding((ConstraintLayout) rootView, backToWatch, bottomControl,
          bottomProgress, card, control, fastBack, fastForward, ivDel, play, playerView,
          progressCenter, toNormal);
    }
    // Converts the numeric id into its package:type/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
