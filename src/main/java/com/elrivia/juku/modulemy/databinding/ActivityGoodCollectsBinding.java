/*
 * Holds typed references to the views of the activity_good_collects layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each required child by id
 * and builds the binding only when all five are found; otherwise it throws an exception that names
 * the first id it could not find. Every field is final and set once by the private constructor, so
 * callers read the views straight from the fields instead of searching the tree again.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityGoodCollectsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomDel;

  @NonNull
  public final ImageView checkAll;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView del;

  @NonNull
  public final TitleView title;

  private ActivityGoodCollectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomDel, @NonNull ImageView checkAll,
      @NonNull FrameLayout container, @NonNull TextView del, @NonNull TitleView title) {
    this.rootView = rootView;
    this.bottomDel = bottomDel;
    this.checkAll = checkAll;
    this.container = container;
    this.del = del;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodCollectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodCollectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left false and done by hand below, because inflating with attach set to true returns the
    // parent rather than the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_good_collects, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodCollectsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of this block. That skips
    // the constructor call, so control falls through to the throw with id still holding the failed
    // view's id.
    missingId: {
      id = R.id.bottom_del;
      RelativeLayout bottomDel = ViewBindings.findChildViewById(rootView, id);
      if (bottomDel == null) {
        break missingId;
      }

      id = R.id.check_all;
      ImageView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGoodCollectsBinding((ConstraintLayout) rootView, bottomDel, checkAll,
          container, del, title);
    }
    // getResourceName returns a name of the form package:id/entry. For example, if bottom_del is
    // found but check_all is not, the message ends in the name for id/check_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
