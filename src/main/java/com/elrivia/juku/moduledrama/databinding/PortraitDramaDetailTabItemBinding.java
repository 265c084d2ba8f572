/*
 * Binds portrait_drama_detail_tab_item, a LinearLayout root with four required children in final
 * fields. Inflating goes through bind, which looks them up in field order and throws a
 * NullPointerException naming the first id not found. Otherwise bind passes all four to the
 * private constructor, the only way an instance is made.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class PortraitDramaDetailTabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIndicator;

    /**
     * tabItem is a RelativeLayout child found by id, separate from the LinearLayout root returned
     * by getRoot.
     */
    @NonNull
    public final RelativeLayout tabItem;

    @NonNull
    public final TextView tvText;

    /**
     * tvText and tvTextSelected are distinct views of the same type, told apart only by their ids.
     */
    @NonNull
    public final TextView tvTextSelected;

    /**
     * The two TextView parameters sit next to each other, so swapping them in bind's call would
     * compile and cross the two fields.
     */
    private PortraitDramaDetailTabItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIndicator, @NonNull RelativeLayout tabItem,
            @NonNull TextView tvText, @NonNull TextView tvTextSelected) {
        this.rootView = rootView;
        this.ivIndicator = ivIndicator;
        this.tabItem = tabItem;
        this.tvText = tvText;
        this.tvTextSelected = tvTextSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortraitDramaDetailTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortraitDramaDetailTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.portrait_drama_detail_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortraitDramaDetailTabItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported below.
        int id;
        // Example: iv_indicator and tab_item found, tv_text absent; id is R.id.tv_text when the
        // break fires, tv_text_selected is never looked up, and the message names tv_text.
        missingId: {
            id = R.id.iv_indicator;
            ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.tab_item;
            RelativeLayout tabItem = ViewBindings.findChildViewById(rootView, id);
            if (tabItem == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_text_selected;
            TextView tvTextSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvTextSelected == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
            // surfaces as ClassCastException.
            return new PortraitDramaDetailTabItemBinding((LinearLayout) rootView, ivIndicator,
                    tabItem, tvText, tvTextSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
