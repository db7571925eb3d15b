package com.MelvaLor.model;

// String constants that hold statistics keys for features such as the address bar,
// ad filter, barcode scanning, Alipay payment, map location and cloud sync.
public class StatsKeysDef{
    /**
     * Every value is a compile-time constant, so Java copies it into each class that reads it.
     * After changing a value, recompile every user, or it keeps sending the old text. No two
     * constants here share a value, and keys compare by exact text, so a new value must differ
     * from all of them.
     */
    public static final String STATS_KEY_APP_TO_SD = "cm_7";
    public static final String STATS_KEY_CAN_NOT_RUN_AC_VERSION = "k01";
    public static final String STATS_KEY_CUSTOM_APP_MANAGER = "app_manage";
    /**
     * The quit key below is this text plus "_1", giving "spd_01_1". A prefix match on "spd_01"
     * therefore matches both keys.
     */
    public static final String STATS_KEY_CLICK_OPEN_QUICK_MODE_BUTTON_IN_SETTING = "spd_01";
    public static final String STATS_KEY_CLICK_QUIT_QUICK_MODE_BUTTON_IN_SETTING = "spd_01_1";
    public static final String STATS_KEY_CLOSE_QUICK_MODE = "spd_03";
    public static final String STATS_KEY_CLOSE_CLOUD_ACCELERATE = "spd_04";
    public static final String STATS_KEY_CLOSE_PAGE_PREREAD = "spd_06";
    public static final String STATS_KEY_CANCLE_DEFAULT_IN_SETTING_WINDOW = "default_csl";
    public static final String STATS_KEY_CLICK_PASTE_OF_CONTEXT_MENU = "ym_boxmenu_1";
    public static final String STATS_KEY_CLICK_PASTE_AND_GO_OF_CONTEXT_MENU = "ym_boxmenu_2";
    public static final String STATS_KEY_CLICK_SELECT_OF_CONTEXT_MENU = "ym_boxmenu_3";
    public static final String STATS_KEY_CLICK_COPY_ALL_OF_CONTEXT_MENU = "ym_boxmenu_4";
    public static final String STATS_KEY_CLICK_CLIPBOARD_OF_CONTEXT_MENU = "ym_boxmenu_5";
    public static final String STATS_KEY_CLICK_INPUT_MEATHOD_OF_CONTEXT_MENU = "ym_boxmenu_6";
    public static final String STATS_KEY_CLICK_PASTE_AND_SEARCH_OF_CONTEXT_MENU = "ym_boxmenu_7";
    public static final String STATS_KEY_CLICK_SELECT_MORE_OF_FREEMENU = "ym_zyfz_1";
    public static final String STATS_KEY_CLICK_COPY_OF_FREEMENU = "ym_zyfz_2";
    public static final String STATS_KEY_CLICK_SEARCH_OF_FREEMENU = "ym_zyfz_3";
    public static final String STATS_KEY_CLICK_SHARE_OF_FREEMENU = "ym_zyfz_4";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_TOOLBAR = "win_01";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_BACKKEY = "win_02";
    public static final String STATS_KEY_CUSTOM_CLOUD_SPEED_MOBILE = "cloud_speed_1";
    public static final String STATS_KEY_CUSTOM_CLOUD_SPEED_WIFI = "cloud_speed_2";

    public static final String STATS_KEY_CUSTOM_GET_AID_OK = "gudok";

    public static final String STATS_KEY_CUSTOM_GET_AID_FAILED = "gudf";

    public static final String STATS_KEY_CUSTOM_ALL_IMEI_SN_NULL = "aimsnnu";

    /**
     * The erwm numbers do not follow declaration order. OPEN_TORCH is "erwm_14" while CLOSE_TORCH
     * is "erwm_06". The button-click keys further down take "erwm_01" to "erwm_05".
     */
    public static final String STATS_KEY_CAPTURE_OPEN_TORCH = "erwm_14";

    public static final String STATS_KEY_CAPTURE_CLOSE_TORCH = "erwm_06";

    public static final String STATS_KEY_CAPTURE_CLICK_ALBUM = "erwm_07";

    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_TIMEOUT = "erwm_08";

    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_SUCCESS = "erwm_09";

    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_FAIL = "erwm_10";

