package com.MelvaLor.model;

// Keys used when reporting statistics, grouped by feature.
public class StatsKeysDef {
	// =====================================================================
	// Custom Stats Tracking
	// =====================================================================
	public static final String STATS_KEY_CUSTOM_NEW_PV = "b01";
	/**
	 * Every value here is a compile-time constant, so Java copies the string into each class that
	 * reads it. Changing a value takes effect only in classes that are recompiled, and a key that
	 * is renamed no longer adds to the counts kept under the old one.
	 */
	public static final String STATS_KEY_CUSTOM_JS_PV = "jqk_1";
	public static final String STATS_KEY_CUSTOM_JS_COUNT = "jqk_2";
	/** Baidu video button in sniffer window is clicked */
	public static final String STATS_KEY_CUSTOM_PLAY_BAIDUVIDEO = "uvp02";
	/**
	 * This follows uvp02 for the Baidu video button, so the play keys share the uvp prefix and
	 * differ only by suffix.
	 */
	public static final String STATS_KEY_CUSTOM_PLAY_QVOD = "uvp03";
	public static final String STATS_KEY_CUSTOM_SN_IMEI_NOT_NULL = "ssnim";
	public static final String STATS_KEY_CUSTOM_SN_NULL = "ssnnu";
	public static final String STATS_KEY_CUSTOM_SHELL_IMEI_NULL = "simnu";
	/** On setting language changed, on setting language started */
	public static final String STATS_KEY_CUSTOM_LANGUAGE_CHANGED = "a164";
	public static final String STATS_KEY_CUSTOM_GET_UTDID_OK = "gdsok";
	public static final String STATS_KEY_CUSTOM_GET_UTDID_FAILED = "gdsf";
	public static final String STATS_KEY_CUSTOM_SEARCH_PRESET_SHOWN = "cais_4";
	public static final String STATS_KEY_CUSTOM_SEARCH_PRESET_CLICKED = "cais_5";
	public static final String STATS_KEY_CUSTOM_SEARCH_CLOSED = "cais_8";

	/** Shell count when the shell opens incremental package */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_SUCCEED = "uiu01";
	/** Shell count when the shell opens incremental package failed */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_FAILURE = "uiu02";
	/**
	 * The number of times when the shell download full package after incremental
	 * upgrade.
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_REDOWN_FULLPACKAGE = "uiu03";
	/** The number of time when the shell incremental upgrade */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TOTAL = "uiu04";
	/**
	 * The number of time when the shell incremental upgrade's framework broken
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_BROKEN = "uiu05";
	/**
	 * The number of times the shell incremental upgrade took a duration in the
	 * given bucket, shortest first
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME0 = "uiu06";
	/**
	 * TIMEn maps to uiu(6+n), so the nine buckets TIME0 to TIME8 run from uiu06 to uiu14. The
	 * bucket order is given by the suffix, not by the field name alone.
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME1 = "uiu07";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME2 = "uiu08";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME3 = "uiu09";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME4 = "uiu10";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME5 = "uiu11";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME6 = "uiu12";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME7 = "uiu13";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_TIME8 = "uiu14";
	/**
	 * Total amount of incremental update of shell, and the version code of
	 * before and after update, '_' as separator
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE00 = "uiu20";
	/**
	 * CODEn maps to uiu(20+n). For example, CODE13 is uiu33, and CODE23, the last, is uiu43. The
	 * 24 keys take uiu20 to uiu43 with no gaps.
	 */
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE01 = "uiu21";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE02 = "uiu22";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE03 = "uiu23";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE04 = "uiu24";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE05 = "uiu25";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE06 = "uiu26";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE07 = "uiu27";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE08 = "uiu28";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE09 = "uiu29";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE10 = "uiu30";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE11 = "uiu31";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE12 = "uiu32";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE13 = "uiu33";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE14 = "uiu34";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE15 = "uiu35";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE16 = "uiu36";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE17 = "uiu37";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE18 = "uiu38";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE19 = "uiu39";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE20 = "uiu40";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE21 = "uiu41";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE22 = "uiu42";
	public static final String STATS_KEY_CUSTOM_INCREMENTPACKAGE_CODE23 = "uiu43";
	/** The number of call UsApi undialog request successful */
	public static final String STATS_KEY_CUSTOM_US_REQUEST_OK = "us_1";

	/** The number of call UsApi undialog request failed */
	public static final String STATS_KEY_CUSTOM_US_REQUEST_FAILED = "us_2";

	/** Hot download language version, ex: hot_download=en */
	public static final String STATS_KEY_CUSTOM_HOT_DOWNLOAD = "hot_download";

