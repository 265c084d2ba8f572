/*
 * Binds the drama player layout to typed fields. inflate loads csj_activity_drama_player and
 * passes the root to bind. bind looks up four required child views by id and wraps them together
 * with the root FrameLayout. A missing child stops binding with a NullPointerException that names
 * that id's resource, so this class and the layout must change together.
 */
package com.elrivia.juku.modulecsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.clearscreen.ClearScreenGuideView;
import com.elrivia.juku.modulecsj.R;

/**
 * CsjActivityDramaPlayerBinding
 */
public final class CsjActivityDramaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClearScreenGuideView clearScreenGuide;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar progress;

  private CsjActivityDramaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ClearScreenGuideView clearScreenGuide, @NonNull FrameLayout container,
      @NonNull FrameLayout flContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.clearScreenGuide = clearScreenGuide;
    this.container = container;
    this.flContainer = flContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjActivityDramaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjActivityDramaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false for attach, and attaching is done by the explicit
    // addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.csj_activity_drama_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjActivityDramaPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id naming the
    // first view that was not found: if container is absent, id holds R.id.container and the
    // exception names that resource.
    missingId: {
      id = R.id.clear_screen_guide;
      ClearScreenGuideView clearScreenGuide = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenGuide == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type makes bind
      // throw ClassCastException.
      return new CsjActivityDramaPlayerBinding((FrameLayout) rootView, clearScreenGuide, container,
          flContainer, progress);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
