/*
 * Binds the views of R.layout.drama_portrait_comment_fragment, whose root is a LinearLayout.
 * Control runs from inflate to bind to the private constructor. bind looks up ten required
 * children in field order, including a SmartRefreshLayout, a ClassicsFooter and a RecyclerView,
 * and creates the instance only when all are present. The first absent ID stops the lookups and is
 * reported by name in a NullPointerException.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DramaPortraitCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout openPostComment;

  @NonNull
  public final ProgressBar progress;

  /**
   * Type comes from the SmartRefreshLayout library; it is looked up and checked like the platform
   * views.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * Declared as plain View, so a view of any type carrying this ID satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Private; instances come only from bind, after all ten lookups have returned non-null.
   */
  private DramaPortraitCommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout empty, @NonNull ClassicsFooter footer, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoData, @NonNull LinearLayout openPostComment,
      @NonNull ProgressBar progress, @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaPortraitCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaPortraitCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that bind receives the layout root rather than
    // the parent. Attaching, if asked for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.drama_portrait_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaPortraitCommentFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Example: if only tv_comment_count is absent, the nine earlier lookups succeed, then id is
    // R.id.tv_comment_count at the break. The nine views found so far are discarded and no binding
    // is returned.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout openPostComment = ViewBindings.findChildViewById(rootView, id);
      if (openPostComment == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DramaPortraitCommentFragmentBinding((LinearLayout) rootView, empty, footer,
          ivClose, ivNoData, openPostComment, progress, refresh, rv, touchOutside, tvCommentCount);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