	// ========================================================================================================
	// hehe 数据统计

	public static final String STATS_KEY_FB_UA_ENABLE = "hehe_21";
	/**
	 * The UA keys hehe_21 (enable) and hehe_22 (disable) are a pair, so a toggle reports exactly
	 * one of them.
	 */
	public static final String STATS_KEY_FB_UA_DISABLE = "hehe_22";

	// ========================================================================================================

	// video_dy 数据统计
	public static final String STATS_KEY_ENTER_MY_VIDEO_FROM_MAIN_MENU = "video_dy01";
	/**
	 * The video_dy prefix is shared with the flv and file_dy sections and with the download-path
	 * keys further down (video_dy09, video_dy10, video_dy27). A new video_dy key must use a number
	 * not taken anywhere in this class. The suffixes are not in declaration order.
	 */
	public static final String STATS_KEY_ENTER_VIDEO_DOWNLOAD = "video_dy02";
	public static final String STATS_KEY_ENTER_VIDEO_HISTORY = "video_dy03";
	public static final String STATS_KEY_ENTER_VIDEO_FAVOURITE = "video_dy04";
	public static final String STATS_KEY_ENTER_SET_DOWNLOAD_PATH = "video_dy05";
	public static final String STATS_KEY_GESTURE_VOLUMN = "video_dy22";
	public static final String STATS_KEY_ENTER_MY_VIDEO_FROM_VIDEO_BOX = "video_dy165";
	public static final String STATS_KEY_FLASH_PLAY_IN_PAGE = "video_dy18";
	public static final String STATS_KEY_FLASH_REQUET_FLV_FAIL_WITH_FLASH_URL = "video_dy17";
	public static final String STATS_KEY_FLASH_REQUET_FLV_FAIL_WITH_PAGE_URL = "video_dy15";
	public static final String STATS_KEY_FLASH_REQUET_FLV_SUCCESS_WITH_FLASH_URL = "video_dy16";
	public static final String STATS_KEY_FLASH_REQUET_FLV_SUCCESS_WITH_PAGE_URL = "video_dy14";
	public static final String STATS_KEY_FLASH_CLICK = "video_dy13";
	public static final String STATS_KEY_ERROR_WITH_FORMAT_INVALID = "video_dy143";

	// flv 数据统计
	public static final String STATS_KEY_FLV_HAVE_VIDEO_NORMAL = "video_dy43";
	/**
	 * The three qualities take consecutive suffixes in the order NORMAL, HIGH, SUPER_HIGH:
	 * video_dy43 to 45 here and video_dy34 to 36 for request times.
	 */
	public static final String STATS_KEY_FLV_HAVE_VIDEO_HIGH = "video_dy44";
	public static final String STATS_KEY_FLV_HAVE_VIDEO_SUPER_HIGH = "video_dy45";
	public static final String STATS_KEY_FLV_REQUEST_TIMES_NORMAL = "video_dy34";
	public static final String STATS_KEY_FLV_REQUEST_TIMES_HIGH = "video_dy35";
	public static final String STATS_KEY_FLV_REQUEST_TIMES_SUPER_HIGH = "video_dy36";
	/**
	 * Response-code keys follow a fixed offset per quality. Code n maps to video_dy(46+n) for
	 * NORMARL, video_dy(57+n) for HIGH and video_dy(68+n) for SUPER. For example, code 3 HIGH is
	 * 57+3 = video_dy60. Codes 0 to 10 fill video_dy46 to video_dy78 with no gaps, so code 11
	 * cannot be added without colliding with video_dy57.
	 */
	public static final String STATS_KEY_FLV_RESPONSE_CODE_0_NORMARL = "video_dy46";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_0_HIGH = "video_dy57";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_0_SUPER = "video_dy68";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_1_NORMARL = "video_dy47";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_1_HIGH = "video_dy58";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_1_SUPER = "video_dy69";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_2_NORMARL = "video_dy48";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_2_HIGH = "video_dy59";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_2_SUPER = "video_dy70";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_3_NORMARL = "video_dy49";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_3_HIGH = "video_dy60";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_3_SUPER = "video_dy71";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_4_NORMARL = "video_dy50";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_4_HIGH = "video_dy61";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_4_SUPER = "video_dy72";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_5_NORMARL = "video_dy51";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_5_HIGH = "video_dy62";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_5_SUPER = "video_dy73";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_6_NORMARL = "video_dy52";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_6_HIGH = "video_dy63";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_6_SUPER = "video_dy74";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_7_NORMARL = "video_dy53";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_7_HIGH = "video_dy64";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_7_SUPER = "video_dy75";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_8_NORMARL = "video_dy54";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_8_HIGH = "video_dy65";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_8_SUPER = "video_dy76";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_9_NORMARL = "video_dy55";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_9_HIGH = "video_dy66";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_9_SUPER = "video_dy77";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_10_NORMARL = "video_dy56";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_10_HIGH = "video_dy67";
	public static final String STATS_KEY_FLV_RESPONSE_CODE_10_SUPER = "video_dy78";

