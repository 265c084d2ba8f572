package com.elrivia.juku.modulehome;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int popwin_show_anim = 2130772059;

    private anim() {
    }
  }

  public static final class attr {
    public static int cornerColor = 2130968945;
    public static int lineColor = 2130969494;
    public static int scanFrameHeight = 2130969787;
    public static int scanFrameWidth = 2130969788;

    private attr() {
    }
  }

  public static final class color {
    public static int theater_filter_text = 2131100566;

    private color() {
    }
  }

  public static final class drawable {
    public static int letter_tab_indicator = 2131231240;
    public static int theater_filter_bg = 2131231417;
    public static int theater_filter_bg_in_dlg = 2131231418;

    private drawable() {
    }
  }

  public static final class id {
    public static int actors = 2131361877;
    public static int album = 2131361883;
    public static int banner = 2131362182;
    public static int barrier = 2131362185;
    public static int blur_bg = 2131362198;
    public static int btn_concern = 2131362224;
    public static int btn_watch = 2131362245;
    public static int card = 2131362255;
    public static int clear = 2131362286;
    public static int clear_history = 2131362287;
    public static int et_search = 2131362673;
    public static int fans = 2131362682;
    public static int fans_num = 2131362683;
    public static int go_on_watch = 2131362734;
    public static int history = 2131362762;
    public static int history_tag = 2131362763;
    public static int hot = 2131362770;
    public static int hot_tag = 2131362771;
    public static int indicator = 2131362796;
    public static int iv_avatar = 2131362819;
    public static int iv_back = 2131362821;
    public static int iv_close = 2131362828;
    public static int iv_cover = 2131362836;
    public static int iv_del = 2131362837;
    public static int iv_dot = 2131362839;
    public static int iv_edit_end = 2131362841;
    public static int iv_for_scan = 2131362845;
    public static int iv_hot_search_text = 2131362852;
    public static int iv_indicator = 2131362854;
    public static int iv_no_data = 2131362862;
    public static int iv_search = 2131362886;
    public static int iv_search_2 = 2131362887;
    public static int iv_top_bg = 2131362905;
    public static int iv_top_bg_mask = 2131362906;
    public static int letter_tab_layout = 2131362933;
    public static int like = 2131362934;
    public static int likeAndFans = 2131362935;
    public static int like_num = 2131362937;
    public static int line = 2131362938;
    public static int ll_gold_score = 2131362953;
    public static int ll_search = 2131362955;
    public static int loading = 2131362959;
    public static int module_title = 2131363012;
    public static int more = 2131363020;
    public static int no_actor = 2131363073;
    public static int ok = 2131363085;
    public static int progress = 2131363148;
    public static int refresh_default = 2131363182;
    public static int refresh_hot = 2131363183;
    public static int refresh_no_result = 2131363186;
    public static int rv = 2131363209;
    public static int rv_actors = 2131363210;
    public static int rv_banner = 2131363212;
    public static int rv_episode = 2131363215;
    public static int rv_hot_search = 2131363218;
    public static int rv_letters = 2131363220;
    public static int rv_no_result = 2131363222;
    public static int rv_type = 2131363227;
    public static int search = 2131363245;
    public static int search_result = 2131363256;
    public static int tab_item = 2131363345;
    public static int tab_layout = 2131363346;
    public static int tags = 2131363362;
    public static int title = 2131363393;
    public static int top = 2131363406;
    public static int tv_content = 2131363971;
    public static int tv_desc = 2131363993;
    public static int tv_entry_num = 2131364004;
    public static int tv_fans_num = 2131364012;
    public static int tv_fans_num_unit = 2131364013;
    public static int tv_film_title = 2131364015;
    public static int tv_filter_type = 2131364017;
    public static int tv_first_item = 2131364018;
    public static int tv_gold_score = 2131364025;
    public static int tv_history = 2131364029;
    public static int tv_hot = 2131364030;
    public static int tv_left_corner = 2131364038;
    public static int tv_like_num = 2131364040;
    public static int tv_like_num_unit = 2131364041;
    public static int tv_module_name = 2131364052;
    public static int tv_name = 2131364056;
    public static int tv_no_data = 2131364061;
    public static int tv_performers_list = 2131364075;
    public static int tv_play_num = 2131364082;
    public static int tv_search = 2131364117;
    public static int tv_set = 2131364119;
    public static int tv_sub_title = 2131364135;
    public static int tv_text = 2131364145;
    public static int tv_text_selected = 2131364146;
    public static int tv_title = 2131364159;
    public static int tv_vip = 2131364173;
    public static int view_pager = 2131364209;
    public static int zxing_barcode_scanner = 2131364268;
    public static int zxing_barcode_surface = 2131364269;
    public static int zxing_status_view = 2131364278;
    public static int zxing_viewfinder_view = 2131364279;

    private id() {
    }
  }

  public static final class layout {
    public static int custom_barcode_scanner = 2131558580;
    public static int dialog_theater_filter = 2131558623;
    public static int home_fragment = 2131558722;
    public static int home_performer_item = 2131558723;
    public static int home_scan_qrcode_activty = 2131558724;
    public static int home_search_activity = 2131558725;
    public static int home_search_tags_view = 2131558726;
    public static int home_tab_item = 2131558727;
    public static int item_all_actors = 2131558729;
    public static int item_banners = 2131558730;
    public static int item_home_banner = 2131558751;
    public static int item_hot_search_recycler_view = 2131558753;
    public static int item_performer_detail_header = 2131558776;
    public static int item_performer_detail_header_new = 2131558777;
    public static int item_performer_detail_work = 2131558778;
    public static int item_performer_work_eposido = 2131558780;
    public static int item_search_drama = 2131558792;
    public static int item_search_no_result = 2131558793;
    public static int item_search_performer = 2131558794;
    public static int item_search_tags = 2131558795;
    public static int item_tag_drama_horizontal_scroll = 2131558804;
    public static int item_theater_filter = 2131558805;
    public static int item_theater_filter_in_dlg = 2131558806;
    public static int item_theater_filter_list_fixed_first = 2131558807;
    public static int layout_goon_watch_drama = 2131558822;
    public static int layout_recycle_banner = 2131558826;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int arrow_for_contract = 2131755010;
    public static int arrow_for_expand = 2131755011;
    public static int filter_black_down_arrow = 2131755043;
    public static int filter_gray_down_arrow = 2131755044;
    public static int home_album_ic = 2131755058;
    public static int home_banner_indicator_normal = 2131755059;
    public static int home_banner_indicator_selected = 2131755060;
    public static int home_black_scan_ic = 2131755061;
    public static int home_black_search_ic = 2131755062;
    public static int home_white_back_ic = 2131755063;
    public static int home_white_search_ic = 2131755064;
    public static int hot_search_bg = 2131755065;
    public static int hot_search_text = 2131755066;
    public static int ic_gray_arrow_down_for_filter = 2131755103;
    public static int ic_home_chasing_empty = 2131755113;
    public static int ic_no_search_result = 2131755140;
    public static int ic_refresh_search_tag = 2131755157;
    public static int ic_to_top = 2131755171;

    private mipmap() {
    }
  }

  public static final class string {
    public static int home_above_is_all_search_result = 2131952218;
    public static int home_aim_qr_code_at_the_center = 2131952219;
    public static int home_all_actors_list = 2131952220;
    public static int home_all_chasing = 2131952221;
    public static int home_collection_of_short_plays = 2131952222;
    public static int home_exclusive_short = 2131952223;
    public static int home_fans_num = 2131952224;
    public static int home_full_list = 2131952225;
    public static int home_guess_like = 2131952226;
    public static int home_high_like_must_match = 2131952227;
    public static int home_hotest = 2131952228;
    public static int home_integrated = 2131952229;
    public static int home_landscape_section = 2131952230;
    public static int home_lastest_watch_entry = 2131952231;
    public static int home_most = 2131952232;
    public static int home_my_concern = 2131952233;
    public static int home_my_subscribed_dramas = 2131952234;
    public static int home_my_subscribed_dramas_update = 2131952235;
    public static int home_newest = 2131952236;
    public static int home_search_with_actor = 2131952237;
    public static int home_search_without_actor = 2131952238;
    public static int home_selected = 2131952239;
    public static int home_theater = 2131952240;
    public static int home_today_popular = 2131952241;
    public static int home_today_update = 2131952242;
    public static int home_update = 2131952243;
    public static int home_week_new = 2131952244;

    private string() {
    }
  }

  public static final class style {
    public static int PopupWindow_anim_style = 2132017511;

    private style() {
    }
  }

  public static final class styleable {
    public static int CustomViewfinderView_cornerColor;
    public static int CustomViewfinderView_lineColor = 1;
    public static int CustomViewfinderView_scanFrameHeight = 2;
    public static int CustomViewfinderView_scanFrameWidth = 3;
    public static int[] CustomViewfinderView = {2130968945, 2130969494, 2130969787, 2130969788};

    private styleable() {
    }
  }
}
