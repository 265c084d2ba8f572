/*
 * Holds typed references to the views of the layout_score_drama layout: a ConstraintLayout root
 * with twenty child views looked up by id. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves every id once, in a fixed order, and hands the results to the private constructor,
 * so every public field is non-null once an instance exists. A missing id stops the process with
 * an exception naming that id.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.ratingbar.ScaleRatingBar;

public final class LayoutScoreDramaBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and exposed only through getRoot, whose return
   * type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, as are divider, topBg and touchOutside, so bind accepts any view class
   * under those ids.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView post;

  @NonNull
  public final ScaleRatingBar rbScore;

  @NonNull
  public final RelativeLayout score;

  @NonNull
  public final LoadingView scoreProgress;

  @NonNull
  public final ConstraintLayout time;

  @NonNull
  public final View topBg;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final TextView tvScoreDramaTitle;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvWaitScore;

  /**
   * Only bind calls this, and it supplies each argument after checking that it is non-null; the
   * references are stored without further checks.
   */
  private LayoutScoreDramaBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull ImageView ivFace, @NonNull ImageView ivTip, @NonNull TextView post,
      @NonNull ScaleRatingBar rbScore, @NonNull RelativeLayout score,
      @NonNull LoadingView scoreProgress, @NonNull ConstraintLayout time, @NonNull View topBg,
      @NonNull View touchOutside, @NonNull TextView tvRule, @NonNull TextView tvRuleTitle,
      @NonNull TextView tvScore, @NonNull TextView tvScoreDesc, @NonNull TextView tvScoreDramaTitle,
      @NonNull TextView tvScoreValue, @NonNull TextView tvWaitScore) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.content = content;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivFace = ivFace;
    this.ivTip = ivTip;
    this.post = post;
    this.rbScore = rbScore;
    this.score = score;
    this.scoreProgress = scoreProgress;
    this.time = time;
    this.topBg = topBg;
    this.touchOutside = touchOutside;
    this.tvRule = tvRule;
    this.tvRuleTitle = tvRuleTitle;
    this.tvScore = tvScore;
    this.tvScoreDesc = tvScoreDesc;
    this.tvScoreDramaTitle = tvScoreDramaTitle;
    this.tvScoreValue = tvScoreValue;
    this.tvWaitScore = tvWaitScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a container and is
   * left detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static LayoutScoreDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes. Attaching is always false here and is done below instead, because
    // inflate returns the parent rather than the layout root when it attaches, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.layout_score_drama, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreDramaBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and the block is left, it still holds
    // the id that was not found.
    int id;
    // Leaving this labelled block with break skips the constructor and falls through to the
    // exception below. The lookups run in a fixed order, so if several ids are missing only the
    // first one is reported, starting with bottom_bg.
    missingId: {
      id = R.id.bottom_bg;
      // findChildViewById searches the children of rootView, not rootView itself. The returned
      // view is cast to the declared type on assignment, so a view of another class under this id
      // fails with ClassCastException rather than being treated as missing.
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.rb_score;
      ScaleRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.score;
      RelativeLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_progress;
      LoadingView scoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.time;
      ConstraintLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_desc;
      TextView tvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDesc == null) {
        break missingId;
      }

      id = R.id.tv_score_drama_title;
      TextView tvScoreDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDramaTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_value;
      TextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_wait_score;
      TextView tvWaitScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitScore == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root fails this cast even after all
      // twenty lookups have succeeded.
      return new LayoutScoreDramaBinding((ConstraintLayout) rootView, bottomBg, content, divider,
          ivClose, ivFace, ivTip, post, rbScore, score, scoreProgress, time, topBg, touchOutside,
          tvRule, tvRuleTitle, tvScore, tvScoreDesc, tvScoreDramaTitle, tvScoreValue, tvWaitScore);
    }
    // getResourceName turns the integer id into its full resource name, so a missing
    // tv_wait_score, for example, is reported with a name ending in id/tv_wait_score rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, because the method is declared
    // @NonNull; the message carries the resolved name so the failing view can be located in the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
