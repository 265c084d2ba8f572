/*
 * Keeps typed references to the root and the eighteen named child views of the dialog_score_drama
 * layout, so callers can reach them without repeated lookups. The two inflate overloads build the
 * view tree from that layout and pass its root to bind, and bind can also be used on a tree
 * inflated elsewhere. bind finds every child before the private constructor runs, so a binding
 * either has all its references set or is never created. All fields are final and set once, which
 * ties each binding to the one view tree it was made from.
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

/**
 * Instances exist only through bind because the constructor is private. Each call makes a new
 * object, so binding the same tree twice gives two objects that point at the same views.
 */
public final class DialogScoreDramaBinding implements ViewBinding {
  /**
   * The outermost ConstraintLayout. It is private, so callers reach it only through getRoot, the
   * single method ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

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

  /**
   * Held as ScaleRatingBar, so the view under rb_score must be that class or a subclass. Any other
   * class makes bind throw ClassCastException at its lookup.
   */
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
   * Takes views that bind has already checked and does no checks of its own, so the non-null
   * annotations depend on that caller.
   */
  private DialogScoreDramaBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull View divider, @NonNull ImageView ivClose, @NonNull ImageView ivFace,
      @NonNull ImageView ivTip, @NonNull TextView post, @NonNull ScaleRatingBar rbScore,
      @NonNull RelativeLayout score, @NonNull LoadingView scoreProgress,
      @NonNull ConstraintLayout time, @NonNull View topBg, @NonNull TextView tvRule,
      @NonNull TextView tvRuleTitle, @NonNull TextView tvScore, @NonNull TextView tvScoreDesc,
      @NonNull TextView tvScoreDramaTitle, @NonNull TextView tvScoreValue,
      @NonNull TextView tvWaitScore) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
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
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static DialogScoreDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. LayoutInflater then returns the layout's own root
    // rather than the parent, while a non-null parent still supplies its layout params; the
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_score_drama, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static DialogScoreDramaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, skipping the
    // return and landing on the throw. The constructor runs only when all eighteen lookups
    // succeed.
    missingId: {
      // findChildViewById searches below rootView through its children, so rootView itself is
      // never matched.
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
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

      return new DialogScoreDramaBinding((ConstraintLayout) rootView, bottomBg, divider, ivClose,
          ivFace, ivTip, post, rbScore, score, scoreProgress, time, topBg, tvRule, tvRuleTitle,
          tvScore, tvScoreDesc, tvScoreDramaTitle, tvScoreValue, tvWaitScore);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, if every view
    // up to tv_rule is found and tv_rule is absent, the message ends in id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it also propagates out of both inflate
    // overloads unless caught, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
