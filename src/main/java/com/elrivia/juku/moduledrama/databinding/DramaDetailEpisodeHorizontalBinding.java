/*
 * Binds the drama_detail_episode_horizontal layout: a ConstraintLayout root holding a Material
 * TabLayout, a RecyclerView and four other views. inflate builds the tree and passes it to bind.
 * bind resolves all six children in a fixed order and throws on the first one it cannot find. The
 * resulting object only carries references and adds no behaviour beyond getRoot.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.moduledrama.R;

public final class DramaDetailEpisodeHorizontalBinding implements ViewBinding {
  /**
   * Assigned from the cast in bind, so this layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RelativeLayout, while the similarly named chooseEpisode in
   * DramaDetailSubFragmentBinding is a LinearLayout. Each binding checks only its own layout.
   */
  @NonNull
  public final RelativeLayout chooseEpisode;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final ImageView ivGoEpisode;

  /**
   * Declared as a plain View, so this lookup only checks that the id exists and accepts any view
   * class.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final TextView tvEpisodeDesc;

  /**
   * Called solely from bind with references that have already been checked.
   */
  private DramaDetailEpisodeHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout chooseEpisode, @NonNull TabLayout episodeTabLayout,
      @NonNull ImageView ivGoEpisode, @NonNull View line2, @NonNull RecyclerView rvEpisode,
      @NonNull TextView tvEpisodeDesc) {
    this.rootView = rootView;
    this.chooseEpisode = chooseEpisode;
    this.episodeTabLayout = episodeTabLayout;
    this.ivGoEpisode = ivGoEpisode;
    this.line2 = line2;
    this.rvEpisode = rvEpisode;
    this.tvEpisodeDesc = tvEpisodeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDetailEpisodeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the returned root without layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaDetailEpisodeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can make matching layout params. The view is
    // added below, and only when requested.
    View root = inflater.inflate(R.layout.drama_detail_episode_horizontal, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDetailEpisodeHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that a break leaves the failing id behind.
      // Missing both choose_episode and rv_episode reports choose_episode.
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

      id = R.id.iv_go_episode;
      ImageView ivGoEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivGoEpisode == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      // The cast runs after the six lookups, so a missing child is reported before a wrong root
      // type.
      return new DramaDetailEpisodeHorizontalBinding((ConstraintLayout) rootView, chooseEpisode,
          episodeTabLayout, ivGoEpisode, line2, rvEpisode, tvEpisodeDesc);
    }
    // getResourceName gives a name of the form package:id/entry, such as one ending in id/line2,
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
