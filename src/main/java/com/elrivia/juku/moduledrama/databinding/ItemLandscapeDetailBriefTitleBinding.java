/*
 * Wraps an inflated item_landscape_detail_brief_title layout in an object holding typed references
 * to its LinearLayout root and nine descendant views. Both inflate methods build the view tree and
 * hand its root to bind. bind looks up each required id once, in a fixed order. It either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;

public final class ItemLandscapeDetailBriefTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final LinearLayout newScore;

  @NonNull
  public final ZFlowLayout tags;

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
   * Private so that instances come only from bind, after every reference has been checked to be
   * non-null.
   */
  private ItemLandscapeDetailBriefTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout desc, @NonNull LinearLayout newScore, @NonNull ZFlowLayout tags,
      @NonNull TextView tvNewScore, @NonNull TextView tvNewScoreValue, @NonNull TextView tvPlayCnt,
      @NonNull TextView tvPlayNum, @NonNull TextView tvScore, @NonNull TextView tvScorePoint) {
    this.rootView = rootView;
    this.desc = desc;
    this.newScore = newScore;
    this.tags = tags;
    this.tvNewScore = tvNewScore;
    this.tvNewScoreValue = tvNewScoreValue;
    this.tvPlayCnt = tvPlayCnt;
    this.tvPlayNum = tvPlayNum;
    this.tvScore = tvScore;
    this.tvScorePoint = tvScorePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandscapeDetailBriefTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build params from, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandscapeDetailBriefTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so the value returned here is the layout's own root view and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_landscape_detail_brief_title, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandscapeDetailBriefTitleBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // The cast requires the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ItemLandscapeDetailBriefTitleBinding((LinearLayout) rootView, desc, newScore,
          tags, tvNewScore, tvNewScoreValue, tvPlayCnt, tvPlayNum, tvScore, tvScorePoint);
    }
    // For example, if the view with id tags is absent, id still holds R.id.tags and the message
    // ends with its full resource name, of the form package:id/tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
