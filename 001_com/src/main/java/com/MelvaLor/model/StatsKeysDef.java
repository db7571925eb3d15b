package com.MelvaLor.model;

/**
 * All fields here are compile-time constant strings, so Java copies their values into every class
 * that reads them. After changing a value, every user must be recompiled, or it keeps the old key.
 * Nothing checks the values for uniqueness, so two names can map to the same key.
 */
public class StatsKeysDef {
    
    public static final String BMK_HIS_01 = "bmk_his_01";
    public static final String BMK_HIS_02 = "bmk_his_02";
    public static final String BMK_HIS_03 = "bmk_his_03";
    public static final String BMK_HIS_04 = "bmk_his_04";
    public static final String BMK_HIS_05 = "bmk_his_05";
    public static final String BMK_HIS_06 = "bmk_his_06";
    public static final String BMK_EDI_01 = "bmk_edi_01";
    public static final String BMK_EDI_02 = "bmk_edi_02";
    public static final String BMK_EDI_03 = "bmk_edi_03";
    public static final String BMK_MDF_01 = "bmk_mdf_01";
    public static final String BMK_MDF_02 = "bmk_mdf_02";
    public static final String BMK_MDF_03 = "bmk_mdf_03";
    public static final String BMK_MDF_04 = "bmk_mdf_04";
    public static final String BMK_ALE_01 = "bmk_ale_01";
    public static final String BMK_ALE_02 = "bmk_ale_02";
    public static final String BMK_ALE_03 = "bmk_ale_03";
    public static final String BMK_ALE_04 = "bmk_ale_04";
    public static final String BMK_LP_01 = "bmk_lp_01";
    public static final String BMK_LP_02 = "bmk_lp_02";
    public static final String BMK_LP_03 = "bmk_lp_03";
    public static final String BMK_LP_04 = "bmk_lp_04";
    public static final String BMK_LP_05 = "bmk_lp_05";
    public static final String BMK_LP_06 = "bmk_lp_06";
    public static final String BMK_TB_01 = "bmk_tb_01";
    public static final String BMK_TB_02 = "bmk_tb_02";
    public static final String GW_PCG_01 = "gw_pcg_01";

    public static final String LHSKIN_01 = "lhskin_01";
    /**
     * The suffix letter is lowercase in the value ("lhskin_02a") though uppercase in the field
     * name.
     */
    public static final String LHSKIN_02A = "lhskin_02a";
    public static final String LHSKIN_02B = "lhskin_02b";
    public static final String LHSKIN_03 = "lhskin_03";
    public static final String LHSKIN_04 = "lhskin_04";
    public static final String LHSKIN_05 = "lhskin_05";
    public static final String LHSKIN_06 = "lhskin_06";
    public static final String LHSKIN_07 = "lhskin_07";
    public static final String LHSKIN_08 = "lhskin_08";
    public static final String LHSKIN_09 = "lhskin_09";
    public static final String LHSKIN_10 = "lhskin_10";
    public static final String LHSKIN_11 = "lhskin_11";
    public static final String LHSKIN_12 = "lhskin_12";
    public static final String LHSKIN_13 = "lhskin_13";


    /**
     * bc_1 is the plain boot count. bc_4 combines the conditions of bc_2 and bc_3: a replace
     * installation whose unzip failed.
     */
    public static final String STATS_BOOT_COUNT = "bc_1";
    public static final String STATS_BOOT_COUNT_UNZIP_FAILED = "bc_2";
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION = "bc_3";
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION_UNZIP_FAILED = "bc_4";
    public static final String STATS_CLICK_STOP_BUTTON_WHEN_LOADING_IN_FULLSCREEN_MODE = "moonsdl_37";
    public static final String STATS_CLICK_TOGGLE_BUTTON_IN_FULLSCREEN_MODE = "moonsdl_38";
    
    public static final String STATS_CANCEL_COVERING_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE = "moonsdl_14";
    public static final String STATS_CONFIRM_COVERING_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE = "moonsdl_15";
    
