/*
 * Connects the portrait drama screen's layout to typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up seventeen child views by id
 * and builds an immutable holder only when every one is found, so callers reach the views through
 * the public final fields and the outer view through getRoot. A layout that lacks any required id
 * makes bind throw instead of returning a partly filled binding.
 */
package com.elrivia.juku.moduledrama.databinding;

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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.CustomToastView;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.clearscreen.ClearScreenGuideView;
import com.elrivia.juku.moduledrama.R;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoView;

public final class ActivityDramaPortraitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies ViewBinding; bind casts the
   * view it receives to LinearLayout, so a layout with a different root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomAd;

  @NonNull
  public final ConstraintLayout chooseEpisode;

  @NonNull
  public final ClearScreenGuideView clearScreenGuide;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout containerVideo;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout leftSide;

  @NonNull
  public final LoadingView progressCenter;

  /**
   * Holds only the container view; this class never adds or looks up a fragment inside it.
   */
  @NonNull
  public final FragmentContainerView rightSide;

  @NonNull
  public final CustomToastView toast;

  @NonNull
  public final TextView tvChooseEntry;

  @NonNull
  public final TextView tvEntryNum;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTotalNum;

  /**
   * Player view type from the imported short-video library; bind resolves it by id like every
   * other field.
   */
  @NonNull
  public final TUIShortVideoView videoView;

  /**
   * Private, so bind is the only way to get an instance, and each field therefore holds a view
   * that was already found and checked non-null.
   */
  private ActivityDramaPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomAd, @NonNull ConstraintLayout chooseEpisode,
      @NonNull ClearScreenGuideView clearScreenGuide, @NonNull FrameLayout container,
      @NonNull RelativeLayout containerVideo, @NonNull ImageView cover, @NonNull View divider,
      @NonNull RelativeLayout leftSide, @NonNull LoadingView progressCenter,
      @NonNull FragmentContainerView rightSide, @NonNull CustomToastView toast,
      @NonNull TextView tvChooseEntry, @NonNull TextView tvEntryNum, @NonNull TextView tvIcp,
      @NonNull TextView tvPoint, @NonNull TextView tvTotalNum, @NonNull TUIShortVideoView videoView) {
    this.rootView = rootView;
    this.bottomAd = bottomAd;
    this.chooseEpisode = chooseEpisode;
    this.clearScreenGuide = clearScreenGuide;
    this.container = container;
    this.containerVideo = containerVideo;
    this.cover = cover;
    this.divider = divider;
    this.leftSide = leftSide;
    this.progressCenter = progressCenter;
    this.rightSide = rightSide;
    this.toast = toast;
    this.tvChooseEntry = tvChooseEntry;
    this.tvEntryNum = tvEntryNum;
    this.tvIcp = tvIcp;
    this.tvPoint = tvPoint;
    this.tvTotalNum = tvTotalNum;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to resolve against,
    // so a caller that needs them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, when given, only supplies layout params, and
    // attaching is done by hand below so the root returned is the layout's own root view.
    View root = inflater.inflate(R.layout.activity_drama_portrait, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view tree inflated from activity_drama_portrait or one with the same ids and view
   * classes; any other tree fails in one of the lookups or in the root cast.
   */
  @NonNull
  public static ActivityDramaPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.bottom_ad;
      // The result is assigned to the declared type, so a view with the right id but an unrelated
      // class fails with a ClassCastException rather than the missing-view error.
      LinearLayout bottomAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomAd == null) {
        break missingId;
      }

      id = R.id.choose_episode;
      ConstraintLayout chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.clear_screen_guide;
      ClearScreenGuideView clearScreenGuide = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenGuide == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_video;
      RelativeLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_side;
      RelativeLayout leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      id = R.id.progress_center;
      LoadingView progressCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressCenter == null) {
        break missingId;
      }

      id = R.id.right_side;
      FragmentContainerView rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.toast;
      CustomToastView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tv_choose_entry;
      TextView tvChooseEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseEntry == null) {
        break missingId;
      }

      id = R.id.tv_entry_num;
      TextView tvEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryNum == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first failure: if both cover and toast were
      // missing, only cover would be reported.
      id = R.id.video_view;
      TUIShortVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityDramaPortraitBinding((LinearLayout) rootView, bottomAd, chooseEpisode,
          clearScreenGuide, container, containerVideo, cover, divider, leftSide, progressCenter,
          rightSide, toast, tvChooseEntry, tvEntryNum, tvIcp, tvPoint, tvTotalNum, videoView);
    }
    // Turns the numeric id left from the failed step into its resource name, of the form
    // package:id/entry, for example ending in id/tv_icp when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null so the @NonNull return of bind and inflate always holds
    // for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
