package com.elrivia.juku.modulecsjad;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int pangle_file_paths = 0x7f160009;

        private xml() {
        }
    }
}
