package com.MelvaLor.model;

// Holder of string constants that name statistics keys.
public class StatsKeysDef {
	
	/**
	 * 书源入口页面切换频道总次数
	 */
	public static final String STATS_READER_ENTRY_PAGE_SWITCH_CHANNEL_TOTAL = "jydd_5";
	
	/**
	 * 书源入口页面导航菜单按钮点击
	 */
	public static final String STATS_READER_ENTRY_PAGE_NAVIGATE_BTN_CLICK = "jydd_6";
	
	/**
	 * 书源入口页面工具栏内离线按钮点击
	 */
	public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_OFFLINE_BTN_CLICK = "jydd_2";
	
	/**
	 * 书源入口页面工具栏内刷新文章按钮点击
	 */
	public static final String STATS_READER_ENTRY_PAGE_TOOLBAR_REFRESH_ARTICLE = "jydd_1";
	
	/**
	 * 阅读器分享文章总次数
	 */
	public static final String STATS_READER_SHARE_ARTICLE_BTN_CLICK = "jydd_8";
	
	
	// ---------------书源整体性能相关---------------------
	/**
	 * 封面页滑动获取数据 --- 时间范围1
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_1 = "jydd_105";
	/**
	 * 封面页滑动获取数据 --- 时间范围2
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_2 = "jydd_106";
	/**
	 * 封面页滑动获取数据 --- 时间范围3
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_3 = "jydd_107";
	/**
	 * 封面页滑动获取数据 --- 时间范围4
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_TIME_RANGE_4 = "jydd_108";
	/**
	 * 封面页滑动获取数据成功
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_GET_DATA_SUCCESS = "jydd_109";
	/**
	 * 封面页滑动获取数据失败
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_DOWN_GET_DATA_FAILED = "jydd_110";
	/**
	 * 封面页首次获取数据 --- 时间范围1
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_1 = "jydd_111";
	/**
	 * 封面页首次获取数据 --- 时间范围2
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_2 = "jydd_112";
	/**
	 * 封面页首次获取数据 --- 时间范围3
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_3 = "jydd_113";
	/**
	 * 封面页首次获取数据 --- 时间范围4
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_TIME_RANGE_4 = "jydd_114";
	/**
	 * 封面页首次获取数据成功
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_SUCCESS = "jydd_115";
	/**
	 * 封面页首次获取数据失败
	 */
	public static final String STATS_READER_SUMMARY_VIEW_FIRST_GET_DATA_FAILED = "jydd_116";
	/**
	 * 封面页热门分类封面下载 --- 时间范围1
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_1 = "jydd_117";
	/**
	 * 封面页热门分类封面下载 --- 时间范围2
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_2 = "jydd_118";
	/**
	 * 封面页热门分类封面下载 --- 时间范围3
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_3 = "jydd_119";
	/**
	 * 封面页热门分类封面下载 --- 时间范围4
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_TIME_RANGE_4 = "jydd_120";
	/**
	 * 封面页热门分类封面下载成功
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_SUCCESS = "jydd_125";
	/**
	 * 封面页热门分类封面下载失败
	 */
	public static final String STATS_READER_SUMMARY_VIEW_HOT_COVER_LODE_FAILED = "jydd_126";
	/**
	 * 封面页条目封面下载 --- 时间范围1
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_1 = "jydd_121";
	/**
	 * 封面页条目封面下载 --- 时间范围2
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_2 = "jydd_122";
	/**
	 * 封面页条目封面下载 --- 时间范围3
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_3 = "jydd_123";
	/**
	 * 封面页条目封面下载 --- 时间范围4
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_TIME_RANGE_4 = "jydd_124";
	/**
	 * 封面页条目封面下载成功
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_SUCCESS = "jydd_127";
	/**
	 * 封面页条目封面下载失败
	 */
	public static final String STATS_READER_SUMMARY_VIEW_ITEM_COVER_LODE_FAILED = "jydd_128";
	/**封面页滑动时帧率范围 i 次数*/
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_1 = "jydd_100";
	/**
	 * Ranges 2 to 5 share the comment above range 1. Range n reports under "jydd_" plus (99 + n),
	 * so range 3 is "jydd_102". This gives five frame-rate buckets, one more than the four time
	 * ranges declared above. These are compile-time constant strings, so Java copies them into the
	 * callers that use them. Changing a value only takes effect in code that is recompiled against
	 * it.
	 */
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_2 = "jydd_101";
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_3 = "jydd_102";
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_4 = "jydd_103";
	public static final String STATS_READER_SUMMARY_VIEW_SCROLL_FRAME_RATE_RANGE_5 = "jydd_104";
	

	
	/**
	 * 分享次数
	 */
	public static final String THIRD_PARTY_SDK_SINA = "sdk_sina";
	
