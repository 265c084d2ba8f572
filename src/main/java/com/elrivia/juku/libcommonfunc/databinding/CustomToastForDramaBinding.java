/*
 * Holds typed references to the custom_toast_for_drama layout: a LinearLayout root with two
 * TextViews, tvContent and tvContentColor. inflate creates the view tree and hands it to bind,
 * which resolves each child by id and throws if one is absent.
 */
package com.elrivia.juku.libcommonfunc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonfunc.R;

public final class CustomToastForDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentColor;

  private CustomToastForDramaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContentColor) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentColor = tvContentColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastForDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastForDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast_for_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastForDramaBinding bind(@NonNull View rootView) {
    int id;
    // The two ids are looked up in order, and id is reassigned before each lookup, so after a
    // break it names the first missing view. For example, if tv_content exists but
    // tv_content_color does not, the message reports tv_content_color.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_color;
      TextView tvContentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvContentColor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new CustomToastForDramaBinding((LinearLayout) rootView, tvContent, tvContentColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
