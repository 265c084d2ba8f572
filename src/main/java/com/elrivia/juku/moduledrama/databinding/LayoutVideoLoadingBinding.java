/*
 * Binds the layout_video_loading layout, whose FrameLayout root must hold one required child,
 * loadingView, kept as a plain View; inflate reads the layout and defers to bind, which throws a
 * NullPointerException naming the id when that child is absent.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.moduledrama.R;

public final class LayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View loadingView;

    private LayoutVideoLoadingBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
        // With only one child to find there is no labeled block; the id is used directly in both
        // the lookup and the error message.
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
        if (loadingView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.loadingView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast runs after the lookup succeeds, so a root of another type fails
        // with ClassCastException.
        return new LayoutVideoLoadingBinding((FrameLayout) rootView, loadingView);
    }
}
