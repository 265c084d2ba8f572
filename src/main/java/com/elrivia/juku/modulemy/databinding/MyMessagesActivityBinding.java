/*
 * Binds the my_messages_activity layout. Its ConstraintLayout root holds a LinearLayout named
 * empty, an ImageView, a NetworkErrorView, a SmartRefreshLayout, a RecyclerView and a TitleView.
 * inflate creates the tree and passes its root to bind, which looks up all six ids in a fixed
 * order. It builds the binding only if none is missing; otherwise it throws with the name of the
 * first absent id. All references are final and set once, so a binding stays tied to the view tree
 * it was built from.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyMessagesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final SmartRefreshLayout refreshMessage;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TitleView title;

  /**
   * Private and called only from bind, after each of the six lookups has returned a non-null view.
   */
  private MyMessagesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull ImageView ivNoData,
      @NonNull NetworkErrorView networkError, @NonNull SmartRefreshLayout refreshMessage,
      @NonNull RecyclerView rvMessage, @NonNull TitleView title) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivNoData = ivNoData;
    this.networkError = networkError;
    this.refreshMessage = refreshMessage;
    this.rvMessage = rvMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached;
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_messages_activity, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessagesActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. With
    // network_error and title both absent, the message names network_error because it is checked
    // first.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.refresh_message;
      SmartRefreshLayout refreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (refreshMessage == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MyMessagesActivityBinding((ConstraintLayout) rootView, empty, ivNoData,
          networkError, refreshMessage, rvMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