	/**
	 * 未安装客户端，需要login分享
	 */
	public static final String THIRD_PARTY_SDK_SINACLIENT_NO = "sdk_sinaclient_no";
	
	/**
	 * 有客户端，但是没分享上
	 */
	public static final String THIRD_PARTY_SDK_SINACLIENT_YES_LOGOUT = "sdk_sinaclient_yes_logout";
	
	/**
	 * uc浏览器token失效次数
	 */
	public static final String THIRD_PARTY_UCBR_TOKEN_SINA = "ucbr_token_sina";
	
	/**
	 * 自己有token
	 */
	public static final String THIRD_PARTY_SDK_TOKEN_SINA = "sdk_token_sina";
	
	/**
	 * 使用浏览器的token
	 */
	public static final String THIRD_PARTY_SDK_TOKEN_SINA_UC = "sdk_token_sina_uc";
	
	// 收到与本地不同SN的次数
	public static final String STATS_RECV_DIFF_SN_COUNT = "sn_diff";
	// 从fox获取SN的总次数
	public static final String STATS_RECV_SN_BY_FOX_COUNT = "sn_by_fx";
	// 本地已有SN时从fox获取SN的次数
	public static final String STATS_RECV_SN_BY_FOX_WITH_LOCAL_SN_COUNT = "sn_by_fx_wsn";
	// 本地无SN时从fox获取SN的次数
	public static final String STATS_RECV_SN_BY_FOX_WITHOUT_LOCAL_SN_COUNT = "sn_by_fx_wolsn";
	
	// 请求帐号key，原因0，无随机串
	public static final String STATS_REQ_ACCOUNT_KEY_RESON0_NO_RAND_STR = "rakt0_nrs";
	// 请求帐号key，原因0，无key
	public static final String STATS_REQ_ACCOUNT_KEY_RESON0_NO_MAX_KEY = "rakt0_nk";
	
	// 请求帐号key，原因1，无随机串
	public static final String STATS_REQ_ACCOUNT_KEY_RESON1_NO_RAND_STR = "rakt1_nrs";
	// 请求帐号key，原因1，无key
	public static final String STATS_REQ_ACCOUNT_KEY_RESON1_NO_MAX_KEY = "rakt1_nk";
	
	// 请求帐号key，原因2，无随机串
	public static final String STATS_REQ_ACCOUNT_KEY_RESON2_NO_RAND_STR = "rakt2_nrs";
	// 请求帐号key，原因2，无key
	public static final String STATS_REQ_ACCOUNT_KEY_RESON2_NO_MAX_KEY = "rakt2_nk";
	
	// 请求帐号key，原因3，无随机串
	public static final String STATS_REQ_ACCOUNT_KEY_RESON3_NO_RAND_STR = "rakt3_nrs";
	// 请求帐号key，原因3，无key
	public static final String STATS_REQ_ACCOUNT_KEY_RESON3_NO_MAX_KEY = "rakt3_nk";
	
	// 请求帐号key，原因4，无随机串
	public static final String STATS_REQ_ACCOUNT_KEY_RESON4_NO_RAND_STR = "rakt4_nrs";
	// 请求帐号key，原因4，无key
	public static final String STATS_REQ_ACCOUNT_KEY_RESON4_NO_MAX_KEY = "rakt4_nk";
	
	
	// 请求帐号key次数不超过0次
	public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_0 = "rakt0";
	// 请求帐号key次数不超过1次
	public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_1 = "rakt1";
	// 请求帐号key次数不超过3次
	public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_3 = "rakt2";
	// 请求帐号key次数不超过5次
	public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MAX_5 = "rakt3";
	// 请求帐号key次数超过5次
	public static final String STATS_REQ_ACCOUNT_KEY_TIMES_MORE_5 = "rakt4";
	
