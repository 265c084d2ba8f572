/*
 * Inflates item_performer_detail_header_new and exposes five child views of its ConstraintLayout
 * root as final fields. bind checks blur_bg, tv_desc, tv_fans_num, tv_fans_num_unit and tv_name in
 * that order. It constructs the binding only when all five exist, and otherwise throws a
 * NullPointerException naming the first missing ID. Both inflate overloads end in bind, so the
 * same check applies however the tree was created.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.RadiusCardView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.modulehome.R;

public final class ItemPerformerDetailHeaderNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView blurBg;

  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumUnit;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so only bind can call it, passing views it has already confirmed are non-null.
   */
  private ItemPerformerDetailHeaderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusCardView blurBg, @NonNull ExpandableTextView tvDesc,
      @NonNull TextView tvFansNum, @NonNull TextView tvFansNumUnit, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.blurBg = blurBg;
    this.tvDesc = tvDesc;
    this.tvFansNum = tvFansNum;
    this.tvFansNumUnit = tvFansNumUnit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerformerDetailHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to derive layout params, because LayoutInflater is always told not to
   * attach. The explicit addView follows, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemPerformerDetailHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performer_detail_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformerDetailHeaderNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.blur_bg;
      RadiusCardView blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Each lookup searches only under the rootView passed in. The R.id.tv_fans_num constant,
      // also used by the other performer header binding, therefore resolves here to this layout's
      // own view.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // type, but only after all five views were found.
      return new ItemPerformerDetailHeaderNewBinding((ConstraintLayout) rootView, blurBg, tvDesc,
          tvFansNum, tvFansNumUnit, tvName);
    }
    // Example: blur_bg is found but tv_desc is not. The break leaves id at R.id.tv_desc, the
    // message ends in id/tv_desc, and the last three IDs are never queried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
