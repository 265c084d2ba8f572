/*
 * Holds typed references to the seven child views of the activity_auth_login layout, rooted at a
 * ConstraintLayout. inflate creates the view tree and passes the new root to bind. bind resolves
 * btn_login through tv_tip in order and only then builds the instance, so no field is ever null. A
 * view missing from the layout stops the binding with a NullPointerException carrying that view's
 * resource name.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityAuthLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after all seven lookups succeed, so no field can be null.
   */
  private ActivityAuthLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogin, @NonNull TextView cancle, @NonNull LoadingView loading,
      @NonNull ImageView logo, @NonNull ImageView logoText, @NonNull TitleView title,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cancle = cancle;
    this.loading = loading;
    this.logo = logo;
    this.logoText = logoText;
    this.title = title;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call; parent, when given, still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    // True with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past this block with id still naming the absent view. A layout lacking
    // logo_text, for example, breaks right after id was set to R.id.logo_text.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_text;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast fails.
      return new ActivityAuthLoginBinding((ConstraintLayout) rootView, btnLogin, cancle, loading,
          logo, logoText, title, tvTip);
    }
    // The error text uses the resource name resolved from the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