	// 剩余空间大小以及总大小统计项id
	public static final String STATS_ROM_AVAILABLE_SIZE = "ucera_1";
	/**
	 * The comment above also covers this key. Total size reports as "ucera_0" and available size
	 * as "ucera_1", the reverse of the order they are declared in. Swapping them would mix up the
	 * two figures.
	 */
	public static final String STATS_ROM_TOTAL_SIZE = "ucera_0";
	// 上报SubBid被改变的统计项
	public static final String STATS_SUBBID_CHANGED_TO_352 = "addsubbid352";
	// 上报SubBid被改变到352时的规则项一
	public static final String STATS_SUBBID_CHANGED_TO_352_BY_RULE_ONE = "subbidrule1";
	// 上报SubBid被改变到352时的规则项二
	public static final String STATS_SUBBID_CHANGED_TO_352_BY_RULE_TWO = "subbidrule2";
	
	
	/**
	 * US请求相关
	 */
	// 请求US总次数
	public static final String STATS_US_REQ_TOTAL = "usreq1";
	// 请求US的次数，不带CP参数
	public static final String STATS_US_REQ_WITHOUT_CP_PARAM_COUNT = "usreq_wo_cp";
	// 请求US的次数，不带扩展参数
	public static final String STATS_US_REQ_WITHOUT_EXT_PARAM_COUNT = "usreq_wo_ep";
	// 请求US的次数，不带SN参数
	public static final String STATS_US_REQ_WITHOUT_SN_COUNT = "usreq_wo_sn";
	// 请求US的次数，不带MAC参数
	public static final String STATS_US_REQ_WITHOUT_MAC_COUNT = "usreq_wo_acm";
	// 请求US的次数，带SN参数
	public static final String STATS_US_REQ_WITH_SN_COUNT = "usreq_w_sn";
	// 请求US的次数，不带GPS参数
	public static final String STATS_US_REQ_WITHOUT_GPS_COUNT = "usreq_wo_gps";
	// 请求US的次数，不带IMEI参数
	public static final String STATS_US_REQ_WITHOUT_IMEI_COUNT = "usreq_wo_ei";
	// 请求US的次数，带IMEI参数
	public static final String STATS_US_REQ_WITH_IMEI_COUNT = "usreq_w_ei";
	
	// 请求US强制更新次数
	public static final String STATS_US_REQ_FORCE_COUNT = "us_force";
	// 请求US初次打开次数
	public static final String STATS_US_REQ_INIT_COUNT = "us_init";
	// 请求US激活次数
	public static final String STATS_US_REQ_INTL_ACTIVE_COUNT = "us_act";
	
	// 请求US返回不带扩展参数的次数
	public static final String STATS_US_RESP_WITHOUT_EXT_PARAM_COUNT = "usresp_wo_ep";
	
	// 请求US成功的总次数
	public static final String STATS_US_REQ_OK_COUNT = "usreq2";
	// 请求US失败的总次数
	public static final String STATS_US_REQ_FAIL_COUNT = "usreq3";
	
	/**
	 * 当前启动周期内，启动时SN初始化的请求项
	 */
	// 有SN的启动次数
	public static final String STATS_WITH_SN_AT_START = "init_w_sn";
	// 无SN的启动次数
	public static final String STATS_WITHOUT_SN_AT_START = "init_wo_sn";
	// 无CP的启动次数
	public static final String STATS_WITHOUT_CP_AT_START_COUNT = "init_wo_cp";
	
	/**
	 * 当前启动周期内，启动时有SN情况下的版本进入方式
	 */
	// 首次启动的次数
	public static final String STATS_WITH_SN_AT_FIRST_START_COUNT = "init_wsn_fs";
	// 覆盖启动的次数
	public static final String STATS_WITH_SN_AT_COVER_START_COUNT = "init_wsn_cs";
	// 正常重启的次数
	public static final String STATS_WITH_SN_AT_NORMAL_START_COUNT = "init_wsn_ns";
	
	/**
	 * 当前启动周期内，启动时无SN情况下的版本进入方式
	 */
	// 首次启动的次数
	public static final String STATS_WITHOUT_SN_AT_FIRST_START_COUNT = "init_wosn_fs";
	// 覆盖启动的次数
	public static final String STATS_WITHOUT_SN_AT_COVER_START_COUNT = "init_wosn_cs";
	// 正常重启的次数
	public static final String STATS_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_wosn_ns";
	
