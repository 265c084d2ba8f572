/*
 * Binds the layout_post_comment tree to typed fields: a ConstraintLayout root with a Button, a
 * LinearLayout, an EditText and a plain View. inflate builds the tree and delegates to bind. bind
 * checks btn_post, comment, et_comment and line in that order and stops at the first missing one
 * with a NullPointerException naming that id.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;

public final class LayoutPostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the TextView-typed refresh view in the network error layout, this field is typed
   * Button, so the view under btn_post must be a Button or a subclass.
   */
  @NonNull
  public final Button btnPost;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final View line;

  private LayoutPostCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPost,
      @NonNull LinearLayout comment, @NonNull EditText etComment, @NonNull View line) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.comment = comment;
    this.etComment = etComment;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's root rather than parent. The attach is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostCommentBinding bind(@NonNull View rootView) {
    // Breaks out with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The result is cast to EditText, so a plain TextView under et_comment would throw
      // ClassCastException instead of returning null.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // line is typed as plain View, so any view class under that id satisfies the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutPostCommentBinding((ConstraintLayout) rootView, btnPost, comment, etComment,
          line);
    }
    // getResourceName gives the package:id/entry form for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
