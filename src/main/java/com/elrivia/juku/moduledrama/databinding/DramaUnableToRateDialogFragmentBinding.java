/*
 * Holds typed references to the views of the unable-to-rate dialog layout. inflate builds the
 * layout and hands it to bind, which looks up seven required child views by id. bind throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class DramaUnableToRateDialogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final RelativeLayout dialog;

  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final TextView tvCoreShort;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as LinearLayout, so the view with id tv_watch must be one or the lookup in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvWatch;

  private DramaUnableToRateDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWatch, @NonNull RelativeLayout dialog, @NonNull ImageView ivCloseLandscape,
      @NonNull ImageView ivClosePortrait, @NonNull TextView tvCoreShort, @NonNull TextView tvTime,
      @NonNull LinearLayout tvWatch) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.dialog = dialog;
    this.ivCloseLandscape = ivCloseLandscape;
    this.ivClosePortrait = ivClosePortrait;
    this.tvCoreShort = tvCoreShort;
    this.tvTime = tvTime;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaUnableToRateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaUnableToRateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.drama_unable_to_rate_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaUnableToRateDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so a break leaves id pointing at the missing view;
    // when all are found the method returns inside the block.
    missingId: {
      id = R.id.btn_watch;
      Button btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.dialog;
      RelativeLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.iv_close_landscape;
      ImageView ivCloseLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLandscape == null) {
        break missingId;
      }

      id = R.id.iv_close_portrait;
      ImageView ivClosePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePortrait == null) {
        break missingId;
      }

      id = R.id.tv_core_short;
      TextView tvCoreShort = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreShort == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      LinearLayout tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      return new DramaUnableToRateDialogFragmentBinding((ConstraintLayout) rootView, btnWatch,
          dialog, ivCloseLandscape, ivClosePortrait, tvCoreShort, tvTime, tvWatch);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
