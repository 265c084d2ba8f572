/*
 * Binds the ten named child views of the drama_portrait_comment_fragment layout, whose root is a
 * ConstraintLayout, into final fields of one object. inflate creates the view tree and hands its
 * root to bind, and bind can also be called directly on an existing tree. Either way every ID must
 * resolve before the private constructor runs, so each field of a returned binding is non-null. A
 * single missing view ends the call with an exception instead.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DramaPortraitCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout openPostComment;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as plain View, so any view class carrying the touch_outside ID satisfies bind.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Reached only from bind, after all ten lookups have succeeded, with arguments in the same order
   * as those lookups.
   */
  private DramaPortraitCommentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull LoadingFooter footer, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoData, @NonNull RelativeLayout openPostComment,
      @NonNull LoadingView progress, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull View touchOutside, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.empty = empty;
    this.footer = footer;
    this.ivClose = ivClose;
    this.ivNoData = ivNoData;
    this.openPostComment = openPostComment;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.touchOutside = touchOutside;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaPortraitCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent-built
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaPortraitCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root that bind casts
    // to ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.drama_portrait_comment_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from inflate or on one from elsewhere, such as a view a fragment already
   * holds. rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static DramaPortraitCommentFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing ID is reported.
    int id;
    // If rv is absent but every earlier ID is found, the break leaves id set to R.id.rv, and
    // touch_outside and tv_comment_count are never searched.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.footer;
      // The lookup result is cast to the declared type on assignment, so a view with ID footer
      // that is not a LoadingFooter throws ClassCastException here and not a missing-view error.
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.open_post_comment;
      RelativeLayout openPostComment = ViewBindings.findChildViewById(rootView, id);
      if (openPostComment == null) {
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

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every field passed in is non-null.
      return new DramaPortraitCommentFragmentBinding((ConstraintLayout) rootView, empty, footer,
          ivClose, ivNoData, openPostComment, progress, refresh, rv, touchOutside, tvCommentCount);
    }
    // Resolves the last ID tried into its package:type/entry name for the message; a missing rv
    // gives a message ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
