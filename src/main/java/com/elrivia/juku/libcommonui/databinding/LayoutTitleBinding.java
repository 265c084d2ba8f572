/*
 * Binds the eight id-bearing views of the layout_title layout, rooted in a ConstraintLayout, to
 * public final fields. inflate creates the view tree and defers to bind. bind finds each view
 * beneath the root, stops at the first missing id with an exception naming it, and otherwise
 * passes all eight to the private constructor.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivTitleEnd;

  /**
   * Bound as a LinearLayout under R.id.title; a view of another class with that id makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndLeft;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callable only from bind, which guarantees that all arguments are non-null.
   */
  private LayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEnd, @NonNull ImageView ivTitleEnd, @NonNull LinearLayout title,
      @NonNull TextView tvEnd, @NonNull TextView tvEndLeft, @NonNull TextView tvStartTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.ivTitleEnd = ivTitleEnd;
    this.title = title;
    this.tvEnd = tvEnd;
    this.tvEndLeft = tvEndLeft;
    this.tvStartTitle = tvStartTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching to parent, when
    // requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first id that was not
    // found, in the order iv_back through tv_title.
    int id;
    missingId: {
      id = R.id.iv_back;
      // Only views beneath rootView are searched; the root itself is not checked.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_title_end;
      ImageView ivTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEnd == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_left;
      TextView tvEndLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLeft == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutTitleBinding((ConstraintLayout) rootView, ivBack, ivEnd, ivTitleEnd, title,
          tvEnd, tvEndLeft, tvStartTitle, tvTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