	// file_dy 数据统计
	public static final String STATS_KEY_FAVORITE_VIDEO_PLAY = "video_dy27";
	public static final String STATS_KEY_DO_VIDEO_PREVIEW = "dvp01";
	public static final String STATS_KEY_ENTER_FILE_CLASSIFICATION = "f_fileo";

	// ==========================================================================
	// ==========================================================================

	// 新窗口
	public static final String STATS_KEY_DESKTOP_RECOMMEND_ADD = "bl_9";
	public static final String STATS_KEY_DESKTOP_ADDON_OPEN = "bl_10";
	public static final String STATS_KEY_DESKTOP_ADDON_CLOSE = "bl_11";
	public static final String STATS_KEY_DESKTOP_ADDON_FLOAT_ICON = "bl_7";

	// 书签
	public static final String STATS_KEY_IMPORT_BOOKMARK_FROM_BUILT_IN_BROWSER = "bl_64";
	/**
	 * The bookmark keys bl_64 to bl_66 run in the order import from built-in browser, import from
	 * backup file, export to backup file.
	 */
	public static final String STATS_KEY_IMPORT_BOOKMARK_FROM_BACKUP_FILE = "bl_65";
	public static final String STATS_KEY_EXPORT_BOOKMARK_TO_BACKUP_FILE = "bl_66";

	// 字体下载
	// 点击
	public static final String STATS_KEY_FONT_DOWNLOAD_DIALOG = "bl_13";
	/**
	 * The font keys take bl_13 to bl_16 in the order dialog, download, cancel, never tip. bl_7 and
	 * bl_9 to bl_11 belong to the desktop group above, so bl_12 is the only free number between
	 * the two groups.
	 */
	public static final String STATS_KEY_FONT_DOWNLOAD = "bl_14";
	public static final String STATS_KEY_FONT_CANCEL = "bl_15";
	public static final String STATS_KEY_FONT_NEVER_TIP = "bl_16";

	// 历史
	public static final String STATS_KEY_HISTORY_SORT_BY_TIME = "bl_77";
	public static final String STATS_KEY_HISTORY_SORT_BY_VISIT_NUM = "bl_78";
	public static final String STATS_KEY_HISTORY_SORT_BY_WEBSITE = "bl_79";
	/**
	 * This history key uses the wee_ prefix while the sort keys above use bl_. Each key is matched
	 * by its full value, so the group heading does not fix the prefix.
	 */
	public static final String STATS_KEY_HISTORY_TIMES = "wee_26";

	// 全屏模式点击"退出"
	public static final String STATS_KEY_EXIT_FULLSCREEN_MODE = "bl_88";
	public static final String STATS_KEY_DELETE_BOOKMARK_CUSTOM_COUNT_NEW = "wee_22";

	// 重设输入优化逻辑
	public static final String STATS_KEY_ENABLE_INPUTENHANCE = "wei_15";
	public static final String STATS_KEY_DISABLE_INPUTENHANCE = "wei_16";

	// 首页FaceBook快捷打开插件一级页面出现
	public static final String STATS_KEY_ENABLE_FB_FASTER_ADDON = "lyn_2";
	public static final String STATS_KEY_DISABLE_FB_FASTER_ADDON = "lyn_3";

	// 客户端对国内，国外产品的UA应用情况
	public static final String STATS_KEY_GOOGLE_USE_LITE_UA = "ua_lg";
	/**
	 * Each UA key combines the UA kind (l for lite, m for mobile) with the target (g, f). This
	 * gives four distinct keys, ua_lg to ua_mf.
	 */
	public static final String STATS_KEY_FB_USE_LITE_UA = "ua_lf";
	public static final String STATS_KEY_GOOGLE_USE_MOBILE_UA = "ua_mg";
	public static final String STATS_KEY_FB_USE_MOBILE_UA = "ua_mf";

	// Desktop Horizontal U/Inputenhance using strategy
	public static final String STATS_KEY_INPUT_ENHANCE_COM_BUTTON = "ym_urlbox_5";
	public static final String STATS_KEY_INPUT_ENHANCE_CN_BUTTON = "ym_urlbox_6";
	public static final String STATS_KEY_INPUT_ENHANCE_CURSOR_LEFT_BUTTON = "ym_urlbox_7";
	public static final String STATS_KEY_INPUT_ENHANCE_CLIPBOARD_BUTTON = "wei_22";

