// Stand-in for the AnyThink (Taku) ad SDK (not served): the SDK-internal event reporter that com.anythink.basead.b.b.k calls (class b beside package b; b_2 in Java source). Nothing is reported here.
package com.anythink.basead.b;

import com.anythink.basead.d.j;
import com.anythink.core.common.g.r;

public final class b_2 {

    private b_2() {
    }

    public static void a(int type, r offer, j event) {
    }
}
