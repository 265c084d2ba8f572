/*
 * Binds the activity_portrait_drama_detail layout, giving typed final references to its
 * ConstraintLayout root and to each required child view, among them a SmartRefreshLayout,
 * LoadingHeader and LoadingFooter views, and a RecyclerView. Calls flow from either inflate
 * overload through bind to the private constructor, and bind may also be used on a view inflated
 * elsewhere. A binding is built only when every id resolves; otherwise bind throws and names the
 * first id it could not find.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingFooter;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingHeader;
import com.elrivia.juku.moduledrama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPortraitDramaDetailBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as ConstraintLayout because bind
   * casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnPostComment;

  @NonNull
  public final FrameLayout container;

  /**
   * header and footer are found by id anywhere under the root, independently of refresh, so each
   * must carry its own id in the layout.
   */
  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final LinearLayout goOn;

  @NonNull
  public final LoadingHeader header;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final View mask;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvMark;

  /**
   * Only bind calls this, after checking each view for null; the constructor itself checks
   * nothing.
   */
  private ActivityPortraitDramaDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LinearLayout bottom, @NonNull Button btnPostComment,
      @NonNull FrameLayout container, @NonNull LoadingFooter footer,
      @NonNull LinearLayout goOn, @NonNull LoadingHeader header, @NonNull ImageView ivMark,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout mark, @NonNull View mask,
      @NonNull LoadingView progress, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rv, @NonNull TitleView title, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.btnPostComment = btnPostComment;
    this.container = container;
    this.footer = footer;
    this.goOn = goOn;
    this.header = header;
    this.ivMark = ivMark;
    this.ivTopBg = ivTopBg;
    this.mark = mark;
    this.mask = mask;
    this.progress = progress;
    this.refresh = refresh;
    this.rv = rv;
    this.title = title;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root rather than
    // parent, which is what bind needs; parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_portrait_drama_detail, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitDramaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id. The checks
    // follow field order, so for a layout missing both footer and rv, the error names footer.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_post_comment;
      Button btnPostComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPostComment == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.go_on;
      LinearLayout goOn = ViewBindings.findChildViewById(rootView, id);
      if (goOn == null) {
        break missingId;
      }

      id = R.id.header;
      LoadingHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.mark;
      LinearLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // Several arguments share a type (the LinearLayouts, the ImageViews), so their order must
      // match the constructor exactly; a swap would compile and bind the wrong views.
      return new ActivityPortraitDramaDetailBinding((ConstraintLayout) rootView, bg, bottom,
          btnPostComment, container, footer, goOn, header, ivMark, ivTopBg, mark, mask, progress,
          refresh, rv, title, tvMark);
    }
    // Reached only through break. getResourceName turns the id into a package:type/entry name,
    // such as one ending in id/refresh, and throws itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
