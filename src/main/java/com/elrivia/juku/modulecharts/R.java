package com.elrivia.juku.modulecharts;

public final class R {
    private R() {
    }

    public static final class id {
        public static int card_iv = 2131362256;
        public static int iv_cover = 2131362836;
        public static int iv_indicator = 2131362854;
        public static int iv_title = 2131362903;
        public static int iv_top_bg = 2131362905;
        public static int iv_type = 2131362907;
        public static int layout_bottom = 2131362926;
        public static int ll_end = 2131362952;
        public static int ll_title = 2131362956;
        public static int network_error = 2131363066;
        public static int progress = 2131363148;
        public static int right_bg = 2131363196;
        public static int rv_tags = 2131363226;
        public static int tab_layout = 2131363346;
        public static int tags = 2131363362;
        public static int tv_all_set = 2131363934;
        public static int tv_count = 2131363979;
        public static int tv_desc = 2131363993;
        public static int tv_drama_title = 2131363995;
        public static int tv_gold_score = 2131364025;
        public static int tv_left_corner = 2131364038;
        public static int tv_no = 2131364060;
        public static int tv_no_with_img = 2131364064;
        public static int tv_right_corner = 2131364104;
        public static int tv_text = 2131364145;
        public static int tv_title = 2131364159;
        public static int tv_unit = 2131364165;
        public static int tv_watch = 2131364177;
        public static int tv_watch_num = 2131364179;
        public static int view_pager = 2131364209;
        public static int watch = 2131364219;

        private id() {
        }
    }

    public static final class layout {
        public static int charts_fragment = 2131558577;
        public static int item_rank = 2131558787;
        public static int item_rank_tab = 2131558788;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int charts_like_img = 2131755018;
        public static int charts_no_1_bg = 2131755019;
        public static int charts_no_2_bg = 2131755020;
        public static int charts_no_3_bg = 2131755021;
        public static int charts_play_img = 2131755022;
        public static int charts_praise_img = 2131755023;
        public static int charts_title_img = 2131755024;
        public static int charts_top_bg = 2131755025;
        public static int ic_rank_tag = 2131755151;
        public static int rank_1 = 2131755242;
        public static int rank_2 = 2131755243;
        public static int rank_3 = 2131755244;
        public static int rank_4 = 2131755245;

        private mipmap() {
        }
    }

    public static final class string {
        public static int charts_binge_watching = 2131951944;
        public static int charts_wait_for_you = 2131951945;

        private string() {
        }
    }
}
