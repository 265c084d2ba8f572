/*
 * Binds the charts_fragment layout to typed view fields. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up six required child views by id and hands
 * them, with the root, to the private constructor. Callers may also skip inflate and call bind on
 * a tree they already hold. All fields are final and set once, so a binding either holds every
 * view or is never created, because bind throws at the first id it cannot find.
 */
package com.elrivia.juku.modulecharts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.modulecharts.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ChartsFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ChartsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitle,
      @NonNull ImageView ivTopBg, @NonNull NetworkErrorView networkError,
      @NonNull LoadingView progress, @NonNull SmartTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.networkError = networkError;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has nothing to build layout params for the root from, and
    // nothing can be attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the returned view is the inflated root and never
    // the parent; a given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.charts_fragment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before searching, so a break leaves the block with id naming the
    // view that was not found. The code after the block turns that id into the error, so the first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ChartsFragmentBinding((ConstraintLayout) rootView, ivTitle, ivTopBg, networkError,
          progress, tabLayout, viewPager);
    }
    // getResourceName returns the full resource name, for example <package>:id/view_pager when
    // only the view pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