	// UC国内下载其他浏览器图标点击
	public static final String STATS_KEY_DOWNLOAD_NORMAL_UC_BROWSER_FROM_AC_VERSION = "k03";

	// 左侧导航栏banner
	public static final String STATS_KEY_HOMEPAGE_BANNER_CLICK = "leftnavi_banner";
	public static final String STATS_KEY_HOMEPAGE_BANNER_CLOSE = "leftnavi_banner_close";

	// 首页widget
	public static final String STATS_KEY_HOMEPAGE_SEARCH_WIDGET_CLICK = "ym_sbox_2";

	// 首页热点新闻
	public static final String STATS_KEY_HOTNEWS_WIDGET_CLICK_HOTNEWS = "gee_2";
	public static final String STATS_KEY_HOTNEWS_WIDGET_MANUAL_REFRESH_HOTNEWS = "gee_3";

	// 多窗口列表快速切换窗口
	public static final String STATS_KEY_FAST_WINDOW_SWITCHER_SHOW_GUIDE = "lr_045";
	/**
	 * The guide key uses the lr_ prefix while the two switch keys use kly28 and kly29. They are
	 * separate keys, not one numbered series.
	 */
	public static final String STATS_KEY_FAST_WINDOW_SWITCHER_SWITCH_TO_OTHER = "kly28";
	public static final String STATS_KEY_FAST_WINDOW_SWITCHER_RETURN_CURRENT = "kly29";

	// 主题
	public static final String STATS_KEY_GREEN_PAGE_THEME_CLICK = "knbgd_01";
	/**
	 * The theme suffixes are 01, 04, 05 and 08. Each click key and its PV key differ by 4 (01 and
	 * 05, 04 and 08).
	 */
	public static final String STATS_KEY_GRAY_PAGE_THEME_CLICK = "knbgd_04";
	public static final String STATS_KEY_GREEN_PAGE_THEME_PV = "knbgd_05";
	public static final String STATS_KEY_GRAY_PAGE_THEME_PV = "knbgd_08";

	// 双指缩放
	public static final String STATS_KEY_DOUBLE_FINGER_ZOOM = "zooo_001";
	/**
	 * The PC-page key is zooo_003 and the mobile-page key is zooo_002, which is the reverse of the
	 * declaration order. Match callers by name, not by position.
	 */
	public static final String STATS_KEY_DOUBLE_FINGER_ZOOM_IN_PC_PAGE = "zooo_003";
	public static final String STATS_KEY_DOUBLE_FINGER_ZOOM_IN_MOBILE_PAGE = "zooo_002";

	public static final String STATS_KEY_ENABLE_FORCE_DEFAULT_VLINK_COLOR_ON = "molj_2";

	// 下载完成后推送Download_Finish消息
	public static final String STATS_KEY_DOWNLOADED_0 = "Motjzx_84";

	// 播放器重新接入原生系统后的完成时间统计
	public static final String STATS_KEY_FINISH_TIME_LEVEL1 = "sp_84";
	/**
	 * The two finish-time levels take consecutive keys sp_84 and sp_85. A further level would
	 * continue the series from sp_86.
	 */
	public static final String STATS_KEY_FINISH_TIME_LEVEL2 = "sp_85";

	// GooglePlay推荐接入
	public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_SHOW = "rate01";
	/**
	 * The rating keys run rate01 to rate04 in the order show, like, dislike, close.
	 */
	public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_LIKE = "rate02";
	public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_DISLIKEW = "rate03";
	public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_CLOSE = "rate04";

	// 折叠栏帧率分档
	public static final String STATS_KEY_FOLDINGBAR_FPS_10 = "cm_e_1";
	/**
	 * The suffix is the frame-rate step divided by 10. For example, FPS_60 is 60 / 10 = cm_e_6.
	 */
	public static final String STATS_KEY_FOLDINGBAR_FPS_20 = "cm_e_2";
	public static final String STATS_KEY_FOLDINGBAR_FPS_30 = "cm_e_3";
	public static final String STATS_KEY_FOLDINGBAR_FPS_40 = "cm_e_4";
	public static final String STATS_KEY_FOLDINGBAR_FPS_50 = "cm_e_5";
	public static final String STATS_KEY_FOLDINGBAR_FPS_60 = "cm_e_6";

