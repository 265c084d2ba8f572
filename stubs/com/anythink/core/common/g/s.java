// Stand-in for the AnyThink (Taku) ad SDK (not served): the SDK-internal placement setting type (obfuscated name s) that com.anythink.basead.b.b.k reads: field o gives Y().
package com.anythink.core.common.g;

public class s {

    public Setting o;

    public static class Setting {

        private final int y;

        public Setting(int y) {
            this.y = y;
        }

        /**
         * The value com.anythink.basead.b.b.k compares with 2 (2: report once).
         */
        public int Y() {
            return y;
        }
    }
}
