/*
 * Binds the dialog_upgrade layout, a FrameLayout holding twelve required children: three
 * LinearLayouts, eight TextViews and one UpgradeDownloadProgressView. Each inflate overload ends
 * in bind, which finds the twelve views one after another, stops at the first id it cannot find,
 * and otherwise returns an instance whose final fields refer to them. Nothing here sets visibility
 * or text, so every view starts in whatever state the layout gives it.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.widgets.UpgradeDownloadProgressView;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancle;

  /**
   * The downloading, fail and update containers are all required together; bind does not choose
   * among them, so which one shows depends on the layout's attributes and on later calls.
   */
  @NonNull
  public final LinearLayout downloading;

  @NonNull
  public final LinearLayout fail;

  @NonNull
  public final TextView findNewVersion;

  @NonNull
  public final TextView ok;

  @NonNull
  public final UpgradeDownloadProgressView pb;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final TextView updateContent;

  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout downloading, @NonNull LinearLayout fail,
      @NonNull TextView findNewVersion, @NonNull TextView ok,
      @NonNull UpgradeDownloadProgressView pb, @NonNull TextView tvFail, @NonNull TextView tvRetry,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvVersion, @NonNull LinearLayout update,
      @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.downloading = downloading;
    this.fail = fail;
    this.findNewVersion = findNewVersion;
    this.ok = ok;
    this.pb = pb;
    this.tvFail = tvFail;
    this.tvRetry = tvRetry;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersion = tvVersion;
    this.update = update;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; adding happens by hand
    // below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.downloading;
      LinearLayout downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.fail;
      LinearLayout fail = ViewBindings.findChildViewById(rootView, id);
      if (fail == null) {
        break missingId;
      }

      id = R.id.find_new_version;
      TextView findNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (findNewVersion == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pb;
      // The found view is cast to UpgradeDownloadProgressView, so if the pb id belongs to a
      // different view class in the layout, bind throws ClassCastException here instead of the
      // missing-view exception.
      UpgradeDownloadProgressView pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.update;
      LinearLayout update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      // The twelve views go in by position and eight share the TextView type, so reordering
      // arguments here would compile yet bind text views to the wrong fields.
      return new DialogUpgradeBinding((FrameLayout) rootView, cancle, downloading, fail,
          findNewVersion, ok, pb, tvFail, tvRetry, tvUpdateContent, tvVersion, update,
          updateContent);
    }
    // If only update_content is missing, eleven lookups succeed and the message names
    // update_content; an earlier missing id would be reported instead, since the block is left at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
