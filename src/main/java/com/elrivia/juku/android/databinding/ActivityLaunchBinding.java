/*
 * View binding for the launch screen layout, whose root is a FrameLayout holding one required
 * child, flOpenad; inflate builds the view tree and bind looks the child up, failing fast if the
 * layout lacks it.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.android.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOpenad;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOpenad) {
    this.rootView = rootView;
    this.flOpenad = flOpenad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id = R.id.fl_openad;
    FrameLayout flOpenad = ViewBindings.findChildViewById(rootView, id);
    if (flOpenad == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout, so bind only works on a view whose root is one.
    return new ActivityLaunchBinding((FrameLayout) rootView, flOpenad);
  }
}
