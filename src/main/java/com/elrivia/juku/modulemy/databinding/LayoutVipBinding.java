/*
 * Binds the layout_vip layout, a ConstraintLayout root, and exposes eleven children: text views,
 * linear layouts, image views and two ConstraintLayout Group views. bind resolves them one by one
 * in field order and builds the binding only when all eleven are present, so the whole view set is
 * available as non-null final fields. The first absent id ends the lookup with a
 * NullPointerException that names it. Both inflate methods create the tree from the layout
 * resource and pass its root to bind.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;

public final class LayoutVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final LinearLayout expire;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references, so one
   * call shows or hides a set of children together.
   */
  @NonNull
  public final Group isNotVip;

  /**
   * Same kind of Group as isNotVip, referencing its own set of views.
   */
  @NonNull
  public final Group isVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipNot;

  @NonNull
  public final LinearLayout privileges;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvSale;

  /**
   * Private; reached only from bind, after every argument has been found.
   */
  private LayoutVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOpen,
      @NonNull TextView btnRenew, @NonNull LinearLayout expire, @NonNull Group isNotVip,
      @NonNull Group isVip, @NonNull ImageView ivVip, @NonNull ImageView ivVipNot,
      @NonNull LinearLayout privileges, @NonNull TextView tvExpireTime,
      @NonNull TextView tvOpenVip, @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnRenew = btnRenew;
    this.expire = expire;
    this.isNotVip = isNotVip;
    this.isVip = isVip;
    this.ivVip = ivVip;
    this.ivVipNot = ivVipNot;
    this.privileges = privileges;
    this.tvExpireTime = tvExpireTime;
    this.tvOpenVip = tvOpenVip;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is left detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip, parent, false);
    // Attaches by hand after inflating with attachToParent false; parent must be non-null on this
    // path, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.expire;
      LinearLayout expire = ViewBindings.findChildViewById(rootView, id);
      if (expire == null) {
        break missingId;
      }

      // Group views are looked up like any other child; a Group missing from the layout stops
      // binding just as a missing TextView would.
      id = R.id.is_not_vip;
      Group isNotVip = ViewBindings.findChildViewById(rootView, id);
      if (isNotVip == null) {
        break missingId;
      }

      id = R.id.is_vip;
      Group isVip = ViewBindings.findChildViewById(rootView, id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_not;
      ImageView ivVipNot = ViewBindings.findChildViewById(rootView, id);
      if (ivVipNot == null) {
        break missingId;
      }

      id = R.id.privileges;
      LinearLayout privileges = ViewBindings.findChildViewById(rootView, id);
      if (privileges == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new LayoutVipBinding((ConstraintLayout) rootView, btnOpen, btnRenew, expire, isNotVip,
          isVip, ivVip, ivVipNot, privileges, tvExpireTime, tvOpenVip, tvSale);
    }
    // Reached only by break. For example, with btn_renew absent, id equals R.id.btn_renew here and
    // nothing after it was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
