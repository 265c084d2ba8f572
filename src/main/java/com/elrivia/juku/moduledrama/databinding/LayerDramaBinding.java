/*
 * Binds the layer_drama layout, whose ConstraintLayout root holds nineteen required descendant
 * views. These include two seek bars, a RecyclerView, a ZFlowLayout, several TextViews and custom
 * widgets from the shared UI library. The inflate overloads build the view tree from the resource
 * and pass its root to bind, which resolves each id in a fixed order and stops at the first one it
 * cannot find. Only a complete lookup reaches the private constructor. So each public field of a
 * returned instance refers to a view inside this root, and callers reach the widgets through those
 * fields instead of searching the tree again.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.CustomSeekBar;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.VideoLoadingLine;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayerDramaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomAd;

  /**
   * bottomProgress is a plain SeekBar and bottomSeekProgress a CustomSeekBar; each is looked up
   * under its own id, so the two are separate views.
   */
  @NonNull
  public final SeekBar bottomProgress;

  @NonNull
  public final CustomSeekBar bottomSeekProgress;

  @NonNull
  public final ClearScreenLayout clearScreen;

  @NonNull
  public final RelativeLayout forGesture;

  @NonNull
  public final RelativeLayout forSeek;

  @NonNull
  public final RoundedImageView ivCornerCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final VideoLoadingLine loadingLine;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SpeedUpView speedUp;

  @NonNull
  public final ConstraintLayout startBottomCornerBtns;

  @NonNull
  public final RelativeLayout stuff;

  /**
   * Typed as ZFlowLayout, the same class the brief-title item binding uses for its tags view; the
   * shared R.id.tags constant is resolved only inside this root, so the two never collide.
   */
  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: bind is the only caller, and it passes the nineteen views in the same order as the
   * fields are declared.
   */
  private LayerDramaBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomAd,
      @NonNull SeekBar bottomProgress, @NonNull CustomSeekBar bottomSeekProgress,
      @NonNull ClearScreenLayout clearScreen, @NonNull RelativeLayout forGesture,
      @NonNull RelativeLayout forSeek, @NonNull RoundedImageView ivCornerCover,
      @NonNull ImageView ivPlay, @NonNull VideoLoadingLine loadingLine,
      @NonNull RecyclerView rvTags, @NonNull SpeedUpView speedUp,
      @NonNull ConstraintLayout startBottomCornerBtns, @NonNull RelativeLayout stuff,
      @NonNull ZFlowLayout tags, @NonNull TextView tvComplete, @NonNull TextView tvDesc,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomAd = bottomAd;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clearScreen = clearScreen;
    this.forGesture = forGesture;
    this.forSeek = forSeek;
    this.ivCornerCover = ivCornerCover;
    this.ivPlay = ivPlay;
    this.loadingLine = loadingLine;
    this.rvTags = rvTags;
    this.speedUp = speedUp;
    this.startBottomCornerBtns = startBottomCornerBtns;
    this.stuff = stuff;
    this.tags = tags;
    this.tvComplete = tvComplete;
    this.tvDesc = tvDesc;
    this.tvFilmTitle = tvFilmTitle;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from its layout_ attributes and
   * takes the container's default params when it is later added.
   */
  @NonNull
  public static LayerDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself and not the parent;
    // bind depends on that root to search for the child ids and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layer_drama, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerDramaBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still in "id".
    int id;
    // Each step stores the id before looking it up, so at any break id names exactly the view that
    // was absent; with the first eighteen present and tv_time missing, the error would name
    // tv_time.
    missingId: {
      id = R.id.bottom_ad;
      FrameLayout bottomAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomAd == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      SeekBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      CustomSeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clear_screen;
      ClearScreenLayout clearScreen = ViewBindings.findChildViewById(rootView, id);
      if (clearScreen == null) {
        break missingId;
      }

      id = R.id.for_gesture;
      RelativeLayout forGesture = ViewBindings.findChildViewById(rootView, id);
      if (forGesture == null) {
        break missingId;
      }

      id = R.id.for_seek;
      RelativeLayout forSeek = ViewBindings.findChildViewById(rootView, id);
      if (forSeek == null) {
        break missingId;
      }

      id = R.id.iv_corner_cover;
      // RoundedImageView comes from an external library; the typed local casts whatever view
      // carries this id, so a layout that uses another class here throws ClassCastException rather
      // than reaching the missing-view path.
      RoundedImageView ivCornerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loading_line;
      VideoLoadingLine loadingLine = ViewBindings.findChildViewById(rootView, id);
      if (loadingLine == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.speed_up;
      SpeedUpView speedUp = ViewBindings.findChildViewById(rootView, id);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.start_bottom_corner_btns;
      ConstraintLayout startBottomCornerBtns = ViewBindings.findChildViewById(rootView, id);
      if (startBottomCornerBtns == null) {
        break missingId;
      }

      id = R.id.stuff;
      RelativeLayout stuff = ViewBindings.findChildViewById(rootView, id);
      if (stuff == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The unchecked cast means bind accepts only a ConstraintLayout root; it runs only after all
      // nineteen lookups have returned non-null views.
      return new LayerDramaBinding((ConstraintLayout) rootView, bottomAd, bottomProgress,
          bottomSeekProgress, clearScreen, forGesture, forSeek, ivCornerCover, ivPlay, loadingLine,
          rvTags, speedUp, startBottomCornerBtns, stuff, tags, tvComplete, tvDesc, tvFilmTitle,
          tvSpeed, tvTime);
    }
    // getResourceName turns the numeric id into its full name for the message; it throws if the id
    // has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
