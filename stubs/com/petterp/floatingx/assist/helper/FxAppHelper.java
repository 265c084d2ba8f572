// Stand-in for FloatingX's FxAppHelper (io.github.petterpx:floatingx is not served): the settings of an app-wide floating view.
package com.petterp.floatingx.assist.helper;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxScopeType;

public class FxAppHelper {

    public final Context context;
    public final View layoutView;
    /**
     * The scope is stored but FxAppControl here never reads it, so the view always goes into the
     * resumed activity's content view.
     */
    public final FxScopeType scopeType;
    public final boolean enableEdgeAdsorption;
    public final float x;
    public final float y;

    private FxAppHelper(Builder builder) {
        context = builder.context;
        layoutView = builder.layoutView;
        scopeType = builder.scopeType;
        enableEdgeAdsorption = builder.enableEdgeAdsorption;
        x = builder.x;
        y = builder.y;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private View layoutView;
        private FxScopeType scopeType = FxScopeType.SYSTEM_AUTO;
        private boolean enableEdgeAdsorption = true;
        private float x;
        private float y;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutView(View view) {
            this.layoutView = view;
            return this;
        }

        public Builder setScopeType(FxScopeType type) {
            this.scopeType = type;
            return this;
        }

        /**
         * Kept for the caller; this stand-in never snaps the view to an edge.
         */
        public Builder setEnableEdgeAdsorption(boolean enable) {
            this.enableEdgeAdsorption = enable;
            return this;
        }

        public Builder setXY(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public FxAppHelper build() {
            return new FxAppHelper(this);
        }
    }
}
