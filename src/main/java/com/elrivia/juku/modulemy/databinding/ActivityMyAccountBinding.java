/*
 * Binds the activity_my_account layout, whose root is a ConstraintLayout, to six typed view
 * fields. The inflate overloads inflate that layout without attaching it inside the inflater,
 * optionally add it to a parent, and then call bind. bind resolves each id in turn under the root
 * and constructs the binding only when every view is present; the first absent id is reported in
 * an exception. Because the constructor is private and fields are final, each instance holds
 * exactly the views bind found.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both delAccount and phone are typed as RelativeLayout. bind checks each separately, so neither
   * can be null in a built binding.
   */
  @NonNull
  public final RelativeLayout delAccount;

  @NonNull
  public final RelativeLayout phone;

  /**
   * progress is typed as the LoadingView widget. The lookup result is assigned without a cast, so
   * the view at R.id.progress must be that type.
   */
  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvPhone;

  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout delAccount, @NonNull RelativeLayout phone,
      @NonNull LoadingView progress, @NonNull TitleView title, @NonNull TextView tvLogOut,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.delAccount = delAccount;
    this.phone = phone;
    this.progress = progress;
    this.title = title;
    this.tvLogOut = tvLogOut;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; layout params for the root are then
    // not derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root itself. Passing true would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. A null from any of them breaks to the throw, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.del_account;
      RelativeLayout delAccount = ViewBindings.findChildViewById(rootView, id);
      if (delAccount == null) {
        break missingId;
      }

      id = R.id.phone;
      RelativeLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException at this point.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, delAccount, phone, progress,
          title, tvLogOut, tvPhone);
    }
    // For example, if del_account and phone resolve but progress does not, id is R.id.progress and
    // the message ends in its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
