/*
 * Provides typed access to the ten views of the activity_open_teen_mode layout, rooted in a
 * ConstraintLayout. Both inflate overloads inflate the layout detached from the parent, attach it
 * afterward when asked, and then pass the root to bind. bind searches the root's descendants for
 * each id in a fixed sequence. It returns a binding only when all ten are found, and otherwise
 * throws an exception naming the first id that failed. The constructor is private and every field
 * is final, so a binding always holds the complete set of views.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityOpenTeenModeBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * cbProtocol is a CheckBox and check is a separate LinearLayout with its own id. bind checks
   * each one independently before the binding is built.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final LinearLayout check;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHelpTip;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  private ActivityOpenTeenModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpen,
      @NonNull CheckBox cbProtocol, @NonNull LinearLayout check, @NonNull ImageView ivIcon,
      @NonNull TitleView title, @NonNull TextView tvDesc, @NonNull TextView tvHelp,
      @NonNull TextView tvHelpTip, @NonNull TextView tvProtocol, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cbProtocol = cbProtocol;
    this.check = check;
    this.ivIcon = ivIcon;
    this.title = title;
    this.tvDesc = tvDesc;
    this.tvHelp = tvHelp;
    this.tvHelpTip = tvHelpTip;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here, because inflate with attach set to true returns the
    // parent and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.activity_open_teen_mode, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenTeenModeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The block exits normally only through the return below. Every break jumps to the throw,
    // leaving id holding the first id that did not resolve.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.check;
      LinearLayout check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The lookup result is assigned to its declared type without a cast, so each id must refer
      // to a view of the matching class, for example an ImageView at R.id.iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_tip;
      TextView tvHelpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTip == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // tv_title is the last check. Only if it resolves does control reach the constructor, so all
      // ten views have been confirmed by then.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityOpenTeenModeBinding((ConstraintLayout) rootView, btnOpen, cbProtocol,
          check, ivIcon, title, tvDesc, tvHelp, tvHelpTip, tvProtocol, tvTitle);
    }
    // For example, if the first seven views resolve but tv_help_tip is missing, id is
    // R.id.tv_help_tip, and the message shows its package:id/entry name while tv_protocol and
    // tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
