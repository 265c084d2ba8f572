/*
 * Binds the sms_to_close_teen_activity layout, rooted in a ConstraintLayout, to typed fields for a
 * phone and code input pair, code request and countdown containers, a confirm button, two plain
 * views, a loading view, a title view and several text views. inflate inflates the layout and
 * passes it to bind, and bind can also take a hierarchy built elsewhere. bind resolves all
 * thirteen child ids in order and throws on the first one not found, naming it, so a returned
 * binding never holds a null field. The fields are final and assigned once, so the binding stays
 * tied to the view tree it was built from.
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

public final class SmsToCloseTeenActivityBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout getCode;

  @NonNull
  public final LinearLayout inputPhoneNum;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * bind assigns the lookup result to this type, so a view of another type under this id makes
   * bind throw ClassCastException at that assignment.
   */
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
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private SmsToCloseTeenActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull RelativeLayout countdown, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull RelativeLayout getCode, @NonNull LinearLayout inputPhoneNum, @NonNull View line1,
      @NonNull View line2, @NonNull LoadingView progress, @NonNull TitleView title,
      @NonNull TextView tvCountdown, @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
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
  public static SmsToCloseTeenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsToCloseTeenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself; attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sms_to_close_teen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsToCloseTeenActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_sure;
      // Lookups run in field order; changing the order changes which id is reported when several
      // are missing.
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

      // Requires a ConstraintLayout root; another root type fails this cast with
      // ClassCastException.
      return new SmsToCloseTeenActivityBinding((ConstraintLayout) rootView, btnSure, countdown,
          etCode, etPhone, getCode, inputPhoneNum, line1, line2, progress, title, tvCountdown,
          tvGetCode, tvTip);
    }
    // Example: if et_phone is absent, the block exits with id equal to R.id.et_phone, and that
    // view's resource name goes into the message; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers cannot get a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