    public static final String STATS_KEY_CONTEXT_MENU_SCAN_SHOWN = "erwm_12";

    public static final String STATS_KEY_CONTEXTMENU_BARCODE = "erwm_13";

    public static final String STATS_KEY_CLICK_BARCODE_BUTTON = "erwm_01";

    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_STARTUP = "erwm_02";

    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_CLICK_HOME_BUTTON = "erwm_03";

    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_NEW_WINDOW = "erwm_04";

    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_FROM_LAUNCHER = "erwm_05";
    /**
     * The trailing digit matches the outcome: 1 for the CAN_USE constant, 0 for CANNOT_USE.
     */
    public static final String STATS_KEY_CAN_USE_AC_VERSION = "Glb_ac_1";
    public static final String STATS_KEY_CANNOT_USE_AC_VERSION = "Glb_ac_0";
    /**
     * These use an upper-case "LR_" prefix. Keys compare case-sensitively, so "LR_1" is a
     * different key from any lower-case "lr_" key.
     */
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_ON = "LR_1";
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_OFF = "LR_2";

    public static final String STATS_KEY_CLICK_MAINMENU_BUTTON_AFTER_STARTUP = "r01";

    public static final String STATS_KEY_CLICK_HOMEPAGE_BUTTON_AFTER_STARTUP = "r02";

    public static final String STATS_KEY_CLICK_MULTIWINDOW_BUTTON_AFTER_STARTUP = "r03";

    public static final String STATS_KEY_CLICK_ADDBOOKMARK_BUTTON_AFTER_STARTUP = "r04";

    public static final String STATS_KEY_CLICK_INPUTURLBAR_AFTER_STARTUP = "r05";

    public static final String STATS_KEY_CLICK_SEARCHBAR_AFTER_STARTUP = "r06";

    public static final String STATS_KEY_CLICK_ADDON_BUTTON_AFTER_STARTUP = "r07";

    public static final String STATS_KEY_CLICK_FAMOUSSITE_AFTER_STARTUP = "r08";

    public static final String STATS_KEY_CLICK_FOLDINGBAR_AFTER_STARTUP = "r09";

    public static final String STATS_KEY_CLICK_LAUNCHER_WIDGET_AFTER_STARTUP = "r10";

    public static final String STATS_KEY_CLICK_GRAFFITI_OF_TOOL_BOX = "tls_jt";

    public static final String STATS_KEY_CLICK_PAGE_PROPERTIES_OF_TOOL_BOX = "tls_at";

    public static final String STATS_KEY_CLICK_REFRESH_TIMER_OF_TOOL_BOX = "tls_rl";

    public static final String STATS_KEY_CLICK_SAVE_WEB_PAGE_OF_TOOL_BOX = "tls_sv";

    public static final String STATS_KEY_CLICK_SEARCH_IN_PAGE_OF_TOOL_BOX = "tls_sc";

    public static final String STATS_KEY_CLICK_TRANSLATE_OF_TOOL_BOX = "tls_ts";

    public static final String STATS_KEY_CUSTOM_DOWNLOAD_BAIDUVIDEO = "uvd01";

    public static final String STATS_KEY_CUSTOM_CANCEL_DOWNLOAD_BAIDUVIDEO = "uvd02";

    public static final String STATS_KEY_CUSTOM_CREATE_BAIDUVIDEO = "uvp01";

    public static final String STATS_KEY_CUSTOM_CREATE_QVOD = "uvp04";

    public static final String STATS_KEY_BOOK_AUTOUPDATE_WIFI = "book_autoupdate_wifi";

    public static final String STATS_KEY_BOOK_NON_AUTOUPDATE_WIFI = "book_non_autoupdate_wifi";

    public static final String STATS_KEY_BOOK_DOWNLOAD_WIFI_ONLY = "book_download_wifi_only";

    public static final String STATS_KEY_BOOK_DOWNLOAD_NON_WIFI_ONLYN = "book_download_non_wifi_only";

    public static final String STATS_KEY_BOOK_OPEN_HOTSEARCH = "book_open_hotsearch";

    public static final String STATS_KEY_BOOK_OPEN_PLUSBUTTON = "book_open_plusbutton";

