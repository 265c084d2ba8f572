/*
 * Binds the drama_portrait_episode_fragment layout, whose root is a ConstraintLayout, to twelve
 * final view fields. The views match those in DramaChooseEpisodeBottomDialogBinding, plus
 * touchOutside. inflate builds the tree and hands its root to bind, and bind can also take an
 * existing tree. bind looks up every ID before constructing, so a returned binding holds every
 * view and one missing ID stops the whole call with an exception.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

/**
 * The only difference from DramaChooseEpisodeBottomDialogBinding is the root class and the extra
 * touchOutside field, so code written against one cannot take the other without change.
 */
public final class DramaPortraitEpisodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseEpisodeView choose;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final LinearLayout episodeNum;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final LinearLayout titleDetail;

  @NonNull
  public final TextView totalNum;

  /**
   * Declared as plain View, so bind accepts any view class with the touch_outside ID.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvMark;

  /**
   * Private; bind passes the twelve views here in the same alphabetical order it looked them up.
   */
  private DramaPortraitEpisodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseEpisodeView choose, @NonNull LinearLayout detail,
      @NonNull LinearLayout episodeNum, @NonNull ImageView ivMark, @NonNull LinearLayout mark,
      @NonNull ZFlowLayout tags, @NonNull LinearLayout titleDetail, @NonNull TextView totalNum,
      @NonNull View touchOutside, @NonNull TextView tvChoose, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.choose = choose;
    this.detail = detail;
    this.episodeNum = episodeNum;
    this.ivMark = ivMark;
    this.mark = mark;
    this.tags = tags;
    this.titleDetail = titleDetail;
    this.totalNum = totalNum;
    this.touchOutside = touchOutside;
    this.tvChoose = tvChoose;
    this.tvFilmTitle = tvFilmTitle;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaPortraitEpisodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaPortraitEpisodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's root, which bind casts to
    // ConstraintLayout. The parent, if any, is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.drama_portrait_episode_fragment, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain all twelve IDs below it. A wrong root
   * class throws ClassCastException in the return, and a missing ID throws at the end.
   */
  @NonNull
  public static DramaPortraitEpisodeFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // id always holds the ID of the lookup in progress, so a break carries that ID to the error
    // code after the block. Reaching the return means all twelve were found.
    missingId: {
      id = R.id.choose;
      ChooseEpisodeView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.episode_num;
      LinearLayout episodeNum = ViewBindings.findChildViewById(rootView, id);
      if (episodeNum == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.mark;
      LinearLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title_detail;
      LinearLayout titleDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleDetail == null) {
        break missingId;
      }

      id = R.id.total_num;
      TextView totalNum = ViewBindings.findChildViewById(rootView, id);
      if (totalNum == null) {
        break missingId;
      }

      // touch_outside sorts between total_num and tv_choose, so a layout missing both
      // touch_outside and tv_choose reports touch_outside.
      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // Built only after the twelfth lookup succeeds, so none of the arguments can be null.
      return new DramaPortraitEpisodeFragmentBinding((ConstraintLayout) rootView, choose, detail,
          episodeNum, ivMark, mark, tags, titleDetail, totalNum, touchOutside, tvChoose,
          tvFilmTitle, tvMark);
    }
    // getResourceName gives the package:type/entry form, so a missing tags view yields a message
    // ending in id/tags.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without creating a binding, so callers never see one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
