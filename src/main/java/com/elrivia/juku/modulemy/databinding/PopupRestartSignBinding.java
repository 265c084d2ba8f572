/*
 * Wraps the popup_restart_sign layout, whose root is a LinearLayout with no child views
 * referenced, exposing only that root through getRoot. inflate builds the layout and passes it to
 * bind, which only checks and casts the root.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.modulemy.R;

public final class PopupRestartSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupRestartSignBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRestartSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRestartSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_restart_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRestartSignBinding bind(@NonNull View rootView) {
      // There are no child ids to look up, so a null root is the only failure reported here, apart
      // from a wrong root type.
      if (rootView == null) {
          throw new NullPointerException("rootView");
      }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new PopupRestartSignBinding((LinearLayout) rootView);
  }
}
