/*
 * Holds typed references to the nine child views of the activity_recycle_view layout, under a
 * ConstraintLayout root. The children are an empty-state LinearLayout with its image and text, a
 * NetworkErrorView, a LoadingView, a SmartRefreshLayout, the RecyclerView rv, a TitleView and a
 * top background ImageView. inflate creates the layout and hands the root to bind. bind finds
 * every child by id, then either returns a fully populated binding or throws NullPointerException
 * naming the first id not found. All fields are final and set once, so after construction none of
 * them can be null.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecycleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state container. Its image and text are still looked up by their own ids from the
   * root.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Found by id under the root like any other field.
   */
  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The list view. A null lookup for it takes the same error path as any other view.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so a binding exists only once bind has found all nine views.
   */
  private ActivityRecycleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull ImageView ivNoData,
      @NonNull NetworkErrorView networkError, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull TitleView title,
      @NonNull ImageView topBg, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivNoData = ivNoData;
    this.networkError = networkError;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.title = title;
    this.topBg = topBg;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of lookup: empty, iv_no_data, network_error, progress, refresh, rv, title, top_bg,
    // tv_no_data. The first miss skips all later checks.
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

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root cast requires a
      // ConstraintLayout.
      return new ActivityRecycleViewBinding((ConstraintLayout) rootView, empty, ivNoData,
          networkError, progress, refresh, rv, title, topBg, tvNoData);
    }
    // id still holds the failed lookup's id, so the message names exactly that view, for example
    // its rv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
