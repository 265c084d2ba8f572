/*
 * Binds popup_set_speed_view_from_bottom, a LinearLayout root holding one required SetSpeedView;
 * inflate defers to bind, which throws a NullPointerException naming set_speed if that child is
 * absent and otherwise wraps both views.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedView;
import com.elrivia.juku.moduledrama.R;

public final class PopupSetSpeedViewFromBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SetSpeedView setSpeed;

    private PopupSetSpeedViewFromBottomBinding(@NonNull LinearLayout rootView,
            @NonNull SetSpeedView setSpeed) {
        this.rootView = rootView;
        this.setSpeed = setSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSetSpeedViewFromBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSetSpeedViewFromBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, attachToRoot stays false so bind receives the layout's root
        // rather than parent.
        View root = inflater.inflate(R.layout.popup_set_speed_view_from_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSetSpeedViewFromBottomBinding bind(@NonNull View rootView) {
        // The labeled block is used even for a single lookup: a null result breaks past the return
        // to the throw, with id still holding R.id.set_speed.
        int id;
        missingId: {
            id = R.id.set_speed;
            SetSpeedView setSpeed = ViewBindings.findChildViewById(rootView, id);
            if (setSpeed == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; the cast throws ClassCastException otherwise, and
            // runs only once set_speed is found.
            return new PopupSetSpeedViewFromBottomBinding((LinearLayout) rootView, setSpeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