	/**
	 * 启动初始化时的US请求方式
	 */
	// 初始化时带主US请求的次数
	public static final String STATS_US_INIT_WITH_MAIN_US_REQ_COUNT = "init_us_wmr";
	// 初始化时带次US请求的次数
	public static final String STATS_US_INIT_WITH_SUB_US_REQ_COUNT = "init_us_wsr";
	
	/**
	 * 在解析UCPARAM出现异常时上报
	 */
	// 初始化时读取BEAN1失败
	public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_FAIL = "ucprm01";
	// 初始化时读取BEAN1成功
	public static final String STATS_UCPARAM_INIT_LOAD_BEAN1_SUCCESS = "ucprm02";
	// 初始化时读取并解析BEAN1失败
	public static final String STATS_UCPARAM_INIT_LOAD_AND_PARSE_BEAN1_FAIL = "ucprm03";
	// 解析异常，上报解析异常
	public static final String STATS_UCPARAM_PARSE_ERROR_PARSE_OLD_DATA = "ucprm2";
	// 解析异常，上报解析使用的异常数据
	public static final String STATS_UCPARAM_PARSE_ERROR_LOAD_OLD_DATA = "ucprm1";
	
	// SDCARD不可用情况下弹窗询问
	public static final String STATS_SDCARD_UNVAILABLE_DIALOG = "knsd_01";
	// SDCARD不可用情况下提醒新建任务
	public static final String STATS_SDCARD_UNVAILABLE_REMIND_CRATE_TASK = "knsd_02";
	// SDCARD不可用情况下弹窗仍要下载
	public static final String STATS_SDCARD_UNVAILABLE_DOWNLOAD_ANYWAY = "dl_61";
	// SDCARD不可用情况下弹窗重试
	public static final String STATS_SDCARD_UNVAILABLE_TRY = "dl_62";
	
	/* 下载相关 */
	// 网盘
	public static final String STATS_UC_NETWORK_DISK = "SkyDrive_1";
	// 下载助手
	public static final String STATS_UC_DOWNLOAD_HELPER = "dl_3";
	// 修改文件名
	public static final String Stats_EDIT_FILE_NAME = "dl_4";
	// 修改下载路径
	public static final String Stats_EDIT_SAVE_PATH = "dl_5";
	// 重命名
	public static final String STATS_RENAME = "dl_10";
	// 安全扫描
	public static final String STATS_SAFE_SCAN = "dl_13";
	// 重试-下载失败的完成页广告
	public static final String STATS_RETRY_FROM_DOWNLOAD_FAIL_FINISHED_BANNER = "dl_24";
	// 单个删除下载完成列表中的任务
	public static final String STATS_SINGLE_DELETE_TASK__IN_FINISHEDLIST = "dl_14";
	// 单个删除下载中列表中的任务
	public static final String STATS_SINGLE_DELETE_TASK__IN_LOADINGLIST = "dl_8";
	/* 升级相关 */
	// 点击升级请求
	public static final String UC_UPGRADE_REQUEST = "upgrade_dl_01";
	// 请求普通URL
	public static final String UC_UPGRADE_REQUEST_NOMARL_URL = "upgrade_dl_02";
	// 请求普通URL失败
	public static final String UC_UPGRADE_REQUEST_NOMRAL_URL_FAILED = "upgrade_dl_03";
	// 尝试请求安全URL
	public static final String UC_UPGRADE_REQUEST_SAFE_URL = "upgrade_dl_04";
	// 请求安全URL失败
	public static final String UC_UPGRADE_REQUEST_SAFE_URL_FAILED = "upgrade_dl_05";
	// 升级资源下载成功
	public static final String UC_UPGRADE_REQUEST_DOWNLOAD_SUCCESS = "upgrade_dl_06";
	// 升级资源下载失败
	public static final String UC_UPGRADE_REQUEST_DOWNLOAD_FAILED = "upgrade_dl_07";

	
	// 展示推荐的外部程序
    public static final String STAT_KEY_SHOW_RECOMMEND = "C4";
    // 下载推荐的外部程序
    public static final String STAT_KEY_DOWNLOAD_RECOMMEND = "C5";
    // 查看详情
    public static final String STAT_KEY_CHECK_DETAILS = "C6";
    // 静默下载未安装外部程序，并在完成后Toast提示
    public static final String STAT_KEY_PASSIVE_SHOW_TOAST = "C8";
    // 点击Toast或Notifice后开始下载
    public static final String STAT_KEY_PASSIVE_DOWNLOAD = "C9";
    // 点击Toast或Notifice跳转到二级页面
    public static final String STAT_KEY_PASSIVE_DETAIL = "C10";
    // 取消
    public static final String STAT_KEY_PASSIVE_CANCLE = "C11";
    // 在Toast中展示
    public static final String STAT_KEY_PASSIVE_SHOW_IN_TOAST = "C12";
    // 快速安装
    public static final String STAT_KEY_PASSIVE_QUICK_INSTALL = "C13";
    // 安装成功的外部程序
    public static final String STAT_KEY_ADDON_INSTALL = "c1";
    // 卸载成功的外部程序
    public static final String STAT_KEY_ADDON_UNINSTALL = "c2";
    // 清除不合法的预下载APK文件
    public static final String STAT_KEY_CLEAR_PRECACHE_ERROR = "hej_1";
    
