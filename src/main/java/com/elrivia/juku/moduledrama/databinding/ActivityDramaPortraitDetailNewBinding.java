/*
 * Maps the activity_drama_portrait_detail_new layout to a ConstraintLayout root plus one final
 * field per required child view, so callers reach each child with its concrete type instead of
 * repeated lookups. Both inflate overloads end in bind, which can also be called on its own for a
 * view that is already inflated. bind resolves every id under the root in field order and calls
 * the private constructor only once all of them are found. The first id that is absent ends the
 * method with a NullPointerException that names it. Once built, the binding never changes which
 * views it points at.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.ViewPagerInScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityDramaPortraitDetailNewBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot is the only way out, so callers get the
   * narrower type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null by construction, because bind returns an instance only
   * after every lookup has succeeded.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnPostComment;

  @NonNull
  public final RelativeLayout chooseEpisode;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final LinearLayout goOn;

  @NonNull
  public final ImageView ivGoScore;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final View mask;

  @NonNull
  public final ConstraintLayout newScore;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvBriefMore;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoScore;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvNewScoreValue;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final TextView tvScoreUnit;

  @NonNull
  public final ViewPagerInScrollView viewPager;

  /**
   * Stores the views as given without checking them; it is private so that bind, which has already
   * rejected nulls, is the only caller.
   */
  private ActivityDramaPortraitDetailNewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LinearLayout bottom, @NonNull Button btnPostComment,
      @NonNull RelativeLayout chooseEpisode, @NonNull FrameLayout container,
      @NonNull RoundedImageView cover, @NonNull View divider, @NonNull TabLayout episodeTabLayout,
      @NonNull LinearLayout goOn, @NonNull ImageView ivGoScore, @NonNull ImageView ivMark,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout mark, @NonNull View mask,
      @NonNull ConstraintLayout newScore, @NonNull LoadingView progress,
      @NonNull RecyclerView rvActors, @NonNull RecyclerView rvEpisode,
      @NonNull NestedScrollView scrollView, @NonNull SmartTabLayout tabLayout,
      @NonNull ZFlowLayout tags, @NonNull TitleView title, @NonNull TextView tvActor,
      @NonNull TextView tvBrief, @NonNull TextView tvBriefContent, @NonNull TextView tvBriefMore,
      @NonNull TextView tvEpisodeDesc, @NonNull TextView tvFilmTitle, @NonNull TextView tvGoScore,
      @NonNull TextView tvMark, @NonNull TextView tvNewScoreValue, @NonNull TextView tvPlayNum,
      @NonNull TextView tvProducer, @NonNull TextView tvScoreUnit,
      @NonNull ViewPagerInScrollView viewPager) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.btnPostComment = btnPostComment;
    this.chooseEpisode = chooseEpisode;
    this.container = container;
    this.cover = cover;
    this.divider = divider;
    this.episodeTabLayout = episodeTabLayout;
    this.goOn = goOn;
    this.ivGoScore = ivGoScore;
    this.ivMark = ivMark;
    this.ivTopBg = ivTopBg;
    this.mark = mark;
    this.mask = mask;
    this.newScore = newScore;
    this.progress = progress;
    this.rvActors = rvActors;
    this.rvEpisode = rvEpisode;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tags = tags;
    this.title = title;
    this.tvActor = tvActor;
    this.tvBrief = tvBrief;
    this.tvBriefContent = tvBriefContent;
    this.tvBriefMore = tvBriefMore;
    this.tvEpisodeDesc = tvEpisodeDesc;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoScore = tvGoScore;
    this.tvMark = tvMark;
    this.tvNewScoreValue = tvNewScoreValue;
    this.tvPlayNum = tvPlayNum;
    this.tvProducer = tvProducer;
    this.tvScoreUnit = tvScoreUnit;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root instance that bind received, so this is the view to place in the
   * hierarchy, and callers may rely on it being a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout parameters are not
   * resolved against any parent and the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ActivityDramaPortraitDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaPortraitDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the return value stays the layout's own root;
    // with true, LayoutInflater would return parent and bind would search the wrong view. parent
    // is still passed so the root's XML layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.activity_drama_portrait_detail_new, parent, false);
    // Attaching is done by hand after inflation; a caller passing true must supply a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path finishes here, so a layout missing a required id fails at inflation time
    // rather than at first use.
    return bind(root);
  }

  /**
   * Accepts any view, but the cast at the end means rootView must be a ConstraintLayout, or a
   * ClassCastException follows after all lookups succeed.
   */
  @NonNull
  public static ActivityDramaPortraitDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single exit for failures: each null lookup breaks out with id
    // still set to the id just tried, which skips the return and reaches the error path below.
    // Lookups run in field order, so only the first missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so an id set on the root would not be found here.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      // The lookup's type comes from the assignment target, so a view that has this id but a
      // different class is not caught as missing; it fails with a ClassCastException here instead.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_post_comment;
      Button btnPostComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPostComment == null) {
        break missingId;
      }

      id = R.id.choose_episode;
      RelativeLayout chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.episode_tab_layout;
      TabLayout episodeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabLayout == null) {
        break missingId;
      }

      id = R.id.go_on;
      LinearLayout goOn = ViewBindings.findChildViewById(rootView, id);
      if (goOn == null) {
        break missingId;
      }

      id = R.id.iv_go_score;
      ImageView ivGoScore = ViewBindings.findChildViewById(rootView, id);
      if (ivGoScore == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.mark;
      LinearLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.new_score;
      ConstraintLayout newScore = ViewBindings.findChildViewById(rootView, id);
      if (newScore == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_actors;
      RecyclerView rvActors = ViewBindings.findChildViewById(rootView, id);
      if (rvActors == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_brief_content;
      TextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      id = R.id.tv_brief_more;
      TextView tvBriefMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefMore == null) {
        break missingId;
      }

      id = R.id.tv_episode_desc;
      TextView tvEpisodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_score;
      TextView tvGoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoScore == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_new_score_value;
      TextView tvNewScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_producer;
      TextView tvProducer = ViewBindings.findChildViewById(rootView, id);
      if (tvProducer == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      TextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; reaching the return below means every required id was found.
      ViewPagerInScrollView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Several arguments share a type (many TextViews, two RecyclerViews), so their order must
      // match the constructor exactly; swapping two would compile but bind the wrong views.
      return new ActivityDramaPortraitDetailNewBinding((ConstraintLayout) rootView, bg, bottom,
          btnPostComment, chooseEpisode, container, cover, divider, episodeTabLayout, goOn,
          ivGoScore, ivMark, ivTopBg, mark, mask, newScore, progress, rvActors, rvEpisode,
          scrollView, tabLayout, tags, title, tvActor, tvBrief, tvBriefContent, tvBriefMore,
          tvEpisodeDesc, tvFilmTitle, tvGoScore, tvMark, tvNewScoreValue, tvPlayNum, tvProducer,
          tvScoreUnit, viewPager);
    }
    // Reached only through break, with id holding the first failing id. getResourceName turns it
    // into package:type/entry form. For example, if every view up to container exists but cover
    // does not, id is R.id.cover and the message ends in id/cover. An id with no resource name
    // makes getResourceName itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
