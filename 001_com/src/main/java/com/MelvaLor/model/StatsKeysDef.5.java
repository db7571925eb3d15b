package com.MelvaLor.model;

/*
 * String constants that name statistics keys.
 */
public class StatsKeysDef
{
	/**
	 * Every field here is a compile-time constant, so the compiler copies its value into each
	 * class that reads it. A changed value only takes effect in classes that are recompiled. Only
	 * the string value reaches calling code; renaming a constant changes nothing it produces.
	 */
	public final static String STATS_KEY_LOOKUP_BARCODE_SUCCESS = "lk_0";
	public final static String STATS_KEY_LOOKUP_BARCODE_FAILURE = "lk_1";
	
	
	public final static String STATS_KEY_LAUNCHER_SEARCHBAR_AVAILABLE = "k09";
	
	/**
	 * Declared outside the name-sorted run that starts below. Its value has a different shape from
	 * its neighbours, so check any new key against every group for a clash.
	 */
	public final static String STATS_KEY_LAUNCH = "c_1110";
	
	public final static String STATS_KEY_LAUNCH_NORMAL_UC_BROWSER_FROM_AC_VERSION = "k02";
	
	/**
	 * "static final" and "final static" mean the same thing; modifier order has no effect.
	 */
	public static final String STATS_KEY_INTL_REFRESH = "lr_027";
	
