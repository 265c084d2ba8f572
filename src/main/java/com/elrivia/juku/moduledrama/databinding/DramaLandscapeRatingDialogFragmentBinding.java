/*
 * Gives typed access to the drama_landscape_rating_dialog_fragment layout: a ConstraintLayout root
 * with eleven required views, among them the score button, a rating bar, two close icons, a
 * loading view and several text views. inflate creates the view tree and hands it to bind. bind
 * can also be called directly on an existing root. bind checks the views one after another in a
 * fixed order and throws on the first missing one, so a returned binding always has every field
 * filled.
 */
package com.elrivia.juku.moduledrama.databinding;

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

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.moduledrama.R;

import per.wsj.library.AndRatingBar;

public final class DramaLandscapeRatingDialogFragmentBinding implements ViewBinding {
  /**
   * Private root. getRoot is the only accessor, and the type is fixed by the ConstraintLayout cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScore;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final RelativeLayout dialog;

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
   * Private. Instances come only from bind, after each view has been checked for null.
   */
  private DramaLandscapeRatingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static DramaLandscapeRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaLandscapeRatingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns this layout's root rather than parent.
    // The parent argument only shapes the layout params.
    View root = inflater.inflate(R.layout.drama_landscape_rating_dialog_fragment, parent, false);
    // Calls addView on parent directly, so a true value with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaLandscapeRatingDialogFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the block, so it still names the failed lookup
    // after a break.
    int id;
    // The eleven lookups run in field order from btn_score to tv_tip. Example: if btn_score, desc
    // and dialog are present but iv_close_landscape is absent, id is R.id.iv_close_landscape at
    // the break, and that is the one reported.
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

      // This layout uses a progress ID as DramaFragmentBinding does. Each binding looks it up
      // under its own root, so the two do not clash.
      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with all eleven views non-null. A root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new DramaLandscapeRatingDialogFragmentBinding((ConstraintLayout) rootView, btnScore,
          desc, dialog, ivCloseLandscape, ivClosePortrait, progress, rbScore, tvCoreShort, tvDesc,
          tvScore, tvTip);
    }
    // Entered only through a break. The failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