    public static final String STATS_KEY_BOOK_APP_INSTALLED_BANNER = "book_app_installed_banner";

    public static final String STATS_KEY_BOOK_APP_DOWNLOAD_SETTING = "book_app_download_setting";

    /**
     * This is the only key here that ends in an underscore. If text is appended to it, the two
     * join directly: "sxz_pr_" plus "3" gives "sxz_pr_3".
     */
    public static final String STATS_KEY_CLASSIFY_PATCH_RESULT = "sxz_pr_";

    public static final String STATS_KEY_CLASSIFY_START = "sxz_st";

    /**
     * The suffix is not the bucket's position. TIME_5 to TIME_20 are "sxz_1" to "sxz_4", but
     * TIME_25 is "sxz_6" and ABOVE40 is "sxz_10". Look a key up by its constant, never by building
     * "sxz_" plus an index.
     */
    public static final String STATS_KEY_CLASSIFY_TIME_5 = "sxz_1";

    public static final String STATS_KEY_CLASSIFY_TIME_10 = "sxz_2";

    public static final String STATS_KEY_CLASSIFY_TIME_15 = "sxz_3";

    public static final String STATS_KEY_CLASSIFY_TIME_20 = "sxz_4";

    public static final String STATS_KEY_CLASSIFY_TIME_25 = "sxz_6";

    public static final String STATS_KEY_CLASSIFY_TIME_30 = "sxz_7";

    public static final String STATS_KEY_CLASSIFY_TIME_35 = "sxz_8";

    public static final String STATS_KEY_CLASSIFY_TIME_40 = "sxz_9";

    public static final String STATS_KEY_CLASSIFY_TIME_ABOVE40 = "sxz_10";

    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_TIMES = "cais_1";

    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_ADD_TIMES = "cais_2";

    public static final String STATS_KEY_BLUE_PAGE_THEME_CLICK = "knbgd_03";

    public static final String STATS_KEY_BLUE_PAGE_THEME_PV = "knbgd_07";

    /**
     * These six ad filter keys are bare digits, "0" to "5", with no prefix. They differ from each
     * other only by that digit, which counts up in declaration order.
     */
    public static final String STATS_KEY_ADV_FILTER_CLOSE = "0";

    public static final String STATS_KEY_ADV_FILTER_FORCE_CLOSE = "1";

    public static final String STATS_KEY_ADV_POPUP_INTERCEPT_SHOW_BANNER = "2";

    public static final String STATS_KEY_ADV_POPUP_ALLOW = "3";

    public static final String STATS_KEY_ADV_FILTER_OPEN = "4";

    public static final String STATS_KEY_ADV_FILTER_FORCE_OPEN = "5";

    public static final String STATS_KEY_ADVFILTER_CLICK_SHARE_IN_WINDOW = "bl_120";

    public static final String STATS_KEY_ADVFILTER_CLICK_DETAIL = "bl_121";

    public static final String STATS_KEY_ADVFILTER_SHARE_AT_THE_FIRST_PROMPT = "bl_122";

    public static final String STATS_KEY_ADVFILTER_CLICK_NO_PROMPT = "bl_123";

    public static final String STATS_KEY_ADVFILTER_SHARE_AFTER_THE_FIRST_PROMPT = "bl_124";

    public static final String STATS_KEY_COPY_TEXT_AUTO_PASTE_TO_ADDRESS_BAR = "lr_052";

    public static final String STATS_KEY_ADDRESS_BAR_EDIT_AUTO_PASTE_TEXT = "lr_055";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_SHOW = "lr_058";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_PASTE = "lr_059";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_PASTE_AND_GO = "lr_060";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_CLIPBOARD = "lr_061";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_FROM_HOMEPAGE_CLICK_INPUT_METHOD = "lr_062";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_SHOW = "lr_063";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_PASTE = "lr_064";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_PASTE_AND_GO = "lr_065";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_SELECT = "lr_066";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_COPY_ALL = "lr_067";

    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_INPUT_METHOD = "lr_069";

