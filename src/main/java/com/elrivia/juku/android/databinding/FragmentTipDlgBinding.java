/*
 * Holds direct references to the views of the fragment_tip_dlg layout: a LinearLayout root, a
 * ScrollView and four TextViews including agree and refuse. Both inflate overloads inflate the
 * layout and pass the result to bind, and bind can also take an already-inflated root. bind looks
 * up each child by id and builds the holder only when all five are found; otherwise it throws,
 * naming the first missing id.
 */
package com.elrivia.juku.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.android.R;

public final class FragmentTipDlgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agree;

    @NonNull
    public final ScrollView content;

    @NonNull
    public final TextView refuse;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private FragmentTipDlgBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
        @NonNull ScrollView content, @NonNull TextView refuse, @NonNull TextView tvContent,
        @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.agree = agree;
      this.content = content;
      this.refuse = refuse;
      this.tvContent = tvContent;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentTipDlgBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root gets no layout params from a container and is not
      // attached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTipDlgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is forced to false here, so the view is added by hand below only when
      // asked. Passing parent still lets the inflater build layout params from it.
      View root = inflater.inflate(R.layout.fragment_tip_dlg, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentTipDlgBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this labeled block with id still set to the view that was
      // not found, so the code after the block can report it by name.
      missingId: {
        id = R.id.agree;
        TextView agree = ViewBindings.findChildViewById(rootView, id);
        if (agree == null) {
          break missingId;
        }

        id = R.id.content;
        ScrollView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
          break missingId;
        }

        id = R.id.refuse;
        TextView refuse = ViewBindings.findChildViewById(rootView, id);
        if (refuse == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new FragmentTipDlgBinding((LinearLayout) rootView, agree, content, refuse,
            tvContent, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // The id is turned into its full resource name, so a layout lacking refuse reports a name
      // ending in id/refuse.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
