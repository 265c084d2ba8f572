/*
 * Binds the fragment_my_close_teen_mode layout, whose ConstraintLayout root holds a Button, an
 * ImageView and four TextViews, exposing each as a final field. A caller can use the
 * three-argument inflate with a container and false, so the root receives that container's layout
 * params without being added, or call bind on a view inflated elsewhere. bind checks all six
 * children before building the instance, so a returned binding never holds a null child.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class FragmentMyCloseTeenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHelpTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * NonNull annotations on the fields rely on that.
   */
  private FragmentMyCloseTeenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvHelp, @NonNull TextView tvHelpTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvHelp = tvHelp;
    this.tvHelpTip = tvHelpTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCloseTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCloseTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that adding the view stays under the attachToParent flag
    // on the next line.
    View root = inflater.inflate(R.layout.fragment_my_close_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCloseTeenModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump to the one shared error path after it
    // instead of throwing at every site.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a different root type throws ClassCastException
      // here after all six children were found.
      return new FragmentMyCloseTeenModeBinding((ConstraintLayout) rootView, btnClose, ivIcon,
          tvDesc, tvHelp, tvHelpTip, tvTitle);
    }
    // For example, with tv_help_tip absent, the four lookups before it succeed, id is left at
    // R.id.tv_help_tip, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
