/*
 * Binds the theater filter dialog layout. The layout is inflated without being attached, is added
 * to a parent only when asked, and fourteen of its views are resolved into final fields that are
 * kept for the binding's lifetime. These include list views, text views, tabs, a loading view and
 * constraint helpers. bind checks the views one at a time in a fixed order and stops at the first
 * missing ID, throwing a NullPointerException that names it. If all are found, it casts the root
 * to ConstraintLayout and builds the binding. Callers read the fields and getRoot after using
 * either entry point.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.modulehome.R;

public final class DialogTheaterFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group actors;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView clear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout letterTabLayout;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView noActor;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final RecyclerView rvLetters;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvFilterType;

  @NonNull
  public final TextView tvPerformersList;

  private DialogTheaterFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Group actors,
      @NonNull Barrier barrier, @NonNull TextView clear, @NonNull ImageView ivClose,
      @NonNull TabLayout letterTabLayout, @NonNull View line, @NonNull LoadingView loading,
      @NonNull TextView noActor, @NonNull TextView ok, @NonNull RecyclerView rvActors,
      @NonNull RecyclerView rvLetters, @NonNull RecyclerView rvType,
      @NonNull TextView tvFilterType, @NonNull TextView tvPerformersList) {
    this.rootView = rootView;
    this.actors = actors;
    this.barrier = barrier;
    this.clear = clear;
    this.ivClose = ivClose;
    this.letterTabLayout = letterTabLayout;
    this.line = line;
    this.loading = loading;
    this.noActor = noActor;
    this.ok = ok;
    this.rvActors = rvActors;
    this.rvLetters = rvLetters;
    this.rvType = rvType;
    this.tvFilterType = tvFilterType;
    this.tvPerformersList = tvPerformersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTheaterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so no parent supplies
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTheaterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root separate from the parent while still letting a non-null parent
    // supply layout params, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_theater_filter, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTheaterFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup. A null result breaks out of this block so the
    // code below reports that exact ID, and views later in the order are not checked. A view of
    // the wrong type fails at assignment with a ClassCastException instead.
    missingId: {
      id = R.id.actors;
      Group actors = ViewBindings.findChildViewById(rootView, id);
      if (actors == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.letter_tab_layout;
      TabLayout letterTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterTabLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.no_actor;
      TextView noActor = ViewBindings.findChildViewById(rootView, id);
      if (noActor == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rv_actors;
      RecyclerView rvActors = ViewBindings.findChildViewById(rootView, id);
      if (rvActors == null) {
        break missingId;
      }

      id = R.id.rv_letters;
      RecyclerView rvLetters = ViewBindings.findChildViewById(rootView, id);
      if (rvLetters == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_filter_type;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      id = R.id.tv_performers_list;
      TextView tvPerformersList = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new DialogTheaterFilterBinding((ConstraintLayout) rootView, actors, barrier, clear,
          ivClose, letterTabLayout, line, loading, noActor, ok, rvActors, rvLetters, rvType,
          tvFilterType, tvPerformersList);
    }
    // getResourceName returns the package:type/entry form, so a missing rv_type gives a name
    // ending in id/rv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
