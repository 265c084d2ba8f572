// Stand-in for FloatingX's FxScopeType (io.github.petterpx:floatingx is not served): where the floating view may show.
package com.petterp.floatingx.assist;

public enum FxScopeType {
    SYSTEM_AUTO
}
