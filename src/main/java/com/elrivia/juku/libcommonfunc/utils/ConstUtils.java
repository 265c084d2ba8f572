/*
 * Shared constants for the library: string keys for Bundle extras (KEY_*) and SharedPreferences
 * entries (SP_*), server column, rank and sort identifiers, paging sizes, layout and style codes,
 * timing values, and two enums for commands and screen orientation. On top of these sit two small
 * static helpers: isRank checks a sort type against the four RANK_* strings, and needAutoPlayVideo
 * returns a fixed false. The class holds no mutable state and is read only through static access.
 * Every string here must match whatever writes or reads it, so changing a value orphans data
 * stored or sent under the old one.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.text.TextUtils;

public final class ConstUtils {

    /**
     * Keys for values put into and read back from Bundles; writer and reader must both use the
     * constant, and KEY_URL is "url" with no key_ prefix, so it can't be rebuilt from its name.
     */
    public static final String BUNDLE_TYPE = "bundle_type";
    public static final String KEY_ID = "key_id";
    public static final String KEY_CSJ_ID = "key_csj_id";
    public static final String KEY_EXCLUSIVE = "key_exclusive";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "url";

    public static final String KEY_INDEX = "key_index";
    public static final String KEY_BUNDLE = "key_bundle";

    public static final String KEY_IS_CSJ = "key_is_csj";
    public static final String KEY_DATA = "key_data";
    public static final String VIDEO_TAG = "juku_video";
    public static final String KEY_FINISH = "key_finish";
    public static final String KEY_ARRAY = "key_array";

    public static final String KEY_DRAMA_ID = "key_drama_id";
    public static final String KEY_DRAMA_INFO = "key_drama_info";
    public static final String KEY_DRAMA_TITLE = "key_drama_title";

    public static final String KEY_DRAMA_THUMB = "key_drama_thumb";
    public static final String KEY_CUR_ENTRY_NUM = "key_cur_entry_num";
    public static final String KEY_TOTAL_ENTRY_NUM = "key_total_entry_num";
    public static final String KEY_WATCH_TIME = "key_watch_time";
    public static final String KEY_TOTAL_WATCH_TIME = "key_total_watch_time";

    public static final String KEY_TIME = "key_time";

    public static final String KEY_PERFORMER_INFO = "key_performer_info";
    public static final String KEY_DRAMA_INTRO = "key_drama_intro";

    public static final String KEY_COMMENT = "key_comment";

    public static final String KEY_TAB = "key_tab";

    public static final String KEY_SCORE = "key_score";
    public static final String KEY_TAG = "key_tag";

    public static final String KEY_TAG_ID = "key_tag_id";
    public static final String KEY_TAG_NAME = "key_tag_name";

    public static final String KEY_GOOD_ID = "key_good_id";

    public static final String KEY_ENTRY_NAME = "key_entry_name";
    public static final String KEY_ENTRY_ID = "key_entry_id";

    public static final String KEY_DRAMA_DETAIL = "key_drama_detail";
    /**
     * The value is "key_type", not "key_drama_type", so a hand-typed string built from the
     * constant's name would miss it.
     */
    public static final String KEY_DRAMA_TYPE = "key_type";
    public static final String KEY_IS_PLAYING = "key_is_playing";
    public static final String KEY_DRAMA_ENTRY = "key_drama_entry";
    public static final String KEY_DRAMA_SUB_TITLE = "key_drama_sub_title";
    public static final String KEY_AD_TYPE = "key_ad_type";
    public static final String KEY_AD_ID = "key_ad_id";

    public static final String KEY_AD_NAME = "key_ad_name";
    public static final String KEY_AD_CLIENT = "key_ad_client";
    public static final String KEY_ENTRY_NUM = "key_entry_num";

    public static final String KEY_SPEED = "key_speed";

    public static final String KEY_SUBSCRIBED = "key_subscribed";
    public static final String KEY_ORIENTATION = "key_orientation";

    public static final String KEY_IS_FORCE_HALF_SCREEN = "key_is_force_half_screen";
    public static final String KEY_WATCH_ENTRY_NUM = "key_watch_entry_num";

    public static final String POS_TYPE_LIST = "list";
    public static final String POS_TYPE_HOME = "home";

    /**
     * Paging starts at page 1, not 0; 10 is the normal page size and 999 the largest defined here.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int MAX_PAGE_SIZE = 999;
    public static final int START_PAGE = 1;

    public static final float LONG_PRESS_SPEED = 2f;

    public static final int PLATFORM_ANDROID = 1;

    public static final String HTTP_HEADER_TOKEN = "t";

    /**
     * The value must match the string exactly as it arrives, including the spelling "offcial"; the
     * constant name is kept as REMOTE_COLOMN_OFFCIAL.
     */
    public static final String REMOTE_COLUMN_BANNER = "banner";
    public static final String REMOTE_COLOMN_OFFCIAL = "offcial";
    public static final String REMOTE_COLUMN_LANDSCAPE = "horizontal";
    public static final String REMOTE_COLUMN_ACTOR = "pop_actor";
    /**
     * These four strings are exactly the set isRank accepts, so a new rank type added here also
     * has to be added to isRank.
     */
    public static final String RANK_WEEK_POP = "week_pop_watch";
    public static final String RANK_PRAISE_POP = "praise_pop";
    public static final String RANK_POPULARITY = "popularity";
    public static final String RANK_SCORE_POP = "score_pop";

    /**
     * SORT_TYPE_HOT is "pop", which differs from every RANK_* value, so isRank returns false for
     * it.
     */
    public static final String SORT_TYPE_LATEST = "latest";
    public static final String SORT_TYPE_HOT = "pop";
    public static final String SORT_TYPE_SUBSCRIBE = "subscribe";
    public static final String TAB_MY = "tab_my";


    /**
     * LOCAL_SHOW_TITLE and LOCAL_SHOW_SINGLE both equal 105, so a value comparison can't tell them
     * apart, and both can't be separate case labels in one switch.
     */
    public static final int LOCAL_SHOW_BANNER = 101;
    public static final int LOCAL_HORIZONTAL_SCROLL = 102;
    public static final int LOCAL_SHOW_TITLE = 105;
    public static final int LOCAL_SHOW_SINGLE = 105;

    public static final int LOCAL_SHOW_LANDSCAPE = 104;
    public static final int LOCAL_SHOW_PORTRAIT = 103;

    /**
     * Local styles (0 to 2) and remote styles (0 to 3) are separate numberings: LOCAL_STYLE_GRID
     * is 0 while REMOTE_STYLE_GRID is 2, so a remote value has to be mapped before use as a local
     * one.
     */
    public static final int LOCAL_STYLE_GRID = 0;
    public static final int LOCAL_STYLE_LANDSCAPE = 1;

    public static final int LOCAL_STYLE_SPECIAL = 2;



    public static final int REMOTE_STYLE_BANNER = 0;

    public static final int REMOTE_STYLE_HORIZONTAL_SCROLL = 1;
    public static final int REMOTE_STYLE_GRID = 2;
    public static final int REMOTE_STYLE_LANDSCAPE = 3;


    public static final float SHOW_SCORE_LIMIT = 9.0f;

    public static final int MAX_SHOW_TAG_NUM = 2;

    public static final int COMMENT_SHOW_CHILD_NUM_EVERYTIME = 5;

    public static final int DRAMA_TYPE_NORMAL = 0;
    public static final int DRAMA_TYPE_COMMAND = 1;
    public static final int DRAMA_TYPE_SHARE = 2;
    public static final int DRAMA_TYPE_ACTOR = 3;

    public static final int DRAMA_TYPE_LANDSCAPE = 4;


    /**
     * 10*60*1000 = 600000, ten minutes in milliseconds; the product is well inside int range.
     */
    public static final int RATING_WATCH_TIME = 10*60*1000;

    /**
     * The first page holds 10 episodes and later pages 30.
     */
    public static final int EPSIDO_PAGE_COUNT = 30;
    public static final int FIRST_EPSIDO_PAGE_COUNT = 10;

    public static final long TO_NEXT_DRAMA_TIME = 3;

    public static final long JUMP_TIME = 2000;

    public static final int TYPE_SHARE_DRAMA = 1;
    public static final int TYPE_SHARE_APP = 2;
    public static final int TYPE_UNLOCK_DRAMA = 3;


    /**
     * These are plain codes, not bit flags: 0x03 equals 0x01 | 0x02, so OR-ing two modes would
     * produce a third.
     */
    public static final int EPISODE_MODE_LANDSCAPE_GRID_LIGHT = 0x01;
    public static final int EPISODE_MODE_LANDSCAPE_HORIZONTAL_LIGHT = 0x02;
    public static final int EPISODE_MODE_LANDSCAPE_GRID_DARK = 0x03;
    public static final int EPISODE_MODE_PORTRAIT = 0x04;


    /**
     * 0 stands for all types; 1 to 3 select a single type.
     */
    public static final int CLEAN_MSG_TYPE_ALL = 0;
    public static final int CLEAN_MSG_TYPE_REPLY = 1;
    public static final int CLEAN_MSG_TYPE_LIKE = 2;
    public static final int CLEAN_MSG_TYPE_NOTICE = 3;


    /**
     * Hour-of-day bounds 6 and 22; TEEN_PLAY_DURATION is 60*60 = 3600, one hour when counted in
     * seconds.
     */
    public static final int TEEN_START_TIME = 6;
    public static final int TEEN_END_TIME = 22;

    public static final long TEEN_PLAY_DURATION = 60*60;

    /**
     * 24*60*60*1000 = 86400000 is computed in int arithmetic, which fits below the int maximum of
     * about 2.1 billion, then widens to long.
     */
    public static final long ONE_DAY_TIME = 24*60*60*1000;


    /**
     * Status strings are uppercase and are compared as exact strings.
     */
    public static final String QRCODE_STATUS_UNUSED = "UNUSED";
    public static final String QRCODE_STATUS_CONFIRMING = "CONFIRMING";
    public static final String QRCODE_STATUS_EXPIRE = "EXPIRE";
    public static final String QRCODE_STATUS_CONFIRMED = "CONFIRMED";

    /**
     * SharedPreferences keys; SP_LATEST_DRAMA_ID stores under "sp_lastest_drama_id", and changing
     * that spelling would lose values already saved.
     */
    public static final String SP_CAMERA_PERMISSION = "sp_camera_permission";
    public static final String SP_READ_PHONE_STATE_PERMISSION = "sp_read_phone_state_permission";
    public static final String SP_CAN_DRAW_OVERLAY_PERMISSION = "sp_can_draw_overlay_permission";
    public static final String SP_STORAGE_PERMISSION = "sp_storage_permission";
    public static final String SP_ON_TEEN_MODE = "sp_on_teen_mode";

    public static final String SP_OPEN_NOTIFY = "sp_open_notify";

    public static final String SP_HAS_AGREE_PROTOCOL = "sp_has_agree_protocol";
    public static final String SP_TEEN_LAST_TIME = "sp_teen_last_time";

    public static final String SP_SHOW_YOUNG_DLG_TIME = "sp_show_young_dlg_time";

    public static final String SP_TEEN_PASSWORD = "sp_teen_password";

    public static final int SMS_TYPE_LOGIN = 0;
    public static final int SMS_TYPE_TEEN = 1;

    public static final int TYPE_TV_LOGIN = 1001;

    public static final String SP_OPEN_SMALL_VIDEO_WHEN_APP_IN_BACKGROUND = "sp_open_small_video_when_app_in_background";

    public static final String SP_REQUEST_IDOL_UPDATE_TIME = "sp_request_idol_update_time";
    public static final String SP_CHANNEL_TYPE = "sp_channel_type";
    public static final String SP_SHOW_GO_LOGIN_DLG = "sp_show_go_login_dlg";
    public static final String SP_SHOW_BIG_MODE_DLG = "sp_show_big_mode_dlg";
    public static final String SP_GET_ADDRESS_TIME = "sp_get_address_time";

    public static final String SP_ON_BIG_MODE = "sp_on_big_mode";

    public final static String SP_LAST_UNREAD_TIME = "sp_last_unread_time";

    public static final String SP_HAS_SHOW_TIP_FOR_CLEAR_SCREEN = "sp_has_show_tip_for_clear_screen";

    /**
     * Request code for the overlay permission screen; the result handler has to match on this same
     * value.
     */
    public static final int REQUEST_CAN_DRAW_OVERLAY_PERMISSION = 100;

    public static final String SP_LATEST_DRAMA_ID = "sp_lastest_drama_id";

    /**
     * Design reference size of 375 by 812 units.
     */
    public static final int UI_WIDTH = 375;
    public static final int UI_HEIGHT = 812;

    /**
     * TextUtils.equals accepts null, and none of the constants is null, so a null sortType returns
     * false; "praise_pop" returns true and "pop" returns false.
     */
    public static boolean isRank(String sortType){
        if(TextUtils.equals(sortType, RANK_WEEK_POP) ||
                TextUtils.equals(sortType, RANK_PRAISE_POP) ||
                TextUtils.equals(sortType, RANK_POPULARITY) ||
                TextUtils.equals(sortType, RANK_SCORE_POP)){
            return true;
        }
        return false;
    }

    /**
     * Fixed false, so any branch that depends on it never runs while it stays so.
     */
    public static boolean needAutoPlayVideo(){
        return false;
    }

    /**
     * Declaration order sets the ordinals 0 to 4, so reordering changes any ordinal-based use.
     */
    public enum Command{
        CHOOSE_EPISODE,
        SHARE,
        COMMENT,
        SHOP_LIST,
        SETTING;
    }

    public enum ScreenOrientation{
        LANDSCAPE, //横屏
        PORTRAIT;  //竖屏
    }

}
