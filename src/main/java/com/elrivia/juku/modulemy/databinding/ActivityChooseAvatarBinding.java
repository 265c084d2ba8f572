/*
 * Gives typed access to the four child views of activity_choose_avatar: a Button, a RecyclerView,
 * a TitleView and a TextView under a ConstraintLayout root. inflate builds the layout and
 * delegates to bind. bind looks the views up in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityChooseAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvChoose;

  private ActivityChooseAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull RecyclerView rv, @NonNull TitleView title, @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rv = rv;
    this.title = title;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the inflater only uses parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_choose_avatar, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If rv is absent, the break leaves id equal to R.id.rv, so the
    // message names rv even when title or tv_choose are missing too.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here rather than
      // in the missing-id path.
      return new ActivityChooseAvatarBinding((ConstraintLayout) rootView, btnOk, rv, title,
          tvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
