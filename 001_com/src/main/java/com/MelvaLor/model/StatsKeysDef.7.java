package com.MelvaLor.model;

/**
 * Every field is a compile-time String constant, so Java copies the value into each class that
 * reads it. Changing a value therefore only reaches callers once they are recompiled too. No two
 * fields share a value; keep it that way when adding keys.
 */
public class StatsKeysDef {
	/**
	 * String comparison is case-sensitive, so the mixed-case values here and the Gesture_ keys
	 * must keep their exact capitalization.
	 */
	public static final String STATS_KEY_SPLASH_CLICK_ENTER = "Splash_enter";
	public static final String STATS_KEY_SPLASH_CLICK_DETAIL = "Splash_detail";
	
	public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_REQUEST = "gbin_1";
	public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_DIALOG_SHOW = "gbin_2";
	public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_MANUAL_INSTALL = "gbin_3";
	/**
	 * The numbers do not follow declaration order. Completed is K11, cancel is K13 and install is
	 * K12. K10 for the matching setting sits further down, among the s_ keys.
	 */
	public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_COMPLETED = "K11";	
	public static final String STATS_KEY_SILENT_UPGRADE_CANCEL = "K13";
	public static final String STATS_KEY_SILENT_UPGRADE_INSTALL = "K12";
	
	public static final String STATS_KEY_SETTING_CANCEL_IN_BANNER = "mr_cl_no";
	public static final String STATS_KEY_SETTING_DEFAULT_IN_BANNER = "default_banner";
	public static final String STATS_KEY_SETTING_DEFAULT_IN_SETTING_WINDOW = "default_set";
	public static final String STATS_KEY_SETTING_DEFAULT_SHOW = "tk_mr_no";
	public static final String STATS_KEY_SETTING_DEFAULT_SUCCESS = "default_sucs";
	public static final String STATS_KEY_SETTING_DEFAULT_FAIL = "default_fail";
	public static final String STATS_KEY_SETTING_DEFAULT_USER = "default_user";
	public static final String STATS_KEY_SETTING_DEFAULT_TO_SET = "default_toset";
	public static final String STATS_KEY_SETTING_DEFAULT_TO_CLEAR = "default_clear";
	/**
	 * The three variants are the base key zlk_2 with a suffix added: _npe, _empty or _format. The
	 * base itself is declared last.
	 */
	public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_1 = "zlk_2_npe";
	public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_2 = "zlk_2_empty";
	public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_3 = "zlk_2_format";
	public static final String STATS_KEY_SETTINGS_FORMAT_ERROR = "zlk_2";
	
	//reponse time
	public static final String STATS_KEY_RESPONSE_TIME_LEVEL3_AFTER_STARTUP = "ra03";
	/**
	 * Level keys follow the pattern ra0 plus the level number, from ra03 to ra06. r11 in between
	 * is a separate key and not part of that series.
	 */
	public static final String STATS_KEY_RESPONSE_TIME_LEVEL4_AFTER_STARTUP = "ra04";
    /// 滑动启动器时触发lauchpad api 可能触发多次 (启动后) 这个将会在关闭lauchpad的时候触发 填写所有这次lauchpad显示时间
	public static final String STATS_KEY_SCROLL_LAUNCHER_AFTER_STARTUP = "r11";
	public static final String STATS_KEY_RESPONSE_TIME_LEVEL5_AFTER_STARTUP = "ra05";
	public static final String STATS_KEY_RESPONSE_TIME_LEVEL6_AFTER_STARTUP = "ra06";
	
