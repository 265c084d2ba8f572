package com.elrivia.juku.modulead;

public final class R {
    private R() {

    }

    public static final class string {
        public static int ad_function = 2131951644;
        public static int ad_permission = 2131951645;
        public static int ad_privacy = 2131951646;
        private string() {

        }
    }
}
