/*
 * Binds the layout_watch_ad_for_drama layout into a RelativeLayout root and nine required
 * children, held in final fields. Both inflate methods hand the layout's root to bind, which looks
 * each child up in field order. It stops at the first absent id and throws a NullPointerException
 * naming it; otherwise it builds the binding through the private constructor, and no other path
 * creates an instance.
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

public final class LayoutWatchAdForDramaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout goWatchAd;

    @NonNull
    public final ImageView ivBg;

    /**
     * lineEnd, lineStart and mask are bound as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View lineEnd;

    @NonNull
    public final View lineStart;

    @NonNull
    public final View mask;

    @NonNull
    public final TextView tvOpenVip;

    @NonNull
    public final TextView tvVipExcluse;

    @NonNull
    public final TextView tvVipPrivileges;

    @NonNull
    public final TextView tvWatchAd;

    /**
     * Four TextViews follow one another among the parameters; swapping two of them in bind's final
     * call would compile and bind the wrong text views.
     */
    private LayoutWatchAdForDramaBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout goWatchAd, @NonNull ImageView ivBg, @NonNull View lineEnd,
            @NonNull View lineStart, @NonNull View mask, @NonNull TextView tvOpenVip,
            @NonNull TextView tvVipExcluse, @NonNull TextView tvVipPrivileges,
            @NonNull TextView tvWatchAd) {
        this.rootView = rootView;
        this.goWatchAd = goWatchAd;
        this.ivBg = ivBg;
        this.lineEnd = lineEnd;
        this.lineStart = lineStart;
        this.mask = mask;
        this.tvOpenVip = tvOpenVip;
        this.tvVipExcluse = tvVipExcluse;
        this.tvVipPrivileges = tvVipPrivileges;
        this.tvWatchAd = tvWatchAd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWatchAdForDramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWatchAdForDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind; parent, if
        // given, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_watch_ad_for_drama, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWatchAdForDramaBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported below.
        int id;
        // id is set before each lookup and each break skips the return, so the throw below names
        // the failed id. For example, if go_watch_ad and iv_bg exist but line_end does not, the
        // message names line_end and the six later lookups are skipped.
        missingId: {
            id = R.id.go_watch_ad;
            LinearLayout goWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (goWatchAd == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.line_end;
            View lineEnd = ViewBindings.findChildViewById(rootView, id);
            if (lineEnd == null) {
                break missingId;
            }

            id = R.id.line_start;
            View lineStart = ViewBindings.findChildViewById(rootView, id);
            if (lineStart == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.tv_open_vip;
            TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVip == null) {
                break missingId;
            }

            id = R.id.tv_vip_excluse;
            TextView tvVipExcluse = ViewBindings.findChildViewById(rootView, id);
            if (tvVipExcluse == null) {
                break missingId;
            }

            id = R.id.tv_vip_privileges;
            TextView tvVipPrivileges = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPrivileges == null) {
                break missingId;
            }

            id = R.id.tv_watch_ad;
            TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAd == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens only here, after all nine lookups succeed.
            return new LayoutWatchAdForDramaBinding((RelativeLayout) rootView, goWatchAd, ivBg,
                    lineEnd, lineStart, mask, tvOpenVip, tvVipExcluse, tvVipPrivileges, tvWatchAd);
        }
        // getResourceName yields the package:id/entry form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
