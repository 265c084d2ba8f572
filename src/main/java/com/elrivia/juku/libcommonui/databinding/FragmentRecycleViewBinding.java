/*
 * Wraps one inflated fragment_recycle_view layout and exposes eleven of its child views as typed,
 * non-null public fields next to the RelativeLayout root. Callers can inflate the layout through
 * either inflate overload, or pass an existing view tree to bind. Both paths end in bind, which
 * looks up every required id in a fixed order. The binding is built only once all eleven lookups
 * succeed, so holders of an instance can use any field without null checks.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingFooter;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecycleViewBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final LoadingHeader header;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout search;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private FragmentRecycleViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout empty,
      @NonNull TextView etSearch, @NonNull LoadingFooter footer, @NonNull LoadingHeader header,
      @NonNull ImageView ivNoData, @NonNull NetworkErrorView networkError,
      @NonNull LoadingView progress, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull FrameLayout search, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.empty = empty;
    this.etSearch = etSearch;
    this.footer = footer;
    this.header = header;
    this.ivNoData = ivNoData;
    this.networkError = networkError;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.search = search;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater has no parent to build the root's
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so LayoutParams come from parent while the add
    // is done by hand below. Either way, bind receives the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each break jumps past the return to the error code below, so that code runs only when a
    // lookup returned null. Lookups stop at the first missing view, in order from empty to
    // tv_no_data.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LoadingHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.search;
      FrameLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast without a check, so a view tree whose root is not a RelativeLayout fails
      // here with a ClassCastException.
      return new FragmentRecycleViewBinding((RelativeLayout) rootView, empty, etSearch, footer,
          header, ivNoData, networkError, progress, refresh, rv, search, tvNoData);
    }
    // Turns the failing id into its full resource name of the form package:id/entry. For example,
    // if et_search is absent, id still equals R.id.et_search and the message ends in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
