/*
 * Binds the popup_set_speed_view_from_top layout, a LinearLayout root holding one required
 * SetSpeedView, to typed fields. Both inflate overloads, and any caller with an existing tree, go
 * through bind. bind looks up the set_speed id beneath the root and either wraps the view with the
 * root or throws naming the missing id.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedView;

public final class PopupSetSpeedViewFromTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetSpeedView setSpeed;

  private PopupSetSpeedViewFromTopBinding(@NonNull LinearLayout rootView,
      @NonNull SetSpeedView setSpeed) {
    this.rootView = rootView;
    this.setSpeed = setSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSetSpeedViewFromTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSetSpeedViewFromTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater. The parent still supplies
    // layout parameters, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_set_speed_view_from_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSetSpeedViewFromTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.set_speed;
      SetSpeedView setSpeed = ViewBindings.findChildViewById(rootView, id);
      if (setSpeed == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new PopupSetSpeedViewFromTopBinding((LinearLayout) rootView, setSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
