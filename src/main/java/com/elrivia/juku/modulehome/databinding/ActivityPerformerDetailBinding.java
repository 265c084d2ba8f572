/*
 * View binding for the activity_performer_detail layout, which HomePerformerDetailActivity
 * inflates. It holds the ConstraintLayout root and nine child views. inflate inflates without
 * attaching, optionally adds the view to a parent, then calls bind. bind resolves the children in
 * declaration order and throws a NullPointerException naming the first id that is absent, so a
 * binding exists only when all nine views were found.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingHeader;
import com.elrivia.juku.modulehome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPerformerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Back button that the activity shows at rest and hides, in favour of title, once the list
   * scrolls past its limit.
   */
  @NonNull
  public final ImageView ivWhiteBack;

  /**
   * The activity shows this while drama pages load and hides it in hideLoading.
   */
  @NonNull
  public final LoadingView progress;

  @NonNull
  public final LoadingHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView title;

  /**
   * The activity lowers this view's background alpha from 255 to 0 as the list scrolls down.
   */
  @NonNull
  public final View topBgBlackMask;

  /**
   * Fades the opposite way to topBgBlackMask: from 0 at rest to 255 past the scroll limit.
   */
  @NonNull
  public final View topBgWhiteMask;

  /**
   * Private: only bind creates instances, and only after all views have been found.
   */
  private ActivityPerformerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivWhiteBack, @NonNull LoadingView progress,
      @NonNull LoadingHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TitleView title, @NonNull View topBgBlackMask,
      @NonNull View topBgWhiteMask) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.ivWhiteBack = ivWhiteBack;
    this.progress = progress;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.title = title;
    this.topBgBlackMask = topBgBlackMask;
    this.topBgWhiteMask = topBgWhiteMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_performer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves the id of the first missing view for
    // the error message.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_white_back;
      ImageView ivWhiteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteBack == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      LoadingHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.top_bg_black_mask;
      View topBgBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (topBgBlackMask == null) {
        break missingId;
      }

      id = R.id.top_bg_white_mask;
      View topBgWhiteMask = ViewBindings.findChildViewById(rootView, id);
      if (topBgWhiteMask == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast fails.
      return new ActivityPerformerDetailBinding((ConstraintLayout) rootView, ivTopBg, ivWhiteBack,
          progress, refreshHeader, refreshLayout, rv, title, topBgBlackMask, topBgWhiteMask);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
