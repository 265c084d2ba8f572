/*
 * Binds the my_login_activity layout, whose root is a ConstraintLayout, to typed references for
 * its fourteen required child views. inflate builds the tree from R.layout.my_login_activity and
 * delegates to bind. bind looks up each id in order and either constructs the binding or throws an
 * exception naming the first id it could not find.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class MyLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final LinearLayout check;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout inputPhoneNum;

  @NonNull
  public final ImageView ivWx;

  /**
   * Declared as a plain View, so any widget type with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final FrameLayout tip;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipFlat;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private MyLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetCode,
      @NonNull CheckBox cbProtocol, @NonNull LinearLayout check, @NonNull EditText etPhone,
      @NonNull LinearLayout inputPhoneNum, @NonNull ImageView ivWx, @NonNull View line,
      @NonNull LoadingView progress, @NonNull FrameLayout tip, @NonNull TitleView title,
      @NonNull TextView tvNoLogin, @NonNull TextView tvProtocol, @NonNull TextView tvTip,
      @NonNull TextView tvTipFlat) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.cbProtocol = cbProtocol;
    this.check = check;
    this.etPhone = etPhone;
    this.inputPhoneNum = inputPhoneNum;
    this.ivWx = ivWx;
    this.line = line;
    this.progress = progress;
    this.tip = tip;
    this.title = title;
    this.tvNoLogin = tvNoLogin;
    this.tvProtocol = tvProtocol;
    this.tvTip = tvTip;
    this.tvTipFlat = tvTipFlat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. The root is added by hand below, so the returned
    // view is always the layout root.
    View root = inflater.inflate(R.layout.my_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLoginActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the code after the labeled block knows which one
    // failed.
    int id;
    // Each null lookup breaks out of this block and skips the constructor call, falling through to
    // the exception.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.check;
      LinearLayout check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.input_phone_num;
      LinearLayout inputPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tip;
      FrameLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      // TitleView comes from the common UI library. The lookup is typed to it, so this id in the
      // layout must belong to that widget.
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_flat;
      TextView tvTipFlat = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFlat == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. This cast is reached only once all fourteen lookups
      // have succeeded.
      return new MyLoginActivityBinding((ConstraintLayout) rootView, btnGetCode, cbProtocol, check,
          etPhone, inputPhoneNum, ivWx, line, progress, tip, title, tvNoLogin, tvProtocol, tvTip,
          tvTipFlat);
    }
    // For example, if etPhone is absent but btnGetCode, cbProtocol and check were found, id equals
    // R.id.et_phone here and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
