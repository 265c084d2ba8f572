/*
 * Binds the layout_refresh_loading tree, a RelativeLayout root holding a LoadingView and a
 * TextView, to typed fields. inflate builds the tree and passes it to bind. bind resolves loading
 * and then tv_no_more, and throws a NullPointerException naming the first id it cannot find.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;

public final class LayoutRefreshLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LoadingView, so the view under loading must be that class or a subclass, or the
   * lookup's cast fails.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView tvNoMore;

  private LayoutRefreshLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loading, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. A true attachToParent with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_refresh_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // This lookup is reached only after loading was found, so a break here always leaves id as
      // R.id.tv_no_more.
      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a RelativeLayout.
      return new LayoutRefreshLoadingBinding((RelativeLayout) rootView, loading, tvNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