    public static final String SELF_STATS_KEY_ALI_IDS = "ali_ids";
    
    /**
     * The capital B is part of the key. Java string comparison is case-sensitive, so
     * "bkgrd_dl_ask" would be a different key.
     */
    public static final String STATS_BACKGROUND_DL_ASK = "Bkgrd_dl_ask";
    public static final String STATS_BACKGROUND_DL_ASK_YES = "Bkgrd_dl_yes";  //点击去后台下载之后需要打一次的交互统计
    public static final String STATS_BACKGROUND_DOWNLOAD = "Bkgrd_dl_right"; //后台下载成功后需要打一次的交互统计
    
    public static final String STATS_ACCOUNT = "a163";
    public static final String STATS_ADD_BOOKMARK = "a15";
    /**
     * This constant and the next one share the value "a159". Events recorded under either name
     * land on the same key and cannot be told apart.
     */
    public static final String STATS_ADD_LOCAL_PAPER = "a159";
    public static final String STATS_ADD_LOCAL_WALLPAPER = "a159";
    public static final String STATS_CHECK_BROWSER_UPGRADE = "a45";
    public static final String STATS_CONTEXTMENU_PAGE_PROPERTY = "c24";
    public static final String STATS_CONTEXTMENU_CLOSE_WINDOW = "moon_04";
    public static final String STATS_CONTEXTMENU_ADD_TO_BOOKMARK = "moon_05";
    public static final String STATS_CONTEXTMENU_SAVE_AS = "moon_03";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_TEXTLINK = "moon_06";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMGLINK = "moon_07";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMAGE = "moon_08";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_EMPTY = "moon_09";
    public static final String STATS_COPY_URL_LINK = "moon_10";
    public static final String STATS_COPY_URL_IMAGE = "moon_11";
    public static final String STATS_COPY_URL_CURRENT_PAGE = "moon_12";
    
    public static final String STATS_CONTEXTMENU_FREE_COPY = "c20";
    public static final String STATS_CONTEXTMENU_PASTE = "a71";
    public static final String STATS_CONTEXTMENU_INPUT_METHOD = "moon_02";
    public static final String STATS_CONTEXTMENU_LONG_INPUT = "moon_01";
    public static final String STATS_CONTEXTMENU_SAVE_IMAGE = "c29";
    public static final String STATS_CONTEXTMENU_CLIP_BOARD = "c22";
    public static final String STATS_CONTEXTMENU_BACKGROUND_OPEN = "c10";
    public static final String STATS_CLEAR_RECORD = "a21";
    public static final String STATS_CONTEXTMENU_OPEN_IN_NEW_WINDOW = "c09";
    public static final String STATS_CONTEXTMENU_SHARE_LINK = "c25";
    
    // 右键截图和涂鸦
    public static final String STATS_CONTEXTMENU_SCREENSHOT_GRAFFITII = "c165";
    // 重新加载图片
    public static final String STATS_CONTEXTMENU_RELOAD_PIC = "pic_reload";
    // 删除
    public static final String STATS_DELETE = "a55";
    
    //删除更多时候的统计
    public static final String STATS_DELETE_ALL = "a62";
    // 清空
    public static final String STATS_CLEAR = "dl_18";
    // 返回
    public static final String STATS_BACK = "a17";

	public static final String STATS_CREATE_WINDOW = "a08";
        
        public static final String STATS_BI_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_bi_wosn_ns";
    
    //下载完成横幅的取消统计：取消成功、取消失败
    public static final String STATS_CANCEL_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_23";
    public static final String STATS_CANCEL_DOWNLOAD_FAIL_FINISHED_BANNER = "dl_25";

	//收藏同步的更新时间
	public static final String STATS_CLOUD_SYNC_TIME_1 = "cloud_sync_time_1";
	public static final String STATS_CLOUD_SYNC_TIME_2 = "cloud_sync_time_2";
	public static final String STATS_CLOUD_SYNC_TIME_3 = "cloud_sync_time_3";
	public static final String STATS_CLOUD_SYNC_TIME_4 = "cloud_sync_time_4";
	public static final String STATS_CLOUD_SYNC_TIME_5 = "cloud_sync_time_5";
	public static final String STATS_CLOUD_SYNC_TIME_6 = "cloud_sync_time_6";

