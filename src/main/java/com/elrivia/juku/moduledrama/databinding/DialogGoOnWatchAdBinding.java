/*
 * Wraps the dialog_go_on_watch_ad layout so that callers get its root and seven child views as
 * typed fields instead of looking them up each time. The inflate overloads build the view tree and
 * pass it to bind. A caller that already holds the tree can call bind directly. bind resolves
 * every child by id once and hands them all to the private constructor. Because no other code
 * creates an instance, a returned object never holds a null field.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class DialogGoOnWatchAdBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to ConstraintLayout. A layout whose root is a different
   * type fails with ClassCastException, but only after all the child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind, after it has checked every lookup, is the only code that creates an
   * instance.
   */
  private DialogGoOnWatchAdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWatch,
      @NonNull RelativeLayout dialog, @NonNull ImageView ivCloseLandscape,
      @NonNull ImageView ivClosePortrait, @NonNull ImageView ivPoints, @NonNull TextView tvQuit,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.ivClosePortrait = ivClosePortrait;
    this.ivPoints = ivPoints;
    this.tvQuit = tvQuit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoOnWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoOnWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params that suit
    // parent. It also means the call returns the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_go_on_watch_ad, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoOnWatchAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order. If both btn_watch and tv_tip are absent, the exception
      // names btn_watch.
      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_close_landscape;
      ImageView ivCloseLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLandscape == null) {
        break missingId;
      }

      id = R.id.iv_close_portrait;
      ImageView ivClosePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePortrait == null) {
        break missingId;
      }

      id = R.id.iv_points;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogGoOnWatchAdBinding((ConstraintLayout) rootView, btnWatch, dialog,
          ivCloseLandscape, ivClosePortrait, ivPoints, tvQuit, tvTip);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message ends in, for example, id/iv_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
