/*
 * Typed view holder for the activity_drama_portrait_detail layout, with one final field for each
 * of 31 child views plus the root ConstraintLayout. Callers reach it through inflate, which
 * inflates the layout and hands the root to bind. bind looks up every required id in turn and
 * builds the instance only once all 31 are found. A missing view stops the process with a
 * NullPointerException naming the resource, so a layout edit that removes or renames an id fails
 * on the first inflate rather than later on a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.ComboScrollLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityDramaPortraitDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnPostComment;

  @NonNull
  public final RelativeLayout chooseEpisode;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final LinearLayout goOn;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final View mask;

  @NonNull
  public final LinearLayout newScore;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final LinearLayout scrollTop;

  /**
   * Declared with this module's ComboScrollLayout type, so the scroll_view id must sit on a view
   * of that class in the layout.
   */
  @NonNull
  public final ComboScrollLayout scrollView;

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
  public final ExpandableTextView tvBriefContent;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvNewScore;

  @NonNull
  public final TextView tvNewScoreValue;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null; the fields are final and never reassigned.
   */
  private ActivityDramaPortraitDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LinearLayout bottom, @NonNull Button btnPostComment,
      @NonNull RelativeLayout chooseEpisode, @NonNull RoundedImageView cover,
      @NonNull TabLayout episodeTabLayout, @NonNull LinearLayout goOn, @NonNull ImageView ivMark,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout mark, @NonNull View mask,
      @NonNull LinearLayout newScore, @NonNull LoadingView progress, @NonNull RecyclerView rvActors,
      @NonNull RecyclerView rvEpisode, @NonNull LinearLayout scrollTop,
      @NonNull ComboScrollLayout scrollView, @NonNull SmartTabLayout tabLayout,
      @NonNull ZFlowLayout tags, @NonNull TitleView title, @NonNull TextView tvActor,
      @NonNull TextView tvBrief, @NonNull ExpandableTextView tvBriefContent,
      @NonNull TextView tvEpisodeDesc, @NonNull TextView tvFilmTitle, @NonNull TextView tvMark,
      @NonNull TextView tvNewScore, @NonNull TextView tvNewScoreValue,
      @NonNull TextView tvPlayNum, @NonNull TextView tvProducer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.btnPostComment = btnPostComment;
    this.chooseEpisode = chooseEpisode;
    this.cover = cover;
    this.episodeTabLayout = episodeTabLayout;
    this.goOn = goOn;
    this.ivMark = ivMark;
    this.ivTopBg = ivTopBg;
    this.mark = mark;
    this.mask = mask;
    this.newScore = newScore;
    this.progress = progress;
    this.rvActors = rvActors;
    this.rvEpisode = rvEpisode;
    this.scrollTop = scrollTop;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tags = tags;
    this.title = title;
    this.tvActor = tvActor;
    this.tvBrief = tvBrief;
    this.tvBriefContent = tvBriefContent;
    this.tvEpisodeDesc = tvEpisodeDesc;
    this.tvFilmTitle = tvFilmTitle;
    this.tvMark = tvMark;
    this.tvNewScore = tvNewScore;
    this.tvNewScoreValue = tvNewScoreValue;
    this.tvPlayNum = tvPlayNum;
    this.tvProducer = tvProducer;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, which is also the view inflate added to the parent
   * when asked.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; with a null parent the inflater has no
   * container to build the root's layout params for.
   */
  @NonNull
  public static ActivityDramaPortraitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * root.
   */
  @NonNull
  public static ActivityDramaPortraitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; passing parent still lets it build the root's layout params for that container.
    View root = inflater.inflate(R.layout.activity_drama_portrait_detail, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation and before bind, so bind sees the same tree
      // either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a view of this layout that was inflated elsewhere; it only searches and does
   * not inflate.
   */
  @NonNull
  public static ActivityDramaPortraitDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out past the return below to the error path,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.bg;
      // Lookups go in a fixed order and the first missing id ends the search, so when several ids
      // are missing only the first is reported.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      // The result is cast to the declared type on assignment, so an id that exists on a view of
      // another class fails with ClassCastException, not with the missing-view message.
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

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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
      LinearLayout newScore = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scroll_top;
      LinearLayout scrollTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ComboScrollLayout scrollView = ViewBindings.findChildViewById(rootView, id);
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

      // For example, if tv_brief_content is absent, id holds R.id.tv_brief_content at the break,
      // the views found so far are dropped, and the message names that resource.
      id = R.id.tv_brief_content;
      ExpandableTextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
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

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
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

      // Last lookup; passing it means all 31 views were found, and control falls through to the
      // constructor call.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout, even
      // when every child id is present.
      return new ActivityDramaPortraitDetailBinding((ConstraintLayout) rootView, bg, bottom,
          btnPostComment, chooseEpisode, cover, episodeTabLayout, goOn, ivMark, ivTopBg, mark, mask,
          newScore, progress, rvActors, rvEpisode, scrollTop, scrollView, tabLayout, tags, title,
          tvActor, tvBrief, tvBriefContent, tvEpisodeDesc, tvFilmTitle, tvMark, tvNewScore,
          tvNewScoreValue, tvPlayNum, tvProducer, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so callers get either a fully
    // filled binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
