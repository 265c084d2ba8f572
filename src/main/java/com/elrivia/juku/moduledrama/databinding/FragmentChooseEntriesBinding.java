/*
 * Binds the fragment_choose_entries layout, whose FrameLayout root holds a single required
 * ChooseEpisodeView. inflate creates the view tree and passes it to bind, which looks up that one
 * view and throws if it is absent.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.ChooseEpisodeView;
import com.elrivia.juku.moduledrama.R;

public final class FragmentChooseEntriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChooseEpisodeView chooseEpisodeView;

  private FragmentChooseEntriesBinding(@NonNull FrameLayout rootView,
      @NonNull ChooseEpisodeView chooseEpisodeView) {
    this.rootView = rootView;
    this.chooseEpisodeView = chooseEpisodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is this layout's root. addView below handles attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseEntriesBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed. The check throws right after the
    // lookup, with the resource name of choose_episode_view in the message.
    int id = R.id.choose_episode_view;
    ChooseEpisodeView chooseEpisodeView = ViewBindings.findChildViewById(rootView, id);
    if (chooseEpisodeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only with the view found. The cast throws ClassCastException if the root is not a
    // FrameLayout.
    return new FragmentChooseEntriesBinding((FrameLayout) rootView, chooseEpisodeView);
  }
}