    /**
     * These three use two-digit suffixes, as in "lr_71", while the address bar keys above use
     * three, as in "lr_052". "lr_71" and "lr_071" are different strings.
     */
    public static final String STATS_KEY_CLICK_PRELOAD_URL_WHEN_INPUT_IS_EMPTY = "lr_71";

    public static final String STATS_KEY_CLICK_GOOGLE_SUGGESTION_WORD = "lr_72";

    public static final String STATS_KEY_CLICK_SEARCH_WORD = "lr_73";

    public static final String STATS_KEY_CLICK_WHEN_ADDRESS_BAR_SHOWN_BY_SCROLLING = "mxy_1";

    public static final String STATS_KEY_CLOUDSYNC_SETTING_WIFI_CLICK_COUNT = "wlan_off";

    public static final String STATS_KEY_CLOUDSYNC_MENU_CLICKSYNC_COUNT = "menu_cloud";

    public static final String STATS_KEY_CLOUDSYNC_TAB_OTHERDEVICE_CLICK_COUNT = "cloud_tab_click";

    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_OTHERDEVICE_CLICK_COUNT = "cloud_bookmark_click";

    public static final String STATS_KEY_CLOUDSYNC_TAB_CUSTOM_COUNT = "cloud_tab_synbtn";

    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_CUSTOM_COUNT = "cloud_bookmark_synbtn";

    public static final String STATS_KEY_CLOUDSYNC_TAB_OPEN_COUNT = "cloud_tab_open";

    public static final String STATS_KEY_ALIPAY_SDK_INVOKE = "gw_pay01";

    public static final String STATS_KEY_ALIPAY_PAY_SUCCESS = "gw_pay02";

    public static final String STATS_KEY_ALIPAY_PAY_FAIL = "gw_pay03";

    public static final String STATS_KEY_ALIPAY_PAY_CANCEL = "gw_pay04";

    public static final String STATS_KEY_ALIPAY_PAY_NETWORK_ERROR = "gw_pay05";

    public static final String STATS_KEY_ALIPAY_PAY_DEX_ERROR = "gw_pay06";

    public static final String STATS_KEY_ALIPAY_PAY_SDK_ERROR = "gw_pay07";

    public static final String STATS_KEY_ALIPAY_PAY_RESULT_ERROR = "gw_pay08";

    public static final String STATS_KEY_BIG_PLAY_BUTTON_CLICK = "video_dy24";

    public static final String STATS_KEY_BRIGHTNESS_UP = "video_dy20";

    public static final String STATS_KEY_BRIGHTNESS_DOWN = "video_dy21";

    public static final String STATS_KEY_CLICK_CHCHED_VIDEO_ITEM = "video_dy87";

    public static final String STATS_KEY_CLICK_CHCHING_VIDEO_ITEM = "video_dy88";

    public static final String STATS_KEY_CLICK_PLAY_CACHED_VIDEO = "video_dy89";

    public static final String STATS_KEY_CLICK_DOWNLOAD_MORE_BUTTON = "video_dy98";

    public static final String STATS_KEY_CLEAR_HISTORY = "bl_76";

    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_ONE_TYPE = "bl_61";

    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_TWO_TYPE = "bl_62";

    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_THREE_TYPE = "bl_63";

    public static final String STATS_KEY_BARCODE_RESULT_VERSION = "m_v";

    /**
     * The LEVEL0 keys have two digits, "m_01" and "m_00", and are different strings from "m_1" and
     * "m_0". Levels 1 to 4 are "m_1" to "m_4" for success and "m_5" to "m_8" for failure. So a
     * failure suffix is the matching success suffix plus 4: level 3 is "m_3" and "m_7".
     */
    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL0 = "m_01";

    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL1 = "m_1";

    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL2 = "m_2";

    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL3 = "m_3";

    public static final String STATS_KEY_BARCODE_SUCCESS_TIME_LEVEL4 = "m_4";

    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL0 = "m_00";

    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL1 = "m_5";

    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL2 = "m_6";

    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL3 = "m_7";

    public static final String STATS_KEY_BARCODE_FAIL_TIME_LEVEL4 = "m_8";

    public static final String STATS_KEY_CORE_PLAYER_PLAY = "video_dy29";

    public static final String STATS_KEY_CORE_PLAYER_PLAY_FAIL = "video_dy30";

