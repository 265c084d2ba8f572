/*
 * Wraps the my_everyday_task_activity layout, whose root is a ScrollView, and exposes 28 child
 * views as typed final fields. These include seven MySignItemView entries, two buttons with their
 * icons, and a run of TextViews. The inflate overloads create the tree and hand its root to bind.
 * bind looks up each ID in a fixed order and builds the instance through the private constructor
 * only when all of them are found. If one is absent, no instance is made, and the exception names
 * the first ID missing in that order.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.widgets.MySignItemView;

public final class MyEverydayTaskActivityBinding implements ViewBinding {
  /**
   * Root of this layout; its type differs from the other bindings here, so getRoot is declared to
   * return ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEarnPoints;

  @NonNull
  public final Button btnUnlock;

  /**
   * day1 through day7 are seven separate fields of the same custom view type, each bound from its
   * own ID, day_1 to day_7.
   */
  @NonNull
  public final MySignItemView day1;

  @NonNull
  public final MySignItemView day2;

  @NonNull
  public final MySignItemView day3;

  @NonNull
  public final MySignItemView day4;

  @NonNull
  public final MySignItemView day5;

  @NonNull
  public final MySignItemView day6;

  @NonNull
  public final MySignItemView day7;

  @NonNull
  public final ImageView ivEarnPoints;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LoadingView progress;

  /**
   * A ConstraintLayout found by ID somewhere under the ScrollView root; it is bound like any other
   * field and is not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final LinearLayout signTask;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayBig;

  @NonNull
  public final TextView tvDaySmall;

  @NonNull
  public final TextView tvEarnPoints;

  @NonNull
  public final TextView tvInvitePoints;

  @NonNull
  public final TextView tvInvitePointsTip;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvMyPointsTitle;

  @NonNull
  public final TextView tvPointsToAdFree;

  @NonNull
  public final TextView tvSignBig;

  @NonNull
  public final TextView tvSignSmall;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUnlockPoints;

  /**
   * Takes 29 arguments in field order; many share the type TextView, so swapping two of them here
   * or at the call in bind would still compile but would wire the wrong views to the fields.
   */
  private MyEverydayTaskActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEarnPoints, @NonNull Button btnUnlock, @NonNull MySignItemView day1,
      @NonNull MySignItemView day2, @NonNull MySignItemView day3, @NonNull MySignItemView day4,
      @NonNull MySignItemView day5, @NonNull MySignItemView day6, @NonNull MySignItemView day7,
      @NonNull ImageView ivEarnPoints, @NonNull ImageView ivUnlock, @NonNull LoadingView progress,
      @NonNull ConstraintLayout scrollContent, @NonNull LinearLayout signTask,
      @NonNull TitleView title, @NonNull TextView tvDay, @NonNull TextView tvDayBig,
      @NonNull TextView tvDaySmall, @NonNull TextView tvEarnPoints, @NonNull TextView tvInvitePoints,
      @NonNull TextView tvInvitePointsTip, @NonNull TextView tvMyPoints,
      @NonNull TextView tvMyPointsTitle, @NonNull TextView tvPointsToAdFree,
      @NonNull TextView tvSignBig, @NonNull TextView tvSignSmall, @NonNull TextView tvUnlock,
      @NonNull TextView tvUnlockPoints) {
    this.rootView = rootView;
    this.btnEarnPoints = btnEarnPoints;
    this.btnUnlock = btnUnlock;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.ivEarnPoints = ivEarnPoints;
    this.ivUnlock = ivUnlock;
    this.progress = progress;
    this.scrollContent = scrollContent;
    this.signTask = signTask;
    this.title = title;
    this.tvDay = tvDay;
    this.tvDayBig = tvDayBig;
    this.tvDaySmall = tvDaySmall;
    this.tvEarnPoints = tvEarnPoints;
    this.tvInvitePoints = tvInvitePoints;
    this.tvInvitePointsTip = tvInvitePointsTip;
    this.tvMyPoints = tvMyPoints;
    this.tvMyPointsTitle = tvMyPointsTitle;
    this.tvPointsToAdFree = tvPointsToAdFree;
    this.tvSignBig = tvSignBig;
    this.tvSignSmall = tvSignSmall;
    this.tvUnlock = tvUnlock;
    this.tvUnlockPoints = tvUnlockPoints;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEverydayTaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the ScrollView root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEverydayTaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's ScrollView and not the parent;
    // if it returned the parent, the cast in bind would fail.
    View root = inflater.inflate(R.layout.my_everyday_task_activity, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEverydayTaskActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_earn_points;
      Button btnEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnPoints == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      // The day IDs are checked in order from day_1 to day_7; if only day_4 is missing, day_1 to
      // day_3 were already found and the exception names day_4.
      id = R.id.day_1;
      MySignItemView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      MySignItemView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      MySignItemView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      MySignItemView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      MySignItemView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      MySignItemView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      MySignItemView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.iv_earn_points;
      ImageView ivEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnPoints == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      // The same R.id.progress and R.id.title constants are looked up by the other bindings in
      // this module; each lookup is scoped to the root passed in, so every layout resolves its own
      // views.
      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Matches the view by ID only; the generic return type is inferred from the local variable,
      // so a view of another class under this ID would fail with a ClassCastException, not with a
      // null.
      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sign_task;
      LinearLayout signTask = ViewBindings.findChildViewById(rootView, id);
      if (signTask == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_big;
      TextView tvDayBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDayBig == null) {
        break missingId;
      }

      id = R.id.tv_day_small;
      TextView tvDaySmall = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySmall == null) {
        break missingId;
      }

      id = R.id.tv_earn_points;
      TextView tvEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoints == null) {
        break missingId;
      }

      id = R.id.tv_invite_points;
      TextView tvInvitePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePoints == null) {
        break missingId;
      }

      id = R.id.tv_invite_points_tip;
      TextView tvInvitePointsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePointsTip == null) {
        break missingId;
      }

      id = R.id.tv_my_points;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tv_my_points_title;
      TextView tvMyPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPointsTitle == null) {
        break missingId;
      }

      id = R.id.tv_points_to_ad_free;
      TextView tvPointsToAdFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsToAdFree == null) {
        break missingId;
      }

      id = R.id.tv_sign_big;
      TextView tvSignBig = ViewBindings.findChildViewById(rootView, id);
      if (tvSignBig == null) {
        break missingId;
      }

      id = R.id.tv_sign_small;
      TextView tvSignSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSmall == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_points;
      TextView tvUnlockPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPoints == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null; the cast requires the inflated root
      // to be a ScrollView.
      return new MyEverydayTaskActivityBinding((ScrollView) rootView, btnEarnPoints, btnUnlock,
          day1, day2, day3, day4, day5, day6, day7, ivEarnPoints, ivUnlock, progress, scrollContent,
          signTask, title, tvDay, tvDayBig, tvDaySmall, tvEarnPoints, tvInvitePoints,
          tvInvitePointsTip, tvMyPoints, tvMyPointsTitle, tvPointsToAdFree, tvSignBig, tvSignSmall,
          tvUnlock, tvUnlockPoints);
    }
    // id holds the first ID whose lookup returned null; for example, if tv_day_big is absent,
    // getResourceName expands R.id.tv_day_big into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
