/*
 * Binds the views of the view_nav_item layout to final fields: a FrameLayout root, a Lottie
 * animation view, an icon ImageView and a title TextView. Both inflate overloads inflate the
 * layout and hand the result to bind. bind looks up each child by id in the order lottie, icon,
 * title and throws on the first one missing.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrivia.juku.android.R;

public final class ViewNavItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ImageView navIvIcon;

    @NonNull
    public final TextView navTvTitle;

    private ViewNavItemBinding(@NonNull FrameLayout rootView,
        @NonNull LottieAnimationView lottie, @NonNull ImageView navIvIcon,
        @NonNull TextView navTvTitle) {
      this.rootView = rootView;
      this.lottie = lottie;
      this.navIvIcon = navIvIcon;
      this.navTvTitle = navTvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewNavItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNavItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is not passed to the inflater, and the root is added to parent afterwards
      // only when it is true. With false, parent serves just to build layout params.
      View root = inflater.inflate(R.layout.view_nav_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewNavItemBinding bind(@NonNull View rootView) {
      int id;
      // The first lookup that returns null breaks out of this block, leaving id pointing at that
      // view for the error message below.
      missingId: {
        id = R.id.lottie;
        LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
        if (lottie == null) {
          break missingId;
        }

        id = R.id.nav_iv_icon;
        ImageView navIvIcon = ViewBindings.findChildViewById(rootView, id);
        if (navIvIcon == null) {
          break missingId;
        }

        id = R.id.nav_tv_title;
        TextView navTvTitle = ViewBindings.findChildViewById(rootView, id);
        if (navTvTitle == null) {
          break missingId;
        }

        // Reached only when all three children exist; the root must be a FrameLayout or the cast
        // fails.
        return new ViewNavItemBinding((FrameLayout) rootView, lottie, navIvIcon, navTvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
