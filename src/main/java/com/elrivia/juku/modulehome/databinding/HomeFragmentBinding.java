/*
 * Binds the home screen layout and exposes search controls, top background views, a SmartTabLayout
 * tab strip and a ViewPager as final fields. inflate creates the view tree without attaching it
 * and adds it to a parent only when asked. It then passes the root to bind, which looks up eight
 * views by ID in turn and fails on the first missing one with a NullPointerException naming that
 * ID. The tab strip and pager are separate fields, and nothing here connects them.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.modulehome.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearch2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final View ivTopBgMask;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSearch2, @NonNull ImageView ivTopBg, @NonNull View ivTopBgMask,
      @NonNull LinearLayout llSearch, @NonNull SmartTabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSearch2 = ivSearch2;
    this.ivTopBg = ivTopBg;
    this.ivTopBgMask = ivTopBgMask;
    this.llSearch = llSearch;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root is always the layout's own top view and never the
    // parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null result jumps past the constructor call
    // to the error path below. If a view has the wrong type, the assignment throws a
    // ClassCastException.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_2;
      ImageView ivSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch2 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg_mask;
      View ivTopBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBgMask == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root view type
      // throws ClassCastException.
      return new HomeFragmentBinding((ConstraintLayout) rootView, ivSearch, ivSearch2, ivTopBg,
          ivTopBgMask, llSearch, tabLayout, tvSearch, viewPager);
    }
    // id holds the failed lookup, so a missing view_pager gives a message whose name ends in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
