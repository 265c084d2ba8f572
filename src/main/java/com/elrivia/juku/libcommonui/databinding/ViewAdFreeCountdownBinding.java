/*
 * Binds the view_ad_free_countdown layout, a ConstraintLayout root with ten required children, to
 * public final fields. The children are two plain Views, two RelativeLayouts, four ImageViews, a
 * TextView and a ConstraintLayout Group. Inflation through either overload, or binding of an
 * existing tree, ends in bind, which looks up each child beneath the root in field order and
 * throws on the first missing id. All fields are set once, in the private constructor that bind
 * calls only after every lookup succeeds.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class ViewAdFreeCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view class under end_hide_bg without
   * breaking the binding.
   */
  @NonNull
  public final View endHideBg;

  @NonNull
  public final RelativeLayout endHideGroup;

  @NonNull
  public final ImageView endIvShow;

  @NonNull
  public final ImageView ivAdFree;

  @NonNull
  public final ImageView ivHide;

  /**
   * A ConstraintLayout Group; visibility set on it is applied to all the views it references in
   * the layout.
   */
  @NonNull
  public final Group showGroup;

  @NonNull
  public final View startHideBg;

  @NonNull
  public final RelativeLayout startHideGroup;

  @NonNull
  public final ImageView startIvShow;

  @NonNull
  public final TextView tvTime;

  private ViewAdFreeCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull View endHideBg,
      @NonNull RelativeLayout endHideGroup, @NonNull ImageView endIvShow,
      @NonNull ImageView ivAdFree, @NonNull ImageView ivHide, @NonNull Group showGroup,
      @NonNull View startHideBg, @NonNull RelativeLayout startHideGroup,
      @NonNull ImageView startIvShow, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.endHideBg = endHideBg;
    this.endHideGroup = endHideGroup;
    this.endIvShow = endIvShow;
    this.ivAdFree = ivAdFree;
    this.ivHide = ivHide;
    this.showGroup = showGroup;
    this.startHideBg = startHideBg;
    this.startHideGroup = startHideGroup;
    this.startIvShow = startIvShow;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no parent-derived layout parameters and is not
   * attached.
   */
  @NonNull
  public static ViewAdFreeCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdFreeCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so only when attachToParent is true,
    // and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.view_ad_free_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdFreeCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.end_hide_bg;
      View endHideBg = ViewBindings.findChildViewById(rootView, id);
      if (endHideBg == null) {
        break missingId;
      }

      id = R.id.end_hide_group;
      RelativeLayout endHideGroup = ViewBindings.findChildViewById(rootView, id);
      if (endHideGroup == null) {
        break missingId;
      }

      id = R.id.end_iv_show;
      ImageView endIvShow = ViewBindings.findChildViewById(rootView, id);
      if (endIvShow == null) {
        break missingId;
      }

      id = R.id.iv_ad_free;
      ImageView ivAdFree = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFree == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.show_group;
      // Group is a View subclass placed in the hierarchy, so findChildViewById finds it by id like
      // the other children.
      Group showGroup = ViewBindings.findChildViewById(rootView, id);
      if (showGroup == null) {
        break missingId;
      }

      id = R.id.start_hide_bg;
      View startHideBg = ViewBindings.findChildViewById(rootView, id);
      if (startHideBg == null) {
        break missingId;
      }

      id = R.id.start_hide_group;
      RelativeLayout startHideGroup = ViewBindings.findChildViewById(rootView, id);
      if (startHideGroup == null) {
        break missingId;
      }

      id = R.id.start_iv_show;
      ImageView startIvShow = ViewBindings.findChildViewById(rootView, id);
      if (startIvShow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException, even after all
      // ten lookups succeed.
      return new ViewAdFreeCountdownBinding((ConstraintLayout) rootView, endHideBg, endHideGroup,
          endIvShow, ivAdFree, ivHide, showGroup, startHideBg, startHideGroup, startIvShow, tvTime);
    }
    // Only a break reaches here, with id set to the first missing child. For instance, if the
    // first five are found but show_group is not, the last four are never searched and the message
    // names show_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
