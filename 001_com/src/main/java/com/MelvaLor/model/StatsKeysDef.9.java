package com.MelvaLor.model;

// Statistics key constants.
public class StatsKeysDef {
    /**
     * Every field here is a compile-time constant String, so Java copies its value into each class
     * that reads it. A changed value only reaches classes compiled after the change. All values
     * are distinct, so keep any new one distinct too, or two fields stop being separate keys.
     */
    public static final String STATS_LOCAL_DOWNLOAD = "dl_1";
    /**
     * The local dispatcher keys share a stem. "dpreq1" marks the total and "dpreq2" marks both
     * outcomes, and a trailing "e" sets the fail count apart from the ok count. The normal
     * dispatcher keys below follow the same form, with "n" in place of "l".
     */
    public static final String STATS_LOCAL_DISPATCHER_REQ_TOTAL = "dpreq1_l";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_l";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_le";
    public static final String STATS_OFFLINE_DOWNLOAD = "dl_2";
    public static final String STATS_NORMAL_DISPATCHER_REQ_TOTAL = "dpreq1_n";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_n";
    public static final String STATS_NORMAL_DISPATCHER_REQ_REAL_FAIL_COUNT = "dpreq2_ne";
    public static final String STATS_LOADING_REDOWNLOAD = "dl_7";
    public static final String STATS_QUICK_DOWNLOAD_BUTTON = "dl_6";
    public static final String STATS_ONE_KEY_UPDATEALL = "dl_17";
    public static final String STATS_OPEN_TASK_DIALOG = "dl_19";
    public static final String STATS_OPENFILE_FROM_DOWNLOAD_FINISHED_NOTIFICATION = "dl_21";
    public static final String STATS_OPEN_FILE_FROM_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_22";
    public static final String STATS_OPEN_FOLDER = "dl_12";
    public static final String STATS_OPEN_BOOKMARK = "a02";
    public static final String STATS_MENU = "a79";
    public static final String STATS_MENU_INCOGNITO_MODE = "a149";
    public static final String STATS_QUICK_BOARD = "a142";
    public static final String STATS_PAGEMODE = "a97";
    public static final String STATS_NOPIC = "a75";
    public static final String STATS_NEW_BOOKMARK_CONFIRM = "moonsdl_01";
    public static final String STATS_NEW_DIRECTORY_CONFIRM = "moonsdl_02";
    public static final String STATS_NEW_HOMEPAGE_CREATE_FOLDER = "sy_1";
    public static final String STATS_NEW_HOMEPAGE_CLICK_FOLDER = "sy_2";
    public static final String STATS_NEW_HOMEPAGE_LONG_TOUCH_ICON = "sy_3";
    public static final String STATS_NEW_HOMEPAGE_FAVOURITE_VISITING = "sy_4";
    public static final String STATS_NEW_HOMEPAGE_DELETE_NEVIGATION = "sy_5";
    public static final String STATS_NEW_HOMEPAGE_SEND_TO_DESKTOP = "sy_6";
    public static final String STATS_NEW_HOMEPAGE_OPEN_IN_BACKGROUND = "sy_7";
    public static final String STATS_NEW_HOMEPAGE_CLICK_ADD_BUTTON = "sy_8";
    public static final String STATS_NEW_HOMEPAGE_LONG_TOUCH_ADD_BUTTON = "sy_9";
    public static final String STATS_NEW_HOMEPAGE_RENAME_FOLDER = "sy_10";
    public static final String STATS_NEW_HOMEPAGE_DELETE_MORE_THEN_ONCE = "sy_11";
    /**
     * The digit in each page key matches the field's suffix, from "p_1" through "p_9".
     */
    public static final String STATS_NEW_HOMEPAGE_PAGE1 = "p_1";
    public static final String STATS_NEW_HOMEPAGE_PAGE2 = "p_2";
    public static final String STATS_NEW_HOMEPAGE_PAGE3 = "p_3";
    public static final String STATS_NEW_HOMEPAGE_PAGE4 = "p_4";
    public static final String STATS_NEW_HOMEPAGE_PAGE5 = "p_5";
    public static final String STATS_NEW_HOMEPAGE_PAGE6 = "p_6";
    public static final String STATS_NEW_HOMEPAGE_PAGE7 = "p_7";
    public static final String STATS_NEW_HOMEPAGE_PAGE8 = "p_8";
    public static final String STATS_NEW_HOMEPAGE_PAGE9 = "p_9";
    /**
     * Weather keys do not share one prefix. This block uses "gee_", and others below use "h_",
     * "evan_", "sp_" and "skin_wea_", so searching by a single prefix will not find them all.
     */
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED = "gee_1";
    public static final String STATS_KEY_WEATHER_WIDGET_DISABLE_DAILY_WEATHER_PUSH = "gee_4";
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED_WITH_DAILY_WEATHER_PUSH_DISABLE = "gee_5";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_LIVING_INDEX_PAGE = "gee_6";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_MORE_INFO_PAGE = "gee_7";
    public static final String STATS_KEY_WEATHER_WIDGET_REFRESH_DATA_MANUALLY = "gee_9";
    public static final String STATS_KEY_WEATHER_UPDATE_SUCCESS = "h_201";
    public static final String STATS_KEY_WEATHER_UPDATE_FAILED = "h_217";
    /**
     * These menu keys mix the prefixes "a", "s_" and "lr_". The value cannot be worked out from
     * the field name, so look up each one rather than deriving it.
     */
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_QUICKMODE = "a162";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_MYVIDEO = "a166";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_NOVEL_BOOKSHELF = "a167";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_PLUGIN = "a168";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_ACCOUNT = "a176";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_READMODE = "a96";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_PAGEMODE = "s_36";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ROTATE = "s_35";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ADVFILTER = "s_37";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_APP_MESSAGE = "s_40";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_DOWNLOAD = "s_39";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_BROWSER = "s_41";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_RETRY_WHEN_FAIL = "s_43";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_INPUT_ENHANCE = "s_44";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_HELP = "s_45";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ABOUT_UC = "s_42";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_CHECK_UPDATE = "a174";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_FEEDBACK = "lr_035";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_SPEED_AND_SAVE = "s_50";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_BRIGHTNESS = "s_49";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_SCROLL_OPTION = "lr_032";
    public static final String STATS_PP_SILENT_DOWNLOAD_SUCCESS = "lisk1";
    public static final String STATS_PP_SILENT_INSTALL_INVOKE = "lisk2";
    public static final String STATS_PP_INSTALLED = "lisk3";
    public static final String STATS_PP_INSTALLED_BY_SILENT_DOWNLOAD = "lisk4";
    public static final String STATS_PP_DOWNLOAD = "lisk5";
    public static final String STATS_PP_DOWNLOAD_AND_INSTALL = "lisk6";
    public static final String STATS_PP_GUIDE_SHOW = "lisk7";
    public static final String STATS_PP_GUIDE_CHECKBOX_SHOW = "lisk8";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECK = "lisk9";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_BUTTON = "lisk10";
    public static final String STATS_PP_EXIT_SHOW = "lisk11";
    public static final String STATS_PP_EXIT_CHECKBOX_SHOW = "lisk12";
    public static final String STATS_PP_EXIT_CHECKBOX_CANCEL = "lisk13";
    public static final String STATS_PP_EXIT_CHECKBOX_OK = "lisk14";
    public static final String STATS_PP_SHOW_QUICK_DOWNLOAD_DIALOG = "lisk15";
    public static final String STATS_PP_SHOW_QUICK_DOWNLOAD_DIALOG_AND_CLICK = "lisk16";
    public static final String STATS_PP_UPDATE_DLG_SHOW = "lisk17";
    public static final String STATS_PP_UPDATE_DLG_OK = "lisk18";
    public static final String STATS_PP_SHORTCUT_CREATE = "lisk21";
    public static final String STATS_PP_SHORTCUT_CLICK = "lisk22";
    public static final String STATS_PP_SHORTCUT_REMOVE = "lisk23";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_SLIDE = "lisk67";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_BUTTON = "lisk68";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_SLIDE = "lisk69";
    public static final String STATS_PP_EXIT_CHECKBOX_UNCHECKED_EXIT = "lisk70";
    public static final String STATS_PP_GUIDE_CHECKBOX_CHECKED_BACKKEY = "lisk71";
    public static final String STATS_PP_GUIDE_CHECKBOX_UNCHECKED_BACKKEY = "lisk72";
    public static final String STATS_KEY_WIFI_WIFI_ONLY_OPEN = "sh_01";
    public static final String STATS_KEY_WIFI_UNSUPPORT_DIALOG_CLICK_DOWNLOAD = "sh_07";
    public static final String STATS_KEY_WIFI_UNSUPPORT_DIALOG_CANCEL_DOWNLOAD = "sh_08";
    public static final String STATS_PRELOAD_READ_MODE_TOTAL_SITES = "ydyd_1";
    public static final String STATS_PRELOAD_READ_MODE_ON = "ydyd_2";
    public static final String STATS_PRELOAD_READ_MODE_SETTING_SWITCH = "ydyd_3";
    public static final String STATS_KEY_WINDOW_SWITCH = "lr_048";
    public static final String STATS_KEY_WINDOW_NUM_PV = "simein_";
    public static final String STATS_KEY_WEBVIEW_LOADING_ICON_APPEAR = "wee_7";
    public static final String STATS_OPEN_FEEDBACK_FROM_ERROR_PAGE = "wsy_2";
    public static final String STATS_KEY_WEATHER_VIEW_EXPANDED = "evan_3";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_PM25 = "evan_4";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_SETTING = "evan_5";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_COLLAPSED_VIEW = "evan_6";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_DISPLAY_OPTION = "evan_7";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_AUTO_LOCATION_OPTION = "evan_8";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_MANUAL_LOCATION_OPTION = "evan_9";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_REFRESH_BUTTON = "evan_21";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_WIND_INFO = "evan_22";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_DESCRIPTION = "evan_23";
    public static final String STATS_KEY_WEATHER_WIDGET_FUTURE_WEATHER = "evan_24";
    public static final String STATS_KEY_WEATHER_WIDGET_CLICK_ALARM_INFO = "evan_26";
    public static final String STATS_KEY_VISIT_HISTORY_TIMES = "wee_27";
    public static final String STATS_KEY_WEATHER_USE_AMAP = "sp_89";
    public static final String STATS_KEY_WEATHER_USE_AMAP_FAILED = "sp_88";
    public static final String STATS_PUSH_BIND_COUNT = "pushbuc";
    public static final String STATS_PUSH_BIND_FAILED = "pushbuf";
    public static final String STATS_PUSH_BIND_OK = "pushbus";
    public static final String STATS_PUSH_REBIND_COUNT = "pushrbuc";
    public static final String STATS_PUSH_REGISTER_RESP_WO_DEVICE_ID = "pushrwodid";
    public static final String STATS_PUSH_REGISTER_COUNT = "pushregc";
    public static final String STATS_PUSH_REGISTER_RESP = "pushregrc";
    public static final String STATS_PUSH_REGISTER_RESP_FAILED = "pushregf";
    public static final String STATS_PUSH_REGISTER_OK = "pushregs";
    public static final String STATS_OFFLINE_VIDEO_PLAYER_OFFLINE_BUTTON_CLICKED = "offline1";
    public static final String STATS_OFFLINE_VIDEO_MYVIDEO_SPEEDDIAL_ENTRY_GENNERATED = "offline2";
    public static final String STATS_OFFLINE_VIDEO_MYVIDEO_SPEEDDIAL_ENTRY_CLICKED = "offline3";
    public static final String STATS_NEED_COVER_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE = "moonsdl_13";
    public static final String STATS_KEY_WEATHER_LONG_CLICK = "skin_wea_lp";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_POPUP = "mo_20";
    public static final String STATS_KEY_VIDEO_VIDEOBOX_ADDON_UPDATE_DIALOG_CONFIRMED = "mo_21";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_TOTAL = "video_dy107";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DOWNLOAD_SUCCESS = "video_dy108";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_FAIL = "video_dy121";
    /**
     * Each sniffer event has two keys that differ only in the final "_y" or "_q". Add or remove
     * them in pairs so every event keeps both keys.
     */
    public static final String STATS_KEY_VIDEO_SNIFF_BEGIN_Y = "Sniffer_begin_y";
    public static final String STATS_KEY_VIDEO_SNIFF_BEGIN_Q = "Sniffer_begin_q";
    public static final String STATS_KEY_VIDEO_SNIFF_SUCCESS_Y = "Sniffer_success_y";
    public static final String STATS_KEY_VIDEO_SNIFF_SUCCESS_Q = "Sniffer_success_q";
    public static final String STATS_KEY_VIDEO_SNIFF_PLAY_VIEW_Y = "Sniffer_playview_y";
    public static final String STATS_KEY_VIDEO_SNIFF_PLAY_VIEW_Q = "Sniffer_playview_q";
    public static final String STATS_KEY_VIDEO_SNIFF_BUTTON_ENTER_Y = "Sniffer_buttonenter_y";
    public static final String STATS_KEY_VIDEO_SNIFF_BUTTON_ENTER_Q = "Sniffer_buttonenter_q";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_SHOW_Y = "Sniffer_listshow_y";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_SHOW_Q = "Sniffer_listshow_q";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_TOUCH_Y = "Sniffer_listtouch_y";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_TOUCH_Q = "Sniffer_listtouch_q";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_CLOSE_Y = "Sniffer_listclose_y";
    public static final String STATS_KEY_VIDEO_SNIFF_LIST_CLOSE_Q = "Sniffer_listclose_q";
    public static final String STATS_KEY_WEATHER_TODAY_REGION_CLICK = "gee_49";
    public static final String STATS_KEY_WEATHER_FEATURE_REGION_CLICK = "gee_48";
    public static final String STATS_KEY_WHITE_PAGE_THEME_CLICK = "knbgd_09";
    public static final String STATS_KEY_WHITE_PAGE_THEME_PV = "knbgd_10";
    /**
     * The vitamio keys are not listed in numeric order. The number inside each value identifies
     * the key, not its position in this list.
     */
    public static final String STATS_KEY_VITAMIO_DL_CORE_CALL_ON_PLAY = "vitamio_dl_9";
    public static final String STATS_KEY_VITAMIO_DL_SHELL_CALL_ON_PLAY = "vitamio_dl_8";
    public static final String STATS_KEY_VITAMIO_DL_CONTINUE_PAUSED_TASK = "vitamio_dl_16";
    public static final String STATS_KEY_VITAMIO_DL_RETRY_ERROR_TASK = "vitamio_dl_17";
    public static final String STATS_KEY_VITAMIO_DL_TOO_LOWER_MEMORY = "vitamio_dl_10";
    public static final String STATS_KEY_VITAMIO_DL_REQUEST_UPGRADE_SERVER = "vitamio_dl_11";
    public static final String STATS_KEY_VITAMIO_DL_SUCCESS = "vitamio_dl_2";
    public static final String STATS_KEY_VITAMIO_DL_REQUEST = "vitamio_dl_1";
    public static final String STATS_KEY_VITAMIO_DL_VALIDE_UPGRADE_REQUEST = "vitamio_dl_12";
    public static final String STATS_KEY_VITAMIO_DL_NO_ENOUGH_STORAGE = " vitamio_dl_13";
    public static final String STATS_KEY_VITAMIO_DL_ERROR = "vitamio_dl_14";
    /**
     * The timing keys run in a numbered sequence from 3 to 7: five seconds is 3, ten is 4, twenty
     * is 5, forty is 6, and beyond forty is 7.
     */
    public static final String STATS_KEY_VITAMIO_DL_FIVE_SECOND = "vitamio_dl_3";
    public static final String STATS_KEY_VITAMIO_DL_TEN_SECOND = "vitamio_dl_4";
    public static final String STATS_KEY_VITAMIO_DL_EXTRACT_FAIL = "vitamio_dl_15";
    public static final String STATS_KEY_VITAMIO_DL_TWENTY_SECOND = "vitamio_dl_5";
    public static final String STATS_KEY_VITAMIO_DL_FORTY_SECOND = "vitamio_dl_6";
    public static final String STATS_KEY_VITAMIO_DL_FORTY_SECOND_MORE = "vitamio_dl_7";
    public static final String STATS_KEY_VITAMIO_DL_FILE_NOT_FOUND_WHEN_COMPLETE = "vitamio_dl_20";
    public static final String STATS_KEY_VITAMIO_DL_SIZE_NOT_EQUAL = "vitamio_dl_19";
    public static final String STATS_KEY_VITAMIO_DL_SAFE_DOWNLOAD = "vitamio_dl_18";
    public static final String STATS_KEY_VOLUMN_KEY_PRESS = "video_dy23";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_USING_TIMES = "ges_07";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_REVERT_TIMES = "ges_08";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_REMOVE_WINDOW = "ges_09";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_ADD_WINDOW = "ges_10";
    public static final String STATS_KEY_WINDOW_SWITCHER_GESTURE_SWICH_TO_LEFT_OR_RIGHT_WINDOW = "ges_11";
    public static final String STATS_KEY_YM_URLBOX_TO_WEB_PAGE = "ym_urlbox_9";
    public static final String STATS_KEY_YM_URLBOX_TO_SEARCH_RESULT = "ym_urlbox_10";
    public static final String STATS_KEY_YM_URLBOX_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    public static final String STATS_KEY_YM_URLBOX_CLEAR_ALL_HISTORY = "ym_urlbox_12";
    public static final String STATS_KEY_WEBCORE_LOAD_PIC_FAILED = "pic_fail";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE = "qy_2";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_NEGATIVE_BTN = "qy_3";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_CLOSE_BTN_REACH_MAX = "qy_4";
    public static final String STATS_KEY_WEBAPP_REC_BANNER_CLICK_POSITIVE_BTN = "qy_5";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_CLOSE = " webappBookmark_1";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_ADD = " webappBookmark_2";
    public static final String STATS_KEY_WEBAPP_BOOKMARK_SHOW = " webappBookmark_3";
    /**
     * The numbering in this group starts at 000 rather than 1. The count is 000, failure 001,
     * success 002 and success after failure 003.
     */
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_COUNT = "ffabb_000";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_FAILURE = "ffabb_001";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS = "ffabb_002";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS_AFTER_FAILURE = "ffabb_003";
    public static final String STATS_KEY_YOUKU_COMPLETE_START = "youku_inject";
    public static final String STATS_KEY_YOUKU_COMPLETE_FINISH = "youku_play_suc";
    public static final String STATS_READER_ALL_SELECT_OFFLINE_BTN_CLICK = "jydd_3";
    public static final String STATS_READER_CHECK_ORIGIN_ARTICLE = "jydd_7";
    public static final String STATS_READER_ENTRY_PAGE_ADD_BTN_CLICK = "jydd_4";
}
