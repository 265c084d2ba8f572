/*
 * Turns the activity_drama_landscape_new layout into one object whose public final fields hold
 * typed references to its views, so callers avoid repeated findViewById calls. The inflate
 * overloads build the view tree with LayoutInflater and pass its root to bind. bind looks up 54
 * child ids beneath that root in a fixed order and stops at the first one that is not found. It
 * then throws a NullPointerException naming that resource. When every view is found, bind casts
 * the root to DrawerLayout and passes it with the 54 views to the private constructor, which only
 * stores them.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.shop.ShopStuffPage;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.LandscapePostCommentView;
import com.elrivia.juku.moduledrama.widgets.VideoLoadingLine;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Instances come only from bind, directly or through inflate, so a binding never exists with a
 * missing view. The fields are final, so the object keeps pointing at the same view tree for its
 * whole life and must be rebuilt if the layout is inflated again.
 */
public final class ActivityDramaLandscapeNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type comes from the cast in bind, so a
   * layout whose root tag is not a DrawerLayout fails there.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This and every public view field below is assigned once by the constructor and cannot be null,
   * because bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final ProgressBar changeProgress;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RelativeLayout commentList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerInDrawer;

  @NonNull
  public final RelativeLayout drawer;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RelativeLayout entryStuff;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivContentFeedback;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivPlayCenter;

  @NonNull
  public final ImageView ivPlayLand;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPortrait;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LandscapePostCommentView landPostComment;

  @NonNull
  public final LinearLayout landSide;

  @NonNull
  public final ConstraintLayout leftSide;

  /**
   * like and likeBtn are separate lookups of different ids and types, a FrameLayout and a
   * LikeButton, so code that toggles one does not touch the other.
   */
  @NonNull
  public final FrameLayout like;

  @NonNull
  public final LikeButton likeBtn;

  @NonNull
  public final FrameLayout mark;

  /**
   * markBtn uses the same LikeButton type as likeBtn; only the id looked up in bind decides which
   * view lands in which field.
   */
  @NonNull
  public final LikeButton markBtn;

  @NonNull
  public final RelativeLayout playControl;

  @NonNull
  public final ConstraintLayout playerBottom;

  /**
   * Holds whatever view bind found under the player_view id, typed as the imported
   * TXCloudVideoView; this class does not configure it.
   */
  @NonNull
  public final TXCloudVideoView playerView;

  @NonNull
  public final VideoLoadingLine progress;

  /**
   * progressCenter and progressPostComment share the LoadingView type, so they are told apart only
   * by their ids, progress_center and progress_post_comment.
   */
  @NonNull
  public final LoadingView progressCenter;

  @NonNull
  public final LoadingView progressPostComment;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * A FragmentContainerView is a host for fragments; this binding only stores the reference and
   * adds or replaces nothing in it.
   */
  @NonNull
  public final FragmentContainerView rightSide;

  /**
   * The RecyclerView is returned as laid out; no adapter or layout manager is set here, so the
   * caller must attach them before items can appear.
   */
  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout shopStuff;

  @NonNull
  public final ShopStuffPage shopStuffPage;

  @NonNull
  public final ShopViewInDrama shopView;

  @NonNull
  public final LinearLayout slide;

  @NonNull
  public final SpeedUpView speedUp;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDrawerTitle;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Last field, matching the last lookup and the last constructor argument.
   */
  @NonNull
  public final WatchAdLayoutForDrama watchAd;

  /**
   * Private so that bind is the only way in. Many parameters share a type, for example ten
   * ImageViews and ten TextViews, so the argument order in bind must match this list exactly. A
   * swap between two same-typed views would still compile and would silently wire the wrong view
   * to a field.
   */
  private ActivityDramaLandscapeNewBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout change, @NonNull ProgressBar changeProgress,
      @NonNull LinearLayout commentLayout, @NonNull RelativeLayout commentList,
      @NonNull FrameLayout container, @NonNull FrameLayout containerInDrawer,
      @NonNull RelativeLayout drawer, @NonNull LinearLayout empty,
      @NonNull RelativeLayout entryStuff, @NonNull FrameLayout fullScreenContainer,
      @NonNull ImageView ivChange, @NonNull ImageView ivComment,
      @NonNull ImageView ivContentFeedback, @NonNull ImageView ivLandscape,
      @NonNull ImageView ivNoData, @NonNull ImageView ivPlayCenter, @NonNull ImageView ivPlayLand,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPortrait, @NonNull ImageView ivShare,
      @NonNull LandscapePostCommentView landPostComment, @NonNull LinearLayout landSide,
      @NonNull ConstraintLayout leftSide, @NonNull FrameLayout like, @NonNull LikeButton likeBtn,
      @NonNull FrameLayout mark, @NonNull LikeButton markBtn, @NonNull RelativeLayout playControl,
      @NonNull ConstraintLayout playerBottom, @NonNull TXCloudVideoView playerView,
      @NonNull VideoLoadingLine progress, @NonNull LoadingView progressCenter,
      @NonNull LoadingView progressPostComment, @NonNull SmartRefreshLayout refresh,
      @NonNull FragmentContainerView rightSide, @NonNull RecyclerView rvComments,
      @NonNull SeekBar seekBar, @NonNull FrameLayout shopStuff,
      @NonNull ShopStuffPage shopStuffPage, @NonNull ShopViewInDrama shopView,
      @NonNull LinearLayout slide, @NonNull SpeedUpView speedUp, @NonNull TextView tvChoose,
      @NonNull TextView tvComment, @NonNull TextView tvDrawerTitle, @NonNull TextView tvEnd,
      @NonNull TextView tvEpisode, @NonNull TextView tvLike, @NonNull TextView tvMark,
      @NonNull TextView tvSpeed, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull WatchAdLayoutForDrama watchAd) {
    // Plain stores with no checks, because bind has already proved every argument non-null before
    // it calls the constructor.
    this.rootView = rootView;
    this.back = back;
    this.change = change;
    this.changeProgress = changeProgress;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.container = container;
    this.containerInDrawer = containerInDrawer;
    this.drawer = drawer;
    this.empty = empty;
    this.entryStuff = entryStuff;
    this.fullScreenContainer = fullScreenContainer;
    this.ivChange = ivChange;
    this.ivComment = ivComment;
    this.ivContentFeedback = ivContentFeedback;
    this.ivLandscape = ivLandscape;
    this.ivNoData = ivNoData;
    this.ivPlayCenter = ivPlayCenter;
    this.ivPlayLand = ivPlayLand;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPortrait = ivPlayPortrait;
    this.ivShare = ivShare;
    this.landPostComment = landPostComment;
    this.landSide = landSide;
    this.leftSide = leftSide;
    this.like = like;
    this.likeBtn = likeBtn;
    this.mark = mark;
    this.markBtn = markBtn;
    this.playControl = playControl;
    this.playerBottom = playerBottom;
    this.playerView = playerView;
    this.progress = progress;
    this.progressCenter = progressCenter;
    this.progressPostComment = progressPostComment;
    this.refresh = refresh;
    this.rightSide = rightSide;
    this.rvComments = rvComments;
    this.seekBar = seekBar;
    this.shopStuff = shopStuff;
    this.shopStuffPage = shopStuffPage;
    this.shopView = shopView;
    this.slide = slide;
    this.speedUp = speedUp;
    this.tvChoose = tvChoose;
    this.tvComment = tvComment;
    this.tvDrawerTitle = tvDrawerTitle;
    this.tvEnd = tvEnd;
    this.tvEpisode = tvEpisode;
    this.tvLike = tvLike;
    this.tvMark = tvMark;
    this.tvSpeed = tvSpeed;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.watchAd = watchAd;
  }

  /**
   * Returns the DrawerLayout that was the layout's root. An activity would normally pass this to
   * setContentView once the binding is built.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The same instance on every call; no new view is created.
    return rootView;
  }

  /**
   * Convenience form with no parent. LayoutInflater then has no parent to resolve the root tag's
   * layout_ attributes against, so they are dropped until the view is added somewhere.
   */
  @NonNull
  public static ActivityDramaLandscapeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch below is never reached on this
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the view is added
   * with parent.addView and nothing checks for null first.
   */
  @NonNull
  public static ActivityDramaLandscapeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the new root when it attaches, and bind needs
    // the layout's own root to search and cast. Passing parent still lets the root's layout params
    // be built for that parent type.
    View root = inflater.inflate(R.layout.activity_drama_landscape_new, parent, false);
    // Attaching is done by hand after inflation, so the view that was added and the view that gets
    // bound are the same object.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to
    // parent, so a failed call can leave that view attached.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, provided its root is a DrawerLayout and all 54
   * ids exist beneath it. Otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityDramaLandscapeNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup jumps past the labelled block to the error code at its end. Only a
    // complete set of views reaches the return inside it, so falling out of the block always means
    // id holds the missing resource.
    missingId: {
      // id is updated before every lookup so that, at the moment of any break, it names the view
      // that was just not found.
      id = R.id.back;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view carries the id. The generic return type is cast to the declared variable type, so
      // a view of the wrong class under this id would fail with a ClassCastException rather than
      // the missing-view error.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RelativeLayout commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_in_drawer;
      FrameLayout containerInDrawer = ViewBindings.findChildViewById(rootView, id);
      if (containerInDrawer == null) {
        break missingId;
      }

      id = R.id.drawer;
      RelativeLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.entry_stuff;
      RelativeLayout entryStuff = ViewBindings.findChildViewById(rootView, id);
      if (entryStuff == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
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

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_play_center;
      ImageView ivPlayCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCenter == null) {
        break missingId;
      }

      id = R.id.iv_play_land;
      ImageView ivPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLand == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_portrait;
      ImageView ivPlayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPortrait == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.land_post_comment;
      LandscapePostCommentView landPostComment = ViewBindings.findChildViewById(rootView, id);
      if (landPostComment == null) {
        break missingId;
      }

      id = R.id.land_side;
      LinearLayout landSide = ViewBindings.findChildViewById(rootView, id);
      if (landSide == null) {
        break missingId;
      }

      id = R.id.left_side;
      ConstraintLayout leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first absent id is reported. For example, if
      // both like and tv_time were absent, the message would name like, and tv_time would never be
      // looked up.
      id = R.id.like;
      FrameLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // The id is likeBtn, not a snake_case name like most others, and the field mirrors it, so
      // renaming the id in the layout means renaming the field its users refer to.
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

      id = R.id.play_control;
      RelativeLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.player_bottom;
      ConstraintLayout playerBottom = ViewBindings.findChildViewById(rootView, id);
      if (playerBottom == null) {
        break missingId;
      }

      // A view found here of a class other than TXCloudVideoView would fail on the cast, not on
      // the null check.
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

      id = R.id.progress_post_comment;
      LoadingView progressPostComment = ViewBindings.findChildViewById(rootView, id);
      if (progressPostComment == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The rightSide fragment host is found like any other view; whether a fragment is already
      // inside it does not matter to this check.
      id = R.id.right_side;
      FragmentContainerView rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shop_stuff;
      FrameLayout shopStuff = ViewBindings.findChildViewById(rootView, id);
      if (shopStuff == null) {
        break missingId;
      }

      id = R.id.shop_stuff_page;
      ShopStuffPage shopStuffPage = ViewBindings.findChildViewById(rootView, id);
      if (shopStuffPage == null) {
        break missingId;
      }

      id = R.id.shop_view;
      ShopViewInDrama shopView = ViewBindings.findChildViewById(rootView, id);
      if (shopView == null) {
        break missingId;
      }

      id = R.id.slide;
      LinearLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.speed_up;
      SpeedUpView speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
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

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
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

      // Final check; passing it means all 54 variables hold views and the binding can be built.
      id = R.id.watch_ad;
      WatchAdLayoutForDrama watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The cast to DrawerLayout throws a ClassCastException when the root is some other
      // ViewGroup, even though every child lookup succeeded.
      return new ActivityDramaLandscapeNewBinding((DrawerLayout) rootView, back, change,
          changeProgress, commentLayout, commentList, container, containerInDrawer, drawer, empty,
          entryStuff, fullScreenContainer, ivChange, ivComment, ivContentFeedback, ivLandscape,
          ivNoData, ivPlayCenter, ivPlayLand, ivPlayNext, ivPlayPortrait, ivShare, landPostComment,
          landSide, leftSide, like, likeBtn, mark, markBtn, playControl, playerBottom, playerView,
          progress, progressCenter, progressPostComment, refresh, rightSide, rvComments, seekBar,
          shopStuff, shopStuffPage, shopView, slide, speedUp, tvChoose, tvComment, tvDrawerTitle,
          tvEnd, tvEpisode, tvLike, tvMark, tvSpeed, tvStart, tvTime, watchAd);
    }
    // Only reached by a break. getResourceName turns the numeric id into a package:type/entry
    // string such as one ending in id/tv_time, which is easier to trace back to the layout than
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a missing view fails at binding time with its name,
    // instead of later at the first access to a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