	//收藏同步添加导航时的更新时间
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_1 = "cloud_sync_mynavi_time_1";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_2 = "cloud_sync_mynavi_time_2";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_3 = "cloud_sync_mynavi_time_3";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_4 = "cloud_sync_mynavi_time_4";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_5 = "cloud_sync_mynavi_time_5";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_6 = "cloud_sync_mynavi_time_6";

	//云端收藏书签的加载时间
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_1 = "cloud_bookmark_loadtime_1";
	/**
	 * The load-time set has seven buckets, one more than each of the six-bucket sync-time sets
	 * above.
	 */
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_2 = "cloud_bookmark_loadtime_2";
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_3 = "cloud_bookmark_loadtime_3";
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_4 = "cloud_bookmark_loadtime_4";
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_5 = "cloud_bookmark_loadtime_5";
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_6 = "cloud_bookmark_loadtime_6";
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_7 = "cloud_bookmark_loadtime_7";

	//下载中列表删除任务及文件
	public static final String STATS_DELETE_TASK_AND_SOURCE_IN_LOADINGLIST = "dl_9";
	//已完成删除
	public static final String STATS_DELETE_TASK_AND_SOURCE_IN_FINISHEDLIST = "dl_15";

	//悬浮球加入桌面统计
	public static final String STATS_CLICK_IGNORE_ADD_FB_TO_HOMESCREEN = "lyn_9";
	public static final String STATS_CLICK_ADD_FB_TO_HOMESCREEN = "lyn_10";
	public static final String STATS_ADD_FB_TO_HOMESCREEN_DIALOG_SHOW = "lyn_14";

	//收藏同步的错误统计
	public static final String STATS_CLOUD_SYNC_FAIL = "cloud_sync_fail";
	public static final String STATS_CLOUD_SYNC_FAIL_NETWORK = "cloud_sync_fail_network";
	public static final String STATS_CLOUD_SYNC_FAIL_AUTHEN_ERROR = "cloud_sync_fail_authentication";
	public static final String STATS_CLOUD_SYNC_FAIL_CLIENT_DECODE = "cloud_sync_fail_client_decode";
	public static final String STATS_CLOUD_SYNC_FAIL_2501 = "cloud_sync_fail_2501";
	public static final String STATS_CLOUD_SYNC_FAIL_2503 = "cloud_sync_fail_2503";
	public static final String STATS_CLOUD_SYNC_FAIL_OTHER = "cloud_sync_fail_other";
	public static final String STATS_CLOUD_BOOKMARK_DEL_WRONG = "cloud_bookmark_del_wrong";
	public static final String STATS_CLOUD_MYNAVI_ICON_WRONG = "cloud_mynavi_icon_wrong";
	public static final String STATS_CLOUD_SYNC_SUCCESS = "cloud_sync_success";

    public static final String STATS_CONFIRM_AFTER_MODIFY_WEBSITE = "moonsdl_11";
    
    public static final String SATS_KEY_DOWNLOAD_PP_CONNECTION_CLICK = "cj_1";
    public static final String SATS_KEY_CANLCE_DOWNLOAD_PP_CONNECTION_CLICK = "cj_2";
    public static final String SATS_KEY_SHARE_ACCORDING_PP_CONNECTION = "cj_3";
      
    public static final String STATS_APP_MANAGER_FOLD_EXPAND = "app_manager";
    
    /**
     * This is only a prefix and not a complete key on its own. The value already ends in an
     * underscore, so appending "7" gives "cpm_7".
     */
    public static final String STATS_CLICK_PUSH_MSG_PREFIX = "cpm_";
    
