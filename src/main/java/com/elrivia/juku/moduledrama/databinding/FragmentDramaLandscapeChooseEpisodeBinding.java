/*
 * Binds the fragment_drama_landscape_choose_episode layout, exposing a RelativeLayout root and six
 * required children, including the custom widgets ChooseEpisodeView and LoadingView, as final
 * fields. The one-argument inflate calls the three-argument form, which inflates the layout and
 * passes its root to bind. bind finds each child by ID in a fixed order and returns a binding only
 * when all six exist; otherwise it throws a NullPointerException carrying the resource name of the
 * first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.moduledrama.R;

public final class FragmentDramaLandscapeChooseEpisodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout choose;

  /**
   * findChildViewById returns the type named by the assignment in bind, so a view with this ID but
   * of another class fails there with ClassCastException.
   */
  @NonNull
  public final ChooseEpisodeView chooseEpisode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvUpdate;

  private FragmentDramaLandscapeChooseEpisodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout choose, @NonNull ChooseEpisodeView chooseEpisode,
      @NonNull ImageView ivClose, @NonNull LoadingView progress, @NonNull TextView tvChoose,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.choose = choose;
    this.chooseEpisode = chooseEpisode;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tvChoose = tvChoose;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaLandscapeChooseEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaLandscapeChooseEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind needs;
    // when requested, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.fragment_drama_landscape_choose_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaLandscapeChooseEpisodeBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // The six lookups run top to bottom. If choose, choose_episode and iv_close are found but
    // progress is not, id is left as R.id.progress for the message below.
    missingId: {
      id = R.id.choose;
      RelativeLayout choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.choose_episode;
      ChooseEpisodeView chooseEpisode = ViewBindings.findChildViewById(rootView, id);
      if (chooseEpisode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All six children are non-null here, as the constructor's NonNull parameters require.
      return new FragmentDramaLandscapeChooseEpisodeBinding((RelativeLayout) rootView, choose,
          chooseEpisode, ivClose, progress, tvChoose, tvUpdate);
    }
    // Converts the int ID back to its resource name, so the exception text names the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
