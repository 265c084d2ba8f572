/*
 * Binds the drama_unable_to_rate_dialog_fragment layout to typed fields, with a ConstraintLayout
 * root and seven required child views. The inflate overloads create the view tree and delegate to
 * bind. bind resolves each child by id in field order and throws on the first id it cannot find,
 * so a returned binding never holds a null view.
 */
package com.elrivia.juku.libcommonui.databinding;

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

import com.elrivia.juku.libcommonui.R;

public final class DramaUnableToRateDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatch;

  @NonNull
  public final RelativeLayout dialog;

  /**
   * Both close icons are required, so every variant of the layout that bind may receive must
   * declare iv_close_landscape and iv_close_portrait.
   */
  @NonNull
  public final ImageView ivCloseLandscape;

  @NonNull
  public final ImageView ivClosePortrait;

  @NonNull
  public final TextView tvCoreShort;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as LinearLayout despite its name. findChildViewById takes its type from the local
   * variable in bind, so a layout that declares tv_watch as another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tvWatch;

  private DramaUnableToRateDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWatch, @NonNull RelativeLayout dialog,
      @NonNull ImageView ivCloseLandscape, @NonNull ImageView ivClosePortrait,
      @NonNull TextView tvCoreShort, @NonNull TextView tvTime, @NonNull LinearLayout tvWatch) {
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
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaUnableToRateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below runs only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.drama_unable_to_rate_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaUnableToRateDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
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

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DramaUnableToRateDialogFragmentBinding((ConstraintLayout) rootView, btnWatch,
          dialog, ivCloseLandscape, ivClosePortrait, tvCoreShort, tvTime, tvWatch);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