	/**
	 * The "bmode_" keys use b0, b2 and b3 for the send and add actions, and single letters for
	 * menu and refresh. The declaration order does not follow the suffixes, so look each value up
	 * rather than counting along.
	 */
	public static final String STATS_WEBAPP_SENDTONAVI = "bmode_b2";
	public static final String STATS_WEBAPP_ADDTOBOOKMARK = "bmode_b0";
	public static final String STATS_WEBAPP_SENDTODESKTOP = "bmode_b3";
	public static final String STATS_WEBAPP_MENU = "bmode_m";
	public static final String STATS_WEBAPP_REFRESH = "bmode_r";
	

	/**
	 * 新建任务弹框中点击文件名
	 */
	public static final String Stats_DL_NEW_TASK_DIALOG_CLICK_FILE_NAME = "dl_56";
	
	
	
	/**
	 * Each key in this run is "a" followed by a number that has nothing to do with its neighbours
	 * or the declaration order. A key cannot be worked out from the lines around it, so each one
	 * must be taken as written.
	 */
	public static final String STATS_REFRESH = "a18";

	public static final String STATS_TRAFFIC = "a44";

	public static final String STATS_READ_MODEL = "a96";

	public static final String STATS_REPORT_WEBSITE = "a164";

	public static final String STATS_RESETSETTING = "a89";

	public static final String STATS_SAVEPAGE = "a30";

	public static final String STATS_SCREENSHOT_GRAFFITI = "a165";

	public static final String STATS_SEARCHINPAGE = "a23";

	public static final String STATS_SEND_PAGE = "a114";

	public static final String STATS_SETTING = "a32";

	public static final String STATS_SKIN_MANAGER = "a153";

	public static final String STATS_WINDOW_LIST = "a12";

	public static final String STATS_YNCHRONIZE = "a65";

	public static final String STATS_ZOOMMODE = "a39";

	/**
	 * This key is a plain word, unlike the "a"-numbered keys above it.
	 */
	public static final String STATS_SHARE = "share";

	/**
	 * 保存图片弹框
	 */
	public static final String STATS_SAVE_IMAGE_DIALOG_SHOW = "d80";
	/**
	 * The confirm key is one higher than the show key, d80 then d81.
	 */
	public static final String STATS_SAVE_IMAGE_DIALOG_YES = "d81";

	/**
	 * 发送到桌面
	 */
	public static final String STATS_SEND_TO_DESKTOP_BACK_CHECKED = "lyn_4";
	/**
	 * Display keys take 11, 12 and 13. Back-checked takes 4. The double-back and menu prompts each
	 * take an ignore/ok pair, 5/6 and 7/8, with ignore on the lower number.
	 */
	public static final String STATS_SEND_TO_DESKTOP_BACK_DISPLAY = "lyn_11";
	public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_DISPLAY = "lyn_12";
	public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_IGNORE = "lyn_5";
	public static final String STATS_SEND_TO_DESKTOP_DOUBLE_BACK_OK = "lyn_6";
	public static final String STATS_SEND_TO_DESKTOP_MENU_DISPLAY = "lyn_13";
	public static final String STATS_SEND_TO_DESKTOP_MENU_IGNORE = "lyn_7";
	public static final String STATS_SEND_TO_DESKTOP_MENU_OK = "lyn_8";

