/*
 * Holds typed references to 49 views of the activity_tui_landscape layout, so callers use fields
 * instead of repeated findViewById calls. Control enters through either inflate overload, which
 * inflates the layout and passes the root to bind, or through bind directly on a root that is
 * already inflated. bind looks up each required id in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it. Only when all 49 lookups succeed does it
 * cast the root to DrawerLayout and build the instance. Every reference is final and set once in
 * the constructor, so one binding always mirrors a single inflated view tree.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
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
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class ActivityTuiLandscapeBinding implements ViewBinding {
  /**
   * Private and typed as DrawerLayout. bind casts the inflated root to this type, so the layout's
   * top-level element must be a DrawerLayout or bind fails after all lookups have passed.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final ProgressBar changeProgress;

  @NonNull
  public final RelativeLayout changeView;

  @NonNull
  public final ChooseEpisodeView chooseEpisodeView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RelativeLayout commentList;

  @NonNull
  public final RelativeLayout drawer;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RelativeLayout entryStuff;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivContentFeedback;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayCenter;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LandscapePostCommentView landPostComment;

  @NonNull
  public final FrameLayout like;

  /**
   * Declared with the same LikeButton type as markBtn. It is a separate view from the FrameLayout
   * like, which is found by its own id.
   */
  @NonNull
  public final LikeButton likeBtn;

  @NonNull
  public final FrameLayout mark;

  /**
   * Looked up by the id markBtn, which is distinct from the id mark that backs the FrameLayout
   * field above.
   */
  @NonNull
  public final LikeButton markBtn;

  @NonNull
  public final RelativeLayout playControl;

  @NonNull
  public final RelativeLayout playSeekBar;

  /**
   * Typed as TUIVideoRenderView from the Tencent TUI player library. bind requires the player_view
   * id to resolve to a view of this class.
   */
  @NonNull
  public final TUIVideoRenderView playerView;

  @NonNull
  public final LoadingView progressCenter;

  @NonNull
  public final VideoLoadingLine progressPlayerView;

  @NonNull
  public final LoadingView progressPostComment;

  @NonNull
  public final SmartRefreshLayout refresh;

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
  public final LinearLayout side;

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

  @NonNull
  public final WatchAdLayoutForDrama watchAd;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * It only stores references and performs no lookups.
   */
  private ActivityTuiLandscapeBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout change,
      @NonNull ProgressBar changeProgress, @NonNull RelativeLayout changeView,
      @NonNull ChooseEpisodeView chooseEpisodeView, @NonNull LinearLayout commentLayout,
      @NonNull RelativeLayout commentList, @NonNull RelativeLayout drawer,
      @NonNull LinearLayout empty, @NonNull RelativeLayout entryStuff,
      @NonNull ImageView ivChange, @NonNull ImageView ivComment,
      @NonNull ImageView ivContentFeedback, @NonNull ImageView ivNoData, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayCenter, @NonNull ImageView ivPlayNext, @NonNull ImageView ivScore,
      @NonNull ImageView ivShare, @NonNull LandscapePostCommentView landPostComment,
      @NonNull FrameLayout like, @NonNull LikeButton likeBtn, @NonNull FrameLayout mark,
      @NonNull LikeButton markBtn, @NonNull RelativeLayout playControl,
      @NonNull RelativeLayout playSeekBar, @NonNull TUIVideoRenderView playerView,
      @NonNull LoadingView progressCenter, @NonNull VideoLoadingLine progressPlayerView,
      @NonNull LoadingView progressPostComment, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvComments, @NonNull SeekBar seekBar, @NonNull FrameLayout shopStuff,
      @NonNull ShopStuffPage shopStuffPage, @NonNull ShopViewInDrama shopView,
      @NonNull LinearLayout side, @NonNull SpeedUpView speedUp, @NonNull TextView tvChoose,
      @NonNull TextView tvComment, @NonNull TextView tvDrawerTitle, @NonNull TextView tvEnd,
      @NonNull TextView tvEpisode, @NonNull TextView tvLike, @NonNull TextView tvMark,
      @NonNull TextView tvSpeed, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull WatchAdLayoutForDrama watchAd) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.change = change;
    this.changeProgress = changeProgress;
    this.changeView = changeView;
    this.chooseEpisodeView = chooseEpisodeView;
    this.commentLayout = commentLayout;
    this.commentList = commentList;
    this.drawer = drawer;
    this.empty = empty;
    this.entryStuff = entryStuff;
    this.ivChange = ivChange;
    this.ivComment = ivComment;
    this.ivContentFeedback = ivContentFeedback;
    this.ivNoData = ivNoData;
    this.ivPlay = ivPlay;
    this.ivPlayCenter = ivPlayCenter;
    this.ivPlayNext = ivPlayNext;
    this.ivScore = ivScore;
    this.ivShare = ivShare;
    this.landPostComment = landPostComment;
    this.like = like;
    this.likeBtn = likeBtn;
    this.mark = mark;
    this.markBtn = markBtn;
    this.playControl = playControl;
    this.playSeekBar = playSeekBar;
    this.playerView = playerView;
    this.progressCenter = progressCenter;
    this.progressPlayerView = progressPlayerView;
    this.progressPostComment = progressPostComment;
    this.refresh = refresh;
    this.rvComments = rvComments;
    this.seekBar = seekBar;
    this.shopStuff = shopStuff;
    this.shopStuffPage = shopStuffPage;
    this.shopView = shopView;
    this.side = side;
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

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout on every call. This is the top of the view tree that a caller
    // displays or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityTuiLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing. The caller must put getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuiLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_tui_landscape, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. addView with one argument appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If an id is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any inflated root, not only one produced by inflate. The view must be a DrawerLayout
   * that contains every required id, or this method throws.
   */
  @NonNull
  public static ActivityTuiLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. At that point id still holds the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it identifies the absent view
      // for the error message.
      id = R.id.back_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the declared local type, so a view with
      // the right id but the wrong class raises ClassCastException instead of the missing-view
      // error.
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.change;
      LinearLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so the first absent id is the one reported. For example, if
      // back_layout and change exist but change_progress does not, the block breaks here and the
      // message names change_progress. None of the later ids are checked in that case.
      id = R.id.change_progress;
      ProgressBar changeProgress = ViewBindings.findChildViewById(rootView, id);
      if (changeProgress == null) {
        break missingId;
      }

      id = R.id.change_view;
      RelativeLayout changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.choose_episode_view;
      ChooseEpisodeView chooseEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisodeView == null) {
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

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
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

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_score;
      ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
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

      id = R.id.like;
      FrameLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // In R the ids likeBtn and markBtn are camelCase while the neighbouring ids are snake_case.
      // In every case the field name matches the id it is looked up by.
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

      id = R.id.play_seek_bar;
      RelativeLayout playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      TUIVideoRenderView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_center;
      LoadingView progressCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressCenter == null) {
        break missingId;
      }

      id = R.id.progress_player_view;
      VideoLoadingLine progressPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayerView == null) {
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

      id = R.id.side;
      LinearLayout side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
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

      // watch_ad is the last required id. Reaching the return below means all 49 lookups returned
      // non-null views of the expected types.
      id = R.id.watch_ad;
      WatchAdLayoutForDrama watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The cast to DrawerLayout happens only here, after every lookup has passed. A root of
      // another type therefore throws ClassCastException rather than the missing-view exception.
      return new ActivityTuiLandscapeBinding((DrawerLayout) rootView, backLayout, change,
          changeProgress, changeView, chooseEpisodeView, commentLayout, commentList, drawer, empty,
          entryStuff, ivChange, ivComment, ivContentFeedback, ivNoData, ivPlay, ivPlayCenter,
          ivPlayNext, ivScore, ivShare, landPostComment, like, likeBtn, mark, markBtn, playControl,
          playSeekBar, playerView, progressCenter, progressPlayerView, progressPostComment, refresh,
          rvComments, seekBar, shopStuff, shopStuffPage, shopView, side, speedUp, tvChoose,
          tvComment, tvDrawerTitle, tvEnd, tvEpisode, tvLike, tvMark, tvSpeed, tvStart, tvTime,
          watchAd);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message reads as a name, for example ending in id/change_progress. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate needs a throws clause. None
    // of the views found before the failure are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