	// 超时网络提醒相关数据统计
	public static final String STATS_KEY_DATATRAFFICREMIND_CANCEL_TIMES = "h_265";
	// 超时网络提醒框弹出次数（无论选择“前往设置”或“取消提醒”还是返回键等其他类型）
	public static final String STATS_KEY_DATATRAFFICREMIND_SHOW_TIMES = "h_264";

	// FB推送
	public static final String STATS_KEY_FB_PUSH_CLICK_LOGIN_BTN = "fb1";
	public static final String STATS_KEY_FB_PUSH_CLICK_LOGOUT = "fb2";
	public static final String STATS_KEY_FB_PUSH_SWITCH_NOTIF_SETTING = "fb3";
	public static final String STATS_KEY_FB_PUSH_NOTIF_TYPE_RECEIVED = "fb_ type";
	public static final String STATS_KEY_FB_PUSH_NOTIF_TYPE_USER_CLICK = "fb_click";

	// 保险箱无痕模式
	public static final String STATS_KEY_INCOGNITO_MODE_OPEN = "tzh_1";
	public static final String STATS_KEY_INCOGNITO_MODE_PV = "tzh_2";
	public static final String STATS_KEY_INCOGNITO_MODE_OPEN_IN_MULTIWIN_LIST = "tzh_3";
	public static final String STATS_KEY_INCOGNITO_MODE_DELETE_HISTORY = "tzh_4";
	public static final String STATS_KEY_INCOGNITO_MODE_DELETE_ADDR_OR_SEARCHWORD = "tzh_5";
	public static final String STATS_KEY_INCOGNITO_MODE_DIALOG_SHOWN_WHEN_CLOSE = "tzh_8";
	public static final String STATS_KEY_INCOGNITO_MODE_DIALOG_SHOWN_WHEN_CLOSE_THEN_CLOSE_ALL_WEBSITES = "tzh_9";

	// host统计
	public static final String STATS_KEY_HOST_CANWRITE = "Host_CanWrite";
	/**
	 * These host keys are mixed case, for example Host_hacked with a lowercase h. The value is
	 * used exactly as written.
	 */
	public static final String STATS_KEY_HOST_FIXED = "Host_Fixed";
	public static final String STATS_KEY_HOST_HACKED = "Host_hacked";

	// 智能排版
	public static final String STATS_KEY_ENABLE_INTELLIGENT_LAYOUT = "sf_01";
	public static final String STATS_KEY_DISABLE_INTELLIGENT_LAYOUT = "sf_02";
	/**
	 * The PV keys sf_05 and sf_06 pair with the toggle keys sf_01 and sf_02, offset by 4.
	 */
	public static final String STATS_KEY_ENABLE_INTELLIGENT_LAYOUT_PV = "sf_05";
	public static final String STATS_KEY_DISABLE_INTELLIGENT_LAYOUT_PV = "sf_06";

	// 双击切换智能排版状态
	public static final String STATS_KEY_DOUBLE_CLICK_WHEN_INTELLIGENT_LAYOUT_ON = "smpb0004";
	/**
	 * The double-click keys pair with the layout state at the moment of the click: smpb0004 when
	 * on, smpb0005 when off.
	 */
	public static final String STATS_KEY_DOUBLE_CLICK_WHEN_INTELLIGENT_LAYOUT_OFF = "smpb0005";

	// 节日闪屏展示
	public static final String STATS_KEY_FESTIVAL_SPLASH_SHOW = "act_show";

	public static final String STATS_KEY_IMEI_DIFFERENT = "imei_diff";
	public static final String STATS_KEY_DOWNLOAD_UC_NETDISK = "SkyDrive_1";
	// 视频下载保存位置到internal storage点击量
	public static final String STATS_KEY_DOWNLOAD_PATH_IN_STORAGE = "video_dy09";
	// 视频下载保存位置到sd_card点击量
	public static final String STATS_KEY_DOWNLOAD_PATH_IN_SDCARD = "video_dy10";

	// Foxy统计
	public static final String STATS_KEY_FOXY_DETECT_HEAD_EMPTY = "foxydsh";
	public static final String STATS_KEY_FOXY_DETECT_FAIL = "foxydsf";

	// 下载窗口显示耗时分档
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_MAX = "cm_a_8";
	/**
	 * The numbered buckets follow suffix = millis / 300. For example, 2100 / 300 = 7 gives cm_a_7.
	 * MAX is declared first but takes the next suffix after the largest bucket, cm_a_8, so a new
	 * bucket above 2100 cannot take suffix 8.
	 */
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_300 = "cm_a_1";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_600 = "cm_a_2";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_900 = "cm_a_3";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1200 = "cm_a_4";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1500 = "cm_a_5";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1800 = "cm_a_6";
	public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_2100 = "cm_a_7";
}
