/*
 * Gives typed access to the 23 views of the fragment_performer_detail layout under a
 * ConstraintLayout root, including an AppBarLayout, a SmartRefreshLayout, a SmartTabLayout and a
 * ViewPager. The inflate overloads create the tree and pass its root to bind. bind resolves every
 * child by id in field order and builds the binding only when all are found. The first missing id
 * stops the search and is reported in a NullPointerException, so a returned binding has no null
 * field. Field order, constructor parameter order and bind lookup order all match, which keeps the
 * positional constructor call correct.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.RadiusCardView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPerformerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * RadiusCardView is a widget of this module; the layout must declare blur_bg as it or a
   * subclass, since bind assigns the lookup to that type.
   */
  @NonNull
  public final RadiusCardView blurBg;

  /**
   * R.id.divider is the same id constant that EpisodeTabItemBinding looks up, because resource ids
   * are shared across the module's layouts. Here it is resolved only within this root.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivSubscribeOnTitle;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * subscribe and subscribeOnTitle are distinct views with their own ids; a change made through
   * one field is not mirrored to the other.
   */
  @NonNull
  public final LinearLayout subscribe;

  @NonNull
  public final LinearLayout subscribeOnTitle;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final View topBgWhiteMask;

  /**
   * Typed as ExpandableTextView from the module's widget package, not TextView, so a layout that
   * declares tv_desc as a plain TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumUnit;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeOnTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * All 23 arguments are positional and eight of them are TextViews, so a swap among them compiles
   * silently and binds a field to the wrong view. Keep this list, the field list and the call in
   * bind in the same order.
   */
  private FragmentPerformerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RadiusCardView blurBg, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull ImageView ivSubscribe,
      @NonNull ImageView ivSubscribeOnTitle, @NonNull ImageView ivTopBg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout subscribe,
      @NonNull LinearLayout subscribeOnTitle, @NonNull SmartTabLayout tabLayout,
      @NonNull RelativeLayout title, @NonNull View topBgWhiteMask,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvFansNum,
      @NonNull TextView tvFansNumUnit, @NonNull TextView tvLikeNum, @NonNull TextView tvLikeUnit,
      @NonNull TextView tvName, @NonNull TextView tvStartTitle, @NonNull TextView tvSubscribe,
      @NonNull TextView tvSubscribeOnTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blurBg = blurBg;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivSubscribe = ivSubscribe;
    this.ivSubscribeOnTitle = ivSubscribeOnTitle;
    this.ivTopBg = ivTopBg;
    this.refreshLayout = refreshLayout;
    this.subscribe = subscribe;
    this.subscribeOnTitle = subscribeOnTitle;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topBgWhiteMask = topBgWhiteMask;
    this.tvDesc = tvDesc;
    this.tvFansNum = tvFansNum;
    this.tvFansNumUnit = tvFansNumUnit;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeUnit = tvLikeUnit;
    this.tvName = tvName;
    this.tvStartTitle = tvStartTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeOnTitle = tvSubscribeOnTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params set on the root in XML are ignored until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; passing it true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_performer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from app_bar to view_pager. When several ids are absent, only the earliest in that
   * order is reported, so fixing one and rerunning reveals the next.
   */
  @NonNull
  public static FragmentPerformerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.blur_bg;
      RadiusCardView blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_on_title;
      ImageView ivSubscribeOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeOnTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // SmartRefreshLayout and SmartTabLayout come from outside libraries; bind only finds and
      // casts them and leaves all setup to the caller.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subscribe;
      LinearLayout subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_on_title;
      LinearLayout subscribeOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOnTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg_white_mask;
      View topBgWhiteMask = ViewBindings.findChildViewById(rootView, id);
      if (topBgWhiteMask == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num_unit;
      TextView tvFansNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_unit;
      TextView tvLikeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeUnit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_on_title;
      TextView tvSubscribeOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeOnTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; passing it means all 23 views were found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new FragmentPerformerDetailBinding((ConstraintLayout) rootView, appBar, blurBg,
          divider, ivBack, ivSubscribe, ivSubscribeOnTitle, ivTopBg, refreshLayout, subscribe,
          subscribeOnTitle, tabLayout, title, topBgWhiteMask, tvDesc, tvFansNum, tvFansNumUnit,
          tvLikeNum, tvLikeUnit, tvName, tvStartTitle, tvSubscribe, tvSubscribeOnTitle, viewPager);
    }
    // id still holds the constant set just before the failed lookup, so getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