	///////////////////////////////////////////////////////////////
	//setting
	public static final String STATS_KEY_SETTING_SET_FONT_SIZE = "s_01";
	/**
	 * Settings keys run from s_01 to s_30 in declaration order. The silent upgrade setting at K10
	 * does not follow this numbering.
	 */
	public static final String STATS_KEY_SETTING_SET_SUBSECTION_LOAD =  "s_02";
	public static final String STATS_KEY_SETTING_SET_IMAGE_QUALITY =  "s_03";
	public static final String STATS_KEY_SETTING_SET_OPEN_LINK_TYPE =  "s_04";
	public static final String STATS_KEY_SETTING_SET_BROWSE_MODE =  "s_05";
	public static final String STATS_KEY_SETTING_START_UP_OPEN_PAGE =  "s_06";
	public static final String STATS_KEY_SETTING_OPEN_PREREAD =  "s_07";
	public static final String STATS_KEY_SETTING_SET_ACCELERATE_WITH_CLOUD =  "s_08";
	public static final String STATS_KEY_SETTING_SET_APPLICATION_MODE =  "s_09";	
	public static final String STATS_KEY_SETTING_SET_TABLE_SAVING =  "s_10";	
	public static final String STATS_KEY_SETTING_CLEAN_HISTORY =  "s_11";	
	public static final String STATS_KEY_SETTING_FILTER_ADVERTISEMENT =  "s_12";	
	public static final String STATS_KEY_SETTING_SET_CACHE_NUMBER_OF_PAGE =  "s_13";	
	public static final String STATS_KEY_SETTING_SET_LINK_UNDERLINE =  "s_14";	
	public static final String STATS_KEY_SETTING_SET_SYSTEM_INFO_PROMPT =  "s_15";	
	public static final String STATS_KEY_SETTING_SET_SCALE_BUTTON =  "s_16";	
	public static final String STATS_KEY_SETTING_SET_VOICE_BUTTON =  "s_17";	
	public static final String STATS_KEY_SETTING_SET_FLASH_PLUG =  "s_18";	
	public static final String STATS_KEY_SETTING_SET_APPLICATION_UPDATE_PROMPT =  "s_19";	
	public static final String STATS_KEY_SETTING_SET_SAFE_URL_PROMPT =  "s_20";	
	public static final String STATS_KEY_SETTING_SET_DOWNLOAD_SAFE_PROMPT =  "s_21";	
	public static final String STATS_KEY_SETTING_SET_DEFAULT_DOWNLOAD_URL =  "s_22";	
	public static final String STATS_KEY_SETTING_SET_MAX_NUMBER_OF_DOWNLOAD_TASK =  "s_23";
	public static final String STATS_KEY_SETTING_SET_NEW_DOWNLOAD_TASK_PROMPT =  "s_24";
	public static final String STATS_KEY_SETTING_SET_DOWNLOAD_TASK_COMPLETE_PROMPT =  "s_25";
	public static final String STATS_KEY_SETTING_OPEN_CACHE_MODE =  "s_26";
	public static final String STATS_KEY_SETTING_SET_FLAG_OF_BROWSER =  "s_27";
	public static final String STATS_KEY_SETTING_SET_JOIN_USER_IMPROVEMENT =  "s_28";
	public static final String STATS_KEY_SETTING_SET_DEFAULT_BROWSER =  "s_29";
	public static final String STATS_KEY_SETTING_RESORE_DEFAULT_SETTING = "s_30";
	public static final String STATS_KEY_SETTING_SET_DOWNLOAD_SILENT_UPGRADE = "K10";
	public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_INPUT_URL = "bl_4";
	public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_SEARCH = "bl_5";
	public static final String STATS_KEY_TITLEBAR_ADDRESS = "home_address";
	public static final String STATS_KEY_TITLEBAR_STAR = "home_star";
	public static final String STATS_KEY_TOOLBAR_HOME = "menu_home";
	/**
	 * Menu keys run from sjmenu_01 to sjmenu_07. The two slide-count keys are declared with "twice
	 * more" (06) before "once" (07).
	 */
	public static final String STATS_KEY_TOOLBAR_MENU_CLICK = "sjmenu_01";	
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_COMMON_CLICK = "sjmenu_02";
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SETTING_CLICK = "sjmenu_03";
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_TOOL_CLICK = "sjmenu_04";
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED = "sjmenu_05";
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED_TWICE_MORE = "sjmenu_06";
	public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED_ONCE= "sjmenu_07";
	
	
	/**
	 * The bl_ prefix is shared across several groups: bl_1 to bl_5, bl_67, bl_83 and bl_110 to
	 * bl_114. Values are matched as whole strings, so bl_1 and bl_110 stay distinct.
	 */
	public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER = "bl_1";
	public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER_COMFIRM = "bl_2";
	public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER_CANCEL = "bl_3";
	
	//third party
	public static final String STATS_KEY_THIRD_PARTY_CALL_URL = "call_url";	
	public static final String STATS_KEY_THIRD_PARTY_CALL_LC = "call_lc";
	public static final String STATS_KEY_THIRD_PARTY_HANDLE_EXCEPTION = "tp_h_e";	
	public static final String STATS_KEY_THIRD_PARTY_INVOKE = "kn_1";
	public static final String STATS_KEY_THIRD_PARTY_TOOLBAR_BACK_TO_CALLER = "kn_2";
	public static final String STATS_KEY_THIRD_PARTY_KEY_BACK_TO_CALLER = "kn_3";
	public static final String STATS_KEY_THIRD_PARTY_KEY_360_URL = "kn_6";
	
