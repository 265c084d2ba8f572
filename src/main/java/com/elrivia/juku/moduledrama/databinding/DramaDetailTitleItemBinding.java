/*
 * Builds a typed handle on the drama_detail_title_item layout by inflating it, or by taking an
 * already inflated root, and exposing its twelve required child views as final fields. Both
 * inflate overloads end in bind. bind looks the views up in a fixed order and stops at the first
 * one that is absent. The private constructor is only called from bind after every lookup
 * succeeds, so a binding never exists with a null field.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;

public final class DramaDetailTitleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed ConstraintLayout because bind casts the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brief;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout newScore;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvNewScore;

  @NonNull
  public final TextView tvNewScoreValue;

  @NonNull
  public final TextView tvPlayCnt;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScorePoint;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already null-checked.
   */
  private DramaDetailTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brief, @NonNull LinearLayout desc, @NonNull View line1,
      @NonNull LinearLayout newScore, @NonNull ZFlowLayout tags, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvNewScore, @NonNull TextView tvNewScoreValue, @NonNull TextView tvPlayCnt,
      @NonNull TextView tvPlayNum, @NonNull TextView tvScore, @NonNull TextView tvScorePoint) {
    this.rootView = rootView;
    this.brief = brief;
    this.desc = desc;
    this.line1 = line1;
    this.newScore = newScore;
    this.tags = tags;
    this.tvFilmTitle = tvFilmTitle;
    this.tvNewScore = tvNewScore;
    this.tvNewScoreValue = tvNewScoreValue;
    this.tvPlayCnt = tvPlayCnt;
    this.tvPlayNum = tvPlayNum;
    this.tvScore = tvScore;
    this.tvScorePoint = tvScorePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDetailTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root layout_ attributes produce no layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaDetailTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit that parent. Attach is always false so
    // that the returned root is the layout itself and not the parent. Attaching is done separately
    // by addView below.
    View root = inflater.inflate(R.layout.drama_detail_title_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDetailTitleItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step stores the next ID in id, searches the views under rootView for it, and breaks on
    // null. The order of the steps decides which ID is reported when several are missing. For
    // example, if brief is found but desc is not, id is R.id.desc at the break and the message
    // names desc.
    missingId: {
      id = R.id.brief;
      LinearLayout brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.new_score;
      LinearLayout newScore = ViewBindings.findChildViewById(rootView, id);
      if (newScore == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_score;
      TextView tvNewScore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewScore == null) {
        break missingId;
      }

      id = R.id.tv_new_score_value;
      TextView tvNewScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_play_cnt;
      TextView tvPlayCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCnt == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_point;
      TextView tvScorePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePoint == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DramaDetailTitleItemBinding((ConstraintLayout) rootView, brief, desc, line1,
          newScore, tags, tvFilmTitle, tvNewScore, tvNewScoreValue, tvPlayCnt, tvPlayNum, tvScore,
          tvScorePoint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
