/*
 * Declares one class that maps Java constant names to short key strings, for example STATS_FORWARD
 * to a16 or STATS_KEY_AC_MULTI_WIN_MANAGER_OPEN to kly0, and does nothing else: there are no
 * methods, no mutable state and no call order to keep. Every member is a compile-time constant set
 * from a literal, so javac copies the string into each class that reads it, and a changed value
 * reaches a caller only after that caller is recompiled. Most values are finished keys. Some hold
 * a %d placeholder that String.format fills, and a few end in an underscore or bare stem so that a
 * suffix can be appended. Several names hold the same string, and those names cannot be told apart
 * by value.
 */
package com.MelvaLor.model;

/**
 * Nothing here runs when the class is set up, because each field is a static final String taken
 * from a literal. Reading one of these constants from another class does not trigger
 * initialization of this class.
 */
public class StatsKeysDef {
    
    /**
     * Each BMK_ key and GW_PCG_01 holds its own constant name in lower case, so BMK_HIS_03 is
     * bmk_his_03. Renaming a constant leaves its key unchanged, and a new entry keeps the pattern
     * only if its literal is typed to match.
     */
    public static final String BMK_HIS_01 = "bmk_his_01";
    public static final String BMK_HIS_02 = "bmk_his_02";
    public static final String BMK_HIS_03 = "bmk_his_03";
    public static final String BMK_HIS_04 = "bmk_his_04";
    public static final String BMK_HIS_05 = "bmk_his_05";
    public static final String BMK_HIS_06 = "bmk_his_06";
    /**
     * The bmk_ keys fall into the sub-stems his, edi, mdf, ale, lp and tb, each numbered from 01
     * with two digits, so bmk_edi_1 would be a different key from bmk_edi_01.
     */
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
    /**
     * The lp sub-stem runs from 01 to 06, the same count as his above and the largest of the bmk_
     * groups.
     */
    public static final String BMK_LP_01 = "bmk_lp_01";
    public static final String BMK_LP_02 = "bmk_lp_02";
    public static final String BMK_LP_03 = "bmk_lp_03";
    public static final String BMK_LP_04 = "bmk_lp_04";
    public static final String BMK_LP_05 = "bmk_lp_05";
    public static final String BMK_LP_06 = "bmk_lp_06";
    public static final String BMK_TB_01 = "bmk_tb_01";
    public static final String BMK_TB_02 = "bmk_tb_02";
    /**
     * The gw_ stem here also starts the gw_pay, gw_zx, gw_login, gw_5b, gw_js, gw_detail, gw_sh,
     * gw_ad_pop and gw_unid0 keys elsewhere in the class, so a filter on gw_ alone mixes all of
     * them with this one.
     */
    public static final String GW_PCG_01 = "gw_pcg_01";

    /**
     * Follows the same name-equals-value rule as the bmk_ block, including letter suffixes:
     * LHSKIN_02A and LHSKIN_02B give lhskin_02a and lhskin_02b. Slot 02 therefore holds two keys,
     * while 01 and 03 to 13 hold one each.
     */
    public static final String LHSKIN_01 = "lhskin_01";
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
     * By their names the four bc_ keys form a two-by-two grid: ordinary boot versus boot after a
     * replace install, each with a failed-unzip variant. The digit 1 to 4 is the position in that
     * grid and carries no count.
     */
    public static final String STATS_BOOT_COUNT = "bc_1";
    public static final String STATS_BOOT_COUNT_UNZIP_FAILED = "bc_2";
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION = "bc_3";
    public static final String STATS_BOOT_COUNT_NEW_REPLACE_INSTALLATION_UNZIP_FAILED = "bc_4";
    /**
     * The moonsdl_ stem is spread over several blocks of this class. It covers every number from
     * 01 to 32, plus the 37 and 38 shown here, so a free moonsdl_ number can only be confirmed by
     * searching the whole file.
     */
    public static final String STATS_CLICK_STOP_BUTTON_WHEN_LOADING_IN_FULLSCREEN_MODE = "moonsdl_37";
    public static final String STATS_CLICK_TOGGLE_BUTTON_IN_FULLSCREEN_MODE = "moonsdl_38";
    
    /**
     * STATS_NEED_COVER_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE near the end holds moonsdl_13. With these
     * two, the need-to-cover, cancel and confirm steps take the consecutive values 13, 14 and 15,
     * although they are declared far apart.
     */
    public static final String STATS_CANCEL_COVERING_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE = "moonsdl_14";
    public static final String STATS_CONFIRM_COVERING_OLD_BOOKMARK_WHEN_FAVOUR_WEBSITE = "moonsdl_15";
    
    public static final String SELF_STATS_KEY_ALI_IDS = "ali_ids";
    
    /**
     * These three values begin with a capital B, and Java string equality is case sensitive, so a
     * lower-case bkgrd_dl_ask would be a separate key.
     */
    public static final String STATS_BACKGROUND_DL_ASK = "Bkgrd_dl_ask";
    public static final String STATS_BACKGROUND_DL_ASK_YES = "Bkgrd_dl_yes";  //点击去后台下载之后需要打一次的交互统计
    public static final String STATS_BACKGROUND_DOWNLOAD = "Bkgrd_dl_right"; //后台下载成功后需要打一次的交互统计
    
    /**
     * The a-series keys are the letter a followed by an unpadded number. As a result a15 is a
     * leading part of a153, a158 and a159, and a prefix test on a15 would count those too.
     */
    public static final String STATS_ACCOUNT = "a163";
    public static final String STATS_ADD_BOOKMARK = "a15";
    public static final String STATS_ADD_LOCAL_PAPER = "a159";
    /**
     * Holds a159 like STATS_ADD_LOCAL_PAPER on the line above. Both names record under one key,
     * and the data cannot show which constant was used.
     */
    public static final String STATS_ADD_LOCAL_WALLPAPER = "a159";
    public static final String STATS_CHECK_BROWSER_UPGRADE = "a45";
    /**
     * The context-menu keys mix the lower-case c-series (c09, c10, c20, c22, c24, c25, c29) with
     * the moon_ series. The upper-case C4 to C13 near the end are different strings, so c10 here
     * and C10 there stay apart only under case-sensitive comparison.
     */
    public static final String STATS_CONTEXTMENU_PAGE_PROPERTY = "c24";
    /**
     * The moon_ keys run from moon_01 to moon_12 with two-digit numbers. moon_ differs from
     * moonsdl_ at its fifth character, so a prefix test on moon_ does not pick up any moonsdl_
     * key.
     */
    public static final String STATS_CONTEXTMENU_CLOSE_WINDOW = "moon_04";
    public static final String STATS_CONTEXTMENU_ADD_TO_BOOKMARK = "moon_05";
    public static final String STATS_CONTEXTMENU_SAVE_AS = "moon_03";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_TEXTLINK = "moon_06";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMGLINK = "moon_07";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_IMAGE = "moon_08";
    public static final String STATS_CONTEXTMENU_VIEW_PROPERTY_EMPTY = "moon_09";
    /**
     * The three copy keys take moon_10, moon_11 and moon_12 in the order link, image, current
     * page, which closes the moon_ range.
     */
    public static final String STATS_COPY_URL_LINK = "moon_10";
    public static final String STATS_COPY_URL_IMAGE = "moon_11";
    public static final String STATS_COPY_URL_CURRENT_PAGE = "moon_12";
    
    public static final String STATS_CONTEXTMENU_FREE_COPY = "c20";
    public static final String STATS_CONTEXTMENU_PASTE = "a71";
    /**
     * Input method and long input sit at moon_02 and moon_01, the two lowest numbers of the stem,
     * declared in reverse order.
     */
    public static final String STATS_CONTEXTMENU_INPUT_METHOD = "moon_02";
    public static final String STATS_CONTEXTMENU_LONG_INPUT = "moon_01";
    public static final String STATS_CONTEXTMENU_SAVE_IMAGE = "c29";
    public static final String STATS_CONTEXTMENU_CLIP_BOARD = "c22";
    public static final String STATS_CONTEXTMENU_BACKGROUND_OPEN = "c10";
    public static final String STATS_CLEAR_RECORD = "a21";
    /**
     * Keeps a leading zero, so the key is c09 and not c9, while c10 and higher need no padding. A
     * key built from the number 9 has to be padded to equal this one.
     */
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

	/**
	 * Written with a leading zero like a02 for STATS_OPEN_BOOKMARK, so it is a08 and not a8. The
	 * rest of the a-series, such as a15 or a163, carries no padding.
	 */
	public static final String STATS_CREATE_WINDOW = "a08";
        
        /**
         * Shares the init_ stem and the wosn_ns ending with STATS_WITHOUT_SN_AT_NORMAL_START_COUNT
         * further down, whose value is init_wosn_ns. The extra bi_ segment is the only difference,
         * so the two never compare equal.
         */
        public static final String STATS_BI_WITHOUT_SN_AT_NORMAL_START_COUNT = "init_bi_wosn_ns";
    
    //下载完成横幅的取消统计：取消成功、取消失败
    public static final String STATS_CANCEL_DOWNLOAD_SUCCESS_FINISHED_BANNER = "dl_23";
    /**
     * The success and fail banner cancels are dl_23 and dl_25, while dl_24 is held by
     * STATS_RETRY_FROM_DOWNLOAD_FAIL_FINISHED_BANNER further down. The three banner actions
     * therefore take three consecutive dl_ numbers.
     */
    public static final String STATS_CANCEL_DOWNLOAD_FAIL_FINISHED_BANNER = "dl_25";

	//收藏同步的更新时间
	public static final String STATS_CLOUD_SYNC_TIME_1 = "cloud_sync_time_1";
	/**
	 * The six sync-time keys differ only in the trailing digit 1 to 6. Nothing in this class binds
	 * a digit to a time range, so whichever caller picks the digit alone defines each bucket.
	 */
	public static final String STATS_CLOUD_SYNC_TIME_2 = "cloud_sync_time_2";
	public static final String STATS_CLOUD_SYNC_TIME_3 = "cloud_sync_time_3";
	public static final String STATS_CLOUD_SYNC_TIME_4 = "cloud_sync_time_4";
	public static final String STATS_CLOUD_SYNC_TIME_5 = "cloud_sync_time_5";
	public static final String STATS_CLOUD_SYNC_TIME_6 = "cloud_sync_time_6";

	//收藏同步添加导航时的更新时间
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_1 = "cloud_sync_mynavi_time_1";
	/**
	 * Same layout as the cloud_sync_time_ keys with mynavi_ inserted, again with digits 1 to 6.
	 * cloud_sync_time_ is not a leading part of these values, so the two families stay apart under
	 * a prefix test.
	 */
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_2 = "cloud_sync_mynavi_time_2";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_3 = "cloud_sync_mynavi_time_3";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_4 = "cloud_sync_mynavi_time_4";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_5 = "cloud_sync_mynavi_time_5";
	public static final String STATS_CLOUD_SYNC_MYNAVI_TIME_6 = "cloud_sync_mynavi_time_6";

	//云端收藏书签的加载时间
	public static final String STATS_CLOUD_BOOKMARK_LOADTIME_1 = "cloud_bookmark_loadtime_1";
	/**
	 * The bookmark load-time family has seven keys, 1 to 7, one more than either sync-time family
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
	/**
	 * The lyn_ keys are scattered. lyn_1 sits in the main list, lyn_2 and lyn_3 are further down,
	 * lyn_4 to lyn_8 and lyn_11 to lyn_13 are with the send-to-desktop keys, and lyn_9, lyn_10 and
	 * lyn_14 are in this block.
	 */
	public static final String STATS_CLICK_ADD_FB_TO_HOMESCREEN = "lyn_10";
	public static final String STATS_ADD_FB_TO_HOMESCREEN_DIALOG_SHOW = "lyn_14";

	//收藏同步的错误统计
	public static final String STATS_CLOUD_SYNC_FAIL = "cloud_sync_fail";
	/**
	 * Every failure value here starts with cloud_sync_fail, which is also the complete value of
	 * STATS_CLOUD_SYNC_FAIL above. A prefix test on it therefore counts the network,
	 * authentication, decode, numbered and other variants along with the plain failure.
	 */
	public static final String STATS_CLOUD_SYNC_FAIL_NETWORK = "cloud_sync_fail_network";
	public static final String STATS_CLOUD_SYNC_FAIL_AUTHEN_ERROR = "cloud_sync_fail_authentication";
	public static final String STATS_CLOUD_SYNC_FAIL_CLIENT_DECODE = "cloud_sync_fail_client_decode";
	public static final String STATS_CLOUD_SYNC_FAIL_2501 = "cloud_sync_fail_2501";
	public static final String STATS_CLOUD_SYNC_FAIL_2503 = "cloud_sync_fail_2503";
	public static final String STATS_CLOUD_SYNC_FAIL_OTHER = "cloud_sync_fail_other";
	/**
	 * The bookmark-delete and navigation-icon keys use the cloud_bookmark_ and cloud_mynavi_
	 * stems. They are declared among the failures but do not match the cloud_sync_fail prefix.
	 */
	public static final String STATS_CLOUD_BOOKMARK_DEL_WRONG = "cloud_bookmark_del_wrong";
	public static final String STATS_CLOUD_MYNAVI_ICON_WRONG = "cloud_mynavi_icon_wrong";
	/**
	 * cloud_sync_success does not start with cloud_sync_fail, so a prefix count of failures leaves
	 * it out.
	 */
	public static final String STATS_CLOUD_SYNC_SUCCESS = "cloud_sync_success";

    public static final String STATS_CONFIRM_AFTER_MODIFY_WEBSITE = "moonsdl_11";
    
    /**
     * These names are spelled SATS_ rather than STATS_, as are the SATAT_ names further down, so a
     * search for STATS_ constants does not list them. The cj_ values run from 1 to 3 in
     * declaration order.
     */
    public static final String SATS_KEY_DOWNLOAD_PP_CONNECTION_CLICK = "cj_1";
    public static final String SATS_KEY_CANLCE_DOWNLOAD_PP_CONNECTION_CLICK = "cj_2";
    public static final String SATS_KEY_SHARE_ACCORDING_PP_CONNECTION = "cj_3";
      
    /**
     * Differs from app_manage, the value of STATS_KEY_CUSTOM_APP_MANAGER, only by the trailing r,
     * so the two are separate keys.
     */
    public static final String STATS_APP_MANAGER_FOLD_EXPAND = "app_manager";
    
    /**
     * Ends in an underscore with nothing after it, so on its own it is only a stem. Appending a
     * suffix such as 42 gives cpm_42.
     */
    public static final String STATS_CLICK_PUSH_MSG_PREFIX = "cpm_";
    
    // smartbox customerize    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_SINGLE_HISTORY = "ym_urlbox_11";
    /**
     * The ym_urlbox_11 above and the ym_urlbox_12 here are the same strings as
     * STATS_KEY_YM_URLBOX_CLEAR_SINGLE_HISTORY and STATS_KEY_YM_URLBOX_CLEAR_ALL_HISTORY near the
     * end, so both pairs of names feed one pair of keys.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESS_CLEAR_ALL_HISTORIES = "ym_urlbox_12";
    /**
     * ym_urlbox_13 completes the numbers 1 to 13 for this stem. The input-enhance buttons hold
     * ym_urlbox_1 to ym_urlbox_8, and ym_urlbox_9 and ym_urlbox_10 sit near the end.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_INPUTENHANCE_SHOWN = "ym_urlbox_13";
    
    /**
     * ym_usbox_ is a separate stem from ym_urlbox_ and ym_sbox_. It uses 1, 2, 3 and 6 here and 7
     * to 18 for the cloud-data keys below.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_CLICKED = "ym_usbox_1";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_WEBSITE = "ym_usbox_2";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_FILL_IN_TYPE_KEYWORD = "ym_usbox_3";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDRESSBAR_PASTE_AND_START = "ym_usbox_6";
    
    /**
     * The addon_ values are plain words after the stem, unlike the numbered adn_ keys elsewhere.
     * addon_ and adn_ differ at the third character, so neither prefix matches the other.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ADD = "addon_add";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_ENTRANCE = "addon_icon";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_ADDON_SET = "addon_set";
    
    // data strategy
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_2G = "ym_usbox_16";
    /**
     * The failure keys take ym_usbox_16 to ym_usbox_18 for 2G, 3G and Wi-Fi, after the nine timing
     * keys 7 to 15.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_3G = "ym_usbox_17";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_FAILED_IN_WIFI = "ym_usbox_18";
    
    /**
     * By name each network type has three time buckets. 2G uses 0-2, 2-4 and 4 up, while 3G and
     * Wi-Fi use 0-1, 1-2 and 2 up, so a 1.5 second result goes to ym_usbox_7 on 2G but to
     * ym_usbox_11 on 3G.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_0_2 = "ym_usbox_7";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_2_4 = "ym_usbox_8";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_2G_SECOND_4_MAX = "ym_usbox_9";
    /**
     * The values step by three per network type: 2G owns 7 to 9, 3G 10 to 12 and Wi-Fi 13 to 15.
     * Bucket b (from 0) of type t (2G 0, 3G 1, Wi-Fi 2) is therefore ym_usbox_ plus 7 + 3t + b;
     * for example, the second 3G bucket is 7 + 3 + 1 = 11.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_0_1 = "ym_usbox_10";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_1_2 = "ym_usbox_11";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_3G_SECOND_2_MAX = "ym_usbox_12";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_0_1 = "ym_usbox_13";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_1_2 = "ym_usbox_14";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_CLOUD_DATA_IN_WIFI_SECOND_2_MAX = "ym_usbox_15";
    
    /**
     * ym_sbox_3 and ym_sbox_4 are also the values of STATS_KEY_SEARCH_DELETE_SINGLE_HISTORY and
     * STATS_KEY_SEARCH_CLEAR_ALL_HISTORY further down, so either pair of names records under the
     * same two keys.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_SINGLE_HISTORY_IN_SEARCH_BOX = "ym_sbox_3";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_CLEAR_ALL_HISTORIES_IN_SEARCH_BOX = "ym_sbox_4";
    
    /**
     * The s_ keys here share their stem with the s_01 to s_30 settings block. s_43 is also the
     * value of STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_RETRY_WHEN_FAIL, so those two names count
     * together.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_ANIMATION_EFFECT = "s_46";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTO_RETRY = "s_43";
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTODOWN_ADDON_IN_WIFI = "s_47";
    
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCHICON_IN_DESKTOP_CLICKED = "ym_sbox_8";
    /**
     * ym_sbox_9 is also held by STATS_KEY_SUPER_SEARCH_SWITCH_ENGINE, so engine switches recorded
     * under either name merge.
     */
    public static final String STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_SWITCH_ENGINE = "ym_sbox_9";

    /**
     * Uses its own ym_widget_ stem rather than ym_sbox_, so it does not collide with ym_sbox_2,
     * the value of the home-page search widget key.
     */
    public static final String STATS_CUSTOM_KEY_SEARCH_WIDGET_IN_DESKTOP_CLICKED = "ym_widget_1";
    //one click to internet
    public static final String STATIC_ONE_CLICK_TO_INTERNET = "one_click_to_internet";

    /**
     * The bl_ stem is shared by many unrelated blocks with unpadded numbers from bl_1 to bl_202,
     * and these three take the top of that range. bl_2, the language-banner confirm key, is a
     * leading part of these and of bl_25 to bl_29.
     */
    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_SHOW = "bl_200";
    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_DETAIL_BTN_CLICK = "bl_201";
    public static final String STATS_DESKTOP_ENTRANCE_RECOMMEND_BANNER_CLOSE_BTN_CLICK = "bl_202";

    /**
     * Declared out of numeric order as s_32, s_31 and s_33, so the value order does not follow the
     * line order.
     */
    public static final String STATS_APP_UPDATE_PROMPT_MY_NAVIGATION = "s_32";
    public static final String STATS_APP_UPDATE_PROMPT_NOTIFYCATION_BAR = "s_31";
    public static final String STATS_APP_UPDATE_PROMPT_APP_MANAGE = "s_33";
    /**
     * Spelled SATAT_ in the name. The two pms_ keys form the enable and disable pair, while the
     * third entry uses the cais_ stem and fills cais_3 between cais_1, cais_2 and cais_4 declared
     * elsewhere.
     */
    public static final String SATAT_KEY_PUSH_MESSAGE_ENABLE = "pms_1";
    public static final String SATAT_KEY_PUSH_MESSAGE_DISABLE = "pms_2";
    public static final String SATAT_KEY_PUSH_MESSAGE_INTL = "cais_3";
    
