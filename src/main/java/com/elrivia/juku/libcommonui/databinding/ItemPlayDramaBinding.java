/*
 * Binds the item_play_drama layout, a ConstraintLayout root whose nineteen required children are
 * exposed as public final fields: five nested layouts, a ProgressBar, a CardView, two
 * ConstraintLayout Group helpers, three ImageViews, a TXCloudVideoView and six TextViews. inflate
 * builds the view tree and hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind resolves the ids one after another and builds the binding only when
 * every lookup returns a view, so code holding this binding can read any field without a null
 * check. The first id that fails ends the search and is reported by its resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ItemPlayDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * above is a ConstraintLayout nested inside the ConstraintLayout root; it is a different view
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout above;

  @NonNull
  public final RelativeLayout below;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout chasingDrama;

  /**
   * cover and player are ConstraintLayout Group helpers, not containers: changing a Group's
   * visibility applies to every view it references, so one Group can show or hide a whole set of
   * views at once.
   */
  @NonNull
  public final Group cover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout llGoldScore;

  /**
   * Video surface type from the imported com.tencent.rtmp.ui package; it is bound like any other
   * child and gets no extra setup here.
   */
  @NonNull
  public final TXCloudVideoView playView;

  @NonNull
  public final Group player;

  @NonNull
  public final TextView tvEndBottom;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvStartBottom;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Takes the views in the same order bind finds them. Many arguments share a type (six TextViews,
   * three ImageViews, two Groups), so swapping two of them would still compile but wire the wrong
   * view to a field.
   */
  private ItemPlayDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout above, @NonNull RelativeLayout below,
      @NonNull ProgressBar bottomProgress, @NonNull CardView card,
      @NonNull LinearLayout chasingDrama, @NonNull Group cover, @NonNull ImageView ivCover,
      @NonNull ImageView ivSubscribe, @NonNull ImageView ivVoice,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout llGoldScore,
      @NonNull TXCloudVideoView playView, @NonNull Group player, @NonNull TextView tvEndBottom,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvGoldScore, @NonNull TextView tvLeftCorner,
      @NonNull TextView tvStartBottom, @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.above = above;
    this.below = below;
    this.bottomProgress = bottomProgress;
    this.card = card;
    this.chasingDrama = chasingDrama;
    this.cover = cover;
    this.ivCover = ivCover;
    this.ivSubscribe = ivSubscribe;
    this.ivVoice = ivVoice;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.playView = playView;
    this.player = player;
    this.tvEndBottom = tvEndBottom;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvStartBottom = tvStartBottom;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer root, not the nested above layout.
    return rootView;
  }

  @NonNull
  public static ItemPlayDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; if attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_play_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayDramaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // With nineteen lookups, a layout missing several ids still raises one exception, naming
      // whichever comes first in this sequence. After that view is added, the next run may report
      // the next missing id.
      id = R.id.above;
      ConstraintLayout above = ViewBindings.findChildViewById(rootView, id);
      if (above == null) {
        break missingId;
      }

      id = R.id.below;
      RelativeLayout below = ViewBindings.findChildViewById(rootView, id);
      if (below == null) {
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

      id = R.id.chasing_drama;
      LinearLayout chasingDrama = ViewBindings.findChildViewById(rootView, id);
      if (chasingDrama == null) {
        break missingId;
      }

      id = R.id.cover;
      // The cover id is also used by ItemPerformerDramaBinding for a CardView and by
      // ItemPortraitVideoBinding for a CoverView. Each binding casts to the type its own layout
      // declares, so the bindings cannot be used for each other's layouts.
      Group cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_gold_score;
      RelativeLayout llGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (llGoldScore == null) {
        break missingId;
      }

      id = R.id.play_view;
      // If the view under play_view is not a TXCloudVideoView, the implicit generic cast throws
      // ClassCastException instead of breaking out to the missing-id path.
      TXCloudVideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.player;
      Group player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_end_bottom;
      TextView tvEndBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBottom == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_score;
      TextView tvGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_left_corner;
      TextView tvLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCorner == null) {
        break missingId;
      }

      id = R.id.tv_start_bottom;
      TextView tvStartBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBottom == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all nineteen lookups have passed.
      return new ItemPlayDramaBinding((ConstraintLayout) rootView, above, below, bottomProgress,
          card, chasingDrama, cover, ivCover, ivSubscribe, ivVoice, layoutBottom, llGoldScore,
          playView, player, tvEndBottom, tvFilmTitle, tvGoldScore, tvLeftCorner, tvStartBottom,
          tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
