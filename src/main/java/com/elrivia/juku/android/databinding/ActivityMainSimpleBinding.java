/*
 * View binding for the simple main activity layout: a ConstraintLayout root holding six required
 * views (bottom bar, full-version text, icon, network error view, loading view and RecyclerView).
 * The one-argument inflate delegates with no parent, the three-argument inflate builds the tree,
 * and bind resolves each child by ID, so callers get either a ready object or an exception.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.android.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;

public final class ActivityMainSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView getFullVersion;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private so that instances come only from bind, after every field has been checked non-null.
   */
  private ActivityMainSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView getFullVersion,
      @NonNull ImageView ivIcon, @NonNull NetworkErrorView networkError,
      @NonNull LoadingView progress, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.getFullVersion = getFullVersion;
    this.ivIcon = ivIcon;
    this.networkError = networkError;
    this.progress = progress;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below; passing true with a null parent
    // is not allowed, since addView is then called on parent.
    View root = inflater.inflate(R.layout.activity_main_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSimpleBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup breaks out of the labeled block,
    // the error below names that view.
    int id;
    // Lookups run in a fixed order and stop at the first missing view: if bottom_layout is found
    // but get_full_version is not, id equals R.id.get_full_version and no later view is checked.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.get_full_version;
      TextView getFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (getFullVersion == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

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

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ActivityMainSimpleBinding((ConstraintLayout) rootView, bottomLayout,
          getFullVersion, ivIcon, networkError, progress, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
