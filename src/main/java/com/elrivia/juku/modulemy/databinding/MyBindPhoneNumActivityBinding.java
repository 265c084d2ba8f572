/*
 * Binds the my_bind_phone_num_activity layout, a ConstraintLayout root with thirteen children.
 * They include two EditText fields, a Button, three text views, two RelativeLayout containers, a
 * LinearLayout, two plain View lines, a LoadingView and a TitleView. bind looks up every child in
 * field order and constructs the binding only when all thirteen exist, passing each to the private
 * constructor as a non-null final field. inflate builds the view tree from the layout resource and
 * routes the root through bind, so the same checks apply whether the caller inflates or binds an
 * existing root.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class MyBindPhoneNumActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final RelativeLayout countdown;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * getCode is a field holding a RelativeLayout, not a getter; it sits beside getRoot but is not a
   * method.
   */
  @NonNull
  public final RelativeLayout getCode;

  @NonNull
  public final LinearLayout inputPhoneNum;

  /**
   * Typed as plain View, so no subclass methods are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is its only caller, so every argument is a view that has already been found.
   */
  private MyBindPhoneNumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSure, @NonNull RelativeLayout countdown, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull RelativeLayout getCode,
      @NonNull LinearLayout inputPhoneNum, @NonNull View line1, @NonNull View line2,
      @NonNull LoadingView progress, @NonNull TitleView title, @NonNull TextView tvCountdown,
      @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.countdown = countdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.inputPhoneNum = inputPhoneNum;
    this.line1 = line1;
    this.line2 = line2;
    this.progress = progress;
    this.title = title;
    this.tvCountdown = tvCountdown;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBindPhoneNumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent: the root is created unattached, and its own layout_ attributes
    // yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBindPhoneNumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here. Because attach is false, the inflater
    // returns the layout root itself, and the conditional add below attaches it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_bind_phone_num_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBindPhoneNumActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.countdown;
      RelativeLayout countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      RelativeLayout getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.input_phone_num;
      LinearLayout inputPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNum == null) {
        break missingId;
      }

      // line1 and line2 are bound as base View, so this lookup accepts any view type carrying the
      // id.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This lookup expects a TitleView; a view of another type with this id would fail the
      // assignment with ClassCastException.
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All thirteen views were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new MyBindPhoneNumActivityBinding((ConstraintLayout) rootView, btnSure, countdown,
          etCode, etPhone, getCode, inputPhoneNum, line1, line2, progress, title, tvCountdown,
          tvGetCode, tvTip);
    }
    // Only reached via break. For example, if et_phone is absent after btn_sure, countdown and
    // et_code were found, id stays at R.id.et_phone, which getResourceName expands for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
