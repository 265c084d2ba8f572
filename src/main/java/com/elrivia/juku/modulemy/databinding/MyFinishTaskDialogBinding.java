/*
 * Wraps the my_finish_task_dialog layout by binding one ImageView and two TextViews under a
 * ConstraintLayout root. The inflate overloads create the tree and call bind, which checks the
 * three IDs in order. bind builds the instance only when all three views are found, and otherwise
 * throws a NullPointerException naming the missing one.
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

import com.elrivia.juku.modulemy.R;

public final class MyFinishTaskDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTask;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private MyFinishTaskDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvCoin, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFinishTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFinishTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.my_finish_task_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFinishTaskDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MyFinishTaskDialogBinding((ConstraintLayout) rootView, ivCoin, tvCoin, tvTask);
    }
    // For example, if iv_coin exists but tv_coin does not, id is R.id.tv_coin here and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
