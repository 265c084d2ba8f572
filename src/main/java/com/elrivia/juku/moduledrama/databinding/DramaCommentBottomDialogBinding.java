/*
 * Binds the drama_comment_bottom_dialog layout, whose root is a RelativeLayout. The layout holds a
 * RecyclerView inside a SmartRefreshLayout, plus the other views of the comment sheet. inflate and
 * bind work the same way as in the other bindings of this package: inflate produces the tree, and
 * bind checks and stores each child. Callers receive a single object whose fields point into that
 * tree for as long as the views live.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.moduledrama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DramaCommentBottomDialogBinding implements ViewBinding {
  /**
   * Unlike the dialog bindings, this root is a RelativeLayout, and bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout openPostComment;

  @NonNull
  public final LoadingView progress;

  /**
   * Typed as the SmartRefreshLayout library class. If the view under id refresh is of another
   * class, the assignment in bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCommentCount;

  private DramaCommentBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout empty, @NonNull ImageView ivClose, @NonNull ImageView ivNoData,
      @NonNull LinearLayout openPostComment, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivClose = ivClose;
    this.ivNoData = ivNoData;
    this.openPostComment = openPostComment;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaCommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that do not have a parent, such as when the root is set as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaCommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; whether the root ends up under parent is decided only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.drama_comment_bottom_dialog, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, lets inflate always hand bind the layout's own
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCommentBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups follow, each one stopping at the first id with no matching child. With empty
      // and rv both absent, only empty is reported.
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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
      LinearLayout openPostComment = ViewBindings.findChildViewById(rootView, id);
      if (openPostComment == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so the cast to LoadingView happens at this assignment. A
      // view of the wrong class under id progress throws ClassCastException here.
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

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Reached only when all eight children were found. Any other root type fails this cast.
      return new DramaCommentBottomDialogBinding((RelativeLayout) rootView, empty, ivClose, ivNoData,
          openPostComment, progress, refresh, rv, tvCommentCount);
    }
    // Converts the failing id, for example the one for tv_comment_count, into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
