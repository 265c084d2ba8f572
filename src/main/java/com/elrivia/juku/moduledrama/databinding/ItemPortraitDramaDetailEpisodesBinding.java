/*
 * Holds typed references to the views of the episodes layout, so callers reach them as fields
 * instead of looking them up by id. Either inflate overload inflates the layout unattached, adds
 * the root to the parent only if asked, and passes it to bind. bind looks up five children by id
 * in a fixed order and builds the holder only when all are found; otherwise it throws, naming the
 * first id that was missing. The layout's root must be a ConstraintLayout, because bind casts it
 * to one.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.moduledrama.R;

public final class ItemPortraitDramaDetailEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout chooseEpisode;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final LoadingView loadingEpisodes;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final TextView tvEpisodeDesc;

  /**
   * Private, so only bind calls it, and only after every lookup succeeded; every field of an
   * instance is therefore non-null.
   */
  private ItemPortraitDramaDetailEpisodesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout chooseEpisode, @NonNull TabLayout episodeTabLayout,
      @NonNull LoadingView loadingEpisodes, @NonNull RecyclerView rvEpisode,
      @NonNull TextView tvEpisodeDesc) {
    this.rootView = rootView;
    this.chooseEpisode = chooseEpisode;
    this.episodeTabLayout = episodeTabLayout;
    this.loadingEpisodes = loadingEpisodes;
    this.rvEpisode = rvEpisode;
    this.tvEpisodeDesc = tvEpisodeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitDramaDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitDramaDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the inflated root rather than the
    // parent; attaching, when asked, happens in the next step.
    View root = inflater.inflate(R.layout.item_portrait_drama_detail_episodes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitDramaDetailEpisodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.choose_episode;
      RelativeLayout chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.episode_tab_layout;
      TabLayout episodeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTabLayout == null) {
        break missingId;
      }

      id = R.id.loading_episodes;
      LoadingView loadingEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (loadingEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_episode_desc;
      TextView tvEpisodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDesc == null) {
        break missingId;
      }

      return new ItemPortraitDramaDetailEpisodesBinding((ConstraintLayout) rootView, chooseEpisode,
          episodeTabLayout, loadingEpisodes, rvEpisode, tvEpisodeDesc);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
