/*
 * View binding for the protocol dialog: a ConstraintLayout root holding agree and refuse
 * TextViews, a title, a LinearLayout web container and a BridgeWebView named content. inflate
 * creates the tree from R.layout.fragment_protocol_dlg, and bind resolves the five children,
 * returning a binding only when each is present.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.android.R;
import com.elrivia.juku.libcommonui.widget.webkit.BridgeWebView;

public final class FragmentProtocolDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  /**
   * Looked up by R.id.content, the same ID the offline notice binding uses for its ScrollView;
   * here the view must be a BridgeWebView.
   */
  @NonNull
  public final BridgeWebView content;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout webContainer;

  private FragmentProtocolDlgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree,
      @NonNull BridgeWebView content, @NonNull TextView refuse, @NonNull TextView tvTitle,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.refuse = refuse;
    this.tvTitle = tvTitle;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtocolDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtocolDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching, if asked for, happens
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_protocol_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtocolDlgBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup break out with id still set, so one throw site
    // reports whichever view is missing first, for example web_container if the other four exist.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      BridgeWebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_container;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // All five views exist; casting the root to ConstraintLayout fails for any other root type.
      return new FragmentProtocolDlgBinding((ConstraintLayout) rootView, agree, content, refuse,
          tvTitle, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
