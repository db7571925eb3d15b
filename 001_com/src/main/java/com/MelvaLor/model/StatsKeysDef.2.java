package com.MelvaLor.model;

/**
 * String constants for statistics keys. Each is a compile-time constant, so the Java compiler
 * copies its value into every class that reads it; after changing a value, those classes must be
 * recompiled or they keep sending the old key. Callers receive only the value, so the value, not
 * the field name, is what tells counters apart. The letter groups in the values do not follow the
 * field-name groups: "lr_" keys appear under the INTL, multi-window and address-bar names alike,
 * so search by value before reusing or renaming one.
 */
public class StatsKeysDef {
    public static final String STATS_FORWARD = "a16";
    public static final String STATS_FORWARD_PREREAD = "a102";
    public static final String STATS_FOXY_DETECT_REQ_TOTAL = "foxyd1";
    public static final String STATS_FOXY_DETECT_RESP_FAIL = "foxyd4";
    /**
     * Ends in "_" with no number after it. A suffix, such as an error code, is joined on to make
     * the full key, so 7 gives "foxyd4c_7".
     */
    public static final String STATS_FOXY_DETECT_RESP_FAIL_ERRORCODE_HEAD = "foxyd4c_";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS = "foxyd2";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS_EMPTYHEAD = "foxyd3";
    public static final String STATS_FULLSCREEN_SWITCH = "a81";
    public static final String STATS_GET_LOGO_DONE_FG = "dl_apk_2";
    public static final String STATS_GET_LOGO_FAIL_FG = "dl_apk_3";
    public static final String STATS_GET_LOGO_START_FG = "dl_apk_1";
    public static final String STATS_GOOGLE_VOICE_BACKGROUND_RESPONSE_FAILURE = "gov_14";
    public static final String STATS_GOOGLE_VOICE_ERROR_NETWORK_TIMEOUT = "gov_2";
    public static final String STATS_GOOGLE_VOICE_ERROR_NOT_AVAILABLET = "gov_11";
    public static final String STATS_GOOGLE_VOICE_ERROR_NO_MATCH = "gov_4";
    public static final String STATS_GOOGLE_VOICE_ERROR_SERVER = "gov_3";
    public static final String STATS_GOOGLE_VOICE_EXECUTE_USER_COMMAND = "gov_8";
    public static final String STATS_GOOGLE_VOICE_FAILURE_TIMES = "gov_1";
    public static final String STATS_GOOGLE_VOICE_INPUT_URL = "gov_9";
    public static final String STATS_GOOGLE_VOICE_OPEN_URL = "gov_5";
    public static final String STATS_GOOGLE_VOICE_PAGE_INPUT = "gov_7";
    public static final String STATS_GOOGLE_VOICE_SEARCH = "gov_6";
    public static final String STATS_GOOGLE_VOICE_SEARCH_INPUT = "gov_10";
    public static final String STATS_GOOGLE_VOICE_SEND_REQUEST_TO_BACKGROUND = "gov_13";
    public static final String STATS_GOOGLE_VOICE_TOTAL_COUNT_OF_SENDING = "gov_0";
    public static final String STATS_GOOGLE_VOICE_USER_CANCEL = "gov_12";
    /**
     * The trailing "_" leaves room for a suffix. This value is never a complete key by itself.
     */
    public static final String STATS_HANDLE_PENDING_PUSH_MSG_PREFIX = "hppm_";
    public static final String STATS_HANDLE_PUSH_MSG_EXPIRED = "hpme";
    public static final String STATS_HANDLE_PUSH_MSG_IMMEDIATELY = "hpmi";
    public static final String STATS_HARDWARE_ACCELERATED = "s_34";
    public static final String STATS_HELP_EXPLAIN = "a47";
    public static final String STATS_HELP_SUGGEST = "a122";
    /**
     * Like the next constant, this ends in "_" and is used as a head that a suffix completes, so
     * "zdlclick_" plus 2 gives "zdlclick_2".
     */
    public static final String STATS_HOMEPAGE_FOLDING_BAR_EXPANDED_PREFIX = "zdlclick_";
    public static final String STATS_HOMEPAGE_FOLDING_BAR_SELECTED_PREFIX = "dhzdl_";
    public static final String STATS_ID_PLUGIN_REFRESHTIMER = "rfsh";
    public static final String STATS_IMPORT_BOOKMARK_FROM_BACKUP = "moonsdl_05";
    public static final String STATS_IMPORT_BOOKMARK_FROM_BROWSER = "moonsdl_04";
    public static final String STATS_IMPORT_OR_EXPORT_BOOKMARK = "moonsdl_03";
    public static final String STATS_INSTALL_CMCC_DIALOG_NO_TIPS_TIMES = "cmcc08";
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_NO_TIMES = "cmcc07";
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_YES_TIMES = "cmcc06";
    public static final String STATS_INSTALL_CMCC_DIALOG_SHOW_TIMES = "cmcc05";
    public static final String STATS_INTER_BAD_NETWORK_TIP = "wsy_1";
    public static final String STATS_INTL_FIRST_OPEN_FOLDER_HINT = "lr_040";
    public static final String STATS_INTL_FIRST_PRESS_MENU = "lr_009";
    public static final String STATS_INTL_FIRST_PRESS_MENU_HISTORY_BTN = "lr_051";
    public static final String STATS_INTL_FULL_PAGE_TITLE_CLICK = "lr_038";
    public static final String STATS_INTL_MENU_HISTORY_BTN_CLICK = "lr_050";
    public static final String STATS_INTL_STOP_LOADING_BTN_IN_ADDRESSBAR_CLICKED = "lr_025";
    /**
     * The value keeps its text exactly as written, so the key that is sent is this string as it
     * stands.
     */
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKHELP_COUNT = " wee_12";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKSYNC_COUNT = "account_cloud";
    /**
     * Values differ in case from their neighbours and are kept exactly as written. A key built
     * with other casing is a different string.
     */
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_OPEN_COUNT = "Idcenter_tab_open";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_TAB_OPEN_COUNT = "PerCenter_tab_open";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_BOOKMARK_COUNT = "wee_9";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_NAVI_COUNT = "wee_11";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_TAB_COUNT = "wee_10";
    public static final String STATS_KEY_ACCOUNT_LOGIN_BUTTON_CLICK = "login_button";
    public static final String STATS_KEY_ACCOUNT_LOGIN_COUNT = "login_num";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_ALIPAY = "login_button_zhifubao";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_QQ = "login_button_qq";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_SINA = "login_button_sina";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_TAOBAO = "login_button_taobao";
    public static final String STATS_KEY_ACCOUNT_LOGIN_OPEN = "login_open";
    public static final String STATS_KEY_ACCOUNT_REGISTER_BUTTON_CLICK = "register_button";
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DELETE = "kly8";
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DRAG_DELETE = "kly9";
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_TAP_EXIT = "kly10";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_INDICATOR = "kly14_2";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLICK_TAP = "kly3";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_BTN = "kly1_1";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_BY_RETURN_KEY_CLICK = "kly1_2";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSE_TAP_BTN_CLICK = "kly2";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_CLOSR_ALL_WIN_BTN_CLICK_IN_MENU = "kly13";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_DOWN_SCROLL_TAP = "kly6";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_OFF_BY_BTN_CLICK = "kly23";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_INCOGNITO_ON_BY_BTN_CLICK = "kly22";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_INDICATOR = "kly14_1";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_LEFT_OR_RIGHT_SCROLL_TAP = "kly11";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_MENU_BTN_CLICK = "kly12";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_NEW_BTN_CLICK = "kly24";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN = "kly0";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN_CLOUD = "klycloud";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_CARD_FROM_SETTING = "lr_043";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_MENU = "lr_041";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_SETTING = "lr_042";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_VIEW_BUBBLE = "lr_044";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_CLOSE_TAP = "kly5";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_TAP = "kly4";
    public static final String STATS_KEY_ADDON_ADD_MRG_WINDOW = "adn_a2";
    public static final String STATS_KEY_ADDON_ADD_SHORTCUT_PANEL = "adn_a1";
    public static final String STATS_KEY_ADDON_INVOKE = "c0";
    public static final String STATS_KEY_ADDON_INVOKE_BROWSER = "c7";
    public static final String STATS_KEY_ADDON_MGR_MENUITEM_DETAIL = "adn_3mc";
    public static final String STATS_KEY_ADDON_MGR_NEXT_TIME = "adn_vrf1";
    public static final String STATS_KEY_ADDON_MGR_NOT_MENUITEM_DEDAIL = "adn_n3mc";
    public static final String STATS_KEY_ADDON_MRG_SHORTCUT_PANEL = "adn_mng";
    public static final String STATS_KEY_ADDON_RECOMMAND_CLICKED = "adn_taphot";
    public static final String STATS_KEY_ADDON_RECOMMAND_SHOW = "adn_showhot";
    public static final String STATS_KEY_ADDON_SAFELEVEL_OT = "adn_vrf0";
    public static final String STATS_KEY_ADDON_SHORTCUTPANEL_QUICKBTN = "adn_brd";
    public static final String STATS_KEY_ADDON_UPDATE = "adn_ud";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_CANCEL = "c16";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_RIGHT_NOW = "c17";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_SHOW = "c15";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_FAILED = "wifiauto_3";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_INSTALLED = "wifiauto_2";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_STARTED = "wifiauto_1";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_SUCCESS = "wifiauto_4";
    public static final String STATS_KEY_ADDRESSBAR_SEARCH_CLICK = "ym_sbox_1";
    public static final String STATS_KEY_ADDRESS_BAR_AUTO_PASTE_TEXT_GO = "lr_054";
    public static final String STATS_KEY_ADDRESS_BAR_CLEAR_AUTO_PASTE_TEXT = "lr_053";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_CLIPBOARD = "lr_068";
    /**
     * This and the other values below that contain "%d" are format patterns, not finished keys.
     * They must go through String.format with one integral argument. A non-integer argument throws
     * IllegalFormatConversionException, and using the pattern unformatted sends the literal "%d".
     * Here 7 gives "ucedex_lds_2_7".
     */
    public static final String STATS_DEX_LOAD_DEX_STEP_2_SUCCESS = "ucedex_lds_2_%d";
    public static final String STATS_DEX_LOAD_DEX_STEP_3_FAIL = "ucedex_lds_3_%d";
    /**
     * The number is followed by three fixed digits with no separator, so 3 gives "ucedex_3070" and
     * 10 gives "ucedex_10070". Only the last three characters mark the event, and everything
     * between "ucedex_" and them is the argument. A negative argument puts "-" into the key, for
     * example -1 gives "ucedex_-1070".
     */
    public static final String STATS_DEX_OBJ_SUCCESS = "ucedex_%d070";
    public static final String STATS_DEX_OPT_FAIL = "ucedex_%d060";
    public static final String STATS_DEX_OPT_FAIL_FIRST = "ucedex_%d062";
    public static final String STATS_DEX_OPT_SUCCESS = "ucedex_%d050";
    public static final String STATS_DEX_OPT_SUCCESS_FIRST = "ucedex_%d052";
    /**
     * TIME_0 to TIME_5 differ only in the last digit of the fixed suffix, "040" to "045", which
     * matches the index in the name. With argument 2, TIME_4 gives "ucedex_2044". A new bucket has
     * to take a suffix no other constant here uses.
     */
    public static final String STATS_DEX_OPT_TIME_0 = "ucedex_%d040";
    public static final String STATS_DEX_OPT_TIME_1 = "ucedex_%d041";
    public static final String STATS_DEX_OPT_TIME_2 = "ucedex_%d042";
    public static final String STATS_DEX_OPT_TIME_3 = "ucedex_%d043";
    public static final String STATS_DEX_OPT_TIME_4 = "ucedex_%d044";
    public static final String STATS_DEX_OPT_TIME_5 = "ucedex_%d045";
    /**
     * The "0" before %d is literal, not zero padding, so 5 gives "stare_dex05" and 12 gives
     * "stare_dex012".
     */
    public static final String STATS_DEX_START_DEX = "stare_dex0%d";
    /**
     * The fixed suffix comes right after the number, so 4 gives "ucedex_v_4020". VERIFY_SUCCESS
     * gives "ucedex_v_4010" for the same argument.
     */
    public static final String STATS_DEX_VERIFY_FAIL = "ucedex_v_%d020";
    public static final String STATS_DEX_VERIFY_SUCCESS = "ucedex_v_%d010";
    public static final String STATS_DISPATCHER_REQ_FAIL_COUNT = "dpreq3";
    /**
     * There is no separator before the appended part, so 404 gives "dpreq_c404". Appending a code
     * that starts with a digit can make two different codes look alike only if their lengths vary,
     * for example "1"+"23" and "12"+"3" both give "dpreq_c123".
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_ERROR_CODE_COUNT_HEAD = "dpreq_c";
    public static final String STATS_DISPATCHER_REQ_FAIL_PARSE_FAIL_RETRY = "dpreq_retry";
    /**
     * "dpreq3r" is a separate key from "dpreq3" above. One string is a prefix of the other, so
     * matching by prefix counts both.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_RETRY_COUNT = "dpreq3r";
    public static final String STATS_DISPATCHER_REQ_IMEI_NON_NULL = "dpreq_w_ei";
    public static final String STATS_DISPATCHER_REQ_IMEI_NULL = "dpreq_wo_ei";
    public static final String STATS_DISPATCHER_REQ_OK_COUNT = "dpreq2";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT = "dpreq2rp";
    /**
     * REASON1 to REASON7 are the base "dpreq2rp" (the value of the constant above) plus one digit.
     * The base value is itself a separate key, so "dpreq2rp" and "dpreq2rp1" are counted apart.
     */
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON1 = "dpreq2rp1";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON2 = "dpreq2rp2";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON3 = "dpreq2rp3";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON4 = "dpreq2rp4";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON5 = "dpreq2rp5";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON6 = "dpreq2rp6";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT_REASON7 = "dpreq2rp7";
    public static final String STATS_DISPATCHER_REQ_SN_NON_NULL = "dpreq_w_sn";
    public static final String STATS_DISPATCHER_REQ_SN_NULL = "dperq_wo_sn";
    public static final String STATS_DISPATCHER_REQ_SYNC_FAIL = "dpreq1f";
    public static final String STATS_DISPATCHER_REQ_TOTAL = "dpreq1";
    public static final String STATS_DL_COMPLETE_TASK_CLICKED = "dl_32";
    public static final String STATS_DL_PROCESS_AUTO_START_TASK = "dl_30";
    public static final String STATS_DL_PROCESS_CRASH = "dl_31";
    public static final String STATS_DL_PROCESS_JAVA_CRASH = "dl_27";
    public static final String STATS_DL_PROCESS_NATIVE_CRASH = "dl_37";
    public static final String STATS_DL_PROCESS_START = "dl_26";
    /**
     * Together with the next constant this splits one event into two buckets at 20 seconds. A
     * given watch should be counted in only one of the two.
     */
    public static final String STATS_DL_WATCH_PROGRESS_BEYOND_20S = "dl_34";
    public static final String STATS_DL_WATCH_PROGRESS_IN_20S = "dl_33";
    /**
     * The "knnowf_" values are numbered 01 to 12 with a leading zero. A new one must keep two
     * digits, or "knnowf_1" and "knnowf_01" become different keys.
     */
    public static final String STATS_DL_WIFI_CANCEL_WHEN_PROMPT_WIFI_ONLY = "knnowf_12";
    public static final String STATS_DL_WIFI_CANCEL_WHEN_RESUME_TASK = "knnowf_07";
    public static final String STATS_DL_WIFI_CREATE_TASK = "knnowf_01";
    public static final String STATS_DL_WIFI_DOWNLOAD_NO_REMIND_WHEN_CREATE_TASK = "knnowf_04";
    public static final String STATS_DL_WIFI_DOWNLOAD_WHEN_CREATE_TASK = "knnowf_02";
    public static final String STATS_DL_WIFI_LATER_WHEN_CREATE_TASK = "knnowf_03";
    public static final String STATS_DL_WIFI_OK_NO_REMIND_WHEN_RESUME_TASK = "knnowf_08";
    public static final String STATS_DL_WIFI_OK_WHEN_PROMPT_WIFI_ONLY = "knnowf_11";
    public static final String STATS_DL_WIFI_OK_WHEN_RESUME_TASK = "knnowf_06";
    public static final String STATS_DL_WIFI_PAUSE_FOR_NET_SWITH = "knnowf_09";
    public static final String STATS_DL_WIFI_PROMPT_WIFI_ONLY = "knnowf_10";
    public static final String STATS_DL_WIFI_RESUME_TASK = "knnowf_05";
    public static final String STATS_DL_ZONE_CLICK = "dzcl_01";
    public static final String STATS_DOWNLOAD_ERROR_FEEDBACK = "wsy_3";
    public static final String STATS_DOWNLOAD_INSTALL = "kninstl_01";
    public static final String STATS_DOWNLOAD_INSTALL_BANNER_SHOW = "kninstl_03";
    public static final String STATS_DOWNLOAD_INSTALL_CANCEL = "kninstl_02";
    public static final String STATS_DOWNLOAD_MANAGER = "a26";
    public static final String STATS_DOWNLOAD_MANAGER_SETTINGS_ITEM_CLICKED = "dl_28";
    public static final String STATS_DOWNLOAD_MODE_BUTTON_CLICKED_INTL = "bl_27";
    public static final String STATS_DOWNLOAD_MODE_COLLAPSED_SHOW = "bl_29";
    public static final String STATS_DOWNLOAD_MODE_DOWNLOAD_BUTTON_CLICKED_INTL = "dl_29";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_CLOSE = "udm03";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_ENTER = "udm02";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_SHOW = "udm01";
    public static final String STATS_DOWNLOAD_MODE_SHOW_INTL = "bl_25";
    public static final String STATS_DOWNLOAD_MODE_SHRINK_INTL = "bl_26";
    public static final String STATS_DOWNLOAD_MODE_TEXT_CLICKED_INTL = "bl_28";
    public static final String STATS_DOWNLOAD_RETRY = "dl_re";
    public static final String STATS_DOWNLOAD_SUCCESS = "dl_success";
    public static final String STATS_EDIT = "a54";
    public static final String STATS_EMPTY_CRASH_LOG_FILE = "e_eclf";
    public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_31";
    public static final String STATS_ENTER_ADAPT_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_29";
    public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WAP_PAGE = "moonsdl_32";
    public static final String STATS_ENTER_ZOOM_MODE_WHEN_VIEW_WWW_PAGE = "moonsdl_30";
    public static final String STATS_ENTRY_FILEMANAGER_FROM_DOWNLOAD_NOTIFICATION = "dl_20";
    public static final String STATS_EXIT = "a51";
    public static final String STATS_EXIT_CLEAR = "a158";
    public static final String STATS_EXPORT_BOOKMARK_TO_BACKUP = "moonsdl_06";
    public static final String STATS_FETION_SHARE_CONTEXT_MENU = "feixinshare_1";
    public static final String STATS_FETION_SHARE_PANE = "feixinshare_0";
    public static final String STATS_FILE_PIC_VIEWER_BACK = "mxy_10";
    public static final String STATS_FILE_PIC_VIEWER_DELETE_FILE = "mxy_3";
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_DOWNLOAD_MANAGER = "mxy_2";
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_FILE_MANAGER = "mxy_11";
    public static final String STATS_FILE_PIC_VIEWER_OPEN_BY_THIRDPARTY = "mxy_12";
    public static final String STATS_FILE_PIC_VIEWER_SCRIBBLE = "mxy_7";
    public static final String STATS_FILE_PIC_VIEWER_SET_WALLPAPER = "mxy_5";
    public static final String STATS_FILE_PIC_VIEWER_SHARE = "mxy_4";
    public static final String STATS_FILE_PIC_VIEWER_SHOW_DETAILS = "mxy_8";
    public static final String STATS_FILE_PIC_VIEWER_SHOW_MENU = "mxy_6";
    public static final String STATS_FILE_PIC_VIEWER_VIEW_WITH = "mxy_9";
    public static final String STATS_FINISHED_REDOWNLOAD = "dl_11";
    public static final String STATS_FITSCREEN = "a40";

}
