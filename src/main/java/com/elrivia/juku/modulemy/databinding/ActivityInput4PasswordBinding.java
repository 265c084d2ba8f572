/*
 * Gives typed access to the ten views of the activity_input_4_password layout under a LinearLayout
 * root. Either inflate overload builds the view tree detached from any parent and hands it to
 * bind. bind fetches each child by id in declaration order and returns a binding only if none of
 * the lookups returned null; otherwise it throws and names the first missing id. All fields are
 * final, and every binding comes from bind, so a binding is either complete or never created.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.XEditText;
import com.elrivia.juku.modulemy.R;

public final class ActivityInput4PasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers get the concrete root type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * The four XEditText fields come from separate ids, et_code_1 through et_code_4. Each is checked
   * on its own in bind, so any one of them missing stops the whole bind.
   */
  @NonNull
  public final XEditText etCode1;

  @NonNull
  public final XEditText etCode2;

  @NonNull
  public final XEditText etCode3;

  @NonNull
  public final XEditText etCode4;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvForgetPw;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityInput4PasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull XEditText etCode1, @NonNull XEditText etCode2, @NonNull XEditText etCode3,
      @NonNull XEditText etCode4, @NonNull TitleView title, @NonNull TextView tvAction,
      @NonNull TextView tvForgetPw, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.title = title;
    this.tvAction = tvAction;
    this.tvForgetPw = tvForgetPw;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInput4PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout params are then not derived
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInput4PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. With attach set to true, inflate
    // returns the parent, and bind would search the parent's tree instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_input_4_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInput4PasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block used as an early exit. Any break lands just past the block, at the throw, and
    // the only normal way out is the return of a fully built binding.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_code_1;
      XEditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code_2;
      XEditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code_3;
      XEditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code_4;
      XEditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // For example, if all views up to title are found but tv_action is not, id is left as
      // R.id.tv_action and the exception names it, even though the three views after it are never
      // checked.
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_forget_pw;
      TextView tvForgetPw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPw == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root type; a different root fails
      // here with ClassCastException.
      return new ActivityInput4PasswordBinding((LinearLayout) rootView, btnOk, etCode1, etCode2,
          etCode3, etCode4, title, tvAction, tvForgetPw, tvTip1, tvTip2);
    }
    // The name has the form package:id/entry, which identifies the missing view in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
