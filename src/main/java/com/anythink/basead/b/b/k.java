/*
 * Reports code 9 through b_2.a for the stored offer and the object set by a(...). The constructor
 * decides from config.o.Y() whether repeat reports are allowed, and f records that one was sent.
 */
package com.anythink.basead.b.b;

import com.anythink.basead.b.b_2;
import com.anythink.core.common.g.r;
import com.anythink.core.common.g.s;

public class k {

    private s c;
    private r b;
    private com.anythink.basead.d.j d;

    private final String a = "k";
    private boolean e = false; // Default is false, if config is null.
    /**
     * Set on the first report and never reset.
     */
    private boolean f = false;

    public k(r offer, s config) {
        this.b = offer;
        this.c = config;

        if (config != null && config.o != null) {
            // For example, Y() returning 2 leaves e false, so only the first b() call reports.
            e = (this.c.o.Y() != 2);
        } else {
            e = false;
        }
    }

    // Reports once, or on every call when repeated reporting is enabled.
    public final void b() {
        // Until a(...) sets d, calls report nothing and leave f false.
        if (d == null) {
            return;
        }

        if (e || !f) {
            f = true;
            b_2.a(9, b, d);
        }
    }

    public final com.anythink.basead.d.j a() {
        return d;
    }

    public final void a(com.anythink.basead.d.j ad) {
        this.d = ad;
    }
}
