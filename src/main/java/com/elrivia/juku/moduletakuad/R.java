package com.elrivia.juku.moduletakuad;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int anythink_bk_gdt_file_path = 2132148224;
        public static int anythink_bk_tt_file_path = 2132148225;

        private xml() {
        }
    }

}
