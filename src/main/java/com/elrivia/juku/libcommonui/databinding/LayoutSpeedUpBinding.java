/*
 * Wraps the layout_speed_up layout, whose LinearLayout root has no views bound by id, so the
 * binding holds only the root.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.R;

public final class LayoutSpeedUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSpeedUpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches here, so the layout root,
    // not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedUpBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard; a root that is not a
    // LinearLayout fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSpeedUpBinding((LinearLayout) rootView);
  }
}
