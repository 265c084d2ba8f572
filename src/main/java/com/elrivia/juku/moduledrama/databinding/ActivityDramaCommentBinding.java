/*
 * Wraps the views of the activity_drama_comment layout: a RelativeLayout root holding a post
 * button, a ConstraintLayout, a FrameLayout, a TitleView and a comment TextView. Callers get an
 * instance either from inflate, which builds the layout and then calls bind, or from bind on a
 * view tree they already have. bind resolves every child before the private constructor stores
 * them, so a returned instance never holds a null view.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.moduledrama.R;

public final class ActivityDramaCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final ConstraintLayout comment;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvComment;

  private ActivityDramaCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPost,
      @NonNull ConstraintLayout comment, @NonNull FrameLayout container,
      @NonNull TitleView title, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.comment = comment;
    this.container = container;
    this.title = title;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here the parent only supplies layout params.
    // The explicit addView below does the attaching, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_drama_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup writes its id before searching, so on break id names the first view missing in
    // field order. For example, if btn_post is found but comment is not, the last three views are
    // never looked up and the message carries the full resource name of comment.
    missingId: {
      id = R.id.btn_post;
      TextView btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.comment;
      ConstraintLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ActivityDramaCommentBinding((RelativeLayout) rootView, btnPost, comment,
          container, title, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
