/*
 * Binds the fragment_drama_landscape_brief layout to typed fields: a ConstraintLayout root plus
 * five required children, among them a RecyclerView and two TextViews. inflate builds the tree and
 * hands it to bind. bind resolves the five IDs in order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class FragmentDramaLandscapeBriefBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers get the layout's root from getRoot without casting it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout filmTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvTotalNum;

  private FragmentDramaLandscapeBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout filmTitle, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView tvFilmTitle, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.filmTitle = filmTitle;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvFilmTitle = tvFilmTitle;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaLandscapeBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate with a null parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaLandscapeBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done apart from the inflater so that bind always receives the inflated root;
    // when asked to attach, the inflater returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_drama_landscape_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaLandscapeBriefBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // Each miss breaks out with id still set to the ID just tried. For example, if only
    // tv_total_num is absent, the first four lookups succeed and the message names tv_total_num.
    missingId: {
      id = R.id.film_title;
      RelativeLayout filmTitle = ViewBindings.findChildViewById(rootView, id);
      if (filmTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if the layout's top element is of that type; any
      // other root fails here with ClassCastException.
      return new FragmentDramaLandscapeBriefBinding((ConstraintLayout) rootView, filmTitle, ivClose,
          rv, tvFilmTitle, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
