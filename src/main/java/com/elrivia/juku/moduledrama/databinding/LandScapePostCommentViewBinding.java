/*
 * Binds the land_scape_post_comment_view layout: inflate builds the view tree, and bind checks for
 * its Button and EditText children. The returned object gives direct access to both through public
 * fields, and its root is a ConstraintLayout. If either child is missing, bind throws instead of
 * returning a partial binding.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class LandScapePostCommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText etComment;

  private LandScapePostCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPost, @NonNull EditText etComment) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.etComment = etComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandScapePostCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandScapePostCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // requires; attaching happens separately below.
    View root = inflater.inflate(R.layout.land_scape_post_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandScapePostCommentViewBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the error names btn_post, not
      // et_comment.
      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a ConstraintLayout root view.
      return new LandScapePostCommentViewBinding((ConstraintLayout) rootView, btnPost, etComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
