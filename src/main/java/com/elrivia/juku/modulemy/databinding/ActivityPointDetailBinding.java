/*
 * Binds the activity_point_detail layout to typed fields. inflate creates the view tree from the
 * resource. bind resolves ten required children by id, then casts the root to ConstraintLayout and
 * builds the binding. Callers reach children through the public final fields and the root through
 * getRoot. Nothing here changes visibility or loads data; the views are found once and stored as
 * they are.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPointDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot with ConstraintLayout as the type, which is why bind's cast must succeed
   * before any binding can exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field. A layout variant that never displays this container must
   * still include it, or bind throws.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RelativeLayout filter;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  /**
   * Typed as SmartRefreshLayout, so the view under R.id.refresh must be that class or a subclass.
   * A different class with the same id fails the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order matches the order of the lookups in bind; tvTime and tvType share a type, so
   * swapping them here would still compile.
   */
  private ActivityPointDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull RelativeLayout filter, @NonNull ImageView ivNoData,
      @NonNull NetworkErrorView networkError, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull TitleView title,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.empty = empty;
    this.filter = filter;
    this.ivNoData = ivNoData;
    this.networkError = networkError;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.title = title;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching remains under this method's control and bind always
    // gets the layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_point_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. The add happens before bind, so a failed
      // bind leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if iv_no_data is missing, empty and filter are found and id becomes
    // R.id.iv_no_data. The break skips the seven lookups after it, and the message names
    // iv_no_data.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.filter;
      RelativeLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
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

      // R.id.rv and R.id.title are searched for only below this root, so other layouts reusing
      // those names do not interfere.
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only once all ten children are found; the root cast here is the last check and can
      // still throw ClassCastException.
      return new ActivityPointDetailBinding((ConstraintLayout) rootView, empty, filter, ivNoData,
          networkError, progress, refresh, rv, title, tvTime, tvType);
    }
    // Resolves the remembered id to its resource name for the message; a full match returns above
    // and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
