/*
 * Binds the watch-ad dialog layout to typed fields. inflate loads csj_dialog_watch_ad, and bind
 * finds the icon and the three text views under the root ConstraintLayout. If any of the four is
 * missing, bind throws a NullPointerException naming the first missing id, so renaming or removing
 * a view in the layout breaks binding at runtime.
 */
package com.elrivia.juku.modulecsj.databinding;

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

import com.elrivia.juku.modulecsj.R;

/**
 * CsjDialogWatchAdBinding
 */
public final class CsjDialogWatchAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWatch;

  private CsjDialogWatchAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvQuit, @NonNull TextView tvTip, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvQuit = tvQuit;
    this.tvTip = tvTip;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, ready to be handed to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.csj_dialog_watch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjDialogWatchAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in a fixed order: icon, quit, tip, watch. If both tvTip and tvWatch were
    // missing, only tv_tip would be reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new CsjDialogWatchAdBinding((ConstraintLayout) rootView, ivIcon, tvQuit, tvTip,
          tvWatch);
    }
    // The lookup happens only on failure, so a successful bind never touches the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
