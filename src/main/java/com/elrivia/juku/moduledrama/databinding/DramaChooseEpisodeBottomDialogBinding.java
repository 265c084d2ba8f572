/*
 * Binds the views of R.layout.drama_choose_episode_bottom_dialog to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up eleven required children by ID, in the
 * order the fields are declared, and only then creates the instance through the private
 * constructor. The root must be a RelativeLayout. Two children have custom types,
 * ChooseEpisodeView and ZFlowLayout, and are found the same way as the platform widgets. If any
 * child is missing, bind throws instead of returning a partial binding.
 */
package com.elrivia.juku.moduledrama.databinding;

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

import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;

/**
 * Instances are immutable holders: every field is final and holds a non-null view once bind has
 * returned.
 */
public final class DramaChooseEpisodeBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is cast to ChooseEpisodeView at the assignment in bind, so a view with this
   * ID but another type fails there with ClassCastException, not with the missing-view error.
   */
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

  /**
   * Custom flow layout type; like choose, it is required, so the layout must contain it even if no
   * tags are shown.
   */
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
   * Private, so the static bind is the only way to obtain an instance, and every argument has
   * already been checked for null.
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
    // Convenience overload that passes no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaChooseEpisodeBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root itself, which
    // bind needs. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.drama_choose_episode_bottom_dialog, parent, false);
    // addView runs before bind, so when a lookup fails the root stays attached to parent even
    // though bind throws. A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaChooseEpisodeBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Example: if choose, detail and episode_num are present but iv_mark is not, three lookups
    // succeed and id is R.id.iv_mark at the break. That is the name reported, and mark through
    // tv_mark are never searched.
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

      // Casting to RelativeLayout throws ClassCastException if the inflated root has another type.
      return new DramaChooseEpisodeBottomDialogBinding((RelativeLayout) rootView, choose, detail,
          episodeNum, ivMark, mark, tags, titleDetail, totalNum, tvChoose, tvFilmTitle, tvMark);
    }
    // Only reached by a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
