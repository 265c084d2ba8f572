/*
 * Wraps the my_edit_user_info_activity layout so callers can use its ten child views through typed
 * final fields instead of repeated ID lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind can also be called directly on an already-inflated root. bind resolves
 * every ID under that root and only then calls the private constructor, so a finished binding
 * never holds a null field. If any view is missing, binding stops with a NullPointerException that
 * names the missing resource.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class MyEditUserInfoActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view; it stays private and callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardIv;

  @NonNull
  public final LinearLayout changeAvatar;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final RelativeLayout inputUserName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarMask;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded; the
   * constructor only stores the references it is given.
   */
  private MyEditUserInfoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull CardView cardIv, @NonNull LinearLayout changeAvatar, @NonNull EditText etUserName,
      @NonNull RelativeLayout inputUserName, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarMask, @NonNull LoadingView progress, @NonNull TitleView title,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardIv = cardIv;
    this.changeAvatar = changeAvatar;
    this.etUserName = etUserName;
    this.inputUserName = inputUserName;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.progress = progress;
    this.title = title;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEditUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEditUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // and bind needs the layout's own root; the parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.my_edit_user_info_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEditUserInfoActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_iv;
      CardView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.change_avatar;
      LinearLayout changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.input_user_name;
      RelativeLayout inputUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mask;
      ImageView ivAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMask == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; it runs only after every
      // child lookup has succeeded.
      return new MyEditUserInfoActivityBinding((ConstraintLayout) rootView, btnSubmit, cardIv,
          changeAvatar, etUserName, inputUserName, ivAvatar, ivAvatarMask, progress, title,
          tvUserName);
    }
    // Reached only through a break, so id still holds the lookup that failed: if btn_submit is
    // found but card_iv is not, id is R.id.card_iv and the message carries that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
