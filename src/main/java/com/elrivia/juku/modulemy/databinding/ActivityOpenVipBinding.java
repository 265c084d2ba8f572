/*
 * Binds the activity_open_vip layout to typed references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind resolves 25 child views by id and passes them,
 * with the root, to the private constructor. Every field is final and set once, so a binding
 * either holds the full set of views or is never created. bind can also be called on a tree
 * inflated elsewhere, provided the tree contains every id looked up below.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout. bind casts the root to that type after all lookups succeed, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null by construction. bind builds a binding only after every
   * lookup has found a view; otherwise it throws.
   */
  @NonNull
  public final View bgMemberPrivileges;

  @NonNull
  public final View blackBg;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView delSymbol;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout memberPrivileges;

  @NonNull
  public final LinearLayout memberPrivilegesDesc;

  @NonNull
  public final ConstraintLayout pay;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final LinearLayout protocol;

  /**
   * Only the RecyclerView itself is stored; nothing in this class attaches an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvPayWay;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView toPay;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostSymbol;

  @NonNull
  public final TextView tvDelCost;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMemberPrivileges;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextMonth;

  @NonNull
  public final TextView tvPayRead;

  @NonNull
  public final TextView tvPayWay;

  /**
   * Private, so instances come only from bind. The arguments arrive in the order bind resolved
   * them, and many share the TextView type. Swapping two of them would still compile but would
   * bind the wrong views.
   */
  private ActivityOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgMemberPrivileges, @NonNull View blackBg, @NonNull CheckBox cbProtocol,
      @NonNull TextView delSymbol, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivVip,
      @NonNull RelativeLayout memberPrivileges, @NonNull LinearLayout memberPrivilegesDesc,
      @NonNull ConstraintLayout pay, @NonNull LoadingView progress,
      @NonNull LinearLayout protocol, @NonNull RecyclerView rvPayWay,
      @NonNull RecyclerView rvRecharge, @NonNull TitleView title, @NonNull TextView toPay,
      @NonNull TextView tvCost, @NonNull TextView tvCostSymbol, @NonNull TextView tvDelCost,
      @NonNull TextView tvExpireTime, @NonNull TextView tvHistory,
      @NonNull TextView tvMemberPrivileges, @NonNull TextView tvName,
      @NonNull TextView tvNextMonth, @NonNull TextView tvPayRead, @NonNull TextView tvPayWay) {
    this.rootView = rootView;
    this.bgMemberPrivileges = bgMemberPrivileges;
    this.blackBg = blackBg;
    this.cbProtocol = cbProtocol;
    this.delSymbol = delSymbol;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.memberPrivileges = memberPrivileges;
    this.memberPrivilegesDesc = memberPrivilegesDesc;
    this.pay = pay;
    this.progress = progress;
    this.protocol = protocol;
    this.rvPayWay = rvPayWay;
    this.rvRecharge = rvRecharge;
    this.title = title;
    this.toPay = toPay;
    this.tvCost = tvCost;
    this.tvCostSymbol = tvCostSymbol;
    this.tvDelCost = tvDelCost;
    this.tvExpireTime = tvExpireTime;
    this.tvHistory = tvHistory;
    this.tvMemberPrivileges = tvMemberPrivileges;
    this.tvName = tvName;
    this.tvNextMonth = tvNextMonth;
    this.tvPayRead = tvPayRead;
    this.tvPayWay = tvPayWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to derive layout params
   * for the root.
   */
  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build the root's layout params. attachToRoot is
    // false, so inflate returns the layout's own root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The view is added before bind runs, so it
      // stays in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and stops at the first one not found. Lookups
   * search below rootView only, so id constants such as title, progress or tv_pay_way can be
   * shared with other layouts without clashing.
   */
  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if rv_recharge is absent, the twelve lookups before it succeed and id is left at
    // R.id.rv_recharge. The break skips the twelve lookups after it, and the message names
    // rv_recharge.
    missingId: {
      id = R.id.bg_member_privileges;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // a different class that carries this id throws ClassCastException rather than yielding
      // null.
      View bgMemberPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (bgMemberPrivileges == null) {
        break missingId;
      }

      id = R.id.black_bg;
      View blackBg = ViewBindings.findChildViewById(rootView, id);
      if (blackBg == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.del_symbol;
      TextView delSymbol = ViewBindings.findChildViewById(rootView, id);
      if (delSymbol == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.member_privileges;
      RelativeLayout memberPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivileges == null) {
        break missingId;
      }

      id = R.id.member_privileges_desc;
      LinearLayout memberPrivilegesDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivilegesDesc == null) {
        break missingId;
      }

      id = R.id.pay;
      ConstraintLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.protocol;
      LinearLayout protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.rv_pay_way;
      RecyclerView rvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (rvPayWay == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_pay;
      TextView toPay = ViewBindings.findChildViewById(rootView, id);
      if (toPay == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_cost_symbol;
      TextView tvCostSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCostSymbol == null) {
        break missingId;
      }

      id = R.id.tv_del_cost;
      TextView tvDelCost = ViewBindings.findChildViewById(rootView, id);
      if (tvDelCost == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_member_privileges;
      TextView tvMemberPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_month;
      TextView tvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_pay_read;
      TextView tvPayRead = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRead == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The root cast comes last, so a root that is not
      // a ConstraintLayout passes every lookup and fails only here.
      return new ActivityOpenVipBinding((ConstraintLayout) rootView, bgMemberPrivileges, blackBg,
          cbProtocol, delSymbol, ivAvatar, ivVip, memberPrivileges, memberPrivilegesDesc, pay,
          progress, protocol, rvPayWay, rvRecharge, title, toPay, tvCost, tvCostSymbol, tvDelCost,
          tvExpireTime, tvHistory, tvMemberPrivileges, tvName, tvNextMonth, tvPayRead, tvPayWay);
    }
    // id still holds the constant of the first missing view, and getResourceName expands it to its
    // full resource name for the message. The local String can share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
