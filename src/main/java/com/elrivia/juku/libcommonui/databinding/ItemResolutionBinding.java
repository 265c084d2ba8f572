/*
 * Binds the item_resolution layout, a ConstraintLayout root holding two TextViews,
 * tvResolutionDesc and tvResolutionP. The inflate overloads inflate the tree and pass it to bind,
 * which looks up both children by id, desc first, and returns the binding only when both exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class ItemResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are TextViews, so the constructor's two view arguments can be swapped without a
   * compile error; bind passes them in declaration order.
   */
  @NonNull
  public final TextView tvResolutionDesc;

  @NonNull
  public final TextView tvResolutionP;

  private ItemResolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvResolutionDesc, @NonNull TextView tvResolutionP) {
    this.rootView = rootView;
    this.tvResolutionDesc = tvResolutionDesc;
    this.tvResolutionP = tvResolutionP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // If both ids are missing, only tv_resolution_desc is reported, because it is checked first.
      id = R.id.tv_resolution_desc;
      TextView tvResolutionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionDesc == null) {
        break missingId;
      }

      id = R.id.tv_resolution_p;
      TextView tvResolutionP = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionP == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemResolutionBinding((ConstraintLayout) rootView, tvResolutionDesc,
          tvResolutionP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
