package com.elrivia.juku.modulejukuad;

public final class R {
    private R() {
    }

    public static final class id {
        public static int ad_player = 2131361878;
        public static int ad_view = 2131361879;
        public static int iv_open_ad = 2131362866;
        public static int juku_ad_view = 2131362917;
        public static int loading = 2131362959;
        public static int skip = 2131363284;
        public static int tv_close = 2131363962;
        public static int tv_countdown = 2131363981;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_reward_ad = 2131558454;
        public static int layout_juku_ad = 2131558823;

        private layout() {
        }
    }

    public static final class string {
        public static int juku_ad_close = 2131952256;
        public static int juku_ad_skip = 2131952257;

        private string() {
        }
    }
}
