/*
 * Binds the eleven named child views of the drama_rating_dialog_fragment layout, whose root is a
 * ConstraintLayout, including a rating bar from per.wsj.library and a LoadingView. inflate builds
 * the view tree and hands its root to bind, and bind can also take a tree built elsewhere. bind
 * resolves every ID before running the private constructor, so a returned binding has no null
 * field. A layout lacking any one ID makes bind throw, naming the first ID, in alphabetical order,
 * that was not found.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;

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
   * Both close icons, this one and ivClosePortrait, are required, so the layout must contain both
   * IDs for bind to succeed.
   */
  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final LoadingView progress;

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
   * Private; bind supplies the views in the same order it found them, after all eleven lookups
   * succeed.
   */
  private DramaRatingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScore, @NonNull LinearLayout desc, @NonNull RelativeLayout dialog,
      @NonNull ImageView ivCloseLandscape, @NonNull ImageView ivClosePortrait,
      @NonNull LoadingView progress, @NonNull AndRatingBar rbScore, @NonNull TextView tvCoreShort,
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
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the layout root, not the parent, is returned and can be cast to
    // ConstraintLayout in bind.
    View root = inflater.inflate(R.layout.drama_rating_dialog_fragment, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all eleven IDs below it.
   */
  @NonNull
  public static DramaRatingDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // Each null lookup breaks here with id left at that ID. Since iv_close_landscape sorts before
    // iv_close_portrait, a layout missing both reports iv_close_landscape.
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
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rb_score;
      // The generic lookup casts on assignment, so a view with ID rb_score that is not an
      // AndRatingBar throws ClassCastException instead of reaching the missing-view error.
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

      // Reached only when all eleven views were found.
      return new DramaRatingDialogFragmentBinding((ConstraintLayout) rootView, btnScore, desc,
          dialog, ivCloseLandscape, ivClosePortrait, progress, rbScore, tvCoreShort, tvDesc,
          tvScore, tvTip);
    }
    // A missing tv_tip, for example, gives a message ending in id/tv_tip, from the
    // package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
