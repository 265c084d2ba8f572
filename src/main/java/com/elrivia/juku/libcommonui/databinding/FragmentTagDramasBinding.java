/*
 * Binds the fragment_tag_dramas layout: the RelativeLayout root plus seven required children held
 * as final public fields, among them a SmartTabLayout, a TitleView and a ViewPager. Both inflate
 * overloads funnel into bind, which resolves each id in turn. It constructs the binding only once
 * all seven are found; otherwise it throws with the name of the first missing id.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentTagDramasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ViewPager viewPager;

  /**
   * Only reached from bind after every lookup succeeded, so none of the fields is ever null.
   */
  private FragmentTagDramasBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout desc,
      @NonNull SmartTabLayout tabLayout, @NonNull TitleView title, @NonNull TextView tvCountPlay,
      @NonNull TextView tvNum, @NonNull TextView tvPlayCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.desc = desc;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvCountPlay = tvCountPlay;
    this.tvNum = tvNum;
    this.tvPlayCount = tvPlayCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagDramasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching. The returned
    // root is detached and has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagDramasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with true would
    // return parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_tag_dramas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagDramasBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is desc, tab_layout, title, tv_count_play, tv_num, tv_play_count, view_pager.
    // On a null result the break leaves id pointing at that entry for the error below.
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a RelativeLayout.
      return new FragmentTagDramasBinding((RelativeLayout) rootView, desc, tabLayout, title,
          tvCountPlay, tvNum, tvPlayCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
