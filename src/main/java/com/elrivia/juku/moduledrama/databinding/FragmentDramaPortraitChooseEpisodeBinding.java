/*
 * Binds the fragment_drama_portrait_choose_episode layout: a RelativeLayout root with three
 * required children, a ChooseEpisodeView, a LoadingView and a TextView. inflate builds the tree
 * and calls bind. bind finds the three IDs in order and returns the binding, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.moduledrama.R;

public final class FragmentDramaPortraitChooseEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChooseEpisodeView chooseEpisode;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TextView tvUpdate;

  private FragmentDramaPortraitChooseEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ChooseEpisodeView chooseEpisode, @NonNull LoadingView progress,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.chooseEpisode = chooseEpisode;
    this.progress = progress;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaPortraitChooseEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaPortraitChooseEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drama_portrait_choose_episode, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent may be null only when attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaPortraitChooseEpisodeBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // The lookup order decides which ID is reported. If choose_episode is present and both
    // progress and tv_update are absent, the block exits at progress and the message names only
    // progress.
    missingId: {
      id = R.id.choose_episode;
      ChooseEpisodeView chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only when the layout's top element is one.
      return new FragmentDramaPortraitChooseEpisodeBinding((RelativeLayout) rootView, chooseEpisode,
          progress, tvUpdate);
    }
    // Only missing-view failures reach this point, since the success path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