	public static final String STATS_KEY_SMART_URI_CLICK_INPUT_BOX = "input_box";
	public static final String STATS_KEY_SMART_URI_INPUT_BOX_CLICK = "input_box_click";
	public static final String STATS_KEY_SMART_URI_INPUT_BOX_INPUT = "input_box_input";
	
	//search status
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_10 = "cm_d_1";
	/**
	 * Pop keys are numbered frame rate divided by 10. For example, 20 fps gives cm_d_2 and 60 fps
	 * gives cm_d_6.
	 */
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_20 = "cm_d_2";
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_30 = "cm_d_3";
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_40 = "cm_d_4";
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_50 = "cm_d_5";
	public static final String STATS_KEY_SEARCHBAR_POP_FPS_60 = "cm_d_6";
	/**
	 * Shrink keys carry on after the pop keys at frame rate divided by 10, plus 6. For example, 40
	 * fps gives 4 + 6 = cm_d_10.
	 */
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_10 = "cm_d_7";
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_20 = "cm_d_8";
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_30 = "cm_d_9";
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_40 = "cm_d_10";
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_50 = "cm_d_11";
	public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_60 = "cm_d_12";
	
	
	
	//search
	public static final String STATS_KEY_SEARCH_DELETE_SINGLE_HISTORY = "ym_sbox_3";
	public static final String STATS_KEY_SEARCH_CLEAR_ALL_HISTORY = "ym_sbox_4";
	public static final String STATS_KEY_SEARCH_CLICK_CLOUD_SUGGESTION_RESULT = "ym_sbox_5";
	public static final String STATS_KEY_SEARCH_CLICK_HISTORY_SUGGESTION_RESULT = "ym_sbox_6";
	public static final String STATS_KEY_SEARCH_CLICK_SUGGESTION_RESULT_TOP_FIVE = "ym_sbox_7";
	public static final String STATS_KEY_SUPER_SEARCH_SWITCH_ENGINE = "ym_sbox_9";
	
	//immersivemode
	public static final String STATS_KEY_SCROLL_TO_SETTING_TAB_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r15";
	
	public static final String STATS_KEY_STOP_LOADING_URL_IN_TOOL_BAR = "bl_83";
	public static final String STATS_KEY_SHOW_BOOKMARK_MANAGER_VIEW = "bl_67";

	public static final String STATS_KEY_THEME_USE_ORANGE = "skin_org";
	public static final String STATS_KEY_THEME_USE_BLUE = "skin_blu";
	public static final String STATS_KEY_THEME_USE_GREEN = "skin_grn";
	public static final String STATS_KEY_THEME_USE_PINK = "skin_pnk";
	public static final String STATS_KEY_THEME_USE_SKIN = "skin_sk";
	public static final String STATS_KEY_THEME_USE_BLACK = "skin_blk";
	public static final String STATS_KEY_THEME_USE_WALLPAPER = "skin_wp";
	public static final String STATS_KEY_STATE_THEME_CHANGE = "skin_0";
	public static final String STATS_KEY_STATE_CUSTOM_WALL_PAPER_CHANGE = "skin_1";
		
	//water bar
	public static final String STATS_KEY_SHELL_TRAFFIC = "wkll";
	public static final String STATS_KEY_SHELL_BG_TRAFFIC = "wkll_b";
	
	// 无操作退出，对话框相关
	public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG = "wei_9";
	public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_YES = "wei_12";
	public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_NO = "wei_13";
	public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_NOT_TIP = "wei_14";	
	
	
	/**
	 * Quality order is normal, high, super high. The play keys are dy40 to dy42 and the matching
	 * failure keys below are dy31 to dy33, in the same order.
	 */
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_NORMAL = "video_dy40";
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_HIGH = "video_dy41";
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_SUPER_HIGH = "video_dy42";
	
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_NORMAL = "video_dy31";
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_HIGH = "video_dy32";
	public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_SUPER_HIGH = "video_dy33";
	
	
	/**
	 * The six keys cover every ordered pair of the three qualities (normal, high, super). There is
	 * no key for switching to the same quality.
	 */
	public static final String STATS_KEY_SWITCH_NORMAL_TO_HIGH = "video_dy79";
	public static final String STATS_KEY_SWITCH_NORMAL_TO_SUPER = "video_dy80";
	public static final String STATS_KEY_SWITCH_HIGH_TO_SUPER = "video_dy81";
	public static final String STATS_KEY_SWITCH_SUPER_TO_HIGH = "video_dy82";
	public static final String STATS_KEY_SWITCH_SUPER_TO_NORMAL = "video_dy83";
	public static final String STATS_KEY_SWITCH_HIGH_TO_NORMAL = "video_dy84";
	
