/*
 * Binds the eleven child views of the drama detail info layout to typed fields of a holder whose
 * root is a RelativeLayout. inflate always inflates without attaching, adds the root to the parent
 * only when asked, and hands it to bind. bind checks the children one by one in a fixed order. It
 * either returns a holder with all of them or throws NullPointerException naming the first missing
 * id. Instances have only final fields and exist only after a complete lookup.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPortraitDramaDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGoScore;

  @NonNull
  public final ConstraintLayout newScore;

  @NonNull
  public final ZFlowLayout tags;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGoScore;

  @NonNull
  public final TextView tvNewScoreValue;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvProducer;

  @NonNull
  public final TextView tvScoreUnit;

  /**
   * Private and reached only from bind, after all eleven lookups returned non-null views.
   */
  private ItemPortraitDramaDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView cover, @NonNull View divider, @NonNull ImageView ivGoScore,
      @NonNull ConstraintLayout newScore, @NonNull ZFlowLayout tags, @NonNull TextView tvFilmTitle,
      @NonNull TextView tvGoScore, @NonNull TextView tvNewScoreValue, @NonNull TextView tvPlayNum,
      @NonNull TextView tvProducer, @NonNull TextView tvScoreUnit) {
    this.rootView = rootView;
    this.cover = cover;
    this.divider = divider;
    this.ivGoScore = ivGoScore;
    this.newScore = newScore;
    this.tags = tags;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGoScore = tvGoScore;
    this.tvNewScoreValue = tvNewScoreValue;
    this.tvPlayNum = tvPlayNum;
    this.tvProducer = tvProducer;
    this.tvScoreUnit = tvScoreUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitDramaDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitDramaDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved against it; attach
    // is false so the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_portrait_drama_detail_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitDramaDetailInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Trace: if tv_go_score is absent, the lookups from cover through tv_film_title succeed and
    // the seventh returns null. At the break, id still equals R.id.tv_go_score, so the exception
    // names it, and the four lookups after it never run.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as plain View, so whatever view class carries this id in the layout satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_go_score;
      ImageView ivGoScore = ViewBindings.findChildViewById(rootView, id);
      if (ivGoScore == null) {
        break missingId;
      }

      id = R.id.new_score;
      ConstraintLayout newScore = ViewBindings.findChildViewById(rootView, id);
      if (newScore == null) {
        break missingId;
      }

      id = R.id.tags;
      ZFlowLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_film_title;
      TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_score;
      TextView tvGoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoScore == null) {
        break missingId;
      }

      id = R.id.tv_new_score_value;
      TextView tvNewScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_producer;
      TextView tvProducer = ViewBindings.findChildViewById(rootView, id);
      if (tvProducer == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      TextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root is another class would fail here
      // with ClassCastException.
      return new ItemPortraitDramaDetailInfoBinding((RelativeLayout) rootView, cover, divider,
          ivGoScore, newScore, tags, tvFilmTitle, tvGoScore, tvNewScoreValue, tvPlayNum, tvProducer,
          tvScoreUnit);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
