/*
 * View binding for the teen home layout: a ConstraintLayout root holding a top background view, a
 * SmartTabLayout, a TitleView and a ViewPager. inflate builds the tree and bind looks up the four
 * children in that order, wrapping them in an immutable object or throwing if any is absent.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.android.R;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentTeenHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so whatever widget carries R.id.iv_top_bg is accepted.
   */
  @NonNull
  public final View ivTopBg;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTeenHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View ivTopBg,
      @NonNull SmartTabLayout tabLayout, @NonNull TitleView title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root rather than parent;
    // the root is attached afterwards if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teen_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenHomeBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup; breaking out of missingId leaves it pointing at the
    // missing view, for example R.id.title when iv_top_bg and tab_layout were found.
    int id;
    missingId: {
      id = R.id.iv_top_bg;
      View ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all four children are found; the root must be a ConstraintLayout.
      return new FragmentTeenHomeBinding((ConstraintLayout) rootView, ivTopBg, tabLayout, title,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
