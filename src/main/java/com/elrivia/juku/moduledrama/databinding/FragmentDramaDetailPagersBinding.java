/*
 * Binds the views of the fragment_drama_detail_pagers layout to typed final fields, so callers do
 * not have to look them up one by one. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up eight child IDs in a fixed order and builds the binding only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing ID. The
 * root must be a RelativeLayout, because bind casts it, and getRoot returns that same instance.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.moduledrama.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class FragmentDramaDetailPagersBinding implements ViewBinding {
  /**
   * The root of the inflated layout stays private and is reachable only through getRoot, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPostComment;

  @NonNull
  public final ImageView ivSubscribe1;

  @NonNull
  public final ImageView ivSubscribe2;

  @NonNull
  public final LinearLayout subscribe;

  @NonNull
  public final View subscribeDivider;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, and bind has already checked that every argument is
   * non-null.
   */
  private FragmentDramaDetailPagersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPostComment, @NonNull ImageView ivSubscribe1,
      @NonNull ImageView ivSubscribe2, @NonNull LinearLayout subscribe,
      @NonNull View subscribeDivider, @NonNull SmartTabLayout tabLayout,
      @NonNull TextView tvSubscribe, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnPostComment = btnPostComment;
    this.ivSubscribe1 = ivSubscribe1;
    this.ivSubscribe2 = ivSubscribe2;
    this.subscribe = subscribe;
    this.subscribeDivider = subscribeDivider;
    this.tabLayout = tabLayout;
    this.tvSubscribe = tvSubscribe;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDetailPagersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaDetailPagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams that suit the
    // parent's type without adding the view; the add happens below, and only on request.
    View root = inflater.inflate(R.layout.fragment_drama_detail_pagers, parent, false);
    if (attachToParent) {
      // parent is used only on this path, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDetailPagersBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's ID.
    int id;
    // Lookups run in field order and stop at the first miss. If btn_post_comment is found but
    // iv_subscribe1 is not, the block exits with id equal to R.id.iv_subscribe1 and the other six
    // lookups never run.
    missingId: {
      id = R.id.btn_post_comment;
      Button btnPostComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPostComment == null) {
        break missingId;
      }

      id = R.id.iv_subscribe1;
      ImageView ivSubscribe1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe1 == null) {
        break missingId;
      }

      id = R.id.iv_subscribe2;
      ImageView ivSubscribe2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe2 == null) {
        break missingId;
      }

      id = R.id.subscribe;
      LinearLayout subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_divider;
      View subscribeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentDramaDetailPagersBinding((RelativeLayout) rootView, btnPostComment,
          ivSubscribe1, ivSubscribe2, subscribe, subscribeDivider, tabLayout, tvSubscribe,
          viewPager);
    }
    // getResourceName turns the integer ID into its full package:id/entry name, so the message
    // shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