	/**
	 * 设置相关
	 */
	public static final String STATS_SETTING_FIT_TO_SCREEN_OFF = "lr_029";
	/**
	 * Keep the zero padding in these values: "lr_028" and "lr_28" would be different keys. Each
	 * on/off pair takes adjacent numbers with the on state first, 028/029 and 030/031. The account
	 * keys differ only by letter: a when not logged in, b when logged in.
	 */
	public static final String STATS_SETTING_FIT_TO_SCREEN_ON = "lr_028";
	public static final String STATS_SETTING_LOGINED_ACCOUNT_CLICKED = "lr_080b";
	public static final String STATS_SETTING_NOT_LOGINED_ACCOUNT_CLICKED = "lr_080a";
	public static final String STATS_SETTING_TEXT_ONLY_OFF = "lr_031";
	public static final String STATS_SETTING_TEXT_ONLY_ON = "lr_030";
	// 工具栏中停止加载按钮点击
	public static final String STATS_STOP_LOADING_BTN_IN_TOOLBAR_CLICKED = "lr_026";

	/**
	 * 购物相关
	 */
	public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_CANCEL = "gw_zx08";
	/**
	 * The suffixes are strings, not numbers. "gw_zx012" has three digits while its neighbours have
	 * two, and it must stay exactly as written. Shown, yes and cancel use 04, 06 and 08.
	 * Silent-download success uses 03.
	 */
	public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_SHOW = "gw_zx04";
	public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_YES = "gw_zx06";
	public static final String STATS_SHOPPING_SLIENT_DL_FAILED = "gw_zx012";
	public static final String STATS_SHOPPING_SLIENT_DL_SUCESS = "gw_zx03";

	/**
	 * 淘宝登录相关
	 */
	public static final String STATS_TAOBAO_NO_NETWORK_TOAST = "gw_login_noweb";
	/**
	 * The two login results differ only by suffix on the invoke key: "_y" for success and "_n" for
	 * failure.
	 */
	public static final String STATS_TAOBAO_SDK_INVOKE = "gw_login_tbsdk";
	public static final String STATS_TAOBAO_SDK_LOGIN_FAILED = "gw_login_tbsdk_n";
	public static final String STATS_TAOBAO_SDK_LOGIN_SUCCESS = "gw_login_tbsdk_y";

	/**
	 * 上传相关
	 */
	public static final String STATS_UPLOAD_FAILED = "u_3";
	/**
	 * The keys follow the upload's course: start u_1, success u_2, failed u_3.
	 */
	public static final String STATS_UPLOAD_START = "u_1";
	public static final String STATS_UPLOAD_SUCCESS = "u_2";

	/**
	 * 智能无图统计
	 */
	public static final String STATS_SMART_NOPIC_OPEN = "knnopic_01";
	/**
	 * The values are two-digit and zero-padded, 01 to 04. A new entry would continue at 05.
	 */
	public static final String STATS_SMART_NOPIC_CLOSE = "knnopic_02";
	public static final String STATS_SMART_NOPIC_OPEN_IN_NONE_WIFI = "knnopic_03";
	public static final String STATS_SMART_NOPIC_CHOOSE_NO_PIC = "knnopic_04";

	/**
	 * 智能限速下载统计
	 */
	public static final String STATS_SMART_LIMT_DL_SWICH_OFF = "kndlspd_01";
	/**
	 * The switch-off key takes the lower number, 01, and switch-on takes 02.
	 */
	public static final String STATS_SMART_LIMT_DL_SWICH_ON = "kndlspd_02";

	/**
	 * CMCC弹框统计项
	 */
	public static final String STATS_USE_CMCC_DIALOG_SHOW_TIMES = "cmcc01";
	/**
	 * Shown is 01, the yes choice 02, the no choice 03, and the no-tips choice 04.
	 */
	public static final String STATS_USE_CMCC_DIALOG_SELECT_YES_TIMES = "cmcc02";
	public static final String STATS_USE_CMCC_DIALOG_SELECT_NO_TIMES = "cmcc03";
	public static final String STATS_USE_CMCC_DIALOG_NO_TIPS_TIMES = "cmcc04";
	
