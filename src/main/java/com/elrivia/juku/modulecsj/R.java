package com.elrivia.juku.modulecsj;

/**
 * R for modulecsj
 */
public final class R {
    private R() {
    }

    /**
     * R.mipmap for modulecsj
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static int csj_ic_watch_ad = 2131755037;
    }

    /**
     * R.layout for modulecsj
     */
    public static final class layout {
        private layout() {
        }

        public static int csj_activity_drama_player = 2131558578;
        public static int csj_dialog_watch_ad = 2131558579;
    }

    /**
     * R.id for modulecsj
     */
    public static final class id {
        private id() {
        }

        public static int clear_screen_guide = 2131362289;
        public static int container = 2131362306;
        public static int fl_container = 2131362702;
        public static int iv_icon = 2131362853;
        public static int progress = 2131363148;
        public static int tv_quit = 2131364092;
        public static int tv_tip = 2131364153;
        public static int tv_watch = 2131364177;
    }
}