	/**
	 * From here the entries are sorted by constant name, not by value, so related values end up
	 * apart. For example, the "ym_urlbox_" suffixes here read 8, 4, 2, 1, 3. Nothing rejects two
	 * fields with the same value, so search the whole file before adding one.
	 */
	public final static String STATS_KEY_INPUT_ENHANCE_CURSOR_RIGHT_BUTTON = "ym_urlbox_8";
	public final static String STATS_KEY_INPUT_ENHANCE_DOT_BUTTON = "ym_urlbox_4";
	public final static String STATS_KEY_INPUT_ENHANCE_LONGTEXT_BUTTON = "wei_23";
	public final static String STATS_KEY_INPUT_ENHANCE_NEXT_BUTTON = "wei_25";
	public final static String STATS_KEY_INPUT_ENHANCE_POPIN = "wei_18";
	public final static String STATS_KEY_INPUT_ENHANCE_PREVIOUS_BUTTON = "wei_24";
	public final static String STATS_KEY_INPUT_ENHANCE_SLASH_BUTTON = "ym_urlbox_2";
	public final static String STATS_KEY_INPUT_ENHANCE_USED = "wei_17";
	public final static String STATS_KEY_INPUT_ENHANCE_WWW_BUTTON = "ym_urlbox_1";
	public final static String STATS_KEY_INPUT_ENHANCE___BUTTON = "ym_urlbox_3";
	public final static String STATS_KEY_INSTALL_DONE_FLASH_PLUGIN = "Fls_secs";
	public final static String STATS_KEY_INTERNATIONAL_DOWNLOAD_NOTIFICATION_BLN_BANNER_CLICK_OK = "dlntf_2";
	public final static String STATS_KEY_INTERNATIONAL_DOWNLOAD_NOTIFICATION_BLN_BANNER_SHOW = "dlntf_1";
	public final static String STATS_KEY_INTERNATIONAL_NEW_DOWNLOAD_TASK_BY_USER = "dl_new";
	/**
	 * Item clicks count positions one to three separately and lump the fourth and later together
	 * under suffix 4. So a click on the sixth item is recorded as "kl_urlboxc4".
	 */
	public final static String STATS_KEY_INTER_ADDRESS_BAR_CANCEL_BTN_CLICK = "kl_urlbox1";
	public final static String STATS_KEY_INTER_ADDRESS_BAR_FIRST_URL_ITEM_CLICK = "kl_urlboxc1";
	public final static String STATS_KEY_INTER_ADDRESS_BAR_FOURTH_OR_LATER_URL_ITEM_CLICK = "kl_urlboxc4";
	public final static String STATS_KEY_INTER_ADDRESS_BAR_SECOND_URL_ITEM_CLICK = "kl_urlboxc2";
	public final static String STATS_KEY_INTER_ADDRESS_BAR_THIRD_URL_ITEM_CLICK = "kl_urlboxc3";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_CANCLE_CLICK = "kl_sbox1";
	/**
	 * Same position scheme as the address bar keys: suffixes 1 to 3 are exact, and 4 covers
	 * everything from the fourth on.
	 */
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_FIRST_SEARCH_KEY_CLICK = "kl_sboxc1";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_FOURTH_OR_LATER_SEARCH_KEY_CLICK = "kl_sboxc4";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_OR_ADDRESS_BAR_WINDOW_OPENED = "kl_ombox1";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_SEARCH_BTN_CLICK = "kl_sbox2";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_SECOND_SEARCH_KEY_CLICK = "kl_sboxc2";
	public final static String STATS_KEY_INTER_SUPER_SEARCH_BAR_THIRD_SEARCH_KEY_CLICK = "kl_sboxc3";
	/**
	 * The four font-size keys pair up. Disabled layout uses 04 and 08, enabled uses 03 and 07, and
	 * in each pair the NOT_DEFAULT key takes the lower number.
	 */
	public final static String STATS_KEY_IS_DEFAULT_FONTSIZE_WHEN_DISABLE_INTELLIGENT_LAYOUT = "sf_08";
	public final static String STATS_KEY_IS_DEFAULT_FONTSIZE_WHEN_ENABLE_INTELLIGENT_LAYOUT = "sf_07";
	public final static String STATS_KEY_IS_NOT_DEFAULT_FONTSIZE_WHEN_DISABLE_INTELLIGENT_LAYOUT = "sf_04";
	public final static String STATS_KEY_IS_NOT_DEFAULT_FONTSIZE_WHEN_ENABLE_INTELLIGENT_LAYOUT = "sf_03";
	public final static String STATS_KEY_JIFEN_BUBBLE_CLICK = "gw_5bjf_hdno";
	public final static String STATS_KEY_JIFEN_BUBBLE_SHARE = "gw_sh";
	public final static String STATS_KEY_JIFEN_DETAIL_QUICK_ENTER_CLICK = "gw_detail_no";
	public final static String STATS_KEY_JIFEN_INJECT = "gw_js_no";
	public final static String STATS_KEY_JIFEN_QUICK_ENTER_CLICK = "gw_5bdj_no";
	public final static String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TB_NORMAL = "gw_5bdj_no3";
	public final static String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TM_DETAIL = "gw_5bdj_no2";
	public final static String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TM_NORMAL = "gw_5bdj_no1";
	public final static String STATS_KEY_JIFEN_QUICK_ENTER_SHOW = "gw_5b_no";
	/**
	 * Three timing buckets with consecutive values: WITHIN_100MS is h_290, LESS_1000MS is h_291,
	 * BEYOND_1000MS is h_292. The names alone do not say which bucket takes exactly 100 or 1000
	 * ms.
	 */
	public final static String STATS_KEY_JS_INJECTION_BEYOND_1000MS = "h_292";
	public final static String STATS_KEY_JS_INJECTION_LESS_1000MS = "h_291";
	public final static String STATS_KEY_JS_INJECTION_WITHIN_100MS = "h_290";
	public final static String STATS_KEY_JS_STARTAPP = "ym_callapp";
	public final static String STATS_KEY_JS_STARTAPP_FAIL = "ym_callapp_fail";
	/**
	 * The suffix is the frame-rate bucket divided by ten. For example, FPS_40 maps to "cm_c_4",
	 * and 10 to 60 covers suffixes 1 to 6.
	 */
	public final static String STATS_KEY_LAUNCHER_FPS_10 = "cm_c_1";
	public final static String STATS_KEY_LAUNCHER_FPS_20 = "cm_c_2";
	public final static String STATS_KEY_LAUNCHER_FPS_30 = "cm_c_3";
	public final static String STATS_KEY_LAUNCHER_FPS_40 = "cm_c_4";
	public final static String STATS_KEY_LAUNCHER_FPS_50 = "cm_c_5";
	public final static String STATS_KEY_LAUNCHER_FPS_60 = "cm_c_6";
	public final static String STATS_KEY_LAUNCHER_MODEL_DATA_LOST = "sp_82";
	public final static String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_INVALID = "sp_80";
	public final static String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_VALID = "sp_81";
	public final static String STATS_KEY_LAUNCHER_WIDGET_ADDED_BY_USER = "speed_dial_add";
	/**
	 * The three variants end in "web", "web2" and "web3"; WEB_ALL maps to "web3", not to an "_all"
	 * suffix.
	 */
	public final static String STATS_KEY_LOGIN_FROM_WEB = "gw_login_tbsdk_web";
	public final static String STATS_KEY_LOGIN_FROM_WEB2 = "gw_login_tbsdk_web2";
	public final static String STATS_KEY_LOGIN_FROM_WEB_ALL = "gw_login_tbsdk_web3";
	public final static String STATS_KEY_LONGCLICK_MENU = "menusp_02";
	public final static String STATS_KEY_LONGCLICK_MULTIWINDOW = "menusp_01";
	public final static String STATS_KEY_LONG_RUNNING_JS = "h_237";
	public final static String STATS_KEY_M3U8_DOWNLOAD_SUCCESS = "video_dy95";
	public final static String STATS_KEY_M3U8_DOWNLOAD_TOTAL = "video_dy94";
	public final static String STATS_KEY_M3U8_DOWNLOAD_WITH_MANUAL_RETRY = "video_dy123";
	public final static String STATS_KEY_M3U8_EMBED_BAND = "video_dy96";
	/**
	 * Each segment bucket pairs an odd total key with the next even success key. So 50 is
	 * dy111/dy112, 100 is dy113/dy114, 300 is dy115/dy116, and MORE is dy117/dy118. Sorting by
	 * name splits these pairs across the block.
	 */
	public final static String STATS_KEY_M3U8_SEGMENT_100 = "video_dy113";
	public final static String STATS_KEY_M3U8_SEGMENT_300 = "video_dy115";
	public final static String STATS_KEY_M3U8_SEGMENT_50 = "video_dy111";
	public final static String STATS_KEY_M3U8_SEGMENT_MORE = "video_dy117";
	public final static String STATS_KEY_M3U8_SUCCESS_SEGMENT_100 = "video_dy114";
	public final static String STATS_KEY_M3U8_SUCCESS_SEGMENT_300 = "video_dy116";
	public final static String STATS_KEY_M3U8_SUCCESS_SEGMENT_50 = "video_dy112";
	public final static String STATS_KEY_M3U8_SUCCESS_SEGMENT_MORE = "video_dy118";
	public final static String STATS_KEY_MANUAL_AND_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_04";
	public final static String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_OFF = "sjsf_02";
	public final static String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_01";
	/**
	 * These values share the "ksb_" prefix with the NOVEL_KSB keys even though the names lack
	 * NOVEL.
	 */
	public final static String STATS_KEY_MD_CONFIG_0 = "ksb_md_config_0";
	public final static String STATS_KEY_MD_CONFIG_1 = "ksb_md_config_1";
	/**
	 * Pop-down shares the "cm_m_" prefix with pop-up and is offset by six, so suffix = fps / 10 +
	 * 6. For example, FPS_30 maps to "cm_m_9" and FPS_60 to "cm_m_12".
	 */
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_10 = "cm_m_7";
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_20 = "cm_m_8";
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_30 = "cm_m_9";
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_40 = "cm_m_10";
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_50 = "cm_m_11";
	public final static String STATS_KEY_MENUPANEL_POPDOWN_FPS_60 = "cm_m_12";
	/**
	 * Pop-up suffix = fps / 10, which fills 1 to 6 below the pop-down range.
	 */
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_10 = "cm_m_1";
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_20 = "cm_m_2";
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_30 = "cm_m_3";
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_40 = "cm_m_4";
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_50 = "cm_m_5";
	public final static String STATS_KEY_MENUPANEL_POPUP_FPS_60 = "cm_m_6";
	public final static String STATS_KEY_MENU_BOOKMARK_HISTORY_TIMES = "wee_25";
	public final static String STATS_KEY_MIMARKET_COMMENT_CANCEL = "to_store2";
	public final static String STATS_KEY_MIMARKET_COMMENT_CONFIRM = "to_store1";
	public final static String STATS_KEY_MIMARKET_COMMENT_DLG_SHOW = "to_store3";
	public final static String STATS_KEY_MINI_PAUSE_BUTTON_CLICK = "video_dy25";
	public final static String STATS_KEY_MINI_PLAY_BUTTON_CLICK = "video_dy26";
	public final static String STATS_KEY_MSG_PUSH_CLICK_MSG = "egc_002";
	public final static String STATS_KEY_MSG_PUSH_DELETE_MSG = "egc_003";
	public final static String STATS_KEY_MSG_PUSH_RECEIVE_VIDEO_MSG = "egc_004";
	public final static String STATS_KEY_MSG_PUSH_REVEIVE_MSG = "egc_001";
	/**
	 * Same layout as the menu panel, under "cm_l_": pop-down runs 7 to 12 and pop-up runs 1 to 6.
	 */
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_10 = "cm_l_7";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_20 = "cm_l_8";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_30 = "cm_l_9";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_40 = "cm_l_10";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_50 = "cm_l_11";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_60 = "cm_l_12";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_10 = "cm_l_1";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_20 = "cm_l_2";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_30 = "cm_l_3";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_40 = "cm_l_4";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_50 = "cm_l_5";
	public final static String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_60 = "cm_l_6";
	/**
	 * For each count (1, 5, 10), SYNC takes the even value and CANCEL the next odd one. So count 5
	 * is wee_34 for sync and wee_35 for cancel.
	 */
	public final static String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_1 = "wee_33";
	public final static String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_10 = "wee_37";
	public final static String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_5 = "wee_35";
	public final static String STATS_KEY_NAVISYNC_ADD_AND_SYNC_1 = "wee_32";
	public final static String STATS_KEY_NAVISYNC_ADD_AND_SYNC_10 = "wee_36";
	public final static String STATS_KEY_NAVISYNC_ADD_AND_SYNC_5 = "wee_34";
	/**
	 * The "h_" prefix is shared with the JS injection, long-running JS and net-cut keys. A new
	 * "h_" value must be unique across all of them.
	 */
	public final static String STATS_KEY_NETWORK_CHECK_APN_NET_OK = "h_39";
	public final static String STATS_KEY_NETWORK_CHECK_APN_WAP_OK = "h_40";
	public final static String STATS_KEY_NETWORK_CHECK_CLICK_CLOSE_BUTTON = "h_8";
	public final static String STATS_KEY_NETWORK_CHECK_CLICK_START = "h_7";
	public final static String STATS_KEY_NETWORK_CHECK_CLICK_SUPPORT_NUMBER = "h_15";
	public final static String STATS_KEY_NETWORK_CHECK_MANUAL_FIX = "h_14";
	public final static String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_FAILED = "h_10";
	public final static String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_SUCCESS = "h_9";
	public final static String STATS_KEY_NETWORK_CHECK_SECURITY_APP_INSTALLED = "h_12";
	public final static String STATS_KEY_NETWORK_CHECK_TARGET_CONNECTION = "h_16";
	public final static String STATS_KEY_NETWORK_CHECK_UPLOAD_LOG = "h_13";
	public final static String STATS_KEY_NETWORK_CHECK_WAP_PROXY_ERROR = "h_42";
	public final static String STATS_KEY_NETWORK_CHECK_WIFI_PROXY_OK = "h_41";
	/**
	 * Suffixes 11 to 15 rise with the network generation, and UNKNOWN takes the next number, 16.
	 */
	public final static String STATS_KEY_NETWORK_CLASS_2G = "net_11";
	public final static String STATS_KEY_NETWORK_CLASS_2_5G = "net_12";
	public final static String STATS_KEY_NETWORK_CLASS_2_75G = "net_13";
	public final static String STATS_KEY_NETWORK_CLASS_3G = "net_14";
	public final static String STATS_KEY_NETWORK_CLASS_4G = "net_15";
	public final static String STATS_KEY_NETWORK_CLASS_UNKNOWN = "net_16";
	public final static String STATS_KEY_NET_CUT_ON_ERROR_PAGE = "h_155";
	public final static String STATS_KEY_NET_CUT_ON_LOAD_URL = "h_157";
	public final static String STATS_KEY_NET_CUT_ON_THIRD_PART_INVOKE = "h_158";
	public final static String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_BACK = "dl_60";
	public final static String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_OUT = "dl_63";
	/**
	 * The background key is the foreground value with "_b" appended.
	 */
	public final static String STATS_KEY_NONDOWNLOAD_BG_TRAFFIC = "gjfxzll_b";
	public final static String STATS_KEY_NONDOWNLOAD_TRAFFIC = "gjfxzll";
	public final static String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR = "nt_4";
	public final static String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR_CONFIRM = "nt_5";
	public final static String STATS_KEY_NOTIFICATION_CENTER_CLICK_READED_ITEM = "nt_3";
	public final static String STATS_KEY_NOTIFICATION_CENTER_CLICK_UNREAD_ITEM = "nt_2";
	/**
	 * Most novel keys are the constant's name after NOVEL_ in lower case, for example
	 * NOVEL_KSB_BG_3 is "ksb_bg_3". The BD_YF_SSB keys break this: they drop the last underscore,
	 * as in "ksb_bd_yf_ssb1".
	 */
	public final static String STATS_KEY_NOVEL_KSB_AA_1 = "ksb_aa_1";
	public final static String STATS_KEY_NOVEL_KSB_AA_2 = "ksb_aa_2";
	public final static String STATS_KEY_NOVEL_KSB_AA_3 = "ksb_aa_3";
	public final static String STATS_KEY_NOVEL_KSB_AA_4 = "ksb_aa_4";
	public final static String STATS_KEY_NOVEL_KSB_AUTO_BOOK_1 = "ksb_auto_book_1";
	public final static String STATS_KEY_NOVEL_KSB_AUTO_BOOK_2 = "ksb_auto_book_2";
	public final static String STATS_KEY_NOVEL_KSB_A_1_1 = "ksb_a_1_1";
	public final static String STATS_KEY_NOVEL_KSB_A_2_2 = "ksb_a_2_2";
	public final static String STATS_KEY_NOVEL_KSB_A_3 = "ksb_a_3";
	public final static String STATS_KEY_NOVEL_KSB_A_4 = "ksb_a_4";
	public final static String STATS_KEY_NOVEL_KSB_A_5 = "ksb_a_5";
	public final static String STATS_KEY_NOVEL_KSB_A_6 = "ksb_a_6";
	public final static String STATS_KEY_NOVEL_KSB_A_7 = "ksb_a_7";
	public final static String STATS_KEY_NOVEL_KSB_A_BD_2 = "ksb_a_bd_2";
	public final static String STATS_KEY_NOVEL_KSB_A_MD_1 = "ksb_a_md_1";
	public final static String STATS_KEY_NOVEL_KSB_A_MD_2 = "ksb_a_md_2";
	public final static String STATS_KEY_NOVEL_KSB_A_MD_5 = "ksb_a_md_5";
	public final static String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_2 = "ksb_bd_addbook_2";
	public final static String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_3 = "ksb_bd_addbook_3";
	public final static String STATS_KEY_NOVEL_KSB_BD_ML_1 = "ksb_bd_ml_1";
	public final static String STATS_KEY_NOVEL_KSB_BD_ML_2 = "ksb_bd_ml_2";
	public final static String STATS_KEY_NOVEL_KSB_BD_SELECT_1 = "ksb_bd_select_1";
	public final static String STATS_KEY_NOVEL_KSB_BD_SELECT_2 = "ksb_bd_select_2";
	public final static String STATS_KEY_NOVEL_KSB_BD_SELECT_3 = "ksb_bd_select_3";
	public final static String STATS_KEY_NOVEL_KSB_BD_SOURCE_1 = "ksb_bd_source_1";
	public final static String STATS_KEY_NOVEL_KSB_BD_YF_SSB_1 = "ksb_bd_yf_ssb1";
	public final static String STATS_KEY_NOVEL_KSB_BD_YF_SSB_2 = "ksb_bd_yf_ssb2";
	public final static String STATS_KEY_NOVEL_KSB_BG_1 = "ksb_bg_1";
	public final static String STATS_KEY_NOVEL_KSB_BG_2 = "ksb_bg_2";
	public final static String STATS_KEY_NOVEL_KSB_BG_3 = "ksb_bg_3";
	public final static String STATS_KEY_NOVEL_KSB_BG_4 = "ksb_bg_4";
	public final static String STATS_KEY_NOVEL_KSB_BG_5 = "ksb_bg_5";
	public final static String STATS_KEY_NOVEL_KSB_BG_6 = "ksb_bg_6";
	public final static String STATS_KEY_NOVEL_KSB_BG_7 = "ksb_bg_7";
	public final static String STATS_KEY_NOVEL_KSB_BG_8 = "ksb_bg_8";
	public final static String STATS_KEY_NOVEL_KSB_BG_9 = "ksb_bg_9";
	/**
	 * Sorting by name places B_10 to B_18 between B_1 and B_2, so the value order does not follow
	 * the declaration order.
	 */
	public final static String STATS_KEY_NOVEL_KSB_B_1 = "ksb_b_1";
	public final static String STATS_KEY_NOVEL_KSB_B_10 = "ksb_b_10";
	public final static String STATS_KEY_NOVEL_KSB_B_11 = "ksb_b_11";
	public final static String STATS_KEY_NOVEL_KSB_B_12 = "ksb_b_12";
	public final static String STATS_KEY_NOVEL_KSB_B_13 = "ksb_b_13";
	public final static String STATS_KEY_NOVEL_KSB_B_14 = "ksb_b_14";
	public final static String STATS_KEY_NOVEL_KSB_B_15 = "ksb_b_15";
	public final static String STATS_KEY_NOVEL_KSB_B_16 = "ksb_b_16";
	public final static String STATS_KEY_NOVEL_KSB_B_17 = "ksb_b_17";
	public final static String STATS_KEY_NOVEL_KSB_B_18 = "ksb_b_18";
	public final static String STATS_KEY_NOVEL_KSB_B_2 = "ksb_b_2";
	public final static String STATS_KEY_NOVEL_KSB_B_3 = "ksb_b_3";
	public final static String STATS_KEY_NOVEL_KSB_B_4 = "ksb_b_4";
	public final static String STATS_KEY_NOVEL_KSB_B_5 = "ksb_b_5";
	public final static String STATS_KEY_NOVEL_KSB_B_6 = "ksb_b_6";
	public final static String STATS_KEY_NOVEL_KSB_B_7 = "ksb_b_7";
	public final static String STATS_KEY_NOVEL_KSB_B_8 = "ksb_b_8";
}
