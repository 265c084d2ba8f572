/*
 * Binds the views of the activity_about_us layout to final, typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout from a LayoutInflater and hand
 * the root to bind. bind can also be called on a view already inflated from that layout. It
 * resolves the thirteen child views by id in a fixed order and calls the private constructor only
 * when all were found, so every field of a binding is non-null. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The layout root, which bind receives and casts; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvChildrenProtocol;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDestroyProtocol;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPushToken;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that bind is the only caller, which means each argument has already passed a null
   * check.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView icon, @NonNull LoadingView progress, @NonNull TitleView title,
      @NonNull TextView tvChildrenProtocol, @NonNull TextView tvCopyright,
      @NonNull TextView tvDestroyProtocol, @NonNull TextView tvPersonal,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPushToken, @NonNull TextView tvSlogan,
      @NonNull TextView tvThird, @NonNull TextView tvUserProtocol, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
    this.tvChildrenProtocol = tvChildrenProtocol;
    this.tvCopyright = tvCopyright;
    this.tvDestroyProtocol = tvDestroyProtocol;
    this.tvPersonal = tvPersonal;
    this.tvPrivacy = tvPrivacy;
    this.tvPushToken = tvPushToken;
    this.tvSlogan = tvSlogan;
    this.tvThird = tvThird;
    this.tvUserProtocol = tvUserProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only lets it build matching layout
    // parameters, and the branch below does the attaching.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Passing true with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      // Lookups run in a fixed order, so only the first absent view is reported: with both
      // tv_privacy and tv_version missing, the break comes at tv_privacy and the message names
      // that one.
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.tv_children_protocol;
      TextView tvChildrenProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenProtocol == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_destroy_protocol;
      TextView tvDestroyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_push_token;
      TextView tvPushToken = ViewBindings.findChildViewById(rootView, id);
      if (tvPushToken == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast needs a ConstraintLayout root;
      // any other root type fails here with a ClassCastException instead of the missing-view
      // message.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, icon, progress, title,
          tvChildrenProtocol, tvCopyright, tvDestroyProtocol, tvPersonal, tvPrivacy, tvPushToken,
          tvSlogan, tvThird, tvUserProtocol, tvVersion);
    }
    // getResourceName turns the numeric id into its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
