/*
 * Integer type codes that name model managers, held as public constants and read by no code in
 * this class. The values are written partly in hex and partly in decimal, but they fall between 1
 * and 47, with 10, 12 and 14 left unassigned.
 */
package com.MelvaLor.jnibridge;

public class ModelAgentDef {
    // model 管理器命令类型定义
    public static final int BOOKMARK_TYPE = 0x00000001;
    public static final int HISTORY_TYPE = 0x00000002;
    public static final int DOWNLOAD_TYPE = 0x00000003;
    public static final int CLIPBOARD_TYPE = 0x00000004;
    public static final int SEARCH_TYPE = 0x00000005;
    public static final int SMARTURI_TYPE = 0x00000006;
    public static final int TRAFFIC_TYPE = 0x00000007;
    public static final int SETTING_TYPE = 0x00000008;
    public static final int UPGRADE_TYPE = 0x00000009;
    /**
     * Hex 0x0b is 11; 10 is skipped just before it.
     */
    public static final int SERVICE_TYPE = 0x0000000b;
    public static final int SKIN_WALLPAPER_TYPE = 0x0000000d;
    /**
     * ACCESS_CONTROL is 16 while STATS_TYPE below it is 15, so declaration order is not numeric
     * order and a value can't be inferred from its position.
     */
    public static final int ACCESS_CONTROL = 0x00000010;
    public static final int STATS_TYPE = 0x0000000f;
    public static final int SERVER_INFO_MGR = 0x00000011;
    public static final int PLATFORM_INFO = 0x00000012;
    public static final int MYNAVI_TYPE = 0x00000013;
    public static final int SL_AD = 0x00000014;
    public static final int APP_CENTER = 0x00000015;
    public static final int HOME_PAGE = 0x00000016;
    public static final int NETWORK_TYPE = 0x00000017;
    /**
     * From here values are mostly decimal; 24 follows NETWORK_TYPE's 0x17, which is 23.
     */
    public static final int APPMANAGER_TYPE = 24;
    public static final int URL_SAFE_TYPE = 25;
    public static final int MOBILE_INFO_TYPE = 26;
    /**
     * 0x1b is 27, which sits between MOBILE_INFO_TYPE 26 and VOICE_INPUT_TYPE 28.
     */
    public static final int PLUGIN_TYPE = 0x0000001b;
    public static final int VOICE_INPUT_TYPE = 28;
    public static final int BCMSG_TYPE = 29;
    public static final int PROMPT_TYPE = 30;
    public static final int SKIN_UPGRADE = 31;
    public static final int CHECK_VIDEO_INFO = 32;
    /**
     * HOMEPAGE_TYPE is 33, a different code from HOME_PAGE at 22 despite the similar name.
     */
    public static final int HOMEPAGE_TYPE = 33;
    public static final int READER_TYPE = 34;
    public static final int ADDON_TYPE = 35;
    public static final int BOX_COMPUTING = 36;
    public static final int CLOUD_SYNC_TYPE = 37;
    public static final int ACCOUNT_TYPE = 38;
    public static final int CORE_STATS_TYPE = 39;
    public static final int WEATHER_TYPE = 40;
    public static final int BACKGROUND_PROCESS_TYPE = 41;
    public static final int RES_TYPE = 42;
    public static final int USDATA_CP_PARAM = 43;
    public static final int UC_PARAM = 44;
    public static final int CustomDebugOutput = 45;
    public static final int AUTOTEST_TYPE = 46;
    /**
     * 47 is the highest code, so a new type needs a value not already taken here.
     */
    public static final int ASSERT_TYPE = 47;
}