	public static final String STATS_KEY_SHOW_DOWNLOAD_MORE_BUTTON = "video_dy97";
	
	//switch source
	public static final String STATS_KEY_SWITCH_SOURCE = "video_dy129";
	public static final String STATS_KEY_SWITCH_SOURCE_SUCCESS = "video_dy130";
	public static final String STATS_KEY_SWITCH_SOURCE_FAILED = "video_dy131";
	public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_SHELL_VIDEO_PLAYER = "video_dy132";
	public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_CORE_VIDEO_PLAYER = "video_dy133";
	public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_FLV = "video_dy134";
	/**
	 * Four duration bands follow: under 3 s, 3 to 5 s, 5 to 10 s, and over 10 s. The values start
	 * at dy136, not right after dy134.
	 */
	public static final String STATS_KEY_SWITCH_SOURCE_TIME_3S = "video_dy136";
	public static final String STATS_KEY_SWITCH_SOURCE_TIME_3_5S = "video_dy137";
	public static final String STATS_KEY_SWITCH_SOURCE_TIME_5_10S = "video_dy138";
	public static final String STATS_KEY_SWITCH_SOURCE_TIME_10_S = "video_dy139";
	
	public static final String STATS_KEY_UA_SWITCHER_ADDON_CLICK = "hehe_1";
	public static final String STATS_KEY_UA_SWITCHER_PAGE_CLICK = "hehe_2";
	public static final String STATS_KEY_UA_SWITCHER_PAGE_CLOSE = "hehe_3";
	public static final String STATS_KEY_UA_SWITCHER_LITE_UA = "hehe_4";
	public static final String STATS_KEY_UA_SWITCHER_MOBILE_UA = "hehe_5";
	public static final String STATS_KEY_UA_SWITCHER_DESKTOP_UA = "hehe_6";
	
	/**
	 * The h_ numbers are not declared in numeric order: h_206 and h_207 follow h_208, and h_213
	 * and h_214 are not used.
	 */
	public static final String STATS_KEY_SECURITY_DETAIL_COUNT = "h_208";
	public static final String STATS_KEY_RETURN_TO_CLEAN_COUNT = "h_206";
	public static final String STATS_KEY_SECURITY_EXIT_COUNT = "h_207";
	public static final String STATS_KEY_SECURITY_CLEAN_COUNT = "h_209";
	public static final String STATS_KEY_SECURITY_SHARE_COUNT = "h_210";
	public static final String STATS_KEY_SECURITY_BROWSING_COUNT = "h_211";
	public static final String STATS_KEY_SECURITY_ENTER_RESULT_COUNT = "h_212";
	public static final String STATS_KEY_SECURITY_REPAIR_SUCCESS_COUNT = "h_215";
	public static final String STATS_KEY_SECURITY_REPAIR_FAILED_COUNT = "h_216";
	
	public static final String STATS_KEY_STARTUP_WITH_SNAPSHOT = "kk_7";
	public static final String STATS_KEY_STARTUP_WITHOUT_SNAPSHOT = "kk_10";
	
	//Smart NoPic Mode
	public static final String STATS_KEY_SMART_NOPIC_OPEN_PV = "knnopic_10";
	public static final String STATS_KEY_SMART_NOPIC_CHOOSE_NOPIC_WHEN_SWITCH_OFF = "knnopic_11";
	public static final String STATS_KEY_SMART_NOPIC_SWITCH_OFF_WHEN_CHOOSE_NOPIC = "knnopic_12";
	
	//Transparent Page
	public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_SUCCEED = "knbgd_11";
	public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_PV = "knbgd_12";
	public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_FAILURE = "knbgd_13";
	
	//Taobao Assistant
	public static final String STATS_KEY_TAOBAO_BUBBLE_GUIDE_SHOW = "gw_ad_pop";
	
	//TwoFingerGesture
	public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_CANCEL_BTN_CLICK = "ges_02";
	public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_SET_BTN_CLICK = "ges_03";
	public static final String STATS_KEY_TWO_FINGER_GESTURE_SETTING_ITEM_CLICKED = "ges_04";
	public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_ON = "ges_05";
	public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_OFF = "ges_06";
	/**
	 * The guide-shown key is ges_01, the first in the series, even though it is declared last.
	 */
	public static final String STATS_KEY_SHOW_TWO_FINGER_GESTURE_GUIDE = "ges_01";
	
