/*
 * View binding for the teen navigation bar: a LinearLayout root with a line view, an inner
 * navsLayout and only two NavigationItemView tabs, home and my. The one-argument inflate passes no
 * parent, the full inflate creates the view, and bind checks each child before building the
 * binding.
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

public final class FragmentTeenNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  /**
   * Only the home and my tabs exist here, unlike the four in FragmentNavBarBinding, so code
   * handling both bars must not expect charts or drama fields.
   */
  @NonNull
  public final NavigationItemView navItemHome;

  @NonNull
  public final NavigationItemView navItemMy;

  @NonNull
  public final LinearLayout navsLayout;

  private FragmentTeenNavBarBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull NavigationItemView navItemHome, @NonNull NavigationItemView navItemMy,
      @NonNull LinearLayout navsLayout) {
    this.rootView = rootView;
    this.line = line;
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
  public static FragmentTeenNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView so that bind receives the root view,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teen_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenNavBarBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; a null result breaks out with it set, so if line is
    // present and nav_item_home is missing, the message names nav_item_home.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // All four children were found; the root must be a LinearLayout for this cast.
      return new FragmentTeenNavBarBinding((LinearLayout) rootView, line, navItemHome, navItemMy,
          navsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