    // smartbox customerize    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_ALL_HISTORIES = "ym_urlbox_12";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_INPUTENHANCE_SHOWN = "ym_urlbox_13";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_CLICKED = "ym_usbox_1";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_WEBSITE = "ym_usbox_2";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_KEYWORD = "ym_usbox_3";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_PASTE_AND_START = "ym_usbox_6";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ADD = "addon_add";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ENTRANCE = "addon_icon";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_SET = "addon_set";
    
    // data strategy
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_2G = "ym_usbox_16";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_3G = "ym_usbox_17";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_WIFI = "ym_usbox_18";
    
    /**
     * The time buckets differ by network. 2G splits at 2 and 4 seconds, while 3G and Wi-Fi split
     * at 1 and 2 seconds, and each ends with an open-ended bucket. These use ym_usbox_7 to 15, and
     * the failure keys above continue at 16 to 18.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_0_2 = "ym_usbox_7";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_2_4 = "ym_usbox_8";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_4_MAX = "ym_usbox_9";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_0_1 = "ym_usbox_10";
    /**
     * "ym_usbox_11" is unrelated to "ym_urlbox_11" earlier, and the same holds for ym_usbox_13 and
     * ym_urlbox_13. The two prefixes differ by one word, so check which family a new key belongs
     * to.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_1_2 = "ym_usbox_11";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_2_MAX = "ym_usbox_12";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_0_1 = "ym_usbox_13";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_1_2 = "ym_usbox_14";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_2_MAX = "ym_usbox_15";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_SINGLE_HISTORY_IN_SEARCH_BOX = "ym_sbox_3";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_ALL_HISTORIES_IN_SEARCH_BOX = "ym_sbox_4";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_ANIMATION_EFFECT = "s_46";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTO_RETRY = "s_43";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTODOWN_ADDON_IN_WIFI = "s_47";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCHICON_IN_DESKTOP_CLICKED = "ym_sbox_8";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_SWITCH_ENGINE = "ym_sbox_9";

    public static final String STATS_CUSTOM_KEY_SEARCH_WIDGET_IN_DESKTOP_CLICKED = "ym_widget_1";
    //one click to internet
    public static final String STATIC_ONE_CLICK_TO_INTERNET = "one_click_to_internet";

    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_SHOW = "bl_200";
    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_DETAIL_BTN_CLICK = "bl_201";
    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_CLOSE_BTN_CLICK = "bl_202";

    public static final String STATS_APP_UPDATE_PROMPT_MY_NAVIGATION = "s_32";
    public static final String STATS_APP_UPDATE_PROMPT_NOTIFYCATION_BAR = "s_31";
    public static final String STATS_APP_UPDATE_PROMPT_APP_MANAGE = "s_33";
    public static final String SATAT_KEY_PUSH_MESSAGE_ENABLE = "pms_1";
    public static final String SATAT_KEY_PUSH_MESSAGE_DISABLE = "pms_2";
    public static final String SATAT_KEY_PUSH_MESSAGE_INTL = "cais_3";
    
    /**
     * The capital A is part of these keys, and "adn_permission_show" would not match.
     */
    public static final String ADN_PERMISSION_SHOW = "Adn_permission_show";
    public static final String ADN_PERMISSION_OK = "Adn_permission_ok";
    public static final String ADN_PERMISSION_FORBIDDEN = "Adn_permission_forbidden";
    
    public static final String SDK_TOKEN_SINA_CHECK = "sdk_token_sina_check";
    public static final String SDK_TOKEN_SINA_CHECK2 = "sdk_token_sina_check2";
    
    // 反闪避
    public static final String STATS_ANTI_FLASH_RIGHT = "anti_flash_right";
    public static final String STATS_ANTI_FLASH_MISS = "anti_flash_miss";
    public static final String STATS_ANTI_FLASH_WRONG = "anti_flash_wrong";
    //阿里支付的数据统计
    public static final String STATS_ALIPAY_INSTATLL_INVOKE = "gw_zx10";
    public static final String NIGHTMODE = "a34";

