/*
 * Binds the item_rank layout to typed fields for a ranked list item. inflate creates the view tree
 * and passes its root to bind, which looks up 23 required descendants by id in a fixed order. It
 * stops at the first one that is absent and throws with that id's name; otherwise it builds the
 * binding through the private constructor. The view found under layout_bottom is not stored
 * directly: it is wrapped with LayoutCoverBottomBinding.bind, so callers reach that included
 * layout's children through a nested binding. The inflate overloads, bind and the constructor run
 * strictly in that order, and every field is final once built.
 */
package com.elrivia.juku.modulecharts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.databinding.LayoutCoverBottomBinding;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulecharts.R;

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardIv;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivType;

  /**
   * Holds a binding for the included layout rather than the view itself; its own root is the view
   * found under R.id.layout_bottom.
   */
  @NonNull
  public final LayoutCoverBottomBinding layoutBottom;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final RelativeLayout llTitle;

  /**
   * Typed as a plain View, so callers get only the base View API here without a cast.
   */
  @NonNull
  public final View rightBg;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TextView tvAllSet;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvGoldScore;

  @NonNull
  public final TextView tvLeftCorner;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNoWithImg;

  @NonNull
  public final TextView tvRightCorner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final LinearLayout watch;

  /**
   * Private: bind is the only path that fills these fields, and it calls this only after every
   * lookup has returned non-null.
   */
  private ItemRankBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardIv,
      @NonNull ImageView ivCover, @NonNull ImageView ivType,
      @NonNull LayoutCoverBottomBinding layoutBottom, @NonNull LinearLayout llEnd,
      @NonNull RelativeLayout llTitle, @NonNull View rightBg, @NonNull RecyclerView rvTags,
      @NonNull ZFlowLayout tags, @NonNull TextView tvAllSet, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvDramaTitle, @NonNull TextView tvGoldScore,
      @NonNull TextView tvLeftCorner, @NonNull TextView tvNo, @NonNull TextView tvNoWithImg,
      @NonNull TextView tvRightCorner, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvWatch, @NonNull TextView tvWatchNum, @NonNull LinearLayout watch) {
    this.rootView = rootView;
    this.cardIv = cardIv;
    this.ivCover = ivCover;
    this.ivType = ivType;
    this.layoutBottom = layoutBottom;
    this.llEnd = llEnd;
    this.llTitle = llTitle;
    this.rightBg = rightBg;
    this.rvTags = rvTags;
    this.tags = tags;
    this.tvAllSet = tvAllSet;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvDramaTitle = tvDramaTitle;
    this.tvGoldScore = tvGoldScore;
    this.tvLeftCorner = tvLeftCorner;
    this.tvNo = tvNo;
    this.tvNoWithImg = tvNoWithImg;
    this.tvRightCorner = tvRightCorner;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvWatch = tvWatch;
    this.tvWatchNum = tvWatchNum;
    this.watch = watch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root, which bind needs; a
    // non-null parent is used only to build layout params for it.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    // Attaching is done here instead of by the inflater; attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so any break carries the failing id out of the block.
    // Example: if tv_desc is missing, the first eleven lookups succeed, id is set to R.id.tv_desc,
    // the search returns null, and the break skips every remaining lookup and the return.
    missingId: {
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

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Found as a plain View because only the nested binding below needs its concrete type.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; any failure
      // it raises ends this bind as well.
      LayoutCoverBottomBinding binding_layoutBottom = LayoutCoverBottomBinding.bind(layoutBottom);

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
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

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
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

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_no_with_img;
      TextView tvNoWithImg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWithImg == null) {
        break missingId;
      }

      id = R.id.tv_right_corner;
      TextView tvRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCorner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tv_watch_num;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.watch;
      LinearLayout watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found their views; the cast requires item_rank's root
      // element to be a ConstraintLayout. The arguments must stay in the constructor's parameter
      // order, since many share the TextView type and a swap would still compile.
      return new ItemRankBinding((ConstraintLayout) rootView, cardIv, ivCover, ivType,
          binding_layoutBottom, llEnd, llTitle, rightBg, rvTags, tags, tvAllSet, tvCount, tvDesc,
          tvDramaTitle, tvGoldScore, tvLeftCorner, tvNo, tvNoWithImg, tvRightCorner, tvTitle, tvUnit,
          tvWatch, tvWatchNum, watch);
    }
    // Builds the message from the last id written above, giving a full resource name of the form
    // <package>:id/tv_desc for the earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