    /**
     * Starts with a capital A. Under case-sensitive comparison these are different strings from
     * the lower-case adn_ keys elsewhere in the class.
     */
    public static final String ADN_PERMISSION_SHOW = "Adn_permission_show";
    public static final String ADN_PERMISSION_OK = "Adn_permission_ok";
    public static final String ADN_PERMISSION_FORBIDDEN = "Adn_permission_forbidden";
    
    public static final String SDK_TOKEN_SINA_CHECK = "sdk_token_sina_check";
    public static final String SDK_TOKEN_SINA_CHECK2 = "sdk_token_sina_check2";
    
    // 反闪避
    public static final String STATS_ANTI_FLASH_RIGHT = "anti_flash_right";
    /**
     * The three anti_flash_ outcomes share one stem and differ only in the last word: right, miss
     * or wrong.
     */
    public static final String STATS_ANTI_FLASH_MISS = "anti_flash_miss";
    public static final String STATS_ANTI_FLASH_WRONG = "anti_flash_wrong";
    //阿里支付的数据统计
    public static final String STATS_ALIPAY_INSTATLL_INVOKE = "gw_zx10";
    /**
     * This name has no STATS_ prefix, unlike its neighbours, so a search for STATS_ constants does
     * not list the a34 key.
     */
    public static final String NIGHTMODE = "a34";

    // crash统计点
    public static final String STATS_CRASH_UPLOAD_SUCCESS = "e_uploads";
    /**
     * The upload pair differs only in the final letter, e_uploads and e_uploadf. Together with
     * e_clfa here and e_eclf for STATS_EMPTY_CRASH_LOG_FILE, the e_ stem holds these four keys.
     */
    public static final String STATS_CRASH_UPLOAD_FAILURE = "e_uploadf";
    public static final String STATS_CRASH_LOG_FILE_ABANDONED = "e_clfa";
    
    // 下载下载器dex jar文件
    public static final String STATS_DEXJAR_COPY_SUCCESS = "ucedex_%d020";
    /**
     * Like STATS_DEXJAR_COPY_SUCCESS above, this value is a String.format pattern: the integer
     * goes between ucedex_ and the fixed 030, so 3 gives ucedex_3030 and 10 gives ucedex_10030.
     * Left unformatted, the literal %d stays in the key. Formatting with no argument throws
     * MissingFormatArgumentException, and a String argument throws
     * IllegalFormatConversionException.
     */
    public static final String STATS_DEXJAR_COPY_FAIL = "ucedex_%d030";
    /**
     * The cf_ keys are plain literals with no placeholder. ucedex_cf_2 is a leading part of the
     * five cf_2 variants below (_1 and _a to _d), so a prefix test on it counts those too.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_ALL_TYPE = "ucedex_cf_0";
    public static final String STATS_DEXJAR_COPY_FAIL_OOM = "ucedex_cf_1";
    public static final String STATS_DEXJAR_COPY_FAIL_IOE = "ucedex_cf_2";
    /**
     * By name, ucedex_cf_2_1 is the out-of-space case of the IOE failure, nested under ucedex_cf_2
     * by one more segment.
     */
    public static final String STATS_DEXJAR_COPY_FAIL_IOE_NO_SPACE = "ucedex_cf_2_1";
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_EXIST = "ucedex_cf_2_a";
    public static final String STATS_DEXJAR_COPY_FAIL_FILE_NOT_EXIST = "ucedex_cf_2_b";
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_EXIST = "ucedex_cf_2_c";
    public static final String STATS_DEXJAR_COPY_FAIL_DIR_NOT_EXIST = "ucedex_cf_2_d";
    /**
     * The four copy-time patterns end in 010 to 013 after the %d, so with argument 1 they give
     * ucedex_1010 to ucedex_1013. The last three characters pick the bucket, and the formatted
     * number sits in front of them.
     */
    public static final String STATS_DEXJAR_COPY_TIME_0 = "ucedex_%d010";
    public static final String STATS_DEXJAR_COPY_TIME_1 = "ucedex_%d011";
    public static final String STATS_DEXJAR_COPY_TIME_2 = "ucedex_%d012";
    public static final String STATS_DEXJAR_COPY_TIME_3 = "ucedex_%d013";
    
    // 覆盖安装时下载器dex jar文件的拷贝统计
    public static final String STATS_DEXJAR_COPY_FAIL_ON_REPLACE_INSTALL = "ucedex_%d031";
    /**
     * Mirrors the cf_ block one to one with rcf_ in place of cf_, so the IOE failure is
     * ucedex_cf_2 on a normal copy and ucedex_rcf_2 on a replace install. The %d031 pattern just
     * above differs from the %d030 of STATS_DEXJAR_COPY_FAIL only in its last digit.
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
    /**
     * Has no %d, unlike the lds_0_ and lds_1_ patterns around it. If it is still passed to
     * String.format with an argument, the extra argument is ignored and ucedex_lds_000 comes back
     * unchanged.
     */
    public static final String STATS_DEX_LOAD_DEX_STEP_000_SUCCESS = "ucedex_lds_000";
    /**
     * Here the placeholder sits at the end after an underscore, so argument 5 gives
     * ucedex_lds_1_5. Steps 2 and 3 of the same pattern are declared further down.
     */
    public static final String STATS_DEX_LOAD_DEX_STEP_1_SUCCESS = "ucedex_lds_1_%d";
    // dex核心JNI库拷贝后加载的情况统计
    public static final String STATS_DEX_LOAD_CORE_STEP_0_SUCCESS = "ucedex_lcs_0";
    /**
     * The lcs_ keys have no placeholder, unlike the lds_ keys, so they give one key per step with
     * no numeric split. Step 3 is the one named as a failure, and 000 is a separate literal.
     */
    public static final String STATS_DEX_LOAD_CORE_STEP_1_SUCCESS = "ucedex_lcs_1";
    public static final String STATS_DEX_LOAD_CORE_STEP_2_SUCCESS = "ucedex_lcs_2";
    public static final String STATS_DEX_LOAD_CORE_STEP_000_SUCCESS = "ucedex_lcs_000";
    public static final String STATS_DEX_LOAD_CORE_STEP_3_FAIL = "ucedex_lcs_3";

    /**
     * Holds s_29, the same string as STATS_KEY_SETTING_SET_DEFAULT_BROWSER in the settings block,
     * so both names record one key.
     */
    public static final String STAST_DEFAULT_BROWSER = "s_29";

