/*
 * Binds the activity_home_type layout: inflate creates the view tree, and bind resolves eight
 * child views by id into final fields so callers reach them without lookups. bind needs a tree
 * whose root is a RelativeLayout containing every required id. The first missing id aborts with an
 * exception naming it, and no partial binding is returned.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulehome.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityHomeTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is set once in the constructor and is non-null, since bind checks each
   * lookup.
   */
  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvCountPlay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHomeTypeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout desc,
      @NonNull SmartTabLayout tabLayout, @NonNull TitleView title, @NonNull TextView tvCountPlay,
      @NonNull TextView tvNum, @NonNull TextView tvPlayCount, @NonNull TextView tvType,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.desc = desc;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvCountPlay = tvCountPlay;
    this.tvNum = tvNum;
    this.tvPlayCount = tvPlayCount;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly; parent only supplies layout parameters, and the view
    // is added afterwards when requested. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_home_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTypeBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the throw below.
    missingId: {
      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.tv_count_play;
      TextView tvCountPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPlay == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast fails if the layout's root is
      // not a RelativeLayout.
      return new ActivityHomeTypeBinding((RelativeLayout) rootView, desc, tabLayout, title,
          tvCountPlay, tvNum, tvPlayCount, tvType, viewPager);
    }
    // getResourceName gives the full resource name, for example package:id/tv_num when tv_num is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
