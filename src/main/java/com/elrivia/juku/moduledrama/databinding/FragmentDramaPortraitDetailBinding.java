/*
 * Turns an inflated fragment_drama_portrait_detail view tree into an object that holds typed
 * references to its root ConstraintLayout and 37 named descendants. Both inflate overloads end in
 * bind. bind is the only caller of the private constructor, so every instance has passed bind's
 * checks. bind looks each id up in a fixed order and throws a NullPointerException naming the
 * first id whose lookup returns null. A view found with an unexpected class, or a root that is not
 * a ConstraintLayout, fails with ClassCastException instead. The object keeps no other state, and
 * its references never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingHeader;
import com.elrivia.juku.moduledrama.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDramaPortraitDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is declared as ConstraintLayout to match the
   * cast in bind, so getRoot can return that type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Declared as a plain View, so any class the layout uses for the bg id is accepted; divider and
   * mask work the same way.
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

  /**
   * A Material TabLayout, a different library type from the SmartTabLayout held in tabLayout; the
   * two come from separate ids and cannot be swapped.
   */
  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final LinearLayout goOn;

  @NonNull
  public final LoadingHeader header;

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
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final RecyclerView rvEpisode;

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
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind. It stores the references as given, without checks,
   * relying on bind having already rejected null lookups. Its parameter order must match the
   * argument list at the end of bind: twelve TextView parameters run in a row from tvActor to
   * tvScoreUnit, so swapping two would still compile and would bind the wrong views.
   */
  private FragmentDramaPortraitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bg, @NonNull LinearLayout bottom,
      @NonNull Button btnPostComment, @NonNull RelativeLayout chooseEpisode,
      @NonNull FrameLayout container, @NonNull RoundedImageView cover, @NonNull View divider,
      @NonNull TabLayout episodeTabLayout, @NonNull LinearLayout goOn,
      @NonNull LoadingHeader header, @NonNull ImageView ivGoScore, @NonNull ImageView ivMark,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout mark, @NonNull View mask,
      @NonNull ConstraintLayout newScore, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvActors,
      @NonNull RecyclerView rvEpisode, @NonNull SmartTabLayout tabLayout,
      @NonNull ZFlowLayout tags, @NonNull TitleView title, @NonNull TextView tvActor,
      @NonNull TextView tvBrief, @NonNull TextView tvBriefContent, @NonNull TextView tvBriefMore,
      @NonNull TextView tvEpisodeDesc, @NonNull TextView tvFilmTitle, @NonNull TextView tvGoScore,
      @NonNull TextView tvMark, @NonNull TextView tvNewScoreValue, @NonNull TextView tvPlayNum,
      @NonNull TextView tvProducer, @NonNull TextView tvScoreUnit, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bg = bg;
    this.bottom = bottom;
    this.btnPostComment = btnPostComment;
    this.chooseEpisode = chooseEpisode;
    this.container = container;
    this.cover = cover;
    this.divider = divider;
    this.episodeTabLayout = episodeTabLayout;
    this.goOn = goOn;
    this.header = header;
    this.ivGoScore = ivGoScore;
    this.ivMark = ivMark;
    this.ivTopBg = ivTopBg;
    this.mark = mark;
    this.mask = mask;
    this.newScore = newScore;
    this.progress = progress;
    this.refresh = refresh;
    this.rvActors = rvActors;
    this.rvEpisode = rvEpisode;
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
   * Narrows ViewBinding's return type to ConstraintLayout and returns the exact view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from. The root's
   * layout_width and layout_height attributes are then ignored, and whichever container later adds
   * the root supplies the params.
   */
  @NonNull
  public static FragmentDramaPortraitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to build the root's layout params; attaching happens
   * by hand after inflation.
   */
  @NonNull
  public static FragmentDramaPortraitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because otherwise the inflater would return the parent
    // instead of the layout root, and bind would then search from the parent and cast it.
    View root = inflater.inflate(R.layout.fragment_drama_portrait_detail, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, this branch throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, and its lookups search only the descendants of the layout
    // root, never the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because the lookups run over its descendants and the
   * root itself is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static FragmentDramaPortraitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookup order decides which id is reported when several are missing. If both bg and
    // tv_mark are absent, bg is checked second and breaks first, so the message names bg.
    missingId: {
      id = R.id.app_bar;
      // The result type comes from the assignment target. A view that has this id but is not an
      // AppBarLayout therefore fails here with ClassCastException instead of reaching the
      // missing-id path, and every typed lookup below works the same way.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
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

      id = R.id.header;
      LoadingHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.refresh;
      // The SmartRefreshLayout and the LoadingHeader under header are looked up independently;
      // bind does not check that the header sits inside refresh.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // rvActors and rvEpisode share the RecyclerView type, so only their ids tell them apart; if
      // the two ids were swapped in the layout, binding would still succeed.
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
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed, so a missing child is
      // reported before a wrong root type is noticed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentDramaPortraitDetailBinding((ConstraintLayout) rootView, appBar, bg,
          bottom, btnPostComment, chooseEpisode, container, cover, divider, episodeTabLayout,
          goOn, header, ivGoScore, ivMark, ivTopBg, mark, mask, newScore, progress, refresh,
          rvActors, rvEpisode, tabLayout, tags, title, tvActor, tvBrief, tvBriefContent,
          tvBriefMore, tvEpisodeDesc, tvFilmTitle, tvGoScore, tvMark, tvNewScoreValue, tvPlayNum,
          tvProducer, tvScoreUnit, viewPager);
    }
    // getResourceName returns the package:type/entry form, so a missing app_bar gives a name
    // ending in id/app_bar. An id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing in this class catches it, so it propagates through
    // inflate to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