    public static final String STATS_FORWARD = "a16";
    public static final String STATS_FORWARD_PREREAD = "a102";
    /**
     * By name the foxyd keys number the detection steps: 1 total, 2 success, 3 success with an
     * empty head, 4 failure. foxyd4 is a leading part of foxyd4c_, so a prefix test on foxyd4 also
     * counts the per-code keys.
     */
    public static final String STATS_FOXY_DETECT_REQ_TOTAL = "foxyd1";
    public static final String STATS_FOXY_DETECT_RESP_FAIL = "foxyd4";
    /**
     * Ends in an underscore so that a code can be appended; appending 404 gives foxyd4c_404.
     */
    public static final String STATS_FOXY_DETECT_RESP_FAIL_ERRORCODE_HEAD = "foxyd4c_";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS = "foxyd2";
    public static final String STATS_FOXY_DETECT_RESP_SUCCESS_EMPTYHEAD = "foxyd3";
    public static final String STATS_FULLSCREEN_SWITCH = "a81";
    /**
     * The three dl_apk_ keys are declared done, fail, start, while their values run start 1, done
     * 2, fail 3.
     */
    public static final String STATS_GET_LOGO_DONE_FG = "dl_apk_2";
    public static final String STATS_GET_LOGO_FAIL_FG = "dl_apk_3";
    public static final String STATS_GET_LOGO_START_FG = "dl_apk_1";
    /**
     * The gov_ keys cover every number from gov_0 to gov_14 once each, but they are declared by
     * name rather than by number. gov_1 is a leading part of gov_10 to gov_14, so only exact
     * matches keep it separate.
     */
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
     * Ends in an underscore like the cpm_ stem, so a suffix is appended to form a full key. The
     * immediate and expired keys below use a shorter hpm stem with no underscore.
     */
    public static final String STATS_HANDLE_PENDING_PUSH_MSG_PREFIX = "hppm_";
    public static final String STATS_HANDLE_PUSH_MSG_EXPIRED = "hpme";
    public static final String STATS_HANDLE_PUSH_MSG_IMMEDIATELY = "hpmi";
    public static final String STATS_HARDWARE_ACCELERATED = "s_34";
    public static final String STATS_HELP_EXPLAIN = "a47";
    public static final String STATS_HELP_SUGGEST = "a122";
    /**
     * Both folding-bar values end in an underscore for an appended suffix. zdlclick_ and dhzdl_ do
     * not start with zdl_, so a prefix test on zdl_ finds only the zdl_gx_ keys at the end of the
     * class.
     */
    public static final String STATS_HOMEPAGE_FOLDING_BAR_EXPANDED_PREFIX = "zdlclick_";
    public static final String STATS_HOMEPAGE_FOLDING_BAR_SELECTED_PREFIX = "dhzdl_";
    public static final String STATS_ID_PLUGIN_REFRESHTIMER = "rfsh";
    /**
     * The import and export keys take moonsdl_03 to moonsdl_05 here, and moonsdl_06 further down
     * holds the export to backup.
     */
    public static final String STATS_IMPORT_BOOKMARK_FROM_BACKUP = "moonsdl_05";
    public static final String STATS_IMPORT_BOOKMARK_FROM_BROWSER = "moonsdl_04";
    public static final String STATS_IMPORT_OR_EXPORT_BOOKMARK = "moonsdl_03";
    /**
     * These install-dialog keys take 05 to 08 in the order show, yes, no, no tips. The use-dialog
     * keys of the same stem take 01 to 04 in that same order further down, so key n + 4 is the
     * install counterpart of use key n.
     */
    public static final String STATS_INSTALL_CMCC_DIALOG_NO_TIPS_TIMES = "cmcc08";
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_NO_TIMES = "cmcc07";
    public static final String STATS_INSTALL_CMCC_DIALOG_SELECT_YES_TIMES = "cmcc06";
    public static final String STATS_INSTALL_CMCC_DIALOG_SHOW_TIMES = "cmcc05";
    /**
     * The wsy_ keys are spread out: wsy_1 here, wsy_3 for the download error feedback, and wsy_2
     * for feedback from the error page near the end.
     */
    public static final String STATS_INTER_BAD_NETWORK_TIP = "wsy_1";
    /**
     * Most lr_ values carry three-digit numbers such as lr_040. lr_71 to lr_73 and lr_101 to
     * lr_104 do not, and lr_080a and lr_080b add a letter, so lr_071 and lr_71 would be different
     * keys.
     */
    public static final String STATS_INTL_FIRST_OPEN_FOLDER_HINT = "lr_040";
    public static final String STATS_INTL_FIRST_PRESS_MENU = "lr_009";
    public static final String STATS_INTL_FIRST_PRESS_MENU_HISTORY_BTN = "lr_051";
    public static final String STATS_INTL_FULL_PAGE_TITLE_CLICK = "lr_038";
    public static final String STATS_INTL_MENU_HISTORY_BTN_CLICK = "lr_050";
    public static final String STATS_INTL_STOP_LOADING_BTN_IN_ADDRESSBAR_CLICKED = "lr_025";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKHELP_COUNT = " wee_12";
    /**
     * The two account-center open keys begin with capital letters, Idcenter_ and PerCenter_, so a
     * lower-case spelling is a different key. The view keys below use the wee_ stem instead.
     */
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_CLICKSYNC_COUNT = "account_cloud";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_OPEN_COUNT = "Idcenter_tab_open";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_TAB_OPEN_COUNT = "PerCenter_tab_open";
    /**
     * Declared out of numeric order as wee_9, wee_11 and wee_10. The wee_ stem is used across the
     * class from wee_7 to wee_37.
     */
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_BOOKMARK_COUNT = "wee_9";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_NAVI_COUNT = "wee_11";
    public static final String STATS_KEY_ACCOUNT_ACCOUNTCENTER_VIEW_TAB_COUNT = "wee_10";
    /**
     * login_button is a leading part of the four login_button_ keys for the login sources below,
     * so a prefix count on it includes them.
     */
    public static final String STATS_KEY_ACCOUNT_LOGIN_BUTTON_CLICK = "login_button";
    public static final String STATS_KEY_ACCOUNT_LOGIN_COUNT = "login_num";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_ALIPAY = "login_button_zhifubao";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_QQ = "login_button_qq";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_SINA = "login_button_sina";
    public static final String STATS_KEY_ACCOUNT_LOGIN_FROM_TAOBAO = "login_button_taobao";
    public static final String STATS_KEY_ACCOUNT_LOGIN_OPEN = "login_open";
    public static final String STATS_KEY_ACCOUNT_REGISTER_BUTTON_CLICK = "register_button";
    /**
     * The kly keys mix plain numbers from kly0 up to kly29 with sub-numbered ones such as kly1_1
     * and kly14_2. A prefix test on kly1 matches kly10 to kly13, kly14_1, kly14_2, kly1_1 and
     * kly1_2 as well.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DELETE = "kly8";
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_DRAG_DELETE = "kly9";
    public static final String STATS_KEY_AC_MULTI_WIN_LONG_PRESS_TAP_EXIT = "kly10";
    /**
     * By name the indicator keys split kly14 into kly14_1 for a left or right scroll and kly14_2
     * for a click.
     */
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
    /**
     * These four view-switch keys use the lr_ stem, lr_041 to lr_044, even though they sit inside
     * the kly block; they belong to the lr_ numbering.
     */
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_CARD_FROM_SETTING = "lr_043";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_MENU = "lr_041";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_FROM_SETTING = "lr_042";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_SWITCH_TO_LIST_VIEW_BUBBLE = "lr_044";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_CLOSE_TAP = "kly5";
    public static final String STATS_KEY_AC_MULTI_WIN_MANAGER_UP_SCROLL_TAP = "kly4";
    /**
     * adn_a1 and adn_a2 count additions from two places by name. They are lower case and so differ
     * from the Adn_permission_ keys above.
     */
    public static final String STATS_KEY_ADDON_ADD_MRG_WINDOW = "adn_a2";
    public static final String STATS_KEY_ADDON_ADD_SHORTCUT_PANEL = "adn_a1";
    /**
     * c0 and c7 use the bare c-series, as do c15 to c17 below and c1 and c2 near the end. c1 is a
     * leading part of c10, c15, c16, c17 and c165.
     */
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
    /**
     * By value the update dialog uses c15 for show, c16 for cancel and c17 for update now,
     * although the lines are declared cancel, right now, show.
     */
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_CANCEL = "c16";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_RIGHT_NOW = "c17";
    public static final String STATS_KEY_ADDON_UPDATE_DIALOG_SHOW = "c15";
    /**
     * The four wifiauto_ keys are declared by name but numbered by value as started 1, installed
     * 2, failed 3, success 4.
     */
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_FAILED = "wifiauto_3";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_INSTALLED = "wifiauto_2";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_STARTED = "wifiauto_1";
    public static final String STATS_KEY_ADDON_WIFI_SILENT_DOWNLOAD_SUCCESS = "wifiauto_4";
    public static final String STATS_KEY_ADDRESSBAR_SEARCH_CLICK = "ym_sbox_1";
    /**
     * The auto-paste keys use lr_052 to lr_055, with lr_052 and lr_055 declared further down. The
     * clipboard key lr_068 belongs with lr_063 to lr_069 there.
     */
    public static final String STATS_KEY_ADDRESS_BAR_AUTO_PASTE_TEXT_GO = "lr_054";
    public static final String STATS_KEY_ADDRESS_BAR_CLEAR_AUTO_PASTE_TEXT = "lr_053";
    public static final String STATS_KEY_ADDRESS_BAR_CONTEXT_MENU_CLICK_CLIPBOARD = "lr_068";
    /**
     * These continue the lds_ steps 0 and 1 declared earlier with the same end-placeholder form:
     * argument 7 gives ucedex_lds_2_7 here and ucedex_lds_3_7 on the next line.
     */
    public static final String STATS_DEX_LOAD_DEX_STEP_2_SUCCESS = "ucedex_lds_2_%d";
    public static final String STATS_DEX_LOAD_DEX_STEP_3_FAIL = "ucedex_lds_3_%d";
    /**
     * By value the dex-opt patterns are %d040 to %d045 for six time buckets, %d050 and %d052 for
     * success, %d060 and %d062 for failure, and %d070 for the object step. The three digits after
     * the number select the case; the number itself is supplied at format time.
     */
    public static final String STATS_DEX_OBJ_SUCCESS = "ucedex_%d070";
    public static final String STATS_DEX_OPT_FAIL = "ucedex_%d060";
    public static final String STATS_DEX_OPT_FAIL_FIRST = "ucedex_%d062";
    public static final String STATS_DEX_OPT_SUCCESS = "ucedex_%d050";
    public static final String STATS_DEX_OPT_SUCCESS_FIRST = "ucedex_%d052";
    /**
     * There are six opt-time buckets, 040 to 045, against four copy-time buckets, 010 to 013,
     * above. With argument 2 this first one becomes ucedex_2040.
     */
    public static final String STATS_DEX_OPT_TIME_0 = "ucedex_%d040";
    public static final String STATS_DEX_OPT_TIME_1 = "ucedex_%d041";
    public static final String STATS_DEX_OPT_TIME_2 = "ucedex_%d042";
    public static final String STATS_DEX_OPT_TIME_3 = "ucedex_%d043";
    public static final String STATS_DEX_OPT_TIME_4 = "ucedex_%d044";
    public static final String STATS_DEX_OPT_TIME_5 = "ucedex_%d045";
    /**
     * The placeholder follows a literal 0, so argument 3 gives stare_dex03 but argument 12 gives
     * stare_dex012. Only single-digit arguments keep the two-digit look.
     */
    public static final String STATS_DEX_START_DEX = "stare_dex0%d";
    /**
     * The v_ segment keeps verify keys apart from copy keys that share the 010 and 020 endings.
     * With argument 2, verify fail is ucedex_v_2020 while copy success is ucedex_2020.
     */
    public static final String STATS_DEX_VERIFY_FAIL = "ucedex_v_%d020";
    public static final String STATS_DEX_VERIFY_SUCCESS = "ucedex_v_%d010";
    public static final String STATS_DISPATCHER_REQ_FAIL_COUNT = "dpreq3";
    /**
     * Ends without a separator, so an appended error code runs straight on: appending 500 gives
     * dpreq_c500.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_ERROR_CODE_COUNT_HEAD = "dpreq_c";
    /**
     * dpreq_retry, dpreq_c and the w_ and wo_ keys start with dpreq_, while the counters start
     * with dpreq and a digit. A prefix test on dpreq_ therefore finds only the underscore group.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_PARSE_FAIL_RETRY = "dpreq_retry";
    /**
     * dpreq3 is a leading part of dpreq3r, so the fail total and the fail-retry key can only be
     * separated by exact match.
     */
    public static final String STATS_DISPATCHER_REQ_FAIL_RETRY_COUNT = "dpreq3r";
    /**
     * By name the w_ and wo_ markers pair a present and an absent value. The same markers appear
     * in the usreq_ and init_ keys, and each pair differs only by the letter o.
     */
    public static final String STATS_DISPATCHER_REQ_IMEI_NON_NULL = "dpreq_w_ei";
    public static final String STATS_DISPATCHER_REQ_IMEI_NULL = "dpreq_wo_ei";
    public static final String STATS_DISPATCHER_REQ_OK_COUNT = "dpreq2";
    public static final String STATS_DISPATCHER_REQ_OK_PARSE_FAIL_RETRY_COUNT = "dpreq2rp";
    /**
     * dpreq2rp is a leading part of its seven reason keys 1 to 7. dpreq2 is a leading part of
     * those plus dpreq2_l, dpreq2_le, dpreq2_n and dpreq2_ne, so only exact matches keep the
     * totals apart.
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
    /**
     * dpreq1 is the leading part of dpreq1f here and of dpreq1_l and dpreq1_n further down, so a
     * prefix test on it merges those three counters with the total.
     */
    public static final String STATS_DISPATCHER_REQ_TOTAL = "dpreq1";
    /**
     * The dl_ stem uses unpadded numbers alongside text endings such as dl_re, dl_success, dl_new,
     * dl_apk_ and dl_pop_. dl_3 is a leading part of dl_30 to dl_37.
     */
    public static final String STATS_DL_COMPLETE_TASK_CLICKED = "dl_32";
    public static final String STATS_DL_PROCESS_AUTO_START_TASK = "dl_30";
    public static final String STATS_DL_PROCESS_CRASH = "dl_31";
    public static final String STATS_DL_PROCESS_JAVA_CRASH = "dl_27";
    public static final String STATS_DL_PROCESS_NATIVE_CRASH = "dl_37";
    public static final String STATS_DL_PROCESS_START = "dl_26";
    /**
     * By name the progress-watch keys split at 20 seconds: dl_33 for within that time and dl_34
     * for beyond it.
     */
    public static final String STATS_DL_WATCH_PROGRESS_BEYOND_20S = "dl_34";
    public static final String STATS_DL_WATCH_PROGRESS_IN_20S = "dl_33";
    /**
     * Two-digit values knnowf_01 to knnowf_12 are declared by name. By value, task creation takes
     * 01 to 04, resuming a task 05 to 08, the pause on a network switch 09, and the Wi-Fi-only
     * prompt 10 to 12.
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
    /**
     * By value the kninstl_ keys are install 01, cancel 02 and banner shown 03, although they are
     * declared install, banner, cancel.
     */
    public static final String STATS_DOWNLOAD_INSTALL = "kninstl_01";
    public static final String STATS_DOWNLOAD_INSTALL_BANNER_SHOW = "kninstl_03";
    public static final String STATS_DOWNLOAD_INSTALL_CANCEL = "kninstl_02";
    public static final String STATS_DOWNLOAD_MANAGER = "a26";
    public static final String STATS_DOWNLOAD_MANAGER_SETTINGS_ITEM_CLICKED = "dl_28";
    /**
     * The download-mode keys use bl_25 to bl_29 and dl_29. The page dialog uses udm01 to udm03 in
     * the order show, enter, close.
     */
    public static final String STATS_DOWNLOAD_MODE_BUTTON_CLICKED_INTL = "bl_27";
    public static final String STATS_DOWNLOAD_MODE_COLLAPSED_SHOW = "bl_29";
    public static final String STATS_DOWNLOAD_MODE_DOWNLOAD_BUTTON_CLICKED_INTL = "dl_29";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_CLOSE = "udm03";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_ENTER = "udm02";
    public static final String STATS_DOWNLOAD_MODE_PAGE_DIALOG_SHOW = "udm01";
    public static final String STATS_DOWNLOAD_MODE_SHOW_INTL = "bl_25";
    public static final String STATS_DOWNLOAD_MODE_SHRINK_INTL = "bl_26";
    public static final String STATS_DOWNLOAD_MODE_TEXT_CLICKED_INTL = "bl_28";
    /**
     * dl_re and dl_success use word endings rather than numbers, so no dl_ numbering rule applies
     * to them.
     */
    public static final String STATS_DOWNLOAD_RETRY = "dl_re";
    public static final String STATS_DOWNLOAD_SUCCESS = "dl_success";
    public static final String STATS_EDIT = "a54";
    public static final String STATS_EMPTY_CRASH_LOG_FILE = "e_eclf";
    /**
     * The four view-mode keys occupy moonsdl_29 to moonsdl_32. www pages take 29 and 30 and wap
     * pages take 31 and 32, with adapt before zoom in each pair.
     */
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
    /**
     * The mxy_ picture-viewer keys cover mxy_2 to mxy_12, and mxy_1 belongs to the address-bar key
     * further down. mxy_1 is a leading part of mxy_10, mxy_11 and mxy_12.
     */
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
    /**
     * cm_7 is the cm_ stem plus a bare digit. The timing and frame-rate keys use cm_ plus one of
     * the letters a, b, c, d, e, l or m, so cm_7 matches none of their prefixes.
     */
    public static final String STATS_KEY_APP_TO_SD = "cm_7";
    /**
     * k01 and the other lower-case k keys, k02 to k09, are spread over the class. The upper-case
     * K10 to K13 are separate strings.
     */
    public static final String STATS_KEY_CAN_NOT_RUN_AC_VERSION = "k01";
    public static final String STATS_KEY_CUSTOM_APP_MANAGER = "app_manage";
    /**
     * Opening and quitting quick mode share spd_01, with the quit variant adding _1, so spd_01 is
     * a leading part of spd_01_1. spd_03 to spd_07 follow here and elsewhere.
     */
    public static final String STATS_KEY_CLICK_OPEN_QUICK_MODE_BUTTON_IN_SETTING = "spd_01";
    public static final String STATS_KEY_CLICK_QUIT_QUICK_MODE_BUTTON_IN_SETTING = "spd_01_1";
    public static final String STATS_KEY_CLOSE_QUICK_MODE = "spd_03";
    public static final String STATS_KEY_CLOSE_CLOUD_ACCELERATE = "spd_04";
    public static final String STATS_KEY_CLOSE_PAGE_PREREAD = "spd_06";
    /**
     * default_csl shares the default_ stem with the default_banner, default_set and result keys
     * further down.
     */
    public static final String STATS_KEY_CANCLE_DEFAULT_IN_SETTING_WINDOW = "default_csl";
    /**
     * The seven ym_boxmenu_ keys number the address-box menu items 1 to 7 in declaration order.
     * The free-menu keys below use ym_zyfz_1 to ym_zyfz_4 the same way.
     */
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
    /**
     * The close-window pair is win_01 for the toolbar and win_02 for the back key.
     */
    public static final String STATS_KEY_CLOSE_WINDOW_BY_TOOLBAR = "win_01";
    public static final String STATS_KEY_CLOSE_WINDOW_BY_BACKKEY = "win_02";
    public static final String STATS_KEY_CUSTOM_CLOUD_SPEED_MOBILE = "cloud_speed_1";
    public static final String STATS_KEY_CUSTOM_CLOUD_SPEED_WIFI = "cloud_speed_2";
    /**
     * gudok and gudf pair success and failure under a shared gud stem, as gdsok and gdsf do
     * further down; aimsnnu stands alone.
     */
    public static final String STATS_KEY_CUSTOM_GET_AID_OK = "gudok";
    public static final String STATS_KEY_CUSTOM_GET_AID_FAILED = "gudf";
    public static final String STATS_KEY_CUSTOM_ALL_IMEI_SN_NULL = "aimsnnu";
    /**
     * The erwm_ keys use two-digit numbers, so erwm_1 would not match erwm_01. The torch open and
     * close keys take erwm_14 and erwm_06, far apart in value.
     */
    public static final String STATS_KEY_CAPTURE_OPEN_TORCH = "erwm_14";
    public static final String STATS_KEY_CAPTURE_CLOSE_TORCH = "erwm_06";
    public static final String STATS_KEY_CAPTURE_CLICK_ALBUM = "erwm_07";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_TIMEOUT = "erwm_08";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_SUCCESS = "erwm_09";
    public static final String STATS_KEY_CAPTURE_LOCAL_SCAN_FAIL = "erwm_10";
    public static final String STATS_KEY_CONTEXT_MENU_SCAN_SHOWN = "erwm_12";
    public static final String STATS_KEY_CONTEXTMENU_BARCODE = "erwm_13";
    /**
     * By name the five button keys split a click by where it came from: any click erwm_01, after
     * startup 02, after the home button 03, after a new window 04, and from the launcher 05.
     */
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON = "erwm_01";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_STARTUP = "erwm_02";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_CLICK_HOME_BUTTON = "erwm_03";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_AFTER_NEW_WINDOW = "erwm_04";
    public static final String STATS_KEY_CLICK_BARCODE_BUTTON_FROM_LAUNCHER = "erwm_05";
    /**
     * Glb_ac_1 and Glb_ac_0 are capitalised and end in 1 for can-use and 0 for cannot-use.
     */
    public static final String STATS_KEY_CAN_USE_AC_VERSION = "Glb_ac_1";
    public static final String STATS_KEY_CANNOT_USE_AC_VERSION = "Glb_ac_0";
    /**
     * LR_1 and LR_2 are upper case and so are distinct from every lower-case lr_ key.
     */
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_ON = "LR_1";
    public static final String STATS_KEY_AUTO_FONT_SIZE_SWITCH_OFF = "LR_2";
    /**
     * The r keys use two digits, r01 to r10 here, continued by r11 and r15 further down; r01 and
     * r1 are different strings.
     */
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
    /**
     * The tool-box keys use two-letter tls_ endings rather than numbers, so the order of the lines
     * carries no numbering.
     */
    public static final String STATS_KEY_CLICK_GRAFFITI_OF_TOOL_BOX = "tls_jt";
    public static final String STATS_KEY_CLICK_PAGE_PROPERTIES_OF_TOOL_BOX = "tls_at";
    public static final String STATS_KEY_CLICK_REFRESH_TIMER_OF_TOOL_BOX = "tls_rl";
    public static final String STATS_KEY_CLICK_SAVE_WEB_PAGE_OF_TOOL_BOX = "tls_sv";
    public static final String STATS_KEY_CLICK_SEARCH_IN_PAGE_OF_TOOL_BOX = "tls_sc";
    public static final String STATS_KEY_CLICK_TRANSLATE_OF_TOOL_BOX = "tls_ts";
    /**
     * uvd01 and uvd02 pair download and cancel. The uvp keys take 01 and 04 here, and 02 and 03
     * are declared in the custom block further down.
     */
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
     * Ends in an underscore for an appended result. It does not collide with the numbered sxz_
     * keys, since none of them starts with sxz_pr.
     */
    public static final String STATS_KEY_CLASSIFY_PATCH_RESULT = "sxz_pr_";
    public static final String STATS_KEY_CLASSIFY_START = "sxz_st";
    /**
     * The value number does not follow the bucket limit: 5, 10, 15 and 20 map to sxz_1 to sxz_4,
     * then 25, 30, 35 and 40 map to sxz_6 to sxz_9, and above 40 maps to sxz_10. limit/5 gives the
     * right digit only up to 20; 25/5 = 5, but the key is sxz_6.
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
    /**
     * The cais_ keys are spread out: 1 and 2 here, 3 with the push-message keys, and 4, 5 and 8 in
     * the custom block.
     */
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_TIMES = "cais_1";
    public static final String STATS_KEY_ADD_SPEED_DIAL_BANNER_ADD_TIMES = "cais_2";
    /**
     * Blue, green and gray keep the PV key four above the click key (blue 03 to 07, green 01 to
     * 05, gray 04 to 08). White (09 and 10) and transparent (11 and 12) use adjacent numbers, so
     * the offset holds only for the first three.
     */
    public static final String STATS_KEY_BLUE_PAGE_THEME_CLICK = "knbgd_03";
    public static final String STATS_KEY_BLUE_PAGE_THEME_PV = "knbgd_07";
    /**
     * These six values are the bare digits 0 to 5 with no stem, unlike every other key in this
     * class. They pair close 0 and forced close 1, popup banner 2 and allow 3, open 4 and forced
     * open 5.
     */
    public static final String STATS_KEY_ADV_FILTER_CLOSE = "0";
    public static final String STATS_KEY_ADV_FILTER_FORCE_CLOSE = "1";
    public static final String STATS_KEY_ADV_POPUP_INTERCEPT_SHOW_BANNER = "2";
    public static final String STATS_KEY_ADV_POPUP_ALLOW = "3";
    public static final String STATS_KEY_ADV_FILTER_OPEN = "4";
    public static final String STATS_KEY_ADV_FILTER_FORCE_OPEN = "5";
    /**
     * bl_120 to bl_124 follow the declaration order one by one.
     */
    public static final String STATS_KEY_ADVFILTER_CLICK_SHARE_IN_WINDOW = "bl_120";
    public static final String STATS_KEY_ADVFILTER_CLICK_DETAIL = "bl_121";
    public static final String STATS_KEY_ADVFILTER_SHARE_AT_THE_FIRST_PROMPT = "bl_122";
    public static final String STATS_KEY_ADVFILTER_CLICK_NO_PROMPT = "bl_123";
    public static final String STATS_KEY_ADVFILTER_SHARE_AFTER_THE_FIRST_PROMPT = "bl_124";
    /**
     * The auto-paste and address-bar menu keys run from lr_052 to lr_069. By name the home-page
     * menu takes lr_058 to lr_062 and the other menu lr_063 to lr_069.
     */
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
     * These three drop the zero padding of the surrounding lr_ keys, so lr_71 and lr_071 are
     * different strings.
     */
    public static final String STATS_KEY_CLICK_PRELOAD_URL_WHEN_INPUT_IS_EMPTY = "lr_71";
    public static final String STATS_KEY_CLICK_GOOGLE_SUGGESTION_WORD = "lr_72";
    public static final String STATS_KEY_CLICK_SEARCH_WORD = "lr_73";
    /**
     * mxy_1 is the lowest mxy_ number and, as a prefix, also matches mxy_10, mxy_11 and mxy_12.
     */
    public static final String STATS_KEY_CLICK_WHEN_ADDRESS_BAR_SHOWN_BY_SCROLLING = "mxy_1";
    /**
     * The cloud-sync keys here use word values. cloud_tab_ and cloud_bookmark_ share the cloud_
     * stem with the cloud_sync_ keys at the top of the class, so a prefix test on cloud_ mixes
     * these groups.
     */
    public static final String STATS_KEY_CLOUDSYNC_SETTING_WIFI_CLICK_COUNT = "wlan_off";
    public static final String STATS_KEY_CLOUDSYNC_MENU_CLICKSYNC_COUNT = "menu_cloud";
    public static final String STATS_KEY_CLOUDSYNC_TAB_OTHERDEVICE_CLICK_COUNT = "cloud_tab_click";
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_OTHERDEVICE_CLICK_COUNT = "cloud_bookmark_click";
    public static final String STATS_KEY_CLOUDSYNC_TAB_CUSTOM_COUNT = "cloud_tab_synbtn";
    public static final String STATS_KEY_CLOUDSYNC_BOOKMARK_CUSTOM_COUNT = "cloud_bookmark_synbtn";
    public static final String STATS_KEY_CLOUDSYNC_TAB_OPEN_COUNT = "cloud_tab_open";
    /**
     * The gw_pay keys run from 01 to 08 in declaration order: invoke first, then success, fail,
     * cancel and four error kinds.
     */
    public static final String STATS_KEY_ALIPAY_SDK_INVOKE = "gw_pay01";
    public static final String STATS_KEY_ALIPAY_PAY_SUCCESS = "gw_pay02";
    public static final String STATS_KEY_ALIPAY_PAY_FAIL = "gw_pay03";
    public static final String STATS_KEY_ALIPAY_PAY_CANCEL = "gw_pay04";
    public static final String STATS_KEY_ALIPAY_PAY_NETWORK_ERROR = "gw_pay05";
    public static final String STATS_KEY_ALIPAY_PAY_DEX_ERROR = "gw_pay06";
    public static final String STATS_KEY_ALIPAY_PAY_SDK_ERROR = "gw_pay07";
    public static final String STATS_KEY_ALIPAY_PAY_RESULT_ERROR = "gw_pay08";
    /**
     * The video_dy keys use two digits from 01 to 09 and plain numbers from 10 up to 165.
     * video_dy1 would be a leading part of video_dy10 to video_dy19 and of every three-digit key
     * from 100, yet equal to none of them.
     */
    public static final String STATS_KEY_BIG_PLAY_BUTTON_CLICK = "video_dy24";
    public static final String STATS_KEY_BRIGHTNESS_UP = "video_dy20";
    public static final String STATS_KEY_BRIGHTNESS_DOWN = "video_dy21";
    public static final String STATS_KEY_CLICK_CHCHED_VIDEO_ITEM = "video_dy87";
    public static final String STATS_KEY_CLICK_CHCHING_VIDEO_ITEM = "video_dy88";
    public static final String STATS_KEY_CLICK_PLAY_CACHED_VIDEO = "video_dy89";
    public static final String STATS_KEY_CLICK_DOWNLOAD_MORE_BUTTON = "video_dy98";
    /**
     * By name bl_61 to bl_63 count bookmark-folder creation of type one, two and three.
     */
    public static final String STATS_KEY_CLEAR_HISTORY = "bl_76";
    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_ONE_TYPE = "bl_61";
    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_TWO_TYPE = "bl_62";
    public static final String STATS_KEY_CREATE_BOOKMARK_DIR_THREE_TYPE = "bl_63";
    /**
     * m_v is the only m_ value that ends in a letter; the time keys below use m_ with digits.
     */
    public static final String STATS_KEY_BARCODE_RESULT_VERSION = "m_v";
    /**
     * Level 0 is the only two-digit bucket, m_01 for success and m_00 for failure. Levels 1 to 4
     * are m_1 to m_4 for success and m_5 to m_8 for failure, so failure level n is m_ plus n + 4;
     * for example, level 3 gives m_7.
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
    /**
     * m_24 sits apart from the m_0 to m_8 buckets. m_2 is a leading part of it, so a prefix test
     * on m_2 would count m_24 as well.
     */
    public static final String STATS_KEY_BAR_CODE = "m_24";
    /**
     * The first five buckets are 300 ms apart, and their index is the limit divided by 300, so 900
     * gives cm_b_3. After 1500 the steps change to 2000, 2500, 3000 and 4000 for cm_b_6 to cm_b_9,
     * and MAX is cm_b_10.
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
    /**
     * lr_103 and lr_104 pair show and click. lr_101 and lr_102 further down complete the range
     * lr_101 to lr_104.
     */
    public static final String STATS_KEY_CRICKET_PROMOTION_BANNER_CLICK = "lr_104";
    public static final String STATS_KEY_CRICKET_PROMOTION_BANNER_SHOW = "lr_103";
    /**
     * The force-zoom keys are sjsf_01 to sjsf_05: manual on 01, manual off 02, auto on 03, manual
     * and auto on 04, and the confirm toast 05. 01, 02 and 04 are declared further down.
     */
    public static final String STATS_KEY_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_03";
    public static final String STATS_KEY_AGAIN_TO_CONFIRM_ENABLE_FORCE_ZOOM_PAGE_SHOW_TOAST = "sjsf_05";
    /**
     * h_19 to h_21 count the attempt and two timeouts; the per-network results take h_139 to h_151
     * below.
     */
    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK = "h_19";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT = "h_20";
    public static final String STATS_KEY_AMAP_AND_ANDROID_SDK_LOCATE_TIMEOUT = "h_21";
    public static final String STATS_KEY_ATTEMPT_TO_CALL_AMAP_SDK_BY_GPS = "h_139";
    /**
     * By network the timeouts are h_140 for Wi-Fi, h_141 for 3G and h_142 for other networks.
     * h_139 is the GPS attempt above.
     */
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_WIFI = "h_140";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_3G = "h_141";
    public static final String STATS_KEY_AMAP_SDK_LOCATE_TIMEOUT_IN_OTHER = "h_142";
    /**
     * Success buckets run in threes: Wi-Fi h_143 to h_145, 3G h_146 to h_148, other h_149 to
     * h_151, each for within 2, 5 and 10 seconds. The key is h_ plus 143 + 3n + b, with network n
     * and bucket b counted from 0, so 3G within 5 seconds is 143 + 3 + 1 = 147.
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
    /**
     * h_156 sits beside the network-cut keys h_155, h_157 and h_158 further down.
     */
    public static final String STATS_KEY_BROWSER_IN_BACKGROUND_ON_LOAD_URL = "h_156";
    /**
     * Each background traffic key adds _b to its foreground key, nhll_b to nhll and ytbll_b to
     * ytbll, as wkll_b and gjfxzll_b do further down. Each such foreground value is therefore a
     * leading part of its background twin.
     */
    public static final String STATS_KEY_BACKGROUND_PROCESS_TRAFFIC = "htll";
    public static final String STATS_KEY_CORE_TRAFFIC = "nhll";
    public static final String STATS_KEY_CORE_BG_TRAFFIC = "nhll_b";
    public static final String STATS_KEY_CLOUDSYNC_TRAFFIC = "ytbll";
    public static final String STATS_KEY_CLOUDSYNC_BG_TRAFFIC = "ytbll_b";
    /**
     * cc_7 belongs with cc_3 to cc_6 and cc_8 in the third-party block further down.
     */
    public static final String STATS_KEY_BACK_TO_APP = "cc_7";
    /**
     * dl_pop_06 keeps a leading zero, and with dl_pop_10 it joins dl_pop_08 and dl_pop_09 in the
     * seed-link block.
     */
    public static final String STATS_KEY_BT_FILE = "dl_pop_06";
    public static final String STATS_KEY_BT_LOCAL_DOWNLOAD = "dl_pop_10";
    public static final String STATS_KEY_CLICK_PROXY_FLAG = "dlpxy_1";
    public static final String STATS_KEY_CLICK_SHARE_FB_FASTER_BUTTON = "lyn_1";
    /**
     * The Fls_ keys start with a capital F and end in short words rather than numbers. With
     * Fls_secs and Fls_bann further down there are six of them.
     */
    public static final String STATS_KEY_APPEAR_FLASH_PLUGIN_DIALOGO_COUNT = "Fls_dlg";
    public static final String STATS_KEY_CLICK_FLASH_PLUGIN_INSTALL = "Fls_ins";
    public static final String STATS_KEY_CLICK_CANCEL_FLASH_PLUGIN = "Fls_cncl";
    public static final String STATS_KEY_CLICK_INSTALL_FLASH_PLUGIN = "Fls_set";
    /**
     * bl_86 shares the bl_ stem with the full-screen exit key bl_88 and many unrelated groups.
     */
    public static final String STATS_KEY_CLOSE_NIGHT_MODE = "bl_86";
    // =====================================================================
    // Custom Stats Tracking
    // =====================================================================
    public static final String STATS_KEY_CUSTOM_NEW_PV = "b01";
    /**
     * By name jqk_1 and jqk_2 count page views and calls; b01 above keeps a leading zero.
     */
    public static final String STATS_KEY_CUSTOM_JS_PV = "jqk_1";
    public static final String STATS_KEY_CUSTOM_JS_COUNT = "jqk_2";
    /** Baidu video button in sniffer window is clicked */
    public static final String STATS_KEY_CUSTOM_PLAY_BAIDUVIDEO = "uvp02";
    public static final String STATS_KEY_CUSTOM_PLAY_QVOD = "uvp03";
    /**
     * The three ID keys here, ssnim, ssnnu and simnu, differ only by short letter codes, so a
     * one-letter slip yields a different key.
     */
    public static final String STATS_KEY_CUSTOM_SN_IMEI_NOT_NULL = "ssnim";
    public static final String STATS_KEY_CUSTOM_SN_NULL = "ssnnu";
    public static final String STATS_KEY_CUSTOM_SHELL_IMEI_NULL = "simnu";
    /** On setting language changed, on setting language started */
    public static final String STATS_KEY_CUSTOM_LANGUAGE_CHANGED = "a164";
    /**
     * gdsok and gdsf mirror gudok and gudf with the same ok and f endings.
     */
    public static final String STATS_KEY_CUSTOM_GET_UTDID_OK = "gdsok";
    public static final String STATS_KEY_CUSTOM_GET_UTDID_FAILED = "gdsf";
    /**
     * cais_4, cais_5 and cais_8 continue the cais_ numbers from the speed-dial and push keys.
     */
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
     * The time buckets map TIMEn to uiu plus the two-digit number 6 + n, so TIME0 is uiu06 and
     * TIME8 is uiu14.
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
     * The code keys map CODEnn to uiu plus 20 + nn, so CODE00 is uiu20, CODE15 is uiu35 and CODE23
     * is uiu43.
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
    /**
     * hehe_21 and hehe_22 are the enable and disable pair. hehe_1 to hehe_6 further down use
     * single digits, and hehe_2 is a leading part of both keys here.
     */
    public static final String STATS_KEY_FB_UA_ENABLE = "hehe_21";
    public static final String STATS_KEY_FB_UA_DISABLE = "hehe_22";
    // video_dy 数据统计
    public static final String STATS_KEY_ENTER_MY_VIDEO_FROM_MAIN_MENU = "video_dy01";
    /**
     * video_dy01 to video_dy05 number the entry points in declaration order, while the volume
     * gesture jumps to video_dy22.
     */
    public static final String STATS_KEY_ENTER_VIDEO_DOWNLOAD = "video_dy02";
    public static final String STATS_KEY_ENTER_VIDEO_HISTORY = "video_dy03";
    public static final String STATS_KEY_ENTER_VIDEO_FAVOURITE = "video_dy04";
    public static final String STATS_KEY_ENTER_SET_DOWNLOAD_PATH = "video_dy05";
    public static final String STATS_KEY_GESTURE_VOLUMN = "video_dy22";
    public static final String STATS_KEY_ENTER_MY_VIDEO_FROM_VIDEO_BOX = "video_dy165";
    /**
     * These six keys take video_dy13 to video_dy18: the click 13, page-URL success and failure 14
     * and 15, other-URL success and failure 16 and 17, and in-page play 18.
     */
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
     * Normal, high and super high take three consecutive numbers in each group. Have-video uses 43
     * to 45 here and request times 34 to 36 below; further down, shell playback uses 40 to 42,
     * playback failure 31 to 33 and loading times 37 to 39.
     */
    public static final String STATS_KEY_FLV_HAVE_VIDEO_HIGH = "video_dy44";
    public static final String STATS_KEY_FLV_HAVE_VIDEO_SUPER_HIGH = "video_dy45";
    public static final String STATS_KEY_FLV_REQUEST_TIMES_NORMAL = "video_dy34";
    public static final String STATS_KEY_FLV_REQUEST_TIMES_HIGH = "video_dy35";
    public static final String STATS_KEY_FLV_REQUEST_TIMES_SUPER_HIGH = "video_dy36";
    /**
     * The response keys follow a formula for n from 0 to 10: code n at normal is video_dy plus 46
     * + n, at high 57 + n and at super 68 + n. Code 3 at high is 57 + 3 = 60, giving video_dy60.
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
    /**
     * dvp01 pairs with dvp02 and dvp03 further down.
     */
    public static final String STATS_KEY_DO_VIDEO_PREVIEW = "dvp01";
    public static final String STATS_KEY_ENTER_FILE_CLASSIFICATION = "f_fileo";
    // 新窗口
    public static final String STATS_KEY_DESKTOP_RECOMMEND_ADD = "bl_9";
    /**
     * bl_9 to bl_11 and bl_7 here belong to one block, with bl_7 declared last.
     */
    public static final String STATS_KEY_DESKTOP_ADDON_OPEN = "bl_10";
    public static final String STATS_KEY_DESKTOP_ADDON_CLOSE = "bl_11";
    public static final String STATS_KEY_DESKTOP_ADDON_FLOAT_ICON = "bl_7";
    // 书签
    public static final String STATS_KEY_IMPORT_BOOKMARK_FROM_BUILT_IN_BROWSER = "bl_64";
    /**
     * bl_64 to bl_66 continue the bookmark-folder keys bl_61 to bl_63 with import and export.
     */
    public static final String STATS_KEY_IMPORT_BOOKMARK_FROM_BACKUP_FILE = "bl_65";
    public static final String STATS_KEY_EXPORT_BOOKMARK_TO_BACKUP_FILE = "bl_66";
    // 字体下载
    // 点击
    public static final String STATS_KEY_FONT_DOWNLOAD_DIALOG = "bl_13";
    /**
     * The font keys are bl_13 for the dialog and bl_14 to bl_16 for download, cancel and
     * never-tip.
     */
    public static final String STATS_KEY_FONT_DOWNLOAD = "bl_14";
    public static final String STATS_KEY_FONT_CANCEL = "bl_15";
    public static final String STATS_KEY_FONT_NEVER_TIP = "bl_16";
    // 历史
    public static final String STATS_KEY_HISTORY_SORT_BY_TIME = "bl_77";
    /**
     * By name bl_77 to bl_79 sort by time, visit count and site. wee_26 belongs with wee_25 and
     * wee_27 elsewhere.
     */
    public static final String STATS_KEY_HISTORY_SORT_BY_VISIT_NUM = "bl_78";
    public static final String STATS_KEY_HISTORY_SORT_BY_WEBSITE = "bl_79";
    public static final String STATS_KEY_HISTORY_TIMES = "wee_26";
    // 全屏模式点击"退出"
    public static final String STATS_KEY_EXIT_FULLSCREEN_MODE = "bl_88";
    public static final String STATS_KEY_DELETE_BOOKMARK_CUSTOM_COUNT_NEW = "wee_22";
    // 重设输入优化逻辑
    public static final String STATS_KEY_ENABLE_INPUTENHANCE = "wei_15";
    /**
     * wei_15 and wei_16 pair enable and disable. The wei_ stem also holds wei_9, wei_12 to wei_14
     * and wei_17 to wei_25 elsewhere.
     */
    public static final String STATS_KEY_DISABLE_INPUTENHANCE = "wei_16";
    // 首页FaceBook快捷打开插件一级页面出现
    public static final String STATS_KEY_ENABLE_FB_FASTER_ADDON = "lyn_2";
    public static final String STATS_KEY_DISABLE_FB_FASTER_ADDON = "lyn_3";
    // 客户端对国内，国外产品的UA应用情况
    public static final String STATS_KEY_GOOGLE_USE_LITE_UA = "ua_lg";
    /**
     * The ua_ keys carry two letters after the stem: l or m for lite or mobile, then g or f
     * matching the two sites in the names.
     */
    public static final String STATS_KEY_FB_USE_LITE_UA = "ua_lf";
    public static final String STATS_KEY_GOOGLE_USE_MOBILE_UA = "ua_mg";
    public static final String STATS_KEY_FB_USE_MOBILE_UA = "ua_mf";
    // Desktop Horizontal U/Inputenhance using strategy
    public static final String STATS_KEY_INPUT_ENHANCE_COM_BUTTON = "ym_urlbox_5";
    /**
     * The input-enhance buttons are split between ym_urlbox_1 to ym_urlbox_8 and wei_22 to wei_25.
     */
    public static final String STATS_KEY_INPUT_ENHANCE_CN_BUTTON = "ym_urlbox_6";
    public static final String STATS_KEY_INPUT_ENHANCE_CURSOR_LEFT_BUTTON = "ym_urlbox_7";
    public static final String STATS_KEY_INPUT_ENHANCE_CLIPBOARD_BUTTON = "wei_22";
    // UC国内下载其他浏览器图标点击
    public static final String STATS_KEY_DOWNLOAD_NORMAL_UC_BROWSER_FROM_AC_VERSION = "k03";
    // 左侧导航栏banner
    public static final String STATS_KEY_HOMEPAGE_BANNER_CLICK = "leftnavi_banner";
    /**
     * leftnavi_banner is a leading part of leftnavi_banner_close, so only exact matches keep click
     * and close apart.
     */
    public static final String STATS_KEY_HOMEPAGE_BANNER_CLOSE = "leftnavi_banner_close";
    // 首页widget
    public static final String STATS_KEY_HOMEPAGE_SEARCH_WIDGET_CLICK = "ym_sbox_2";
    // 首页热点新闻
    public static final String STATS_KEY_HOTNEWS_WIDGET_CLICK_HOTNEWS = "gee_2";
    /**
     * The gee_ keys are split between gee_2 and gee_3 here and the weather entries gee_1, gee_4 to
     * gee_9, gee_48 and gee_49.
     */
    public static final String STATS_KEY_HOTNEWS_WIDGET_MANUAL_REFRESH_HOTNEWS = "gee_3";
    // 多窗口列表快速切换窗口
    public static final String STATS_KEY_FAST_WINDOW_SWITCHER_SHOW_GUIDE = "lr_045";
    /**
     * kly28 and kly29 continue the kly numbers, while the guide key above uses lr_045.
     */
    public static final String STATS_KEY_FAST_WINDOW_SWITCHER_SWITCH_TO_OTHER = "kly28";
    public static final String STATS_KEY_FAST_WINDOW_SWITCHER_RETURN_CURRENT = "kly29";
    // 主题
    public static final String STATS_KEY_GREEN_PAGE_THEME_CLICK = "knbgd_01";
    /**
     * Green takes knbgd_01 and knbgd_05, gray knbgd_04 and knbgd_08, matching blue's plus-four
     * offset between click and PV.
     */
    public static final String STATS_KEY_GRAY_PAGE_THEME_CLICK = "knbgd_04";
    public static final String STATS_KEY_GREEN_PAGE_THEME_PV = "knbgd_05";
    public static final String STATS_KEY_GRAY_PAGE_THEME_PV = "knbgd_08";
    // 双指缩放
    public static final String STATS_KEY_DOUBLE_FINGER_ZOOM = "zooo_001";
    /**
     * The zoom keys are zooo_001 overall, zooo_002 for mobile pages and zooo_003 for PC pages,
     * declared with PC before mobile.
     */
    public static final String STATS_KEY_DOUBLE_FINGER_ZOOM_IN_PC_PAGE = "zooo_003";
    public static final String STATS_KEY_DOUBLE_FINGER_ZOOM_IN_MOBILE_PAGE = "zooo_002";
    public static final String STATS_KEY_ENABLE_FORCE_DEFAULT_VLINK_COLOR_ON = "molj_2";
    // 下载完成后推送Download_Finish消息
    public static final String STATS_KEY_DOWNLOADED_0 = "Motjzx_84";
    // 播放器重新接入原生系统后的完成时间统计
    public static final String STATS_KEY_FINISH_TIME_LEVEL1 = "sp_84";
    /**
     * sp_84 and sp_85 differ from the quitting-time keys sp84 and sp85 only by the underscore, so
     * they are separate strings.
     */
    public static final String STATS_KEY_FINISH_TIME_LEVEL2 = "sp_85";
    // GooglePlay推荐接入
    public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_SHOW = "rate01";
    /**
     * rate01 to rate04 run show, like, dislike and close in declaration order.
     */
    public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_LIKE = "rate02";
    public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_DISLIKEW = "rate03";
    public static final String STATS_KEY_GOOGLE_PLAY_RATING_DIALOG_CLICK_CLOSE = "rate04";
    // 折叠栏帧率分档
    public static final String STATS_KEY_FOLDINGBAR_FPS_10 = "cm_e_1";
    /**
     * The frame-rate buckets map a limit f to cm_e_ plus f / 10, so 30 gives cm_e_3.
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
    /**
     * fb1 to fb3 have no underscore, while the notification keys below use fb_ with a word.
     */
    public static final String STATS_KEY_FB_PUSH_CLICK_LOGOUT = "fb2";
    public static final String STATS_KEY_FB_PUSH_SWITCH_NOTIF_SETTING = "fb3";
    public static final String STATS_KEY_FB_PUSH_NOTIF_TYPE_RECEIVED = "fb_ type";
    public static final String STATS_KEY_FB_PUSH_NOTIF_TYPE_USER_CLICK = "fb_click";
    // 保险箱无痕模式
    public static final String STATS_KEY_INCOGNITO_MODE_OPEN = "tzh_1";
    /**
     * tzh_1 to tzh_5 are declared in order, and the two close-dialog keys jump to tzh_8 and tzh_9.
     */
    public static final String STATS_KEY_INCOGNITO_MODE_PV = "tzh_2";
    public static final String STATS_KEY_INCOGNITO_MODE_OPEN_IN_MULTIWIN_LIST = "tzh_3";
    public static final String STATS_KEY_INCOGNITO_MODE_DELETE_HISTORY = "tzh_4";
    public static final String STATS_KEY_INCOGNITO_MODE_DELETE_ADDR_OR_SEARCHWORD = "tzh_5";
    public static final String STATS_KEY_INCOGNITO_MODE_DIALOG_SHOWN_WHEN_CLOSE = "tzh_8";
    public static final String STATS_KEY_INCOGNITO_MODE_DIALOG_SHOWN_WHEN_CLOSE_THEN_CLOSE_ALL_WEBSITES = "tzh_9";
    // host统计
    public static final String STATS_KEY_HOST_CANWRITE = "Host_CanWrite";
    /**
     * The Host_ keys start with a capital H and end in a word, so a lower-case spelling is a
     * different key.
     */
    public static final String STATS_KEY_HOST_FIXED = "Host_Fixed";
    public static final String STATS_KEY_HOST_HACKED = "Host_hacked";
    // 智能排版
    public static final String STATS_KEY_ENABLE_INTELLIGENT_LAYOUT = "sf_01";
    /**
     * The layout switch uses sf_01, sf_02, sf_05 and sf_06 here, and the font-size keys take
     * sf_03, sf_04, sf_07 and sf_08 further down, so all of sf_01 to sf_08 are held.
     */
    public static final String STATS_KEY_DISABLE_INTELLIGENT_LAYOUT = "sf_02";
    public static final String STATS_KEY_ENABLE_INTELLIGENT_LAYOUT_PV = "sf_05";
    public static final String STATS_KEY_DISABLE_INTELLIGENT_LAYOUT_PV = "sf_06";
    // 双击切换智能排版状态
    public static final String STATS_KEY_DOUBLE_CLICK_WHEN_INTELLIGENT_LAYOUT_ON = "smpb0004";
    /**
     * smpb0004 and smpb0005 follow smpb0001 and smpb0002 further down; the number has four digits
     * and no separator.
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
    /**
     * foxydsh and foxydsf sit beside the foxyd1 to foxyd4c_ keys, and foxyd is a leading part of
     * all of them.
     */
    public static final String STATS_KEY_FOXY_DETECT_FAIL = "foxydsf";
    // 下载窗口显示耗时分档
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_MAX = "cm_a_8";
    /**
     * The download-window buckets step by 300, so the key index is the limit divided by 300: 1200
     * gives cm_a_4 and 2100 gives cm_a_7. MAX is cm_a_8 and is declared first.
     */
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_300 = "cm_a_1";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_600 = "cm_a_2";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_900 = "cm_a_3";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1200 = "cm_a_4";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1500 = "cm_a_5";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_1800 = "cm_a_6";
    public static final String STATS_KEY_DOWNLOAD_WINDOW_SHOW_CONSUME_2100 = "cm_a_7";
    /**
     * lk_0 and lk_1 are success and failure.
     */
    public static final String STATS_KEY_LOOKUP_BARCODE_SUCCESS = "lk_0";
    public static final String STATS_KEY_LOOKUP_BARCODE_FAILURE = "lk_1";
    /**
     * k09 and k02 continue the lower-case k keys that start at k01.
     */
    public static final String STATS_KEY_LAUNCHER_SEARCHBAR_AVAILABLE = "k09";
    /**
     * c_1110 has an underscore after the c, so it does not belong to the bare c-series that starts
     * with c and a digit.
     */
    public static final String STATS_KEY_LAUNCH = "c_1110";
    public static final String STATS_KEY_LAUNCH_NORMAL_UC_BROWSER_FROM_AC_VERSION = "k02";
    public static final String STATS_KEY_INTL_REFRESH = "lr_027";
    /**
     * ym_urlbox_8 and ym_urlbox_4 join ym_urlbox_1 to ym_urlbox_3 below and ym_urlbox_5 to
     * ym_urlbox_7 above to cover the input-enhance buttons.
     */
    public static final String STATS_KEY_INPUT_ENHANCE_CURSOR_RIGHT_BUTTON = "ym_urlbox_8";
    public static final String STATS_KEY_INPUT_ENHANCE_DOT_BUTTON = "ym_urlbox_4";
    /**
     * wei_17 to wei_25 hold the other input-enhance events.
     */
    public static final String STATS_KEY_INPUT_ENHANCE_LONGTEXT_BUTTON = "wei_23";
    public static final String STATS_KEY_INPUT_ENHANCE_NEXT_BUTTON = "wei_25";
    public static final String STATS_KEY_INPUT_ENHANCE_POPIN = "wei_18";
    public static final String STATS_KEY_INPUT_ENHANCE_PREVIOUS_BUTTON = "wei_24";
    public static final String STATS_KEY_INPUT_ENHANCE_SLASH_BUTTON = "ym_urlbox_2";
    public static final String STATS_KEY_INPUT_ENHANCE_USED = "wei_17";
    public static final String STATS_KEY_INPUT_ENHANCE_WWW_BUTTON = "ym_urlbox_1";
    public static final String STATS_KEY_INPUT_ENHANCE___BUTTON = "ym_urlbox_3";
    public static final String STATS_KEY_INSTALL_DONE_FLASH_PLUGIN = "Fls_secs";
    /**
     * dlntf_1 and dlntf_2 pair show and OK, while dl_new uses a word instead of a number.
     */
    public static final String STATS_KEY_INTERNATIONAL_DOWNLOAD_NOTIFICATION_BLN_BANNER_CLICK_OK = "dlntf_2";
    public static final String STATS_KEY_INTERNATIONAL_DOWNLOAD_NOTIFICATION_BLN_BANNER_SHOW = "dlntf_1";
    public static final String STATS_KEY_INTERNATIONAL_NEW_DOWNLOAD_TASK_BY_USER = "dl_new";
    /**
     * The position keys end in 1 to 3 for the first three items and in 4 for the fourth or any
     * later item, so a click on item 6 records kl_urlboxc4; the kl_sboxc keys work the same way.
     */
    public static final String STATS_KEY_INTER_ADDRESS_BAR_CANCEL_BTN_CLICK = "kl_urlbox1";
    public static final String STATS_KEY_INTER_ADDRESS_BAR_FIRST_URL_ITEM_CLICK = "kl_urlboxc1";
    public static final String STATS_KEY_INTER_ADDRESS_BAR_FOURTH_OR_LATER_URL_ITEM_CLICK = "kl_urlboxc4";
    public static final String STATS_KEY_INTER_ADDRESS_BAR_SECOND_URL_ITEM_CLICK = "kl_urlboxc2";
    public static final String STATS_KEY_INTER_ADDRESS_BAR_THIRD_URL_ITEM_CLICK = "kl_urlboxc3";
    /**
     * kl_sbox is a leading part of the kl_sboxc keys, so a prefix test on kl_sbox also counts
     * clicks on search words.
     */
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_CANCLE_CLICK = "kl_sbox1";
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_FIRST_SEARCH_KEY_CLICK = "kl_sboxc1";
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_FOURTH_OR_LATER_SEARCH_KEY_CLICK = "kl_sboxc4";
    /**
     * kl_ombox1 is the one open key shared by both windows.
     */
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_OR_ADDRESS_BAR_WINDOW_OPENED = "kl_ombox1";
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_SEARCH_BTN_CLICK = "kl_sbox2";
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_SECOND_SEARCH_KEY_CLICK = "kl_sboxc2";
    public static final String STATS_KEY_INTER_SUPER_SEARCH_BAR_THIRD_SEARCH_KEY_CLICK = "kl_sboxc3";
    /**
     * sf_03 to sf_08 combine the layout switch with default or custom font size, which completes
     * sf_01 to sf_08.
     */
    public static final String STATS_KEY_IS_DEFAULT_FONTSIZE_WHEN_DISABLE_INTELLIGENT_LAYOUT = "sf_08";
    public static final String STATS_KEY_IS_DEFAULT_FONTSIZE_WHEN_ENABLE_INTELLIGENT_LAYOUT = "sf_07";
    public static final String STATS_KEY_IS_NOT_DEFAULT_FONTSIZE_WHEN_DISABLE_INTELLIGENT_LAYOUT = "sf_04";
    public static final String STATS_KEY_IS_NOT_DEFAULT_FONTSIZE_WHEN_ENABLE_INTELLIGENT_LAYOUT = "sf_03";
    /**
     * The gw_5b keys differ in the segment after 5b: gw_5bjf_hdno, gw_5bdj_no with no1 to no3, and
     * gw_5b_no. gw_5bdj_no is a leading part of gw_5bdj_no1 to gw_5bdj_no3.
     */
    public static final String STATS_KEY_JIFEN_BUBBLE_CLICK = "gw_5bjf_hdno";
    public static final String STATS_KEY_JIFEN_BUBBLE_SHARE = "gw_sh";
    public static final String STATS_KEY_JIFEN_DETAIL_QUICK_ENTER_CLICK = "gw_detail_no";
    public static final String STATS_KEY_JIFEN_INJECT = "gw_js_no";
    public static final String STATS_KEY_JIFEN_QUICK_ENTER_CLICK = "gw_5bdj_no";
    public static final String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TB_NORMAL = "gw_5bdj_no3";
    public static final String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TM_DETAIL = "gw_5bdj_no2";
    public static final String STATS_KEY_JIFEN_QUICK_ENTER_CLICK_TM_NORMAL = "gw_5bdj_no1";
    public static final String STATS_KEY_JIFEN_QUICK_ENTER_SHOW = "gw_5b_no";
    /**
     * The injection timing keys are h_290 within 100 ms, h_291 under 1000 ms and h_292 beyond 1000
     * ms, declared in reverse order.
     */
    public static final String STATS_KEY_JS_INJECTION_BEYOND_1000MS = "h_292";
    public static final String STATS_KEY_JS_INJECTION_LESS_1000MS = "h_291";
    public static final String STATS_KEY_JS_INJECTION_WITHIN_100MS = "h_290";
    /**
     * ym_callapp is a leading part of ym_callapp_fail, so only exact matches keep the start and
     * failure counts apart.
     */
    public static final String STATS_KEY_JS_STARTAPP = "ym_callapp";
    public static final String STATS_KEY_JS_STARTAPP_FAIL = "ym_callapp_fail";
    /**
     * Same frame-rate mapping as cm_e_: the limit divided by 10, so 60 gives cm_c_6.
     */
    public static final String STATS_KEY_LAUNCHER_FPS_10 = "cm_c_1";
    public static final String STATS_KEY_LAUNCHER_FPS_20 = "cm_c_2";
    public static final String STATS_KEY_LAUNCHER_FPS_30 = "cm_c_3";
    public static final String STATS_KEY_LAUNCHER_FPS_40 = "cm_c_4";
    public static final String STATS_KEY_LAUNCHER_FPS_50 = "cm_c_5";
    public static final String STATS_KEY_LAUNCHER_FPS_60 = "cm_c_6";
    /**
     * sp_80 to sp_82 differ from the quitting-time keys sp80 to sp82 only by the underscore.
     */
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST = "sp_82";
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_INVALID = "sp_80";
    public static final String STATS_KEY_LAUNCHER_MODEL_DATA_LOST_AND_BACKUP_VALID = "sp_81";
    public static final String STATS_KEY_LAUNCHER_WIDGET_ADDED_BY_USER = "speed_dial_add";
    /**
     * gw_login_tbsdk_web is a leading part of web2 and web3. gw_login_tbsdk, the invoke key near
     * the end, is a leading part of all three.
     */
    public static final String STATS_KEY_LOGIN_FROM_WEB = "gw_login_tbsdk_web";
    public static final String STATS_KEY_LOGIN_FROM_WEB2 = "gw_login_tbsdk_web2";
    public static final String STATS_KEY_LOGIN_FROM_WEB_ALL = "gw_login_tbsdk_web3";
    /**
     * menusp_01 is the multi-window long click and menusp_02 the menu long click, declared in
     * reverse.
     */
    public static final String STATS_KEY_LONGCLICK_MENU = "menusp_02";
    public static final String STATS_KEY_LONGCLICK_MULTIWINDOW = "menusp_01";
    public static final String STATS_KEY_LONG_RUNNING_JS = "h_237";
    /**
     * The segment buckets put each total on an odd number and its success on the next even one: 50
     * is video_dy111 and 112, 100 is 113 and 114, 300 is 115 and 116, and more is 117 and 118.
     */
    public static final String STATS_KEY_M3U8_DOWNLOAD_SUCCESS = "video_dy95";
    public static final String STATS_KEY_M3U8_DOWNLOAD_TOTAL = "video_dy94";
    /**
     * video_dy123 is close to the failure keys video_dy120 to video_dy122 further down.
     */
    public static final String STATS_KEY_M3U8_DOWNLOAD_WITH_MANUAL_RETRY = "video_dy123";
    public static final String STATS_KEY_M3U8_EMBED_BAND = "video_dy96";
    public static final String STATS_KEY_M3U8_SEGMENT_100 = "video_dy113";
    public static final String STATS_KEY_M3U8_SEGMENT_300 = "video_dy115";
    public static final String STATS_KEY_M3U8_SEGMENT_50 = "video_dy111";
    public static final String STATS_KEY_M3U8_SEGMENT_MORE = "video_dy117";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_100 = "video_dy114";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_300 = "video_dy116";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_50 = "video_dy112";
    public static final String STATS_KEY_M3U8_SUCCESS_SEGMENT_MORE = "video_dy118";
    /**
     * sjsf_04, sjsf_02 and sjsf_01 complete the sjsf_01 to sjsf_05 range together with sjsf_03 and
     * sjsf_05 above.
     */
    public static final String STATS_KEY_MANUAL_AND_AUTO_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_04";
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_OFF = "sjsf_02";
    public static final String STATS_KEY_MANUAL_ENABLE_FORCE_ZOOM_PAGE_SWITCH_ON = "sjsf_01";
    /**
     * ksb_md_config_0 and ksb_md_config_1 extend ksb_md_config, the value of
     * STATS_KEY_NOVEL_KSB_MD_CONFIG, as do _3 and _4, so a prefix test on ksb_md_config counts all
     * five.
     */
    public static final String STATS_KEY_MD_CONFIG_0 = "ksb_md_config_0";
    public static final String STATS_KEY_MD_CONFIG_1 = "ksb_md_config_1";
    /**
     * Popdown and popup share cm_m_. Popup 10 to 60 take 1 to 6 and popdown takes 7 to 12, so
     * popdown at f is cm_m_ plus f / 10 + 6; 40 gives cm_m_10.
     */
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_10 = "cm_m_7";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_20 = "cm_m_8";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_30 = "cm_m_9";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_40 = "cm_m_10";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_50 = "cm_m_11";
    public static final String STATS_KEY_MENUPANEL_POPDOWN_FPS_60 = "cm_m_12";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_10 = "cm_m_1";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_20 = "cm_m_2";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_30 = "cm_m_3";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_40 = "cm_m_4";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_50 = "cm_m_5";
    public static final String STATS_KEY_MENUPANEL_POPUP_FPS_60 = "cm_m_6";
    public static final String STATS_KEY_MENU_BOOKMARK_HISTORY_TIMES = "wee_25";
    /**
     * By value to_store1 is confirm, to_store2 cancel and to_store3 the dialog shown.
     */
    public static final String STATS_KEY_MIMARKET_COMMENT_CANCEL = "to_store2";
    public static final String STATS_KEY_MIMARKET_COMMENT_CONFIRM = "to_store1";
    public static final String STATS_KEY_MIMARKET_COMMENT_DLG_SHOW = "to_store3";
    public static final String STATS_KEY_MINI_PAUSE_BUTTON_CLICK = "video_dy25";
    public static final String STATS_KEY_MINI_PLAY_BUTTON_CLICK = "video_dy26";
    /**
     * The egc_ keys use three digits: receive 001, click 002, delete 003 and video receive 004.
     */
    public static final String STATS_KEY_MSG_PUSH_CLICK_MSG = "egc_002";
    public static final String STATS_KEY_MSG_PUSH_DELETE_MSG = "egc_003";
    public static final String STATS_KEY_MSG_PUSH_RECEIVE_VIDEO_MSG = "egc_004";
    public static final String STATS_KEY_MSG_PUSH_REVEIVE_MSG = "egc_001";
    /**
     * Same layout as cm_m_: popup f gives cm_l_ plus f / 10, and popdown adds 6, so popdown 20 is
     * cm_l_8.
     */
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_10 = "cm_l_7";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_20 = "cm_l_8";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_30 = "cm_l_9";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_40 = "cm_l_10";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_50 = "cm_l_11";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPDOWN_FPS_60 = "cm_l_12";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_10 = "cm_l_1";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_20 = "cm_l_2";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_30 = "cm_l_3";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_40 = "cm_l_4";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_50 = "cm_l_5";
    public static final String STATS_KEY_MULTIWINDOWLIST_POPUP_FPS_60 = "cm_l_6";
    /**
     * The navigation-sync keys alternate sync and cancel: sync 1 wee_32, cancel 1 wee_33, sync 5
     * wee_34, cancel 5 wee_35, sync 10 wee_36, cancel 10 wee_37.
     */
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_1 = "wee_33";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_10 = "wee_37";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_CANCEL_5 = "wee_35";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_1 = "wee_32";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_10 = "wee_36";
    public static final String STATS_KEY_NAVISYNC_ADD_AND_SYNC_5 = "wee_34";
    /**
     * The network-check keys use h_7 to h_16 for the check flow and h_39 to h_42 for the proxy and
     * APN results.
     */
    public static final String STATS_KEY_NETWORK_CHECK_APN_NET_OK = "h_39";
    public static final String STATS_KEY_NETWORK_CHECK_APN_WAP_OK = "h_40";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_CLOSE_BUTTON = "h_8";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_START = "h_7";
    public static final String STATS_KEY_NETWORK_CHECK_CLICK_SUPPORT_NUMBER = "h_15";
    public static final String STATS_KEY_NETWORK_CHECK_MANUAL_FIX = "h_14";
    public static final String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_FAILED = "h_10";
    public static final String STATS_KEY_NETWORK_CHECK_REQUEST_ROOT_SUCCESS = "h_9";
    public static final String STATS_KEY_NETWORK_CHECK_SECURITY_APP_INSTALLED = "h_12";
    public static final String STATS_KEY_NETWORK_CHECK_TARGET_CONNECTION = "h_16";
    public static final String STATS_KEY_NETWORK_CHECK_UPLOAD_LOG = "h_13";
    public static final String STATS_KEY_NETWORK_CHECK_WAP_PROXY_ERROR = "h_42";
    public static final String STATS_KEY_NETWORK_CHECK_WIFI_PROXY_OK = "h_41";
    /**
     * The network classes take net_11 to net_16 in the order 2G, 2.5G, 2.75G, 3G, 4G, unknown.
     */
    public static final String STATS_KEY_NETWORK_CLASS_2G = "net_11";
    public static final String STATS_KEY_NETWORK_CLASS_2_5G = "net_12";
    public static final String STATS_KEY_NETWORK_CLASS_2_75G = "net_13";
    public static final String STATS_KEY_NETWORK_CLASS_3G = "net_14";
    public static final String STATS_KEY_NETWORK_CLASS_4G = "net_15";
    public static final String STATS_KEY_NETWORK_CLASS_UNKNOWN = "net_16";
    /**
     * The network-cut keys h_155, h_157 and h_158 surround h_156, declared earlier.
     */
    public static final String STATS_KEY_NET_CUT_ON_ERROR_PAGE = "h_155";
    public static final String STATS_KEY_NET_CUT_ON_LOAD_URL = "h_157";
    public static final String STATS_KEY_NET_CUT_ON_THIRD_PART_INVOKE = "h_158";
    /**
     * dl_60 and dl_63 are the new-task dialog back and outside-click keys. dl_61 and dl_62 belong
     * to the SD-card dialog further down.
     */
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_BACK = "dl_60";
    public static final String STATS_KEY_NEW_DOWNLOAD_TASK_DIALOG_CLICK_OUT = "dl_63";
    /**
     * gjfxzll_b is the background twin of gjfxzll.
     */
    public static final String STATS_KEY_NONDOWNLOAD_BG_TRAFFIC = "gjfxzll_b";
    public static final String STATS_KEY_NONDOWNLOAD_TRAFFIC = "gjfxzll";
    /**
     * nt_2 to nt_5 cover the notification center, with the two clear keys nt_4 and nt_5 declared
     * first.
     */
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR = "nt_4";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_CLEAR_CONFIRM = "nt_5";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_READED_ITEM = "nt_3";
    public static final String STATS_KEY_NOTIFICATION_CENTER_CLICK_UNREAD_ITEM = "nt_2";
    /**
     * The ksb_ keys form the largest family in this class. Their names mostly repeat the value
     * segments in upper case, for example NOVEL_KSB_MCF_WINDOW_3 for ksb_mcf_window_3, so the
     * value can usually be read from the name, but not in every case.
     */
    public static final String STATS_KEY_NOVEL_KSB_AA_1 = "ksb_aa_1";
    public static final String STATS_KEY_NOVEL_KSB_AA_2 = "ksb_aa_2";
    public static final String STATS_KEY_NOVEL_KSB_AA_3 = "ksb_aa_3";
    public static final String STATS_KEY_NOVEL_KSB_AA_4 = "ksb_aa_4";
    public static final String STATS_KEY_NOVEL_KSB_AUTO_BOOK_1 = "ksb_auto_book_1";
    public static final String STATS_KEY_NOVEL_KSB_AUTO_BOOK_2 = "ksb_auto_book_2";
    public static final String STATS_KEY_NOVEL_KSB_A_1_1 = "ksb_a_1_1";
    public static final String STATS_KEY_NOVEL_KSB_A_2_2 = "ksb_a_2_2";
    public static final String STATS_KEY_NOVEL_KSB_A_3 = "ksb_a_3";
    public static final String STATS_KEY_NOVEL_KSB_A_4 = "ksb_a_4";
    public static final String STATS_KEY_NOVEL_KSB_A_5 = "ksb_a_5";
    public static final String STATS_KEY_NOVEL_KSB_A_6 = "ksb_a_6";
    public static final String STATS_KEY_NOVEL_KSB_A_7 = "ksb_a_7";
    public static final String STATS_KEY_NOVEL_KSB_A_BD_2 = "ksb_a_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_1 = "ksb_a_md_1";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_2 = "ksb_a_md_2";
    public static final String STATS_KEY_NOVEL_KSB_A_MD_5 = "ksb_a_md_5";
    public static final String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_2 = "ksb_bd_addbook_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_ADDBOOK_3 = "ksb_bd_addbook_3";
    public static final String STATS_KEY_NOVEL_KSB_BD_ML_1 = "ksb_bd_ml_1";
    public static final String STATS_KEY_NOVEL_KSB_BD_ML_2 = "ksb_bd_ml_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_1 = "ksb_bd_select_1";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_2 = "ksb_bd_select_2";
    public static final String STATS_KEY_NOVEL_KSB_BD_SELECT_3 = "ksb_bd_select_3";
    public static final String STATS_KEY_NOVEL_KSB_BD_SOURCE_1 = "ksb_bd_source_1";
    /**
     * The name ends in _1 but the value ends in ssb1 with no underscore, one of the places where
     * name and value segments differ.
     */
    public static final String STATS_KEY_NOVEL_KSB_BD_YF_SSB_1 = "ksb_bd_yf_ssb1";
    public static final String STATS_KEY_NOVEL_KSB_BD_YF_SSB_2 = "ksb_bd_yf_ssb2";
    public static final String STATS_KEY_NOVEL_KSB_BG_1 = "ksb_bg_1";
    public static final String STATS_KEY_NOVEL_KSB_BG_2 = "ksb_bg_2";
    public static final String STATS_KEY_NOVEL_KSB_BG_3 = "ksb_bg_3";
    public static final String STATS_KEY_NOVEL_KSB_BG_4 = "ksb_bg_4";
    public static final String STATS_KEY_NOVEL_KSB_BG_5 = "ksb_bg_5";
    public static final String STATS_KEY_NOVEL_KSB_BG_6 = "ksb_bg_6";
    public static final String STATS_KEY_NOVEL_KSB_BG_7 = "ksb_bg_7";
    public static final String STATS_KEY_NOVEL_KSB_BG_8 = "ksb_bg_8";
    public static final String STATS_KEY_NOVEL_KSB_BG_9 = "ksb_bg_9";
    public static final String STATS_KEY_NOVEL_KSB_B_1 = "ksb_b_1";
    /**
     * The B_ keys are declared in string order, so ksb_b_10 to ksb_b_18 come between ksb_b_1 and
     * ksb_b_2, and ksb_b_9 is declared much further down.
     */
    public static final String STATS_KEY_NOVEL_KSB_B_10 = "ksb_b_10";
    public static final String STATS_KEY_NOVEL_KSB_B_11 = "ksb_b_11";
    public static final String STATS_KEY_NOVEL_KSB_B_12 = "ksb_b_12";
    public static final String STATS_KEY_NOVEL_KSB_B_13 = "ksb_b_13";
    public static final String STATS_KEY_NOVEL_KSB_B_14 = "ksb_b_14";
    public static final String STATS_KEY_NOVEL_KSB_B_15 = "ksb_b_15";
    public static final String STATS_KEY_NOVEL_KSB_B_16 = "ksb_b_16";
    public static final String STATS_KEY_NOVEL_KSB_B_17 = "ksb_b_17";
    public static final String STATS_KEY_NOVEL_KSB_B_18 = "ksb_b_18";
    public static final String STATS_KEY_NOVEL_KSB_B_2 = "ksb_b_2";
    public static final String STATS_KEY_NOVEL_KSB_B_3 = "ksb_b_3";
    public static final String STATS_KEY_NOVEL_KSB_B_4 = "ksb_b_4";
    public static final String STATS_KEY_NOVEL_KSB_B_5 = "ksb_b_5";
    public static final String STATS_KEY_NOVEL_KSB_B_6 = "ksb_b_6";
    public static final String STATS_KEY_NOVEL_KSB_B_7 = "ksb_b_7";
    public static final String STATS_KEY_NOVEL_KSB_B_8 = "ksb_b_8";
    /**
     * The window keys run from ksb_mcf_window_1 to ksb_mcf_window_10, and ksb_mcf_window_1 is a
     * leading part of ksb_mcf_window_10.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_1 = "ksb_mcf_window_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_2 = "ksb_mcf_window_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_3 = "ksb_mcf_window_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_4 = "ksb_mcf_window_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_5 = "ksb_mcf_window_5";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_6 = "ksb_mcf_window_6";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_7 = "ksb_mcf_window_7";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_8 = "ksb_mcf_window_8";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_9 = "ksb_mcf_window_9";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WINDOW_10 = "ksb_mcf_window_10";
    /**
     * The SL_0n names drop the zero in the value, so SL_01 is ksb_mcf_sl_1.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_01 = "ksb_mcf_sl_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_02 = "ksb_mcf_sl_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_03 = "ksb_mcf_sl_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_SL_04 = "ksb_mcf_sl_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_1 = "ksb_mcf_distance_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_2 = "ksb_mcf_distance_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_3 = "ksb_mcf_distance_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_4 = "ksb_mcf_distance_4";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DISTANCE_5 = "ksb_mcf_distance_5";
    /**
     * ksb_mcf_autoread is a leading part of ksb_mcf_autoread_1 and ksb_mcf_autoread_2.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD = "ksb_mcf_autoread";
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD_1 = "ksb_mcf_autoread_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_AUTOREAD_2 = "ksb_mcf_autoread_2";
    /**
     * Each two-letter segment here (wd, wn, om, st, qd and yl) takes _0 and _1. dh takes _0 to _3
     * plus sc and md variants, so ksb_mcf_dh_ is a leading part of twelve keys.
     */
    public static final String STATS_KEY_NOVEL_KSB_MCF_WD_0 = "ksb_mcf_wd_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WD_1 = "ksb_mcf_wd_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WN_0 = "ksb_mcf_wn_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_WN_1 = "ksb_mcf_wn_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_OM_0 = "ksb_mcf_om_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_OM_1 = "ksb_mcf_om_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_ST_0 = "ksb_mcf_st_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_ST_1 = "ksb_mcf_st_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_QD_0 = "ksb_mcf_qd_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_QD_1 = "ksb_mcf_qd_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_YL_0 = "ksb_mcf_yl_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_YL_1 = "ksb_mcf_yl_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_0 = "ksb_mcf_dh_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_1 = "ksb_mcf_dh_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_2 = "ksb_mcf_dh_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_3 = "ksb_mcf_dh_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_0 = "ksb_mcf_dh_sc_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_1 = "ksb_mcf_dh_sc_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_2 = "ksb_mcf_dh_sc_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_SC_3 = "ksb_mcf_dh_sc_3";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_0 = "ksb_mcf_dh_md_0";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_1 = "ksb_mcf_dh_md_1";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_2 = "ksb_mcf_dh_md_2";
    public static final String STATS_KEY_NOVEL_KSB_MCF_DH_MD_3 = "ksb_mcf_dh_md_3";
    /**
     * ksb_md_exit is a leading part of ksb_md_exit_1, and ksb_md_enter of ksb_md_enter_1.
     */
    public static final String STATS_KEY_NOVEL_KSB_MD_EXIT = "ksb_md_exit";
    public static final String STATS_KEY_NOVEL_KSB_MD_EXIT_1 = "ksb_md_exit_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_BUTTON = "ksb_md_button";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG = "ksb_md_config";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG_3 = "ksb_md_config_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_CONFIG_4 = "ksb_md_config_4";
    public static final String STATS_KEY_NOVEL_KSB_MD_ENTER = "ksb_md_enter";
    public static final String STATS_KEY_NOVEL_KSB_MD_ENTER_1 = "ksb_md_enter_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_3 = "ksb_md_addbook_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_4 = "ksb_md_addbook_4";
    public static final String STATS_KEY_NOVEL_KSB_MD_READ_1 = "ksb_md_read_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_1 = "ksb_md_ml_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_2 = "ksb_md_ml_2";
    public static final String STATS_KEY_NOVEL_KSB_MD_ML_3 = "ksb_md_ml_3";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_1 = "ksb_md_addbook_1";
    public static final String STATS_KEY_NOVEL_KSB_MD_ADDBOOK_2 = "ksb_md_addbook_2";
    /**
     * M_3A and its MD, BD and SC variants use the ksb_m_ stem with a 3a segment, while the plain
     * M_0 to M_3 names further down use ksb_menu_.
     */
    public static final String STATS_KEY_NOVEL_KSB_M_3A = "ksb_m_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_3A = "ksb_m_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_BD_3A = "ksb_m_bd_3a";
    public static final String STATS_KEY_NOVEL_KSB_M_SC_3A = "ksb_m_sc_3a";
    public static final String STATS_KEY_NOVEL_KSB_MLPX_1 = "ksb_mlpx_1";
    public static final String STATS_KEY_NOVEL_KSB_MLPX_2 = "ksb_mlpx_2";
    public static final String STATS_KEY_NOVEL_KSB_C_1 = "ksb_c_1";
    public static final String STATS_KEY_NOVEL_KSB_C_2 = "ksb_c_2";
    public static final String STATS_KEY_NOVEL_KSB_C_3 = "ksb_c_3";
    public static final String STATS_KEY_NOVEL_KSB_C_4 = "ksb_c_4";
    /**
     * The value ends in a lower-case 4b, and the 14A and 14B names below also map to lower-case
     * 14a and 14b.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_4b = "ksb_c_4b";
    public static final String STATS_KEY_NOVEL_KSB_C_5 = "ksb_c_5";
    public static final String STATS_KEY_NOVEL_KSB_C_6 = "ksb_c_6";
    public static final String STATS_KEY_NOVEL_KSB_C_7 = "ksb_c_7";
    public static final String STATS_KEY_NOVEL_KSB_C_8 = "ksb_c_8";
    public static final String STATS_KEY_NOVEL_KSB_C_9 = "ksb_c_9";
    public static final String STATS_KEY_NOVEL_KSB_C_11 = "ksb_c_11";
    public static final String STATS_KEY_NOVEL_KSB_C_12 = "ksb_c_12";
    public static final String STATS_KEY_NOVEL_KSB_C_13 = "ksb_c_13";
    public static final String STATS_KEY_NOVEL_KSB_C_14A = "ksb_c_14a";
    public static final String STATS_KEY_NOVEL_KSB_C_14B = "ksb_c_14b";
    public static final String STATS_KEY_NOVEL_KSB_C_15 = "ksb_c_15";
    public static final String STATS_KEY_NOVEL_KSB_C_17 = "ksb_c_17";
    public static final String STATS_KEY_NOVEL_KSB_C_18 = "ksb_c_18";
    /**
     * ksb_c_18 is a leading part of ksb_c_18_1 to ksb_c_18_7, and ksb_c_1 is a leading part of
     * every ksb_c_1 key from ksb_c_11 up, so exact matching is needed.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_18_1 = "ksb_c_18_1";
    public static final String STATS_KEY_NOVEL_KSB_C_18_2 = "ksb_c_18_2";
    public static final String STATS_KEY_NOVEL_KSB_C_18_3 = "ksb_c_18_3";
    public static final String STATS_KEY_NOVEL_KSB_C_18_4 = "ksb_c_18_4";
    public static final String STATS_KEY_NOVEL_KSB_C_18_5 = "ksb_c_18_5";
    public static final String STATS_KEY_NOVEL_KSB_C_18_6 = "ksb_c_18_6";
    public static final String STATS_KEY_NOVEL_KSB_C_18_7 = "ksb_c_18_7";
    public static final String STATS_KEY_NOVEL_KSB_C_19 = "ksb_c_19";
    public static final String STATS_KEY_NOVEL_KSB_C_19_1 = "ksb_c_19_1";
    public static final String STATS_KEY_NOVEL_KSB_C_19_2 = "ksb_c_19_2";
    public static final String STATS_KEY_NOVEL_KSB_C_19_3 = "ksb_c_19_3";
    public static final String STATS_KEY_NOVEL_KSB_C_20 = "ksb_c_20";
    public static final String STATS_KEY_NOVEL_KSB_C_21 = "ksb_c_21";
    public static final String STATS_KEY_NOVEL_KSB_C_21_1 = "ksb_c_21_1";
    public static final String STATS_KEY_NOVEL_KSB_C_21_2 = "ksb_c_21_2";
    /**
     * The two SWITCHSOURCE names carry C_, but their values contain no c_ segment, so they fall
     * outside a prefix test on ksb_c_.
     */
    public static final String STATS_KEY_NOVEL_KSB_C_BD_SWITCHSOURCE = "ksb_bd_swtichsource";
    public static final String STATS_KEY_NOVEL_KSB_C_BD_1 = "ksb_c_bd_1";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_SWITCHSOURCE = "ksb_md_switchsource";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_4 = "ksb_c_md_4";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_15 = "ksb_c_md_15";
    public static final String STATS_KEY_NOVEL_KSB_C_MD_1 = "ksb_c_md_1";
    /**
     * ksb_rc_1 is a leading part of ksb_rc_10 and ksb_rc_11. The BD variants use ksb_rc_bd_.
     */
    public static final String STATS_KEY_NOVEL_KSB_RC_1 = "ksb_rc_1";
    public static final String STATS_KEY_NOVEL_KSB_RC_2 = "ksb_rc_2";
    public static final String STATS_KEY_NOVEL_KSB_RC_3 = "ksb_rc_3";
    public static final String STATS_KEY_NOVEL_KSB_RC_4 = "ksb_rc_4";
    public static final String STATS_KEY_NOVEL_KSB_RC_5 = "ksb_rc_5";
    public static final String STATS_KEY_NOVEL_KSB_RC_6 = "ksb_rc_6";
    public static final String STATS_KEY_NOVEL_KSB_RC_7 = "ksb_rc_7";
    public static final String STATS_KEY_NOVEL_KSB_RC_8 = "ksb_rc_8";
    public static final String STATS_KEY_NOVEL_KSB_RC_9 = "ksb_rc_9";
    public static final String STATS_KEY_NOVEL_KSB_RC_10 = "ksb_rc_10";
    public static final String STATS_KEY_NOVEL_KSB_RC_11 = "ksb_rc_11";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_1 = "ksb_rc_bd_1";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_2 = "ksb_rc_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_3 = "ksb_rc_bd_3";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_4 = "ksb_rc_bd_4";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_10 = "ksb_rc_bd_10";
    public static final String STATS_KEY_NOVEL_KSB_RC_BD_11 = "ksb_rc_bd_11";
    /**
     * ksb_fs_1 to ksb_fs_9 are declared in numeric order.
     */
    public static final String STATS_KEY_NOVEL_KSB_FS_1 = "ksb_fs_1";
    public static final String STATS_KEY_NOVEL_KSB_FS_2 = "ksb_fs_2";
    public static final String STATS_KEY_NOVEL_KSB_FS_3 = "ksb_fs_3";
    public static final String STATS_KEY_NOVEL_KSB_FS_4 = "ksb_fs_4";
    public static final String STATS_KEY_NOVEL_KSB_FS_5 = "ksb_fs_5";
    public static final String STATS_KEY_NOVEL_KSB_FS_6 = "ksb_fs_6";
    public static final String STATS_KEY_NOVEL_KSB_FS_7 = "ksb_fs_7";
    public static final String STATS_KEY_NOVEL_KSB_FS_8 = "ksb_fs_8";
    public static final String STATS_KEY_NOVEL_KSB_FS_9 = "ksb_fs_9";
    /**
     * The E_ keys mix numbered and lettered forms such as ksb_e_1_3a and ksb_e_2_3b.
     */
    public static final String STATS_KEY_NOVEL_KSB_E_2_6 = "ksb_e_2_6";
    public static final String STATS_KEY_NOVEL_KSB_E_MD_2 = "ksb_e_md_2";
    public static final String STATS_KEY_NOVEL_KSB_E_BD_2 = "ksb_e_bd_2";
    public static final String STATS_KEY_NOVEL_KSB_E_1_3A = "ksb_e_1_3a";
    public static final String STATS_KEY_NOVEL_KSB_E_2_3B = "ksb_e_2_3b";
    public static final String STATS_KEY_NOVEL_KSB_E_1_MD_3A = "ksb_e_1_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_1 = "ksb_o_1";
    public static final String STATS_KEY_NOVEL_KSB_O_3A = "ksb_o_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_MD_3A = "ksb_o_md_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_BD_3A = "ksb_o_bd_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_SC_3A = "ksb_o_sc_3a";
    public static final String STATS_KEY_NOVEL_KSB_O_W = "ksb_o_w";
    /**
     * ksb_g_1 is a leading part of ksb_g_10 and ksb_g_11.
     */
    public static final String STATS_KEY_NOVEL_KSB_G_1 = "ksb_g_1";
    public static final String STATS_KEY_NOVEL_KSB_G_2 = "ksb_g_2";
    public static final String STATS_KEY_NOVEL_KSB_G_3 = "ksb_g_3";
    public static final String STATS_KEY_NOVEL_KSB_G_4 = "ksb_g_4";
    public static final String STATS_KEY_NOVEL_KSB_G_5 = "ksb_g_5";
    public static final String STATS_KEY_NOVEL_KSB_G_6 = "ksb_g_6";
    public static final String STATS_KEY_NOVEL_KSB_G_7 = "ksb_g_7";
    public static final String STATS_KEY_NOVEL_KSB_G_8 = "ksb_g_8";
    public static final String STATS_KEY_NOVEL_KSB_G_9 = "ksb_g_9";
    public static final String STATS_KEY_NOVEL_KSB_G_10 = "ksb_g_10";
    public static final String STATS_KEY_NOVEL_KSB_G_11 = "ksb_g_11";
    public static final String STATS_KEY_NOVEL_KSB_J_1 = "ksb_j_1";
    public static final String STATS_KEY_NOVEL_KSB_J_2 = "ksb_j_2";
    public static final String STATS_KEY_NOVEL_KSB_J_3 = "ksb_j_3";
    public static final String STATS_KEY_NOVEL_KSB_J_4 = "ksb_j_4";
    public static final String STATS_KEY_NOVEL_KSB_Q_1 = "ksb_q_1";
    public static final String STATS_KEY_NOVEL_KSB_Q_2 = "ksb_q_2";
    public static final String STATS_KEY_NOVEL_KSB_Q_3 = "ksb_q_3";
    public static final String STATS_KEY_NOVEL_KSB_Q_4 = "ksb_q_4";
    public static final String STATS_KEY_NOVEL_KSB_F_3B = "ksb_f_3b";
    public static final String STATS_KEY_NOVEL_KSB_F_MD = "ksb_f_md";
    public static final String STATS_KEY_NOVEL_KSB_F_BD = "ksb_f_bd";
    public static final String STATS_KEY_NOVEL_KSB_F_6 = "ksb_f_6";
    /**
     * These four names use M_, but their values use ksb_menu_ and are declared in the order 2, 3,
     * 0, 1. The M_ in a name therefore does not show which stem its value uses.
     */
    public static final String STATS_KEY_NOVEL_KSB_M_2 = "ksb_menu_2";
    public static final String STATS_KEY_NOVEL_KSB_M_3 = "ksb_menu_3";
    public static final String STATS_KEY_NOVEL_KSB_M_0 = "ksb_menu_0";
    public static final String STATS_KEY_NOVEL_KSB_M_1 = "ksb_menu_1";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_5A = "ksb_m_md_5a";
    public static final String STATS_KEY_NOVEL_KSB_M_MD_6 = "ksb_m_md_6";
    public static final String STATS_KEY_NOVEL_KSB_M_BD_5A = "ksb_m_bd_5a";
    public static final String STATS_KEY_NOVEL_KSB_I_1 = "ksb_i_1";
    public static final String STATS_KEY_NOVEL_KSB_I_2 = "ksb_i_2";
    public static final String STATS_KEY_NOVEL_KSB_I_3 = "ksb_i_3";
    public static final String STATS_KEY_NOVEL_KSB_I_4 = "ksb_i_4";
    public static final String STATS_KEY_NOVEL_KSB_I_5 = "ksb_i_5";
    public static final String STATS_KEY_NOVEL_KSB_I_6 = "ksb_i_6";
    public static final String STATS_KEY_NOVEL_KSB_I_7 = "ksb_i_7";
    public static final String STATS_KEY_NOVEL_KSB_I_8 = "ksb_i_8";
    public static final String STATS_KEY_NOVEL_KSB_I_9 = "ksb_i_9";
    public static final String STATS_KEY_NOVEL_KSB_K_1 = "ksb_k_1";
    public static final String STATS_KEY_NOVEL_KSB_K_2 = "ksb_k_2";
    /**
     * The CA_6 keys add the segments web1, web2, txt1 to txt3, hh1, hh2 and sm1 to sm5 to
     * ksb_ca_6, which is a leading part of all twelve.
     */
    public static final String STATS_KEY_NOVEL_KSB_CA_1 = "ksb_ca_1";
    public static final String STATS_KEY_NOVEL_KSB_CA_7 = "ksb_ca_7";
    public static final String STATS_KEY_NOVEL_KSB_CA_6 = "ksb_ca_6";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_WEB1 = "ksb_ca_6_web1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_WEB2 = "ksb_ca_6_web2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT1 = "ksb_ca_6_txt1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT2 = "ksb_ca_6_txt2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_TXT3 = "ksb_ca_6_txt3";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_hh1 = "ksb_ca_6_hh1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_hh2 = "ksb_ca_6_hh2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM1 = "ksb_ca_6_sm1";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM2 = "ksb_ca_6_sm2";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM3 = "ksb_ca_6_sm3";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM4 = "ksb_ca_6_sm4";
    public static final String STATS_KEY_NOVEL_KSB_CA_6_SM5 = "ksb_ca_6_sm5";
    public static final String STATS_KEY_NOVEL_KSB_CA_2 = "ksb_ca_2";
    /**
     * ksb_ca_8 is a leading part of ksb_ca_8_y.
     */
    public static final String STATS_KEY_NOVEL_KSB_CA_8 = "ksb_ca_8";
    public static final String STATS_KEY_NOVEL_KSB_CA_8_Y = "ksb_ca_8_y";
    public static final String STATS_KEY_NOVEL_KSB_CA_3 = "ksb_ca_3";
    public static final String STATS_KEY_NOVEL_KSB_CA_4 = "ksb_ca_4";
    public static final String STATS_KEY_NOVEL_KSB_CA_5 = "ksb_ca_5";
    /**
     * ksb_b_9 belongs to the ksb_b_ series declared earlier, between ksb_b_8 and ksb_b_10 by
     * number.
     */
    public static final String STATS_KEY_NOVEL_KSB_B_9 = "ksb_b_9";
    /**
     * These names omit MCF, but their values are ksb_mcf_light_0 and ksb_mcf_light_1.
     */
    public static final String STATS_KEY_NOVEL_KSB_LIGHT_0 = "ksb_mcf_light_0";
    public static final String STATS_KEY_NOVEL_KSB_LIGHT_1 = "ksb_mcf_light_1";
    /**
     * Splash_enter and Splash_detail start with a capital S.
     */
    public static final String STATS_KEY_SPLASH_CLICK_ENTER = "Splash_enter";
    public static final String STATS_KEY_SPLASH_CLICK_DETAIL = "Splash_detail";
    /**
     * gbin_1 to gbin_3 use an underscore, while gbin4 to gbin9 further down do not. The
     * completion, cancel and install keys switch to the upper-case K11, K13 and K12.
     */
    public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_REQUEST = "gbin_1";
    public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_DIALOG_SHOW = "gbin_2";
    public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_MANUAL_INSTALL = "gbin_3";
    public static final String STATS_KEY_SILENT_UPGRADE_DOWNLOAD_COMPLETED = "K11";
    public static final String STATS_KEY_SILENT_UPGRADE_CANCEL = "K13";
    public static final String STATS_KEY_SILENT_UPGRADE_INSTALL = "K12";
    /**
     * Seven of these keys use the default_ stem, shared with default_csl earlier. mr_cl_no and
     * tk_mr_no do not, so a prefix test on default_ misses the cancel and show keys.
     */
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
     * zlk_2 is a leading part of its three detail keys, so the overall and detail counts overlap
     * under a prefix test.
     */
    public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_1 = "zlk_2_npe";
    public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_2 = "zlk_2_empty";
    public static final String STATS_KEY_SETTINGS_FORMAT_ERROR_3 = "zlk_2_format";
    public static final String STATS_KEY_SETTINGS_FORMAT_ERROR = "zlk_2";
    //reponse time
    public static final String STATS_KEY_RESPONSE_TIME_LEVEL3_AFTER_STARTUP = "ra03";
    /**
     * ra04 follows ra03 above. ra05 and ra06 come after r11, which uses the separate r stem.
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
     * The settings block runs from s_01 to s_30 in declaration order, each value one above the
     * line before and padded to two digits. K10 at the end uses a different stem.
     */
    public static final String STATS_KEY_SETTING_SET_SUBSECTION_LOAD = "s_02";
    public static final String STATS_KEY_SETTING_SET_IMAGE_QUALITY = "s_03";
    public static final String STATS_KEY_SETTING_SET_OPEN_LINK_TYPE = "s_04";
    public static final String STATS_KEY_SETTING_SET_BROWSE_MODE = "s_05";
    public static final String STATS_KEY_SETTING_START_UP_OPEN_PAGE = "s_06";
    public static final String STATS_KEY_SETTING_OPEN_PREREAD = "s_07";
    public static final String STATS_KEY_SETTING_SET_ACCELERATE_WITH_CLOUD = "s_08";
    public static final String STATS_KEY_SETTING_SET_APPLICATION_MODE = "s_09";
    public static final String STATS_KEY_SETTING_SET_TABLE_SAVING = "s_10";
    public static final String STATS_KEY_SETTING_CLEAN_HISTORY = "s_11";
    public static final String STATS_KEY_SETTING_FILTER_ADVERTISEMENT = "s_12";
    public static final String STATS_KEY_SETTING_SET_CACHE_NUMBER_OF_PAGE = "s_13";
    public static final String STATS_KEY_SETTING_SET_LINK_UNDERLINE = "s_14";
    public static final String STATS_KEY_SETTING_SET_SYSTEM_INFO_PROMPT = "s_15";
    public static final String STATS_KEY_SETTING_SET_SCALE_BUTTON = "s_16";
    public static final String STATS_KEY_SETTING_SET_VOICE_BUTTON = "s_17";
    public static final String STATS_KEY_SETTING_SET_FLASH_PLUG = "s_18";
    public static final String STATS_KEY_SETTING_SET_APPLICATION_UPDATE_PROMPT = "s_19";
    public static final String STATS_KEY_SETTING_SET_SAFE_URL_PROMPT = "s_20";
    public static final String STATS_KEY_SETTING_SET_DOWNLOAD_SAFE_PROMPT = "s_21";
    public static final String STATS_KEY_SETTING_SET_DEFAULT_DOWNLOAD_URL = "s_22";
    public static final String STATS_KEY_SETTING_SET_MAX_NUMBER_OF_DOWNLOAD_TASK = "s_23";
    public static final String STATS_KEY_SETTING_SET_NEW_DOWNLOAD_TASK_PROMPT = "s_24";
    public static final String STATS_KEY_SETTING_SET_DOWNLOAD_TASK_COMPLETE_PROMPT = "s_25";
    public static final String STATS_KEY_SETTING_OPEN_CACHE_MODE = "s_26";
    public static final String STATS_KEY_SETTING_SET_FLAG_OF_BROWSER = "s_27";
    public static final String STATS_KEY_SETTING_SET_JOIN_USER_IMPROVEMENT = "s_28";
    /**
     * Holds s_29, the same value as STAST_DEFAULT_BROWSER earlier, so the two names count
     * together.
     */
    public static final String STATS_KEY_SETTING_SET_DEFAULT_BROWSER = "s_29";
    public static final String STATS_KEY_SETTING_RESORE_DEFAULT_SETTING = "s_30";
    public static final String STATS_KEY_SETTING_SET_DOWNLOAD_SILENT_UPGRADE = "K10";
    /**
     * bl_4 and bl_5 continue bl_1 to bl_3 of the language banner below.
     */
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_INPUT_URL = "bl_4";
    public static final String STATS_KEY_UCWIDGET_ADDRESSBAR_SEARCH = "bl_5";
    public static final String STATS_KEY_TITLEBAR_ADDRESS = "home_address";
    public static final String STATS_KEY_TITLEBAR_STAR = "home_star";
    public static final String STATS_KEY_TOOLBAR_HOME = "menu_home";
    /**
     * sjmenu_01 to sjmenu_07 run in declaration order.
     */
    public static final String STATS_KEY_TOOLBAR_MENU_CLICK = "sjmenu_01";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_COMMON_CLICK = "sjmenu_02";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SETTING_CLICK = "sjmenu_03";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_TOOL_CLICK = "sjmenu_04";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED = "sjmenu_05";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED_TWICE_MORE = "sjmenu_06";
    public static final String STATS_KEY_TOOLBAR_MENU_PANEL_SLIDED_ONCE = "sjmenu_07";
    /**
     * bl_1 to bl_3 are show, confirm and cancel. bl_1 is a leading part of bl_10, bl_11, bl_13 to
     * bl_16, bl_110 to bl_114 and bl_120 to bl_124.
     */
    public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER = "bl_1";
    public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER_COMFIRM = "bl_2";
    public static final String STATS_KEY_SWITCH_LANGUAGE_BANNER_CANCEL = "bl_3";
    //third party
    public static final String STATS_KEY_THIRD_PARTY_CALL_URL = "call_url";
    /**
     * call_url and call_lc share a call_ stem. The kn_ keys below take 1, 2, 3 and 6, and kn_4 and
     * kn_5 sit in the video block.
     */
    public static final String STATS_KEY_THIRD_PARTY_CALL_LC = "call_lc";
    public static final String STATS_KEY_THIRD_PARTY_HANDLE_EXCEPTION = "tp_h_e";
    public static final String STATS_KEY_THIRD_PARTY_INVOKE = "kn_1";
    public static final String STATS_KEY_THIRD_PARTY_TOOLBAR_BACK_TO_CALLER = "kn_2";
    public static final String STATS_KEY_THIRD_PARTY_KEY_BACK_TO_CALLER = "kn_3";
    public static final String STATS_KEY_THIRD_PARTY_KEY_360_URL = "kn_6";
    /**
     * input_box is a leading part of input_box_click and input_box_input.
     */
    public static final String STATS_KEY_SMART_URI_CLICK_INPUT_BOX = "input_box";
    public static final String STATS_KEY_SMART_URI_INPUT_BOX_CLICK = "input_box_click";
    public static final String STATS_KEY_SMART_URI_INPUT_BOX_INPUT = "input_box_input";
    //search status
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_10 = "cm_d_1";
    /**
     * Pop and shrink share cm_d_: pop at f is cm_d_ plus f / 10, and shrink adds 6, so shrink 50
     * is cm_d_11.
     */
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_20 = "cm_d_2";
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_30 = "cm_d_3";
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_40 = "cm_d_4";
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_50 = "cm_d_5";
    public static final String STATS_KEY_SEARCHBAR_POP_FPS_60 = "cm_d_6";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_10 = "cm_d_7";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_20 = "cm_d_8";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_30 = "cm_d_9";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_40 = "cm_d_10";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_50 = "cm_d_11";
    public static final String STATS_KEY_SEARCHBAR_SHRINK_FPS_60 = "cm_d_12";
    //search
    public static final String STATS_KEY_SEARCH_DELETE_SINGLE_HISTORY = "ym_sbox_3";
    /**
     * ym_sbox_4 here and ym_sbox_3 above repeat the values of the home-page search-box clear keys
     * at the top; ym_sbox_5 to ym_sbox_7 appear only in this block.
     */
    public static final String STATS_KEY_SEARCH_CLEAR_ALL_HISTORY = "ym_sbox_4";
    public static final String STATS_KEY_SEARCH_CLICK_CLOUD_SUGGESTION_RESULT = "ym_sbox_5";
    public static final String STATS_KEY_SEARCH_CLICK_HISTORY_SUGGESTION_RESULT = "ym_sbox_6";
    public static final String STATS_KEY_SEARCH_CLICK_SUGGESTION_RESULT_TOP_FIVE = "ym_sbox_7";
    /**
     * ym_sbox_9 repeats the value of STATS_CUSTOM_KEY_HOMEPAGE_2ND_SEARCH_SWITCH_ENGINE, so the
     * two names record one key.
     */
    public static final String STATS_KEY_SUPER_SEARCH_SWITCH_ENGINE = "ym_sbox_9";
    //immersivemode
    public static final String STATS_KEY_SCROLL_TO_SETTING_TAB_AFTER_TOGGLE_MAIN_MENU_AT_FIRST_TIME = "r15";
    /**
     * bl_83 and bl_67 reuse the shared bl_ stem.
     */
    public static final String STATS_KEY_STOP_LOADING_URL_IN_TOOL_BAR = "bl_83";
    public static final String STATS_KEY_SHOW_BOOKMARK_MANAGER_VIEW = "bl_67";
    /**
     * The theme keys use a three-letter code after skin_. skin_0 and skin_1 below count changes,
     * and skin_wea_lp near the end shares the stem.
     */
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
    /**
     * wkll_b is the background twin of wkll.
     */
    public static final String STATS_KEY_SHELL_BG_TRAFFIC = "wkll_b";
    // 无操作退出，对话框相关
    public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG = "wei_9";
    /**
     * wei_12 to wei_14 are the three choices of the dialog whose display is counted by wei_9.
     */
    public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_YES = "wei_12";
    public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_NO = "wei_13";
    public static final String STATS_KEY_SHOW_NO_OPERATION_EXIT_DIALOG_CLICK_NOT_TIP = "wei_14";
    /**
     * Shell playback (40 to 42) and its failures (31 to 33) follow the normal, high, super-high
     * order.
     */
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_NORMAL = "video_dy40";
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_HIGH = "video_dy41";
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_SUPER_HIGH = "video_dy42";
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_NORMAL = "video_dy31";
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_HIGH = "video_dy32";
    public static final String STATS_KEY_SHELL_PLAYER_PLAY_FAIL_SUPER_HIGH = "video_dy33";
    /**
     * The six quality switches take video_dy79 to video_dy84 in the order normal to high, normal
     * to super, high to super, super to high, super to normal, high to normal.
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
    /**
     * The source-switch keys take video_dy129 to video_dy139. By name the time buckets under 3 s,
     * 3 to 5 s, 5 to 10 s and over 10 s are 136 to 139.
     */
    public static final String STATS_KEY_SWITCH_SOURCE_SUCCESS = "video_dy130";
    public static final String STATS_KEY_SWITCH_SOURCE_FAILED = "video_dy131";
    public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_SHELL_VIDEO_PLAYER = "video_dy132";
    public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_CORE_VIDEO_PLAYER = "video_dy133";
    public static final String STATS_KEY_SWITCH_SOURCE_CAUSE_BY_FLV = "video_dy134";
    public static final String STATS_KEY_SWITCH_SOURCE_TIME_3S = "video_dy136";
    public static final String STATS_KEY_SWITCH_SOURCE_TIME_3_5S = "video_dy137";
    public static final String STATS_KEY_SWITCH_SOURCE_TIME_5_10S = "video_dy138";
    public static final String STATS_KEY_SWITCH_SOURCE_TIME_10_S = "video_dy139";
    /**
     * hehe_1 to hehe_6 take single digits, and hehe_2 is a leading part of hehe_21 and hehe_22
     * declared earlier.
     */
    public static final String STATS_KEY_UA_SWITCHER_ADDON_CLICK = "hehe_1";
    public static final String STATS_KEY_UA_SWITCHER_PAGE_CLICK = "hehe_2";
    public static final String STATS_KEY_UA_SWITCHER_PAGE_CLOSE = "hehe_3";
    public static final String STATS_KEY_UA_SWITCHER_LITE_UA = "hehe_4";
    public static final String STATS_KEY_UA_SWITCHER_MOBILE_UA = "hehe_5";
    public static final String STATS_KEY_UA_SWITCHER_DESKTOP_UA = "hehe_6";
    /**
     * The h_206 to h_216 keys are declared out of numeric order, with the detail key h_208 first.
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
    /**
     * kk_7 and kk_10 pair startup with and without a snapshot; kk_5 and kk_6 further down share
     * the stem.
     */
    public static final String STATS_KEY_STARTUP_WITH_SNAPSHOT = "kk_7";
    public static final String STATS_KEY_STARTUP_WITHOUT_SNAPSHOT = "kk_10";
    //Smart NoPic Mode
    public static final String STATS_KEY_SMART_NOPIC_OPEN_PV = "knnopic_10";
    /**
     * knnopic_10 to knnopic_12 continue the knnopic_01 to knnopic_04 keys near the end.
     */
    public static final String STATS_KEY_SMART_NOPIC_CHOOSE_NOPIC_WHEN_SWITCH_OFF = "knnopic_11";
    public static final String STATS_KEY_SMART_NOPIC_SWITCH_OFF_WHEN_CHOOSE_NOPIC = "knnopic_12";
    //Transparent Page
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_SUCCEED = "knbgd_11";
    /**
     * The transparent theme takes knbgd_11 to knbgd_13, continuing the knbgd_ numbers.
     */
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_PV = "knbgd_12";
    public static final String STATS_KEY_TRANSPARENT_PAGE_THEME_CLICK_FAILURE = "knbgd_13";
    //Taobao Assistant
    public static final String STATS_KEY_TAOBAO_BUBBLE_GUIDE_SHOW = "gw_ad_pop";
    //TwoFingerGesture
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_CANCEL_BTN_CLICK = "ges_02";
    /**
     * The two-finger keys are ges_01 to ges_06: guide shown 01, cancel 02, set 03, settings item
     * 04, on 05 and off 06.
     */
    public static final String STATS_KEY_TWO_FINGER_GESTURE_GUIDE_SET_BTN_CLICK = "ges_03";
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SETTING_ITEM_CLICKED = "ges_04";
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_ON = "ges_05";
    public static final String STATS_KEY_TWO_FINGER_GESTURE_SWITCH_OFF = "ges_06";
    public static final String STATS_KEY_SHOW_TWO_FINGER_GESTURE_GUIDE = "ges_01";
    //Swipe forward/backward gesture
    public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_ON = "Gesture_on";
    /**
     * Gesture_ starts with a capital G and is separate from the lower-case ges_ keys.
     */
    public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_OFF = "Gesture_off";
    public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_ON_PV = "Gesture_03";
    public static final String STATS_KEY_SWIPE_FORWARD_OR_BACKWARD_GESTURE_SWITCH_OFF_PV = "Gesture_04";
    //WebAppRecommendation
    public static final String STATS_KEY_SHOW_WEBAPP_REC_BANNER = "qy_1";
    // Msg
    public static final String STATS_KEY_STATE_BCMSG_WINDOW_OPEN = "msg_0";
    /**
     * gbin4 to gbin8 belong to two dialog styles: style 1 cancel, confirm and show are 4, 5 and 6,
     * and style 2 cancel and confirm are 7 and 8. Style 2 show is gbin9 further down.
     */
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_SHOW = "gbin6";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CONFIRM = "gbin5";
    public static final String STATS_KEY_UC_MOBILE_STYLE1_DIALOG_CANCEL = "gbin4";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CONFIRM = "gbin8";
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_CANCEL = "gbin7";
    /**
     * cc_3 to cc_6 and cc_8 hold the third-party keys; cc_7 is declared earlier.
     */
    public static final String STATS_KEY_THIRD_HOME = "cc_3";
    //第一次进入到第三方搜索首页
    public static final String STATS_KEY_THIRD_MENU = "cc_4";
    //进入到第三方搜索首页的时候点击到达菜单的统计
    public static final String STATS_KEY_THIRD_TAB = "cc_5";
    //通过第三方搜索首页访问跳转tab页
    public static final String STATS_KEY_THIRD_URL = "cc_6";
    //通过第三方搜索首页直接访问的跳转url
    public static final String STATS_KEY_THIRD_OPEN = "cc_8";
    /**
     * ges_0 is a leading part of ges_01 to ges_09, so a prefix test on it also counts the
     * two-finger and window-switcher keys.
     */
    public static final String STATS_KEY_STATE_GESTURE = "ges_0";
    // 自由手势中保存一个手势的统计
    public static final String STATS_KEY_STATE_BARCODE_SYSTEM_TOOL = "pai_1";
    /**
     * pai_1, pai_2, pai_6 and pai_7 are the four entry keys of this group.
     */
    public static final String STATS_KEY_STATE_BARCODE_APP = "pai_2";
    public static final String STATS_KEY_STATE_BARCODE_URL_INPUT = "pai_6";
    public static final String STATS_KEY_STATE_BARCODE_SHORT_CUT = "pai_7";
    public static final String STATS_KEY_STATE_APPLICATION_MANAGEMENT_UNINSTALL = "uninstall_0";
    public static final String STATS_KEY_STATE_APPLICATION_MANAGEMENT_UPGRADE = "update_0";
    public static final String STATS_KEY_STATE_ASSOCIATION = "association_0";
    // SJOTHER统计
    public static final String STATS_KEY_SJOTHER_01 = "sjother_01";
    /**
     * sjother_01 to sjother_04 are numbered in order.
     */
    public static final String STATS_KEY_SJOTHER_02 = "sjother_02";
    public static final String STATS_KEY_SJOTHER_03 = "sjother_03";
    public static final String STATS_KEY_SJOTHER_04 = "sjother_04";
    //下载种子文件统计
    public static final String STATS_KEY_SEED_LINK_OFFLINE_DOWNLOAD = "dl_pop_08";
    /**
     * dl_pop_08 and dl_pop_09 join dl_pop_06 and dl_pop_10 earlier, while dl_ed2k_data uses a word
     * ending.
     */
    public static final String STATS_KEY_SEED_LINK_THUNDER_DOWNLOAD = "dl_pop_09";
    public static final String STATS_KEY_SEED_LINK_DOWNLOAD_CUSTOM_STAT = "dl_ed2k_data";
    public static final String STATS_KEY_SHOW_FLASH_PLUGIN = "Fls_bann";
    /**
     * spd_05 and spd_07 complete spd_01 to spd_07 together with spd_03, spd_04 and spd_06 declared
     * earlier.
     */
    public static final String STATS_KEY_SET_CLOUD_ACCELERATE_TO_ALL = "spd_05";
    public static final String STATS_KEY_SET_PAGE_PREREAD_TO_ALL = "spd_07";
    /**
     * bl_110 is the custom-size entry, and bl_111 to bl_114 are normal, low, big and super big.
     * bl_11, held by the desktop add-on close key, is a leading part of all five.
     */
    public static final String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE = "bl_110";
    public static final String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_NORMAL = "bl_111";
    public static final String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_LOW = "bl_112";
    public static final String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_BIG = "bl_113";
    public static final String STATS_KEY_SETTING_SET_CUSTOM_FONT_SIZE_TO_SUPER_BIG = "bl_114";
    /**
     * smpb0001 and smpb0002 are the switch on and off keys.
     */
    public static final String STATS_KEY_SWITCH_ON_INTELLIGENT_LAYOUT = "smpb0001";
    public static final String STATS_KEY_SWITCH_OFF_INTELLIGENT_LAYOUT = "smpb0002";
    //新打开桌面统计
    public static final String STATS_KEY_UC_NEWOPEN_DESKTOP = "k04";
    //新打开历史
    public static final String STATS_KEY_UC_NEWOPEN_HISTORY = "k05";
    //查看操作栏启动
    public static final String STATS_KEY_UC_NEWOPEN_VIEWACTION = "k06";
    //从第三方启动
    public static final String STATS_KEY_UC_NEWOPEN_THIRDPART = "k07";
    //从其他方式启动
    public static final String STATS_KEY_UC_NEWOPEN_OTHER = "k08";
    //用于统计pid
    public static final String STATS_KEY_UC_PID = "gw_unid0";
    //手动分享循环
    public static final String STATS_KEY_UC_SHARE_LOOP_MANUAL = "evan13";
    //自动分享循环
    public static final String STATS_KEY_UC_SHARE_LOOP_AUTO = "evan12";
    //自统计Style2对话框的使用量
    public static final String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_SHOW = "gbin9";
    // cfg卸载serviceglobal3关联的js插件
    public static final String STATS_KEY_UNINSTALL_ADDON_FROM_JS = "adn_cfg3";
    // 从apk解压lip
    public static final String STATS_KEY_UNZIP_LIP_FROME_APK = "h_301";
    //1-搜索框下发按钮曝光    2-点击搜索框下发list
    public static final String STATS_KEY_URL_SEARCH_PROMOTION_CRICKET_SHOW = "lr_101";
    /**
     * lr_101 and lr_102 pair show and click.
     */
    public static final String STATS_KEY_URL_SEARCH_PROMOTION_CRICKET_CLICK = "lr_102";
    //展示openwifi通知                       kk_5
    public static final String STATS_KEY_USER_SHOW_OPENWIFI_NOTIFICATION = "kk_5";
    //用户点击openwifi通知                       kk_6
    public static final String STATS_KEY_USER_CLICK_OPENWIFI_NOTIFICATION = "kk_6";
    // 有网的时候卡
    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_TRAFFIC = "tr00";
    // 无网的时候
    public static final String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_NOTRAFFIC = "tr01";
    // 主菜单显示延迟
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_0 = "fl00";
    /**
     * fl01 to fl03 continue fl00 above. The animation keys fl10 to fl13 share the fl stem and
     * differ by the first digit.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_1 = "fl01";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_2 = "fl02";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_3 = "fl03";
    //退出延迟
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_1 = "sp80";
    /**
     * TIME_n maps to sp plus 79 + n, so TIME_2 is sp81 and TIME_8 is sp87. These differ from sp_80
     * to sp_82 only by the underscore.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_2 = "sp81";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_3 = "sp82";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_4 = "sp83";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_5 = "sp84";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_6 = "sp85";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_7 = "sp86";
    public static final String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_8 = "sp87";
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 启动的时候关于 消耗CPU ELASPED的时间的统计
     */
    //0～500ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_50 = "sp50";
    //500~1000ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_51 = "sp51";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_52 = "sp52";
    //1.5~2.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_53 = "sp53";
    //2.0~3.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_54 = "sp54";
    //3～＋inf的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_55 = "sp55";
    //启动的时候 与浏览器主Elasped的时间之间的比例
    //0～500ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_60 = "sp60";
    //500~1000ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_61 = "sp61";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_62 = "sp62";
    //1.5~2.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_63 = "sp63";
    //2.0~3.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_64 = "sp64";
    //3～＋inf的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_65 = "sp65";
    //比例
    //0～500ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_70 = "sp70";
    //500~1000ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_71 = "sp71";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_72 = "sp72";
    //1.5~2.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_73 = "sp73";
    //2.0~3.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_74 = "sp74";
    //3～＋inf的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_75 = "sp75";
    //0～500ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_76 = "sp76";
    //500~1000ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_77 = "sp77";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_78 = "sp78";
    //1.5~2.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_79 = "sp79";
    /**
     * 开机延迟的统计
     */
    //0～500ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_0 = "sp00";
    //500~1000ms的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_1 = "sp01";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_2 = "sp02";
    //1.5~2.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_3 = "sp03";
    //2.0~3.0s的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_4 = "sp04";
    //3～＋inf的比例
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_5 = "sp05";
    //onCreate
    //0~50ms
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_6 = "sp06";
    //50~200ms
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_7 = "sp07";
    //200~500ms
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_8 = "sp08";
    //500ms~1.0s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_9 = "sp09";
    /**
     * These four continue the ELAPSED_TIME numbering with TIME_n as sp plus two digits, so TIME_12
     * is sp12; no range is noted here for 10 to 13.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_10 = "sp10";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_11 = "sp11";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_12 = "sp12";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_13 = "sp13";
    // 主菜单动画IO块的
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_0 = "fl10";
    /**
     * fl11 to fl13 continue fl10 above.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_1 = "fl11";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_2 = "fl12";
    public static final String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_3 = "fl13";
    //0~500
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_30 = "sp30";
    /**
     * From sp30 on, each range gets two keys, even then odd, so 0 to 500 is sp30 and sp31.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_31 = "sp31";
    //500ms~1.0s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_32 = "sp32";
    /**
     * sp33 is the second key of the 500 ms to 1 s range that opens with sp32.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_33 = "sp33";
    //1~1.5s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_34 = "sp34";
    /**
     * sp35 is the second key of the 1 to 1.5 s range.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_35 = "sp35";
    //1.5~2.0s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_36 = "sp36";
    /**
     * sp37 is the second key of the 1.5 to 2 s range.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_37 = "sp37";
    //2~3s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_38 = "sp38";
    /**
     * sp39 is the second key of the 2 to 3 s range.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_39 = "sp39";
    // >3s
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_40 = "sp40";
    /**
     * The open-ended range over 3 s takes four keys, sp40 to sp43, instead of two.
     */
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_41 = "sp41";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_42 = "sp42";
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_43 = "sp43";
    //其他
    public static final String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_99 = "sp99";
    // 加载耗时
    //0 2
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_0_2 = "wkspft_01";
    //2 5
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_2_5 = "wkspft_02";
    //5 10s
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_5_10 = "wkspft_03";
    //10S-- more
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_10 = "wkspft_04";
    //加载耗时-分段-退出播放器时的统计
    // 0.2
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_0_2 = "wkspft_05_1";
    // 2.5
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_2_5 = "wkspft_05_2";
    // 5.10
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_5_10 = "wkspft_05_3";
    // 10-20
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_10_20 = "wkspft_05_4";
    // 20-- more
    public static final String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_20_MORE = "wkspft_05_5";
    // 退出播放器-异步通过堆栈拿的 比如： wkspft_05 wkspft_05_1
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_PLAYING_LOADING = "wkspft_05";
    // 退出播放器-根据播放长度的统计
    //播放视频的时长 0- 10s
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_0_10 = "wkspft_06";
    // 10 -30s
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_10_30 = "wkspft_07";
    // 30-60s
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_30_60 = "wkspft_08";
    // 60-100
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_60_100 = "wkspft_09";
    //100 --more
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_100 = "wkspft_10";
    // 退出播放器-根据观看比例的统计
    // 0-10%
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_0_10 = "wkspft_11";
    // 10-30%
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_10_30 = "wkspft_30";
    // 30%-60
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_30_60 = "wkspft_12";
    // 60 - 100%
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_60_100 = "wkspft_13";
    // 100%
    public static final String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_100 = "wkspft_14";
    // 次数
    // 1
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_1 = "wkspft_15";
    // 23
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_2_3 = "wkspft_16";
    // 46
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_4_6 = "wkspft_17";
    // 7
    public static final String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_7 = "wkspft_18";
    // 点击了back退出窗口
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_BACK = "wkspft_19";
    // 点击于 返回网页
    public static final String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_VIEW = "wkspft_20";
    // 5S之内退出全屏播放后由enter进入全屏
    public static final String STATS_KEY_VIDEOPLAYER_ENTER_FULLSCREEN_FROM_EXIT_FULLSCREEN_IN_5S = "wkspft_21";
    // 页面视频显示在线离线对话框 次数统计
    public static final String STATS_KEY_VIDEOPLAYER_SHOW_PLAYING_ONLING_OR_DOWNLOAD_DIALOG = "wkspft_22";
    ///////////////////////////////////////////////////////
    //页面特效（蒙层，底部下载小条）展示后，用户点"播放"后直接看到广告的次数（在收到播放广告消息后统计）
    public static final String STATS_KEY_VIDEOPLAYER_CLICK_PAGE_PLAY_BUTTON = "mo96_1";
    //先点击蒙层，再点击播放大键后播放成功后的次数(播放视频前的状态转换：Playing->BeforePlaying->Playing)
    public static final String STATS_KEY_VIDEOPLAYER_CLICK_FIRST_CENTERBIGBTN_THEN_LEFTBOTTOMSMALLBTN = "mo96_2";
    //快进/快退滑动：0-10
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_0_10 = "mo96_3";
    //快进/快退滑动：10-30
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_10_30 = "mo96_4";
    //快进/快退滑动：30-60
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_30_60 = "mo96_5";
    //快进/快退滑动：60-180
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_60_180 = "mo96_6";
    //快进/快退滑动：180-360
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_180_360 = "mo96_7";
    //快进/快退滑动：360-600
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_360_600 = "mo96_8";
    //快进/快退滑动：more than 600s
    public static final String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_600_MORE = "mo96_9";
    //定义：从"我-》video-》缓存列表-》选中一个视频"进行播放的次数
    public static final String STATS_KEY_VIDEO_LOCAL_CLICK = "video_dy12";
    //定义：从"我-〉video-〉离线列表-〉选中一个视频"进行播放的次数
    public static final String STATS_KEY_VDIEO_HISTORY_CLICK = "video_dy06";
    //////////////////////////////////////////////////////////////////////////////////
    public static final String STATS_KEY_VIDEO_DOWNLOAD_CLICK = "video_dy07";
    /**
     * video_dy07 and video_dy08 continue video_dy01 to video_dy06.
     */
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICK = "video_dy08";
    /**
     * play_online, online_download and offline_download are word keys; online_download and
     * offline_download differ only by the leading off.
     */
    public static final String STATS_KEY_VIDEO_PLAY_ONLINE = "play_online";
    // 直接播放在线视频
    public static final String STATS_KEY_VIDEO_ONLINE_DOWNLOAD = "online_download";
    // 缓存在线视频
    public static final String STATS_KEY_VIDEO_OFFLINE_DOWNLOAD = "offline_download";
    /**
     * dvp02 and dvp03 follow dvp01, with can-preview before cannot.
     */
    public static final String STATS_KEY_VIDEO_CAN_PREVIEW = "dvp02";
    // 有预览地址
    public static final String STATS_KEY_VIDEO_CAN_NOT_PREVIEW = "dvp03";
    // 播放器的统计
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED = "mo_1";
    // 视频播放器启动
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_WIFI = "mo_2";
    //视频播放器启动比率
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_0_6 = "mo_17";
    /**
     * The hour ranges 6-12, 12-18 and 18-24 take mo_14 to mo_16, while 0-6 takes mo_17, so the
     * value order does not follow the hour order.
     */
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_6_12 = "mo_14";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_12_18 = "mo_15";
    public static final String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_18_24 = "mo_16";
    //ucbrowser发现的视频参数统计
    //选中视频次数
    public static final String STATS_KEY_VIDEO_SELECTING_VIDEO_CLICKED = "mo_8";
    //点击视频下载次数
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED = "mo_6";
    /**
     * The download clicks split into mo_6 overall, mo_5 from the web page and mo_3 from the
     * player.
     */
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_WEBPAGE = "mo_5";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_PLAYER = "mo_3";
    //点击视频收藏次数
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICKED = "mo_4";
    /**
     * mo_50 sits far above the other mo_ keys, which stop at mo_21.
     */
    public static final String STATS_KEY_VIDEO_FAVOURITE_CLICKED_WEBPAGE = "mo_50";
    //视频下载清晰度点击
    public static final String STATS_KEY_VIDEO_DOWNLOAD_DEFINITION_CLICK = "video_dy90";
    //视频均衡效果统计
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_NORMAL = "video_dy91";
    /**
     * video_dy91 to video_dy93 follow normal, high and super high.
     */
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_HIGH = "video_dy92";
    public static final String STATS_KEY_VIDEO_DOWNLOAD_SETTING_SUPERHIGH = "video_dy93";
    //下载加速均衡效果统计
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_NORMAL = "video_dy37";
    /**
     * The loading-time keys 37 to 39 follow the same quality order; mo_18 is the dialog popup key.
     */
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_HIGH = "video_dy38";
    public static final String STATS_KEY_VIDEO_LOADING_TIMES_SUPER_HIGH = "video_dy39";
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP = "mo_18";
    //视频选择tab点击的弹出统计
    public static final String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP_URL_INVALID = "mo_19";
    //视频选择tab点击统计
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED = "mo_9";
    /**
     * mo_7 to mo_13 cover the selecting and downloading tabs. mo_1 is a leading part of mo_10 to
     * mo_19.
     */
    public static final String STATS_KEY_VIDEO_SELECTING_TAB2DOWNLOADING_TAB = "mo_10";
    public static final String STATS_KEY_VIDEO_DOWNLOADING_TAB_VIDEO_CLICKED = "mo_11";
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_COMPLETE = "mo_12";
    public static final String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_NOCOMPLETE = "mo_13";
    public static final String STATS_KEY_VIDEO_SELECTING_VIDEO_SHOWED = "mo_7";
    //视频选择tab个数为0的情况
    public static final String STATS_KEY_VIDEO_PLAYER_SHOW_EPISODES_AND_DOWNLOAD_BUTTON = "kn_4";
    /**
     * kn_5 completes kn_1 to kn_6 together with kn_4 on the line above.
     */
    public static final String STATS_KEY_VIDEO_PLAYER_FLV_RESPONE_FAIL = "kn_5";
    //视频多段并发下载成功率的统计
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_TOTAL = "video_dy109";
    //总次数
    public static final String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_SUCCESS = "video_dy110";
    //下载成功次数
    //视频M3U8下载失败的统计
    public static final String STATS_KEY_VIDEO_M3U8_FAIL = "video_dy120";
    //视频单段下载成功率大于2小时的总次数
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_2 = "video_dy122";
    //视频XXX下载失败大小的统计
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_UNKNOWN = "video_dy159";
    //大小未知
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_50M = "video_dy145";
    /**
     * Failure sizes take video_dy145 to video_dy151, from 50M to over 1G, plus video_dy159 for an
     * unknown size.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_100M = "video_dy146";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_200M = "video_dy147";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_300M = "video_dy148";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_500M = "video_dy149";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G = "video_dy150";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G_MORE = "video_dy151";
    //视频XXX下载成功大小的统计
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_50M = "video_dy152";
    /**
     * Each success key is the failure key of the same size plus seven, so 300M failure video_dy148
     * pairs with success video_dy155; no success key exists for an unknown size.
     */
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_100M = "video_dy153";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_200M = "video_dy154";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_300M = "video_dy155";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_500M = "video_dy156";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G = "video_dy157";
    public static final String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G_MORE = "video_dy158";
    //视频XXX下载成功/失败的切换切换分清管理
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_FAIL = "video_dy160";
    /**
     * video_dy160 to video_dy162 split the failure-with-source-switch case into fail, success and
     * can-switch.
     */
    public static final String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_SUCCESS = "video_dy161";
    public static final String STATS_KEY_VIDEO_DL_FAIL_CAN_SWITCH_SOURCE = "video_dy162";
    //视频onPrepare之后出现onError的统计
    public static final String STATS_KEY_VIDEO_ONERROR_AFTER_ONPREPARE = "video_dy163";
    /**
     * dl_1 and dl_2 are local and offline download. dpreq1_l and dpreq1_n extend dpreq1 with _l
     * and _n.
     */
    public static final String STATS_LOCAL_DOWNLOAD = "dl_1";
    public static final String STATS_LOCAL_DISPATCHER_REQ_TOTAL = "dpreq1_l";
    public static final String STATS_LOCAL_DISPATCHER_REQ_REAL_OK_COUNT = "dpreq2_l";
    /**
     * Each real-fail key adds e to its real-ok key (dpreq2_le after dpreq2_l), so each ok value is
     * a leading part of its fail twin.
     */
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
    /**
     * a02 keeps a leading zero like a08.
     */
    public static final String STATS_OPEN_BOOKMARK = "a02";
    public static final String STATS_MENU = "a79";
    public static final String STATS_MENU_INCOGNITO_MODE = "a149";
    public static final String STATS_QUICK_BOARD = "a142";
    public static final String STATS_PAGEMODE = "a97";
    public static final String STATS_NOPIC = "a75";
    /**
     * moonsdl_01 and moonsdl_02 open the moonsdl_ range.
     */
    public static final String STATS_NEW_BOOKMARK_CONFIRM = "moonsdl_01";
    public static final String STATS_NEW_DIRECTORY_CONFIRM = "moonsdl_02";
    /**
     * sy_1 to sy_11 run in declaration order, and sy_1 is a leading part of sy_10 and sy_11.
     */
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
     * PAGE1 to PAGE9 map directly to p_1 to p_9.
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
     * The weather widget keys use gee_1 and gee_4 to gee_9 here.
     */
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED = "gee_1";
    public static final String STATS_KEY_WEATHER_WIDGET_DISABLE_DAILY_WEATHER_PUSH = "gee_4";
    public static final String STATS_KEY_WEATHER_WIDGET_EXPANDED_WITH_DAILY_WEATHER_PUSH_DISABLE = "gee_5";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_LIVING_INDEX_PAGE = "gee_6";
    public static final String STATS_KEY_WEATHER_WIDGET_OPEN_MORE_INFO_PAGE = "gee_7";
    public static final String STATS_KEY_WEATHER_WIDGET_REFRESH_DATA_MANUALLY = "gee_9";
    /**
     * h_201 and h_217 pair update success and failure.
     */
    public static final String STATS_KEY_WEATHER_UPDATE_SUCCESS = "h_201";
    public static final String STATS_KEY_WEATHER_UPDATE_FAILED = "h_217";
    /**
     * a162 to a176 and a96 cover the second-level menu. a96 is also the value of STATS_READ_MODEL
     * further down, so both names record one key.
     */
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_QUICKMODE = "a162";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_MYVIDEO = "a166";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_NOVEL_BOOKSHELF = "a167";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_PLUGIN = "a168";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_ACCOUNT = "a176";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_MENU_READMODE = "a96";
    /**
     * These settings keys take s_35 to s_50, with s_46 and s_47 declared near the top of the
     * class.
     */
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_PAGEMODE = "s_36";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ROTATE = "s_35";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_ADVFILTER = "s_37";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_APP_MESSAGE = "s_40";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_DOWNLOAD = "s_39";
    public static final String STATS_MENU_KEY_HOMEPAGE_2ND_SETTING_BROWSER = "s_41";
    /**
     * Holds s_43, the same value as STATS_CUSTOM_KEY_HOMEPAGE_2ND_SETTING_AUTO_RETRY near the top,
     * so both names record one key.
     */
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
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_COUNT = "ffabb_000";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_FAILURE = "ffabb_001";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS = "ffabb_002";
    public static final String STATS_KEY_WEBWINDOW_HORIZONTAL_SLIDE_SUCCESS_AFTER_FAILURE = "ffabb_003";
    public static final String STATS_KEY_YOUKU_COMPLETE_START = "youku_inject";
    public static final String STATS_KEY_YOUKU_COMPLETE_FINISH = "youku_play_suc";
    public static final String STATS_READER_ALL_SELECT_OFFLINE_BTN_CLICK = "jydd_3";
    public static final String STATS_READER_CHECK_ORIGIN_ARTICLE = "jydd_7";
    public static final String STATS_READER_ENTRY_PAGE_ADD_BTN_CLICK = "jydd_4";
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
    public static final String STATS_WEBAPP_SENDTONAVI = "bmode_b2";
    public static final String STATS_WEBAPP_ADDTOBOOKMARK = "bmode_b0";
    public static final String STATS_WEBAPP_SENDTODESKTOP = "bmode_b3";
    public static final String STATS_WEBAPP_MENU = "bmode_m";
    public static final String STATS_WEBAPP_REFRESH = "bmode_r";
    /**
     * 新建任务弹框中点击文件名
     */
    public static final String Stats_DL_NEW_TASK_DIALOG_CLICK_FILE_NAME = "dl_56";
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
    public static final String STATS_SHARE = "share";
    /**
     * 保存图片弹框
     */
    public static final String STATS_SAVE_IMAGE_DIALOG_SHOW = "d80";
    public static final String STATS_SAVE_IMAGE_DIALOG_YES = "d81";
    /**
     * 发送到桌面
     */
    public static final String STATS_SEND_TO_DESKTOP_BACK_CHECKED = "lyn_4";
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
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_SHOW = "gw_zx04";
    public static final String STATS_SHOPPING_RECOMMENT1_DIALOG_YES = "gw_zx06";
    public static final String STATS_SHOPPING_SLIENT_DL_FAILED = "gw_zx012";
    public static final String STATS_SHOPPING_SLIENT_DL_SUCESS = "gw_zx03";
    /**
     * 淘宝登录相关
     */
    public static final String STATS_TAOBAO_NO_NETWORK_TOAST = "gw_login_noweb";
    public static final String STATS_TAOBAO_SDK_INVOKE = "gw_login_tbsdk";
    public static final String STATS_TAOBAO_SDK_LOGIN_FAILED = "gw_login_tbsdk_n";
    public static final String STATS_TAOBAO_SDK_LOGIN_SUCCESS = "gw_login_tbsdk_y";
    /**
     * 上传相关
     */
    public static final String STATS_UPLOAD_FAILED = "u_3";
    public static final String STATS_UPLOAD_START = "u_1";
    public static final String STATS_UPLOAD_SUCCESS = "u_2";
    /**
     * 智能无图统计
     */
    public static final String STATS_SMART_NOPIC_OPEN = "knnopic_01";
    public static final String STATS_SMART_NOPIC_CLOSE = "knnopic_02";
    public static final String STATS_SMART_NOPIC_OPEN_IN_NONE_WIFI = "knnopic_03";
    public static final String STATS_SMART_NOPIC_CHOOSE_NO_PIC = "knnopic_04";
    /**
     * 智能限速下载统计
     */
    public static final String STATS_SMART_LIMT_DL_SWICH_OFF = "kndlspd_01";
    public static final String STATS_SMART_LIMT_DL_SWICH_ON = "kndlspd_02";
    /**
     * CMCC弹框统计项
     */
    public static final String STATS_USE_CMCC_DIALOG_SHOW_TIMES = "cmcc01";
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