	//Swipe forward/backward gesture
	public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_ON = "Gesture_on";
	public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_OFF = "Gesture_off";
	/**
	 * Each switch state has two keys. The plain on/off values are Gesture_on and Gesture_off, and
	 * the _PV variants are Gesture_03 and Gesture_04.
	 */
	public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_ON_PV = "Gesture_03";
	public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_OFF_PV = "Gesture_04";
	
	//WebAppRecommendation
	public static final String STATS_KEY_SHOW_WEBAPP_REC_BANNER = "qy_1";

	// Msg
	public static final String STATS_KEY_STATE_BCMSG_WINDOW_OPEN = "msg_0";
	

	/**
	 * Numbering runs downward within each group: show gbin6, confirm gbin5, cancel gbin4, then
	 * style 2 confirm gbin8 and cancel gbin7. These have no underscore, unlike gbin_1 to gbin_3
	 * above, so the two families never collide.
	 */
	public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_SHOW = "gbin6";
	public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CONFIRM = "gbin5";
	public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CANCEL = "gbin4";
	
	public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CONFIRM = "gbin8";
	public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CANCEL = "gbin7";
	
	public static final String STATS_KEY_THIRD_HOME = "cc_3";//第一次进入到第三方搜索首页
	public static final String STATS_KEY_THIRD_MENU = "cc_4";//进入到第三方搜索首页的时候点击到达菜单的统计
	public static final String STATS_KEY_THIRD_TAB = "cc_5";//通过第三方搜索首页访问跳转tab页
	public static final String STATS_KEY_THIRD_URL = "cc_6";//通过第三方搜索首页直接访问的跳转url
	public static final String STATS_KEY_THIRD_OPEN = "cc_8";
	
	/**
	 * ges_0 and the two-finger gesture keys ges_01 to ges_06 share the ges_ prefix. As whole
	 * strings they never compare equal.
	 */
	public static final String STATS_KEY_STATE_GESTURE= "ges_0";// 自由手势中保存一个手势的统计
	public static final String STATS_KEY_STATE_BARCODE_SYSTEM_TOOL = "pai_1";
	public static final String STATS_KEY_STATE_BARCODE_APP = "pai_2";
	public static final String STATS_KEY_STATE_BARCODE_URL_INPUT = "pai_6";
	public static final String STATS_KEY_STATE_BARCODE_SHORT_CUT = "pai_7";
	public static final String STATS_KEY_STATE_APPLICATION_MANAGEMENT_UNINSTALL = "uninstall_0";
	public static final String STATS_KEY_STATE_APPLICATION_MANAGEMENT_UPGRADE = "update_0";
	public static final String STATS_KEY_STATE_ASSOCIATION = "association_0";
	
	// SJOTHER统计
	public static final String STATS_KEY_SJOTHER_01 = "sjother_01";
	public static final String STATS_KEY_SJOTHER_02 = "sjother_02";
	public static final String STATS_KEY_SJOTHER_03 = "sjother_03";
	public static final String STATS_KEY_SJOTHER_04 = "sjother_04";
	
	//下载种子文件统计
	public static final String STATS_KEY_SEED_LINK_OFFLINE_DOWNLOAD = "dl_pop_08";	
	public static final String STATS_KEY_SEED_LINK_THUNDER_DOWNLOAD = "dl_pop_09";	
	/**
	 * Unlike the dl_pop_ keys above, this value has no number.
	 */
	public static final String STATS_KEY_SEED_LINK_DOWNLOAD_CUSTOM_STAT = "dl_ed2k_data";
	public static final String STATS_KEY_SHOW_FLASH_PLUGIN = "Fls_bann";

	public final static String STATS_KEY_SET_CLOUD_ACCELERATE_TO_ALL = "spd_05";

	public final static String STATS_KEY_SET_PAGE_PREREAD_TO_ALL = "spd_07";
	
	/**
	 * bl_110 is the general custom font size key. The four targets follow as normal (111), low
	 * (112), big (113) and super big (114), so the numbering is not in size order.
	 */
	public final static String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE = "bl_110";
	public final static String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_NORMAL= "bl_111";
	public final static String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_LOW= "bl_112";
	public final static String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_BIG= "bl_113";
	public final static String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_SUPER_BIG= "bl_114";
	
	/**
	 * The on and off layout keys differ only in their last digit, 0001 versus 0002.
	 */
	public final static String STATS_KEY_SWITCH_ON_INTELLIGENT_LAYOUT = "smpb0001";
	public final static String STATS_KEY_SWITCH_OFF_INTELLIGENT_LAYOUT = "smpb0002";

}
