/*
 * Binds the five child views of the portrait drama title layout (a CoverView, a TagView and three
 * TextViews) to fields of a holder with a RelativeLayout root. Inflation follows the same path:
 * inflate unattached, optionally addView, then bind. bind returns a holder only when all five ids
 * are found and otherwise throws, naming the first missing one.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.CoverView;
import com.elrivia.juku.libcommonui.widget.tagView.TagView;
import com.elrivia.juku.moduledrama.R;

public final class ItemPortraitDramaTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoverView cover;

  @NonNull
  public final TagView tags;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvProducer;

  /**
   * Private; bind passes the views in the order it looked them up, all of them non-null.
   */
  private ItemPortraitDramaTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CoverView cover, @NonNull TagView tags, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvPlayNum, @NonNull TextView tvProducer) {
    this.rootView = rootView;
    this.cover = cover;
    this.tags = tags;
    this.tvFilmTitle = tvFilmTitle;
    this.tvPlayNum = tvPlayNum;
    this.tvProducer = tvProducer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitDramaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitDramaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the returned view is the layout
    // root and addView below does the attaching; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_portrait_drama_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitDramaTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if the layout lacks tv_play_num, id is left at R.id.tv_play_num when the fourth
    // lookup breaks out, and tv_producer is never searched.
    missingId: {
      id = R.id.cover;
      CoverView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tags;
      TagView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_producer;
      TextView tvProducer = ViewBindings.findChildViewById(rootView, id);
      if (tvProducer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemPortraitDramaTitleBinding((RelativeLayout) rootView, cover, tags, tvFilmTitle,
          tvPlayNum, tvProducer);
    }
    // Only reachable by a break; the message shows the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
