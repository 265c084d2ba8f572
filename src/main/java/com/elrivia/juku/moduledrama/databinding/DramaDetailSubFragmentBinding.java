/*
 * Binds the drama_detail_sub_fragment layout, the largest of these bindings, with a
 * ConstraintLayout root and thirteen child views. These include two TabLayout or RecyclerView
 * lists, two plain divider views and a TagView. Callers either inflate, which creates the tree and
 * calls bind, or call bind on an existing tree. bind looks up each child once in declaration
 * order, throws NullPointerException naming the first absent id, and otherwise builds the object
 * through the private constructor. The fields are final and public, so callers read the views
 * directly after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.tagView.TagView;
import com.elrivia.juku.moduledrama.R;

public final class DramaDetailSubFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so only a layout whose root is a ConstraintLayout can be
   * bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brief;

  /**
   * A LinearLayout here, although DramaDetailEpisodeHorizontalBinding declares its choose_episode
   * as a RelativeLayout. A layout that uses the other type fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout chooseEpisode;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final LinearLayout filmTitle;

  /**
   * line1 and line2 are typed as plain View, so any view class with the matching id satisfies the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvCommand;

  @NonNull
  public final RecyclerView rvEpisode;

  /**
   * Typed as TagView. The generic lookup casts at the assignment in bind, so a different class
   * under id tags throws ClassCastException there.
   */
  @NonNull
  public final TagView tags;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEpisodeDesc;

  @NonNull
  public final TextView tvFilmTitle;

  /**
   * Takes all thirteen views plus the root. Only bind calls it, after every lookup has returned a
   * non-null view.
   */
  private DramaDetailSubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brief, @NonNull LinearLayout chooseEpisode,
      @NonNull TabLayout episodeTabLayout, @NonNull LinearLayout filmTitle, @NonNull View line1,
      @NonNull View line2, @NonNull RecyclerView rvCommand, @NonNull RecyclerView rvEpisode,
      @NonNull TagView tags, @NonNull TextView tvCommand, @NonNull TextView tvDesc,
      @NonNull TextView tvEpisodeDesc, @NonNull TextView tvFilmTitle) {
    this.rootView = rootView;
    this.brief = brief;
    this.chooseEpisode = chooseEpisode;
    this.episodeTabLayout = episodeTabLayout;
    this.filmTitle = filmTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.rvCommand = rvCommand;
    this.rvEpisode = rvEpisode;
    this.tags = tags;
    this.tvCommand = tvCommand;
    this.tvDesc = tvDesc;
    this.tvEpisodeDesc = tvEpisodeDesc;
    this.tvFilmTitle = tvFilmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDetailSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaDetailSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is this layout's root and not
    // parent.
    View root = inflater.inflate(R.layout.drama_detail_sub_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDetailSubFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The thirteen lookups run in the order of the fields. With tv_desc and tv_film_title both
      // missing, the exception reports tv_desc.
      id = R.id.brief;
      LinearLayout brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.choose_episode;
      LinearLayout chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.episode_tab_layout;
      TabLayout episodeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabLayout == null) {
        break missingId;
      }

      id = R.id.film_title;
      LinearLayout filmTitle = ViewBindings.findChildViewById(rootView, id);
      if (filmTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // rv_command and rv_episode are separate ids, so each RecyclerView is checked on its own.
      id = R.id.rv_command;
      RecyclerView rvCommand = ViewBindings.findChildViewById(rootView, id);
      if (rvCommand == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tags;
      TagView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // Reached only when none of the thirteen lookups broke out of the block.
      return new DramaDetailSubFragmentBinding((ConstraintLayout) rootView, brief, chooseEpisode,
          episodeTabLayout, filmTitle, line1, line2, rvCommand, rvEpisode, tags, tvCommand, tvDesc,
          tvEpisodeDesc, tvFilmTitle);
    }
    // Produces the failing view's package:id/entry name so the exception message names it rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
