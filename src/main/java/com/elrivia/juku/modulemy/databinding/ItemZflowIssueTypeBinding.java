/*
 * Binds the item_zflow_issue_type layout, whose root is a single TextView, so bind only checks for
 * null and casts, and getRoot hands back that TextView.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.modulemy.R;

public final class ItemZflowIssueTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemZflowIssueTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZflowIssueTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZflowIssueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zflow_issue_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZflowIssueTypeBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, since the annotation
    // alone does not stop null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ItemZflowIssueTypeBinding((TextView) rootView);
  }
}