    public static final String STATS_KEY_BAR_CODE = "m_24";

    /**
     * The suffix counts buckets 1 to 10 in declaration order and does not carry the number in the
     * name. CONSUME_1500 is "cm_b_5", CONSUME_4000 is "cm_b_9" and MAX is "cm_b_10".
     */
    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_300 = "cm_b_1";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_600 = "cm_b_2";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_900 = "cm_b_3";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_1200 = "cm_b_4";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_1500 = "cm_b_5";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_2000 = "cm_b_6";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_2500 = "cm_b_7";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_3000 = "cm_b_8";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_4000 = "cm_b_9";

    public static final String STATS_KEY_BAR_CODE_SHOW_CONSUME_MAX = "cm_b_10";

    public static final String STATS_KEY_CRICKET_PROMOTION_BANNER_CLICK = "lr_104";

    public static final String STATS_KEY_CRICKET_PROMOTION_BANNER_SHOW = "lr_103";

    public static final String STATS_KEY_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_03";

    public static final String STATS_KEY_AGAIN_TO_CONFIRM_ENABLE_FORCE_ZOOM_PAGE_SHOW_TOAST = "sjsf_05";

    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK = "h_19";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT = "h_20";

    public static final String STATS_KEY_AMAP_AND_ANDROID_SDK_LOCATE_TIMEOUT = "h_21";

    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK_BY_GPS = "h_139";

    /**
     * Timeout keys run from "h_140" to "h_142" in the order WIFI, 3G, OTHER. The success grid
     * below uses the same network order.
     */
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_WIFI = "h_140";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_3G = "h_141";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_OTHER = "h_142";

    /**
     * Success keys form a grid of network by time limit. The key is 143, plus 3 per network (WIFI
     * 0, 3G 1, OTHER 2), plus the limit index (2S 0, 5S 1, 10S 2). Example: 3G within 5S is 143 +
     * 3 + 1, giving "h_147". OTHER within 10S is 143 + 6 + 2, giving "h_151".
     */
    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_2S = "h_143";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_5S = "h_144";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_WIFI_WITHIN_10S = "h_145";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_2S = "h_146";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_5S = "h_147";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_3G_WITHIN_10S = "h_148";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_2S = "h_149";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_5S = "h_150";

    public static final String STATS_KEY_AMAP_SDK_LOCATE_SUCCESS_IN_OTHER_WITHIN_10S = "h_151";

    public static final String STATS_KEY_BROWSER_IN_BACKGROUND_ON_LOAD_URL = "h_156";

    public static final String STATS_KEY_BACKGROUND_PROCESS_TRAFFIC = "htll";

    public static final String STATS_KEY_CORE_TRAFFIC = "nhll";

    /**
     * A "_b" suffix marks the background counterpart of the key above: "nhll" and "nhll_b", and
     * likewise "ytbll" and "ytbll_b".
     */
    public static final String STATS_KEY_CORE_BG_TRAFFIC = "nhll_b";

    public static final String STATS_KEY_CLOUDSYNC_TRAFFIC = "ytbll";

    public static final String STATS_KEY_CLOUDSYNC_BG_TRAFFIC = "ytbll_b";

    public static final String STATS_KEY_BACK_TO_APP = "cc_7";

    public static final String STATS_KEY_BT_FILE = "dl_pop_06";

    public static final String STATS_KEY_BT_LOCAL_DOWNLOAD = "dl_pop_10";

    public static final String STATS_KEY_CLICK_PROXY_FLAG = "dlpxy_1";

    public static final String STATS_KEY_CLICK_SHARE_FB_FASTER_BUTTON = "lyn_1";

    public static final String STATS_KEY_APPEAR_FLASH_PLUGIN_DIALOGO_COUNT = "Fls_dlg";

    public static final String STATS_KEY_CLICK_FLASH_PLUGIN_INSTALL = "Fls_ins";

    public static final String STATS_KEY_CLICK_CANCEL_FLASH_PLUGIN = "Fls_cncl";

    public static final String STATS_KEY_CLICK_INSTALL_FLASH_PLUGIN = "Fls_set";

    public static final String STATS_KEY_CLOSE_NIGHT_MODE = "bl_86";
}
