/*
 * Inflates item_performer_detail_work and binds six child views under a FrameLayout root: a
 * button, a card, a cover image, a RecyclerView and two text views. bind looks the views up in a
 * fixed order and constructs the binding only when every lookup succeeds. On the first failure it
 * throws a NullPointerException naming that ID. The inflate overloads only create the tree and
 * then hand it to bind.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPerformerDetailWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final CardView card;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Only the RecyclerView itself is bound here. No adapter is attached, so the caller must set one
   * before it can show items.
   */
  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor, reachable only through bind once all six views are known to be non-null.
   */
  private ItemPerformerDetailWorkBinding(@NonNull FrameLayout rootView, @NonNull Button btnWatch,
      @NonNull CardView card, @NonNull RoundedImageView ivCover, @NonNull RecyclerView rvEpisode,
      @NonNull TextView tvPlayNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.card = card;
    this.ivCover = ivCover;
    this.rvEpisode = rvEpisode;
    this.tvPlayNum = tvPlayNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformerDetailWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Attaching is done separately by addView,
   * which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemPerformerDetailWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performer_detail_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformerDetailWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Order of checks: btn_watch, card, iv_cover, rv_episode, tv_play_num, tv_title. This order
      // decides which ID is reported when several are missing.
      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ItemPerformerDetailWorkBinding((FrameLayout) rootView, btnWatch, card, ivCover,
          rvEpisode, tvPlayNum, tvTitle);
    }
    // For example, a layout lacking rv_episode stops the search with id equal to R.id.rv_episode.
    // The thrown message then ends in id/rv_episode, even if tv_play_num or tv_title are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
