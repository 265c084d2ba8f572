/*
 * Wraps the drama_fragment layout: a LinearLayout root holding nine required views, including the
 * refresh layout, the short-video view, the loading and network-error views and a fragment
 * container. Callers either inflate through one of the two inflate methods or call bind on a view
 * they already have. Either way, bind resolves every view in declaration order and throws on the
 * first one that is absent. Because construction goes only through bind, all nine fields are set
 * and non-null on any instance.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.CustomToastView;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.NetworkErrorView;
import com.elrivia.juku.libcommonui.widget.clearscreen.ClearScreenGuideView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.TaskFlowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoView;

public final class DramaFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type comes from the LinearLayout cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearScreenGuideView clearScreenGuide;

  @NonNull
  public final RelativeLayout leftSide;

  @NonNull
  public final NetworkErrorView networkError;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final FragmentContainerView rightSide;

  @NonNull
  public final TaskFlowView taskFlowView;

  @NonNull
  public final CustomToastView toast;

  @NonNull
  public final TUIShortVideoView videoView;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private DramaFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ClearScreenGuideView clearScreenGuide, @NonNull RelativeLayout leftSide,
      @NonNull NetworkErrorView networkError, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refresh, @NonNull FragmentContainerView rightSide,
      @NonNull TaskFlowView taskFlowView, @NonNull CustomToastView toast,
      @NonNull TUIShortVideoView videoView) {
    this.rootView = rootView;
    this.clearScreenGuide = clearScreenGuide;
    this.leftSide = leftSide;
    this.networkError = networkError;
    this.progress = progress;
    this.refresh = refresh;
    this.rightSide = rightSide;
    this.taskFlowView = taskFlowView;
    this.toast = toast;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. Layout params from the XML root are not created
    // because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the result is this layout's root. Passing parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.drama_fragment, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It lives outside the block so the failing ID
    // survives a break out of it.
    int id;
    // Lookups run from clear_screen_guide to video_view. Example: if clear_screen_guide, left_side
    // and network_error are found but progress is not, the break leaves id at R.id.progress, and
    // the exception names progress even if later views are also missing.
    missingId: {
      id = R.id.clear_screen_guide;
      ClearScreenGuideView clearScreenGuide = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenGuide == null) {
        break missingId;
      }

      id = R.id.left_side;
      RelativeLayout leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      id = R.id.network_error;
      NetworkErrorView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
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

      id = R.id.right_side;
      FragmentContainerView rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.task_flow_view;
      TaskFlowView taskFlowView = ViewBindings.findChildViewById(rootView, id);
      if (taskFlowView == null) {
        break missingId;
      }

      id = R.id.toast;
      CustomToastView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.video_view;
      TUIShortVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All nine views exist at this point. The cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new DramaFragmentBinding((LinearLayout) rootView, clearScreenGuide, leftSide,
          networkError, progress, refresh, rightSide, taskFlowView, toast, videoView);
    }
    // Only a break gets here, with id set to the first missing view's ID. Its resource name is put
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
