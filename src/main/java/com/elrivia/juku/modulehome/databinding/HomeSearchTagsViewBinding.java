/*
 * Gives typed access to the home_search_tags_view layout, whose LinearLayout root contains an
 * ImageView, a RelativeLayout, a TagView and a TextView. Both inflate methods end in bind, which
 * looks up the four child ids in order and either constructs the binding or throws, naming the
 * first one not found.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.tagView.TagView;
import com.elrivia.juku.modulehome.R;

/**
 * Instances are immutable: each field is final and assigned once by the private constructor.
 */
public final class HomeSearchTagsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RelativeLayout moduleTitle;

  @NonNull
  public final TagView tags;

  @NonNull
  public final TextView tvModuleName;

  private HomeSearchTagsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull RelativeLayout moduleTitle, @NonNull TagView tags, @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.moduleTitle = moduleTitle;
    this.tags = tags;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so the value passed
    // to bind is always the inflated root, never parent.
    View root = inflater.inflate(R.layout.home_search_tags_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchTagsViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the last attempted lookup, so on a break it names the missing view;
    // the four ids are checked in the same order as the fields are declared.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.module_title;
      RelativeLayout moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.tags;
      TagView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new HomeSearchTagsViewBinding((LinearLayout) rootView, ivDel, moduleTitle, tags,
          tvModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
