/*
 * Binds the my_unlock_item layout, whose root must be a RelativeLayout, to typed fields for its
 * button, cover card and image, text views, tag flow layout and a nested bottom section. Both
 * inflate overloads finish in bind, which can also be called directly on an existing view. bind
 * resolves the ids one after another and stops at the first absent one, throwing with its resource
 * name, so an instance exists only when all eleven children were found. The layout_bottom child is
 * wrapped in its own LayoutCoverBottomBinding, so its inner views are reached through that field
 * rather than directly here.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.databinding.LayoutCoverBottomBinding;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulemy.R;

public final class MyUnlockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final CardView cardIv;

  @NonNull
  public final ImageView ivCover;

  /**
   * Binding for the included bottom section, built from the view found under layout_bottom rather
   * than kept as a plain view reference.
   */
  @NonNull
  public final LayoutCoverBottomBinding layoutBottom;

  @NonNull
  public final RelativeLayout llGoldScore;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TextView tvAllSet;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvTitle;

  private MyUnlockItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUnlock,
      @NonNull CardView cardIv, @NonNull ImageView ivCover,
      @NonNull LayoutCoverBottomBinding layoutBottom, @NonNull RelativeLayout llGoldScore,
      @NonNull ZFlowLayout tags, @NonNull TextView tvAllSet, @NonNull TextView tvDesc,
      @NonNull TextView tvGoldScore, @NonNull TextView tvLeftCorner, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.cardIv = cardIv;
    this.ivCover = ivCover;
    this.layoutBottom = layoutBottom;
    this.llGoldScore = llGoldScore;
    this.tags = tags;
    this.tvAllSet = tvAllSet;
    this.tvDesc = tvDesc;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyUnlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout params are taken from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyUnlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_unlock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyUnlockItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it still holds the failed id for the
    // error message.
    int id;
    missingId: {
      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.card_iv;
      CardView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Fetched as a plain View because only its presence matters here; it is then handed to the
      // nested binding's own bind.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view, and
      // it runs before the remaining ids here are looked up.
      LayoutCoverBottomBinding binding_layoutBottom = LayoutCoverBottomBinding.bind(layoutBottom);

      id = R.id.ll_gold_score;
      RelativeLayout llGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (llGoldScore == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_all_set;
      TextView tvAllSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSet == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gold_score;
      TextView tvGoldScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldScore == null) {
        break missingId;
      }

      id = R.id.tv_left_corner;
      TextView tvLeftCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCorner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; another root type raises ClassCastException.
      return new MyUnlockItemBinding((RelativeLayout) rootView, btnUnlock, cardIv, ivCover,
          binding_layoutBottom, llGoldScore, tags, tvAllSet, tvDesc, tvGoldScore, tvLeftCorner,
          tvTitle);
    }
    // Only reached by a break; converts the stored id into its resource name so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
