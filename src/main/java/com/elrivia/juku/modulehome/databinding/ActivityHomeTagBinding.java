/*
 * View binding for the activity_home_tag layout, holding its RelativeLayout root and seven child
 * views found by id. inflate always inflates without attaching, adds the view to the parent
 * afterwards if asked, then hands the root to bind. bind looks up each child in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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

public final class ActivityHomeTagBinding implements ViewBinding {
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
   * Private: instances come only from bind, after every child has been found.
   */
  private ActivityHomeTagBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout desc,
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
  public static ActivityHomeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's own root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. The lookup order decides which id is reported when several are absent.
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

      // The layout's root must be a RelativeLayout; any other root type would fail this cast.
      return new ActivityHomeTagBinding((RelativeLayout) rootView, desc, tabLayout, title,
          tvCountPlay, tvNum, tvPlayCount, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
