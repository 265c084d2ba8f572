/*
 * Keeps typed references to the root and nine child views of the dialog_video_setting layout,
 * including a RecyclerView, a Material TabLayout and an imported SwitchButton. inflate builds the
 * tree from that layout and passes its root to bind. bind finds every child before the private
 * constructor runs, so a binding is either complete or not created.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Only bind creates instances.
 */
public final class DialogVideoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPip;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final ImageView ivSpeed;

  /**
   * Only the reference is held; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvResolution;

  @NonNull
  public final FrameLayout speed;

  /**
   * Material Components TabLayout. The layout must use this class under speed_tab_layout, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TabLayout speedTabLayout;

  /**
   * Typed as the imported SwitchButton class, so the view under sw_small_video must be that class
   * or a subclass.
   */
  @NonNull
  public final SwitchButton swSmallVideo;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSpeed;

  private DialogVideoSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPip,
      @NonNull ImageView ivResolution, @NonNull ImageView ivSpeed,
      @NonNull RecyclerView rvResolution, @NonNull FrameLayout speed,
      @NonNull TabLayout speedTabLayout, @NonNull SwitchButton swSmallVideo,
      @NonNull TextView tvResolution, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivPip = ivPip;
    this.ivResolution = ivResolution;
    this.ivSpeed = ivSpeed;
    this.rvResolution = rvResolution;
    this.speed = speed;
    this.speedTabLayout = speedTabLayout;
    this.swSmallVideo = swSmallVideo;
    this.tvResolution = tvResolution;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, while a non-null parent
    // still yields matching layout params.
    View root = inflater.inflate(R.layout.dialog_video_setting, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws.
   */
  @NonNull
  public static DialogVideoSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id tracks the lookup in progress. A break jumps over the return to the throw with id naming
    // the missing view, so if rv_resolution is absent and the three image views are present, the
    // message names rv_resolution.
    missingId: {
      id = R.id.iv_pip;
      ImageView ivPip = ViewBindings.findChildViewById(rootView, id);
      if (ivPip == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.rv_resolution;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment. A
      // view of another class under rv_resolution throws ClassCastException rather than the
      // missing-view error.
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.speed;
      FrameLayout speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_tab_layout;
      TabLayout speedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedTabLayout == null) {
        break missingId;
      }

      id = R.id.sw_small_video;
      SwitchButton swSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (swSmallVideo == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new DialogVideoSettingBinding((ConstraintLayout) rootView, ivPip, ivResolution, ivSpeed,
          rvResolution, speed, speedTabLayout, swSmallVideo, tvResolution, tvSpeed);
    }
    // getResourceName gives a readable name in the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
