/*
 * Holds typed references to the eleven id-bearing views of the layout_unable_to_score_drama layout
 * under a ConstraintLayout root. Instances are built only by bind, which is reached either
 * directly with an existing root or through inflate, which inflates the layout first. bind looks
 * each id up in a fixed order and throws as soon as one is absent, so a constructed binding has
 * every field set.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class LayoutUnableToScoreDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the platform ProgressBar, so bind needs the view under R.id.pb to be a ProgressBar or
   * a subclass of it.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ConstraintLayout time;

  /**
   * Typed only as View, so bind accepts any view class under R.id.touch_outside.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvScoreDramaTitle;

  @NonNull
  public final TextView tvScoreTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatch;

  /**
   * Stores the references as given; bind is the only caller and has already rejected nulls.
   */
  private LayoutUnableToScoreDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivClose, @NonNull ProgressBar pb,
      @NonNull ConstraintLayout time, @NonNull View touchOutside, @NonNull TextView tvRule,
      @NonNull TextView tvRuleTitle, @NonNull TextView tvScoreDramaTitle,
      @NonNull TextView tvScoreTip, @NonNull TextView tvTime, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.pb = pb;
    this.time = time;
    this.touchOutside = touchOutside;
    this.tvRule = tvRule;
    this.tvRuleTitle = tvRuleTitle;
    this.tvScoreDramaTitle = tvScoreDramaTitle;
    this.tvScoreTip = tvScoreTip;
    this.tvTime = tvTime;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnableToScoreDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnableToScoreDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent, if given, serves only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.layout_unable_to_score_drama, parent, false);
    // If attachToParent is true and parent is null, this fails with NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnableToScoreDramaBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before every lookup and the block is left on the first null, so the
    // exception below names the earliest missing id, starting from content.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.time;
      ConstraintLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.tv_score_drama_title;
      TextView tvScoreDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDramaTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_tip;
      TextView tvScoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after all lookups have passed.
      return new LayoutUnableToScoreDramaBinding((ConstraintLayout) rootView, content, ivClose, pb,
          time, touchOutside, tvRule, tvRuleTitle, tvScoreDramaTitle, tvScoreTip, tvTime, tvWatch);
    }
    // getResourceName turns the integer id into a readable name for the message, for example one
    // ending in id/tv_watch when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