	/**
	 * 历史收藏排序方式 -- 按时间
	 */
	public static final String STATS_SORT_HISTORY_BY_DATE = "moonsdl_07";
	/**
	 * 历史收藏排序方式 -- 按浏览量
	 */
	public static final String STATS_SORT_HISTORY_BY_PAGE_VIEW = "moonsdl_08";
	/**
	 * 历史收藏排序方式 -- 按网站
	 */
	public static final String STATS_SORT_HISTORY_BY_SITE = "moonsdl_09";
	
	/**
	 * 历史收藏清空次数
	 */
	public static final String STATS_SORT_CLEAR_HISTORY = "moonsdl_10";
	
	/**
	 * 收藏网站时选择目录
	 */
	public static final String STATS_SELECT_DIRECTORY_WHEN_FAVOUR_WEBSITE = "moonsdl_12";
	
	/**
	 * 进入夜间模式 6点到7点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_6_TO_7 = "moonsdl_16";
	/**
	 * 进入夜间模式 7点到8点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_7_TO_8 = "moonsdl_17";
	/**
	 * 进入夜间模式 8点到9点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_8_TO_9 = "moonsdl_18";
	/**
	 * 进入夜间模式 9点到10点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_9_TO_10 = "moonsdl_19";
	/**
	 * 进入夜间模式 10点到11点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_10_TO_11 = "moonsdl_20";
	/**
	 * 进入夜间模式 11点到12点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_11_TO_12 = "moonsdl_21";
	/**
	 * 进入夜间模式 12点到13点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_12_TO_13 = "moonsdl_22";
	/**
	 * 进入夜间模式 13点到14点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_13_TO_14 = "moonsdl_23";
	/**
	 * 进入夜间模式 14点到15点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_14_TO_15 = "moonsdl_24";
	/**
	 * 进入夜间模式 15点到16点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_15_TO_16 = "moonsdl_25";
	/**
	 * 进入夜间模式 16点到17点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_16_TO_17 = "moonsdl_26";
	/**
	 * 进入夜间模式 17点到18点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_17_TO_18 = "moonsdl_27";
	/**
	 * 进入夜间模式 18点到19点
	 */
	public static final String STATS_USE_NIGHT_MODE_WHEN_18_TO_19 = "moonsdl_28";
	
	/**
	 * Each value here is the constant's name with the STATS_ prefix dropped and the rest in lower
	 * case. For example, STATS_ZDL_GX_T3 is "zdl_gx_t3". Both the t and c series run from 0 to 8,
	 * nine keys each. A new entry should follow the same pattern so the name and the reported key
	 * stay matched.
	 */
	public static final String STATS_ZDL_GX_T0 = "zdl_gx_t0";
	public static final String STATS_ZDL_GX_T1 = "zdl_gx_t1";
	public static final String STATS_ZDL_GX_T2 = "zdl_gx_t2";
	public static final String STATS_ZDL_GX_T3 = "zdl_gx_t3";
	public static final String STATS_ZDL_GX_T4 = "zdl_gx_t4";
	public static final String STATS_ZDL_GX_T5 = "zdl_gx_t5";
	public static final String STATS_ZDL_GX_T6 = "zdl_gx_t6";
	public static final String STATS_ZDL_GX_T7 = "zdl_gx_t7";
	public static final String STATS_ZDL_GX_T8 = "zdl_gx_t8";
	public static final String STATS_ZDL_GX_C0 = "zdl_gx_c0";
	public static final String STATS_ZDL_GX_C1 = "zdl_gx_c1";
	public static final String STATS_ZDL_GX_C2 = "zdl_gx_c2";
	public static final String STATS_ZDL_GX_C3 = "zdl_gx_c3";
	public static final String STATS_ZDL_GX_C4 = "zdl_gx_c4";
	public static final String STATS_ZDL_GX_C5 = "zdl_gx_c5";
	public static final String STATS_ZDL_GX_C6 = "zdl_gx_c6";
	public static final String STATS_ZDL_GX_C7 = "zdl_gx_c7";
	public static final String STATS_ZDL_GX_C8 = "zdl_gx_c8";
}
