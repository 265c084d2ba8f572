/*
 * Binds the fragment_episode_list layout: a RelativeLayout root containing a LoadingView and a
 * RecyclerView. inflate creates the views and hands the root to bind. bind requires both ids,
 * checking progress before rv, and throws a NullPointerException naming the first one absent.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;

public final class FragmentEpisodeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LoadingView is a widget of this module, so the layout must declare progress as that type or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RecyclerView rv;

  private FragmentEpisodeListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView progress, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.progress = progress;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new FragmentEpisodeListBinding((RelativeLayout) rootView, progress, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
