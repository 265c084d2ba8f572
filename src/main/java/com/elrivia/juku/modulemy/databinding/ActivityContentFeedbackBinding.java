/*
 * Binds the twenty-two child views of the activity_content_feedback layout, whose root is a
 * LinearLayout, to final typed fields. inflate creates the view tree and passes its root to bind.
 * bind walks the ids from btn_submit to tv_tip, keeping the id of the current lookup, and
 * constructs the binding only if every lookup succeeds. Because the constructor is private and
 * called only at that point, every field is non-null. If any view is absent, the walk stops at it
 * and a NullPointerException reports its resource name.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;

public final class ActivityContentFeedbackBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts its argument to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dramaTitle;

  @NonNull
  public final LinearLayout dramaTitleBg;

  @NonNull
  public final TextView entryNum;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEntrtyNum;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RadioButton rbCurEntryNum;

  @NonNull
  public final RadioButton rbOtherEntryNum;

  @NonNull
  public final RadioGroup rgEntryNum;

  @NonNull
  public final RecyclerView rvImgs;

  /**
   * Although a ConstraintLayout, this is a child found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvCurEntrtyNum;

  @NonNull
  public final TextView tvDramaTitle;

  @NonNull
  public final TextView tvSupplementaryDescription;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Several same-typed
   * neighbours, such as runs of TextView or EditText, mean two swapped arguments would still
   * compile but bind the wrong views, so keep the order aligned when editing.
   */
  private ActivityContentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout content, @NonNull TextView dramaTitle,
      @NonNull LinearLayout dramaTitleBg, @NonNull TextView entryNum, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull EditText etEntrtyNum, @NonNull View line,
      @NonNull LoadingView progress, @NonNull RadioButton rbCurEntryNum,
      @NonNull RadioButton rbOtherEntryNum, @NonNull RadioGroup rgEntryNum,
      @NonNull RecyclerView rvImgs, @NonNull ConstraintLayout scrollContent,
      @NonNull TitleView title, @NonNull TextView tvContact, @NonNull TextView tvContentLength,
      @NonNull TextView tvCurEntrtyNum, @NonNull TextView tvDramaTitle,
      @NonNull TextView tvSupplementaryDescription, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.dramaTitle = dramaTitle;
    this.dramaTitleBg = dramaTitleBg;
    this.entryNum = entryNum;
    this.etContact = etContact;
    this.etContent = etContent;
    this.etEntrtyNum = etEntrtyNum;
    this.line = line;
    this.progress = progress;
    this.rbCurEntryNum = rbCurEntryNum;
    this.rbOtherEntryNum = rbOtherEntryNum;
    this.rgEntryNum = rgEntryNum;
    this.rvImgs = rvImgs;
    this.scrollContent = scrollContent;
    this.title = title;
    this.tvContact = tvContact;
    this.tvContentLength = tvContentLength;
    this.tvCurEntrtyNum = tvCurEntrtyNum;
    this.tvDramaTitle = tvDramaTitle;
    this.tvSupplementaryDescription = tvSupplementaryDescription;
    this.tvTip = tvTip;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the check below; parent, if given, still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_content_feedback, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentFeedbackBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so it names the failure when a break happens.
    int id;
    // Every lookup breaks out of this block on null. With et_contact and tv_tip both missing, the
    // walk stops at et_contact because it comes first, and only that id is reported.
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

      id = R.id.drama_title;
      TextView dramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (dramaTitle == null) {
        break missingId;
      }

      id = R.id.drama_title_bg;
      LinearLayout dramaTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (dramaTitleBg == null) {
        break missingId;
      }

      id = R.id.entry_num;
      TextView entryNum = ViewBindings.findChildViewById(rootView, id);
      if (entryNum == null) {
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

      id = R.id.et_entrty_num;
      EditText etEntrtyNum = ViewBindings.findChildViewById(rootView, id);
      if (etEntrtyNum == null) {
        break missingId;
      }

      id = R.id.line;
      // A layout without R.id.line fails here like any other view, even though the field is a
      // plain View.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rb_cur_entry_num;
      RadioButton rbCurEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (rbCurEntryNum == null) {
        break missingId;
      }

      id = R.id.rb_other_entry_num;
      RadioButton rbOtherEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherEntryNum == null) {
        break missingId;
      }

      id = R.id.rg_entry_num;
      RadioGroup rgEntryNum = ViewBindings.findChildViewById(rootView, id);
      if (rgEntryNum == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.tv_cur_entrty_num;
      TextView tvCurEntrtyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurEntrtyNum == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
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

      // The cast needs a LinearLayout root, and the argument order must match the constructor's
      // parameters.
      return new ActivityContentFeedbackBinding((LinearLayout) rootView, btnSubmit, content,
          dramaTitle, dramaTitleBg, entryNum, etContact, etContent, etEntrtyNum, line, progress,
          rbCurEntryNum, rbOtherEntryNum, rgEntryNum, rvImgs, scrollContent, title, tvContact,
          tvContentLength, tvCurEntrtyNum, tvDramaTitle, tvSupplementaryDescription, tvTip);
    }
    // Resolves the numeric id to its resource name through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix, giving a message specific to the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
