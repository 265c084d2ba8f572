/*
 * Holds typed references to the eleven named child views of the drama_choose_episode_bottom_dialog
 * layout and to its RelativeLayout root. Callers either call inflate, which builds the view tree
 * and passes its root to bind, or call bind on a tree they already have. bind finds every child by
 * ID before the private constructor runs, so a binding never exists with a view missing. The
 * fields are final and set once, so they stay tied to the one tree they were found in.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

public final class DramaChooseEpisodeBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvMark;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has found its view.
   */
  private DramaChooseEpisodeBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ChooseEpisodeView choose, @NonNull LinearLayout detail,
      @NonNull LinearLayout episodeNum, @NonNull ImageView ivMark, @NonNull LinearLayout mark,
      @NonNull ZFlowLayout tags, @NonNull LinearLayout titleDetail, @NonNull TextView totalNum,
      @NonNull TextView tvChoose, @NonNull TextView tvFilmTitle, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.choose = choose;
    this.detail = detail;
    this.episodeNum = episodeNum;
    this.ivMark = ivMark;
    this.mark = mark;
    this.tags = tags;
    this.titleDetail = titleDetail;
    this.totalNum = totalNum;
    this.tvChoose = tvChoose;
    this.tvFilmTitle = tvFilmTitle;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaChooseEpisodeBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, and the new tree is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaChooseEpisodeBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent is used only to build matching
    // LayoutParams, and addView below does the attaching. This way inflate returns the layout's
    // own root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.drama_choose_episode_bottom_dialog, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eleven IDs. rootView itself must be a RelativeLayout,
   * or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DramaChooseEpisodeBottomDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // Each failed lookup breaks straight to the code after this block, with id still holding the
    // ID just tried; only a full run of lookups reaches the return. Lookups go in alphabetical
    // order of ID name, so if both detail and tags are absent, the error names detail.
    missingId: {
      id = R.id.choose;
      // findChildViewById searches below rootView, not rootView itself. If a view with this ID has
      // a class other than ChooseEpisodeView, the assignment throws ClassCastException.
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

      return new DramaChooseEpisodeBottomDialogBinding((RelativeLayout) rootView, choose, detail,
          episodeNum, ivMark, mark, tags, titleDetail, totalNum, tvChoose, tvFilmTitle, tvMark);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // choose view gives a message ending in id/choose.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so the caller gets either a complete binding or this
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
