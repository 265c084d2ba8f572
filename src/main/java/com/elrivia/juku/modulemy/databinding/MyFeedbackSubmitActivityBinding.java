/*
 * Wraps the my_feedback_submit_activity layout, whose root is a LinearLayout, as 15 typed view
 * fields. These include two EditText inputs, two RecyclerViews, a plain divider-like View and
 * several TextViews. The inflate overloads create the tree, and bind resolves each ID beneath the
 * root. bind then calls the private constructor only when every view was found. Otherwise it
 * throws a NullPointerException naming the first ID that could not be found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class MyFeedbackSubmitActivityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  /**
   * Typed as plain View, so the lookup for line accepts whatever view class the layout puts under
   * that ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadingView progress;

  /**
   * rvImgs and rvType are two distinct RecyclerViews; which list each one shows is decided by the
   * code that attaches their adapters, not here.
   */
  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Here scroll_content resolves to a RelativeLayout; other layouts in this module bind the same
   * ID to a different class, so the field type follows this layout only.
   */
  @NonNull
  public final RelativeLayout scrollContent;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvConcreteProblem;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvSupplementaryDescription;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameter order matches the argument list at the end of bind; several neighbours share the
   * types EditText, RecyclerView or TextView, so a swap would compile but bind the wrong view.
   */
  private MyFeedbackSubmitActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout content, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull View line, @NonNull LoadingView progress,
      @NonNull RecyclerView rvImgs, @NonNull RecyclerView rvType,
      @NonNull RelativeLayout scrollContent, @NonNull TitleView title,
      @NonNull TextView tvConcreteProblem, @NonNull TextView tvContact,
      @NonNull TextView tvContentLength, @NonNull TextView tvSupplementaryDescription,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.etContact = etContact;
    this.etContent = etContent;
    this.line = line;
    this.progress = progress;
    this.rvImgs = rvImgs;
    this.rvType = rvType;
    this.scrollContent = scrollContent;
    this.title = title;
    this.tvConcreteProblem = tvConcreteProblem;
    this.tvContact = tvContact;
    this.tvContentLength = tvContentLength;
    this.tvSupplementaryDescription = tvSupplementaryDescription;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedbackSubmitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFeedbackSubmitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; when a parent is
    // supplied, it is used only to build layout params.
    View root = inflater.inflate(R.layout.my_feedback_submit_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedbackSubmitActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Because the target type is View, a null here can only mean no view with this ID exists
      // under the root.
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

      id = R.id.rv_imgs;
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      RelativeLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_concrete_problem;
      TextView tvConcreteProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvConcreteProblem == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tv_supplementary_description;
      TextView tvSupplementaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementaryDescription == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a LinearLayout.
      return new MyFeedbackSubmitActivityBinding((LinearLayout) rootView, btnSubmit, content,
          etContact, etContent, line, progress, rvImgs, rvType, scrollContent, title,
          tvConcreteProblem, tvContact, tvContentLength, tvSupplementaryDescription, tvTip);
    }
    // id still names the lookup that broke out: for example, with et_contact missing, the message
    // ends with the full resource name of R.id.et_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
