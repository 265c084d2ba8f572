/*
 * Gives typed, final access to the LinearLayout root of the item_comment_load layout and its seven
 * required children: two arrow images, a plain line view, two LinearLayouts and two TextViews.
 * inflate loads the layout and passes the root to bind. bind checks the children by id in a set
 * order and returns a binding only if all of them are present; otherwise it throws, naming the
 * first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class ItemCommentLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowLess;

  @NonNull
  public final ImageView ivArrowMore;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout loadLess;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final TextView tvLoadLess;

  @NonNull
  public final TextView tvLoadMore;

  /**
   * Called only from bind with already-checked views, so no public field is ever null.
   */
  private ItemCommentLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowLess,
      @NonNull ImageView ivArrowMore, @NonNull View line, @NonNull LinearLayout loadLess,
      @NonNull LinearLayout loadMore, @NonNull TextView tvLoadLess, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.ivArrowLess = ivArrowLess;
    this.ivArrowMore = ivArrowMore;
    this.line = line;
    this.loadLess = loadLess;
    this.loadMore = loadMore;
    this.tvLoadLess = tvLoadLess;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself; the parent still supplies layout
    // params, and the manual addView below keeps bind working on the root itself.
    View root = inflater.inflate(R.layout.item_comment_load, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLoadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The order here decides which id is reported. If both iv_arrow_less and load_more are absent,
    // only iv_arrow_less appears in the message.
    missingId: {
      id = R.id.iv_arrow_less;
      ImageView ivArrowLess = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLess == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.load_less;
      LinearLayout loadLess = ViewBindings.findChildViewById(rootView, id);
      if (loadLess == null) {
        break missingId;
      }

      id = R.id.load_more;
      LinearLayout loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_less;
      TextView tvLoadLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadLess == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // Only reached once all seven views were found.
      return new ItemCommentLoadBinding((LinearLayout) rootView, ivArrowLess, ivArrowMore, line,
          loadLess, loadMore, tvLoadLess, tvLoadMore);
    }
    // Builds a readable package:type/name string from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
