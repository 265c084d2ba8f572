// Stand-in for FloatingX (io.github.petterpx:floatingx is not served): one app-wide floating view, installed once.
package com.petterp.floatingx;

import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.petterp.floatingx.control.FxAppControl;

public final class FloatingX {

    private static FxAppControl control;

    private FloatingX() {
    }

    public static FxAppControl install(FxAppHelper helper) {
        if (control != null) {
            control.cancel();
        }
        control = new UninstallingControl(helper);
        return control;
    }

    /**
     * The installed control; throws when install has not run.
     */
    public static FxAppControl control() {
        if (control == null) {
            throw new IllegalStateException("FloatingX is not installed");
        }
        return control;
    }

    public static boolean isInstalled() {
        return control != null;
    }

    private static final class UninstallingControl extends FxAppControl {

        UninstallingControl(FxAppHelper helper) {
            super(helper);
        }

        @Override
        public void cancel() {
            super.cancel();
            if (control == this) {
                control = null;
            }
        }
    }
}
