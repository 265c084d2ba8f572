/*
 * Binds the item_content_feedback layout: a RelativeLayout root holding a rounded cover image, a
 * plain View, a RecyclerView, an ExpandableTextView and three TextViews. inflate creates the view
 * tree and passes it to bind. bind checks the seven children one at a time in a fixed order and
 * only then calls the private constructor, so every public field is non-null once an instance
 * exists.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.modulemy.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fields are public and final; after construction the binding only hands out the views it found
 * and never looks them up again.
 */
public final class ItemContentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvEntryNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemContentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull View line, @NonNull RecyclerView rvImgs,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvEntryNum, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.line = line;
    this.rvImgs = rvImgs;
    this.tvContent = tvContent;
    this.tvEntryNum = tvEntryNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added explicitly,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_content_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block turns each missing view into a break, so reaching the return means all
    // seven lookups succeeded. If rv_imgs is missing, the checks for iv_cover and line have
    // already passed, id equals R.id.rv_imgs, and the later views are never searched.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_entry_num;
      TextView tvEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is a different type
      // throws ClassCastException.
      return new ItemContentFeedbackBinding((RelativeLayout) rootView, ivCover, line, rvImgs,
          tvContent, tvEntryNum, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
