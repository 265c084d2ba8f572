/*
 * View binding for the main navigation bar: a LinearLayout root holding a line view, an inner
 * navsLayout and four NavigationItemView tabs (charts, drama, home, my). The binding keeps no
 * state beyond these final references; bind resolves them once, and inflate only creates the tree
 * and hands its root to bind.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.android.R;
import com.elrivia.juku.android.ui.views.nav.NavigationItemView;

public final class FragmentNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view type under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NavigationItemView navItemCharts;

  @NonNull
  public final NavigationItemView navItemDrama;

  @NonNull
  public final NavigationItemView navItemHome;

  @NonNull
  public final NavigationItemView navItemMy;

  @NonNull
  public final LinearLayout navsLayout;

  private FragmentNavBarBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull NavigationItemView navItemCharts, @NonNull NavigationItemView navItemDrama,
      @NonNull NavigationItemView navItemHome, @NonNull NavigationItemView navItemMy,
      @NonNull LinearLayout navsLayout) {
    this.rootView = rootView;
    this.line = line;
    this.navItemCharts = navItemCharts;
    this.navItemDrama = navItemDrama;
    this.navItemHome = navItemHome;
    this.navItemMy = navItemMy;
    this.navsLayout = navsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so the exception after the labeled block
    // names the first missing child; if nav_item_drama is missing, nav_item_home and the later
    // views are never searched.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nav_item_charts;
      NavigationItemView navItemCharts = ViewBindings.findChildViewById(rootView, id);
      if (navItemCharts == null) {
        break missingId;
      }

      id = R.id.nav_item_drama;
      NavigationItemView navItemDrama = ViewBindings.findChildViewById(rootView, id);
      if (navItemDrama == null) {
        break missingId;
      }

      id = R.id.nav_item_home;
      NavigationItemView navItemHome = ViewBindings.findChildViewById(rootView, id);
      if (navItemHome == null) {
        break missingId;
      }

      id = R.id.nav_item_my;
      NavigationItemView navItemMy = ViewBindings.findChildViewById(rootView, id);
      if (navItemMy == null) {
        break missingId;
      }

      id = R.id.navs_layout;
      LinearLayout navsLayout = ViewBindings.findChildViewById(rootView, id);
      if (navsLayout == null) {
        break missingId;
      }

      // All six children were found; the cast requires the inflated root to be a LinearLayout.
      return new FragmentNavBarBinding((LinearLayout) rootView, line, navItemCharts, navItemDrama,
          navItemHome, navItemMy, navsLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
