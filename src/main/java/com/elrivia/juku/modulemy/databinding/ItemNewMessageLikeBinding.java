/*
 * Binds the item_new_message_like layout to final typed fields; its ConstraintLayout root holds a
 * RecyclerView, a LinearLayout and four TextViews. Either inflate method creates the layout and
 * forwards its root to bind. bind finds each child by id in the order rv_avatars, subject,
 * tv_likes, tv_subject, tv_time, tv_total_num. An instance exists only when all six were found.
 * The first missing id stops the search and is raised as a NullPointerException carrying its
 * resource name.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class ItemNewMessageLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it, so the caller has to
   * supply both.
   */
  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final LinearLayout subject;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalNum;

  private ItemNewMessageLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAvatars, @NonNull LinearLayout subject, @NonNull TextView tvLikes,
      @NonNull TextView tvSubject, @NonNull TextView tvTime, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.rvAvatars = rvAvatars;
    this.subject = subject;
    this.tvLikes = tvLikes;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessageLikeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.rv_avatars;
      // The cast assumes the view with this id is a RecyclerView; any other type throws
      // ClassCastException here rather than the missing-id NullPointerException.
      RecyclerView rvAvatars = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.subject;
      LinearLayout subject = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root cast likewise fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemNewMessageLikeBinding((ConstraintLayout) rootView, rvAvatars, subject, tvLikes,
          tvSubject, tvTime, tvTotalNum);
    }
    // getResourceName turns the numeric id of the failed lookup into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