    // crash统计点
    public static final String STATS_CRASH_UPLOAD_SUCCESS = "e_uploads";
    public static final String STATS_CRASH_UPLOAD_FAILURE = "e_uploadf";
    public static final String STATS_CRASH_LOG_FILE_ABANDONED = "e_clfa";
    
    // 下载下载器dex jar文件
    public static final String STATS_DEXJAR_COPY_SUCCESS = "ucedex_%d020";
    public static final String STATS_DEXJAR_COPY_FAIL = "ucedex_%d030";
    /**
     * The failure suffixes nest: cf_0 covers every type, cf_1 is out of memory and cf_2 is an I/O
     * error. cf_2_1 and cf_2_a to cf_2_d refine cf_2.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ALL_TYPE = "ucedex_cf_0";
    public static final String STATS_DEXJAR_COPY_FAIL_OOM = "ucedex_cf_1";
    public static final String STATS_DEXJAR_COPY_FAIL_IOE = "ucedex_cf_2";
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_NO_SPACE = "ucedex_cf_2_1";
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_EXIST = "ucedex_cf_2_a";
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_NOT_EXIST = "ucedex_cf_2_b";
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_EXIST = "ucedex_cf_2_c";
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_NOT_EXIST = "ucedex_cf_2_d";
    /**
     * The timing templates share the copy prefix. With argument 3, TIME_0 to TIME_3 give
     * "ucedex_3010" to "ucedex_3013", next to "ucedex_3020" for success and "ucedex_3030" for
     * failure. The three trailing digits must therefore stay distinct across all these templates.
     */
    public static final String STATS_DEXJAR_COPY_TIME_0 = "ucedex_%d010";
    public static final String STATS_DEXJAR_COPY_TIME_1 = "ucedex_%d011";
    public static final String STATS_DEXJAR_COPY_TIME_2 = "ucedex_%d012";
    public static final String STATS_DEXJAR_COPY_TIME_3 = "ucedex_%d013";
    
    // 覆盖安装时下载器dex jar文件的拷贝统计
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL = "ucedex_%d031";
    /**
     * This set mirrors the cf_ failure set above one for one, using rcf_ so replace-install
     * failures stay separate from ordinary copy failures.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ALL_TYPE_ON_REPLACE_INSTALL = "ucedex_rcf_0";
    public static final String STATS_DEXJAR_COPY_FAIL_OOM_ON_REPLACE_INSTALL = "ucedex_rcf_1";
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL = "ucedex_rcf_2";
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_TYPE_ON_REPLACE_INSTALL_NO_SPACE = "ucedex_rcf_2_1";
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_FILE_EXIST = "ucedex_rcf_2_a";
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_FILE_NOT_EXIST = "ucedex_rcf_2_b";
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_DIR_EXIST = "ucedex_rcf_2_c";
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL_DIR_NOT_EXIST = "ucedex_rcf_2_d";
    
    // dex拷贝后加载情况统计
    public static final String STATS_DEX_LOAD_DEX_STEP_0_SUCCESS = "ucedex_lds_0_%d";
    public static final String STATS_DEX_LOAD_DEX_STEP_000_SUCCESS = "ucedex_lds_000";
    public static final String STATS_DEX_LOAD_DEX_STEP_1_SUCCESS = "ucedex_lds_1_%d";
    // dex核心JNI库拷贝后加载的情况统计
    public static final String STATS_DEX_LOAD_CORE_STEP_0_SUCCESS = "ucedex_lcs_0";
    public static final String STATS_DEX_LOAD_CORE_STEP_1_SUCCESS = "ucedex_lcs_1";
    public static final String STATS_DEX_LOAD_CORE_STEP_2_SUCCESS = "ucedex_lcs_2";
    /**
     * "ucedex_lcs_000" is its own key, distinct from "ucedex_lcs_0" for step 0.
     */
    public static final String STATS_DEX_LOAD_CORE_STEP_000_SUCCESS = "ucedex_lcs_000";
    public static final String STATS_DEX_LOAD_CORE_STEP_3_FAIL = "ucedex_lcs_3";

    public static final String STAST_DEFAULT_BROWSER = "s_29";
}
