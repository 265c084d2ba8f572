/*
 * Binds R.layout.drama_rating_dialog_fragment to typed fields. inflate produces the view tree, and
 * bind finds eleven required children by ID. The private constructor then stores them with the
 * ConstraintLayout root in public final fields. Because the lookup order follows the fields, the
 * child reported on failure is the first absent one in that order. One child is an AndRatingBar
 * from an outside library, and it is found the same way as the platform widgets.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.elrivia.juku.moduledrama.R;

import per.wsj.library.AndRatingBar;

public final class DramaRatingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScore;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final RelativeLayout dialog;

  /**
   * Both close images are required by bind, so whichever layout variant is inflated must contain
   * both iv_close_landscape and iv_close_portrait.
   */
  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final ProgressBar progress;

  /**
   * The cast to AndRatingBar happens at the assignment in bind, so a view with this ID but another
   * type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AndRatingBar rbScore;

  @NonNull
  public final TextView tvCoreShort;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so an instance exists only once bind has found every child.
   */
  private DramaRatingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScore, @NonNull LinearLayout desc, @NonNull RelativeLayout dialog,
      @NonNull ImageView ivCloseLandscape, @NonNull ImageView ivClosePortrait,
      @NonNull ProgressBar progress, @NonNull AndRatingBar rbScore, @NonNull TextView tvCoreShort,
      @NonNull TextView tvDesc, @NonNull TextView tvScore, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnScore = btnScore;
    this.desc = desc;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.ivClosePortrait = ivClosePortrait;
    this.progress = progress;
    this.rbScore = rbScore;
    this.tvCoreShort = tvCoreShort;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which is the view bind
    // searches. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.drama_rating_dialog_fragment, parent, false);
    // addView happens before bind, so a failing lookup still leaves the root attached to parent. A
    // true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaRatingDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Example: with btn_score, desc and dialog present but iv_close_landscape absent, id holds
    // R.id.iv_close_landscape at the break. The message names it, and the remaining seven IDs are
    // never looked up.
    missingId: {
      id = R.id.btn_score;
      Button btnScore = ViewBindings.findChildViewById(rootView, id);
      if (btnScore == null) {
        break missingId;
      }

      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_close_landscape;
      ImageView ivCloseLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLandscape == null) {
        break missingId;
      }

      id = R.id.iv_close_portrait;
      ImageView ivClosePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePortrait == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rb_score;
      AndRatingBar rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.tv_core_short;
      TextView tvCoreShort = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreShort == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DramaRatingDialogFragmentBinding((ConstraintLayout) rootView, btnScore, desc,
          dialog, ivCloseLandscape, ivClosePortrait, progress, rbScore, tvCoreShort, tvDesc, tvScore,
          tvTip);
    }
    // Reached only via a break, with id set to the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
