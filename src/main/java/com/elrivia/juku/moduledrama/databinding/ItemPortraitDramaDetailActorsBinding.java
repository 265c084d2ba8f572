/*
 * Binds the item_portrait_drama_detail_actors layout: a LinearLayout root holding a RecyclerView
 * and a TextView, both of which must be present. inflate leads to bind, which looks up both by id
 * and builds the binding, or throws naming the first one that is missing.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class ItemPortraitDramaDetailActorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final TextView tvActor;

  private ItemPortraitDramaDetailActorsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvActors, @NonNull TextView tvActor) {
    this.rootView = rootView;
    this.rvActors = rvActors;
    this.tvActor = tvActor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitDramaDetailActorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied after inflation so that bind receives the layout root; when it is
   * true, parent must not be null.
   */
  @NonNull
  public static ItemPortraitDramaDetailActorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portrait_drama_detail_actors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitDramaDetailActorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is rvActors then tvActor, so if both are missing, the error names rv_actors.
    missingId: {
      id = R.id.rv_actors;
      RecyclerView rvActors = ViewBindings.findChildViewById(rootView, id);
      if (rvActors == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new ItemPortraitDramaDetailActorsBinding((LinearLayout) rootView, rvActors, tvActor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
