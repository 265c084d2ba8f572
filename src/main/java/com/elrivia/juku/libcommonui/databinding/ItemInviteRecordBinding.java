/*
 * The item_invite_record layout is a single RoundedImageView. Binding therefore only null-checks
 * the root and casts it, with no child lookups.
 */
package com.elrivia.juku.libcommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemInviteRecordBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  private ItemInviteRecordBinding(@NonNull RoundedImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_invite_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteRecordBinding bind(@NonNull View rootView) {
    // With no children to search, a null root would otherwise reach the cast unnoticed, so it is
    // rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundedImageView makes this cast throw ClassCastException.
    return new ItemInviteRecordBinding((RoundedImageView) rootView);
  }
}
