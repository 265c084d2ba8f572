/*
 * Inflates item_search_performer and binds a button, an avatar image and two text views under a
 * RelativeLayout root. bind looks up btn_concern, iv_avatar, tv_fans_num and tv_name in turn. It
 * returns a binding only when all four exist, and otherwise throws a NullPointerException with the
 * first missing ID's name.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulehome.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchPerformerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConcern;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvName;

  /**
   * Private constructor, called only from bind with views that are already non-null.
   */
  private ItemSearchPerformerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConcern,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvFansNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConcern = btnConcern;
    this.ivAvatar = ivAvatar;
    this.tvFansNum = tvFansNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPerformerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation. Attaching goes through addView
   * afterwards, so a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ItemSearchPerformerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_performer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPerformerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // btn_concern and iv_avatar use the same ID constants as the performer detail header.
      // Lookups are scoped to this rootView, so they find this layout's own views.
      id = R.id.btn_concern;
      Button btnConcern = ViewBindings.findChildViewById(rootView, id);
      if (btnConcern == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a RelativeLayout.
      return new ItemSearchPerformerBinding((RelativeLayout) rootView, btnConcern, ivAvatar,
          tvFansNum, tvName);
    }
    // Example: a tree with btn_concern but no iv_avatar leaves id at R.id.iv_avatar, and the
    // message ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
