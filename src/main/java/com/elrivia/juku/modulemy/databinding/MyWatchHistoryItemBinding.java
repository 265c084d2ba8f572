/*
 * Gives typed access to the views of the my_watch_history_item layout, whose root is a
 * LinearLayout: a rounded cover image, a nested bottom section, a score container and several text
 * views. inflate builds the view tree and hands it to bind, and bind may also be called on a view
 * inflated elsewhere. bind looks up the eight children in order and wraps layout_bottom in a
 * LayoutCoverBottomBinding. It either returns a complete instance or throws, naming the first
 * missing id.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.databinding.LayoutCoverBottomBinding;
import com.elrivia.juku.modulemy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MyWatchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Reaches the included bottom section's views through their own binding instead of fields here.
   */
  @NonNull
  public final LayoutCoverBottomBinding layoutBottom;

  @NonNull
  public final RelativeLayout llGoldScore;

  @NonNull
  public final TextView tvAllSet;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvSetNum;

  /**
   * Private, so every instance comes from bind with all references already checked.
   */
  private MyWatchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull LayoutCoverBottomBinding layoutBottom,
      @NonNull RelativeLayout llGoldScore, @NonNull TextView tvAllSet,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvGoldScore, @NonNull TextView tvLeftCorner,
      @NonNull TextView tvSetNum) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.tvAllSet = tvAllSet;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvSetNum = tvSetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than the parent;
    // with attachToParent true the parent must be non-null before addView.
    View root = inflater.inflate(R.layout.my_watch_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWatchHistoryItemBinding bind(@NonNull View rootView) {
    // Last id attempted; a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Wrapping happens right after layout_bottom is found and before the later lookups, so any
      // exception from the nested bind surfaces before later ids here are checked.
      LayoutCoverBottomBinding binding_layoutBottom = LayoutCoverBottomBinding.bind(layoutBottom);

      id = R.id.ll_gold_score;
      RelativeLayout llGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (llGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_all_set;
      TextView tvAllSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSet == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_score;
      TextView tvGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_left_corner;
      TextView tvLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCorner == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type makes this cast throw
      // ClassCastException.
      return new MyWatchHistoryItemBinding((LinearLayout) rootView, ivCover, binding_layoutBottom,
          llGoldScore, tvAllSet, tvFilmTitle, tvGoldScore, tvLeftCorner, tvSetNum);
    }
    // Example: if tv_set_num is absent, id still equals R.id.tv_set_num here and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
