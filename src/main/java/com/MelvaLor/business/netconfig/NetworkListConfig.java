/*
 * Builds a fixed table of named lists and pushes each list's default value into ConfigManager as a
 * rule with operation type 1. Each list has a cd key, a core key and a numeric id. The first
 * getInstance call builds the singleton, whose constructor fills three static maps and applies the
 * defaults once. After that, the static getters translate between cd key, core key and id. Because
 * the maps are static, those getters read whatever has been registered, and before the first
 * getInstance call they find nothing.
 */
package com.MelvaLor.business.netconfig;

import com.MelvaLor.business.rules.ConfigManager;

import java.util.HashMap;

public final class NetworkListConfig {
    /**
     * Created lazily by getInstance. The constructor is private, so this is the only instance the
     * class makes.
     */
    private static NetworkListConfig sInstance = null;
    private static boolean DEBUG = false;
    /**
     * Cd key to id. With the core key map below, the same id is reachable from either name: cd key
     * allow_popup_list and core key ResWinOpen both map to 4.
     */
    private static final HashMap<String, Integer> sCdKeyIdMap = new HashMap();
    private static final HashMap<String, Integer> sCoreKeyIdMap = new HashMap();
    /**
     * Cd key to core key. Its size also serves as the sign that the defaults were already
     * registered.
     */
    private static final HashMap<String, String> sCoreKeyMap = new HashMap();

    /**
     * Synchronized so that concurrent first callers cannot build two instances.
     */
    public static synchronized NetworkListConfig getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkListConfig();
        }
        return sInstance;
    }

    private NetworkListConfig() {
        initDefaults();
    }

    /**
     * The empty check keeps registration from running twice, since the maps are static and outlive
     * any instance. Ids do not follow registration order (ResScriptAsyncBlacklist gets 27 before
     * allow_popup_list gets 4), so the id, not the position, identifies a list.
     */
    private synchronized void initDefaults() {
        if (sCoreKeyMap.size() == 0) {
            registerList("ResDirectWap", "ResDirectWap", 1, "");
            registerList("ResHttps", "ResHttps", 2, "");
            registerList("ResCloudSafe", "ResCloudSafe", 3, "");
            registerList("ResScriptAsyncBlacklist", "ResScriptAsyncBlacklist", 27, "");
            registerList("allow_popup_list", "ResWinOpen", 4, "");
            registerList("flashplayer_name", "ResAutoFlash", 5, "");
            registerList("cross_origin_whitelist", "ResPageCrossOriginWhitelist", 6, "");
            registerList("cross_target_whitelist", "ResPageCrossTargetWhitelist", 7, "");
            registerList("bwlist_127001_to_ucdns", "ResUCDNSWhiltelist", 8, "");
            registerList("bwlist_apps_call_forbid", "bwlist_apps_call_forbid", 9, "");
            // Entries in a list default are joined with ^^. This one holds many host patterns and
            // ends with a trailing separator.
            registerList("bwlist_wap_deny", "NetworkUSWapDenyList", 10, "*.baidu.com^^*.m.taobao.com^^*.3g.qq.com^^*.z.qq.com^^*.m.tmall.com^^apps.example^^news.example^^portal.example^^dp.sina.cn^^*.google.com^^*.z.qq.com^^m.*^^wap.*^^3g.*^^m.yisou.com^^huochepiao.uodoo.com^^");
            registerList("bwlist_wap_force", "NetworkUSWapForceList", 11, "bbs.*");
            registerList("bwlist_img_wap_deny", "NetworkUSImgWapDenyList", 23, "");
            registerList("bwlist_del_rules", "NetworkDelSmartProxyRules", 12, "");
            registerList("u3jz_redirect_watching", "u3jz_redirect_watching", 13, "");
            registerList("bwlist_simple_ua", "bwlist_simple_ua", 14, "");
            registerList("u3jz_domain_reflectlist", "u3jz_domain_reflectlist", 16, "");
            registerList("u3jz_hostip", "u3jz_hostip", 17, "");
            registerList("bwlist_ucswitch_domain", "bwlist_ucswitch_domain", 15, "");
            registerList("u3jz_lli_deny", "ResLazyLoadImageDenyList", 18, "");
            registerList("mm_crash_list", "mm_crash_list", 19, "");
            registerList("u3jz_netdefend_dns", "u3jz_netdefend_dns", 20, "");
            registerList("u3jz_netdefend_resv2", "u3jz_netdefend_resv2", 21, "");
            registerList("u3jz_netdefend_forceproxy", "u3jz_netdefend_forceproxy", 22, "");
            // Here each ^^-separated entry is a host and a number joined by |, for example
            // shop.example|1.
            registerList("u3jz_gouwu_host_list", "u3jz_gouwu_host_list", 33, "shop.example|1^^ishop.example|3^^points.example|1^^redpacket.example|1");
            registerList("u3js_force_tls_list", "u3js_force_tls_list", 34, "");
            registerList("u3jz_vendor_watchinglist", "u3jz_vendor_watchinglist", 36, "");
            registerList("adjust_font_size", "adjust_font_size", 24, "");
            registerList("force_systemplayer_list", "force_systemplayer_list", 25, "");
            registerList("system_player_android_list", "system_player_android_list", 26, "");
            registerList("bwlist_prkw_scann", "PrereadKeywordScannBlackList", 29, "");
            registerList("u3jz_smhost", "u3jz_smhost", 28, "");
            registerList("u3js_disable_flash_models", "u3js_disable_flash_models", 31, "");
            registerList("u3js_disable_flash_api_levels", "u3js_disable_flash_api_levels", 32, "");
            registerList("u3jz_session_cookie_list", "u3jz_session_cookie_list", 35, "");
            registerList("resadstattopblacklist", "ResADStatTopBlacklist", 30, "");
        }
    }

    // Records the cd key and core key ids and mapping, then applies the default list value.
    private synchronized void registerList(String str, String str2, int i, String str3) {
        // A repeated key overwrites the earlier id and mapping instead of failing, so the last
        // registration wins.
        sCdKeyIdMap.put(str, i);
        sCoreKeyIdMap.put(str2, i);
        sCoreKeyMap.put(str, str2);
        if (DEBUG) {
            StringBuilder stringBuilder = new StringBuilder("CD_DEBUG:CD_LIST, init default values, operationType:1, cdkey:");
            stringBuilder.append(str);
            stringBuilder.append(", coreKey:");
            stringBuilder.append(str2);
            stringBuilder.append(", defaultValue:");
            stringBuilder.append(str3);
        }
        // Runs after all three maps are filled, so the key already resolves to its core key and id
        // when the default is applied. The rule is keyed by the cd key, not the core key.
        ConfigManager.getInstance().applyRule(1, str, str3);
    }

    /**
     * Returns null for a cd key that was never registered.
     */
    public static String getCoreKey(String str) {
        return sCoreKeyMap.get(str);
    }

    /**
     * Unknown names give 0, and the ids registered here start at 1, so 0 marks a missing key. For
     * example, getCoreKeyId("ResHttps") is 2, while getCoreKeyId("allow_popup_list") is 0 because
     * that name is a cd key.
     */
    public static int getCoreKeyId(String str) {
        Integer num = sCoreKeyIdMap.get(str);
        return num == null ? 0 : num.intValue();
    }

    /**
     * Same lookup keyed by cd key, so getCdKeyId("allow_popup_list") is 4 and
     * getCdKeyId("ResWinOpen") is 0.
     */
    public static int getCdKeyId(String str) {
        Integer num = sCdKeyIdMap.get(str);
        return num == null ? 0 : num.intValue();
    }

    /**
     * Returns the cd key to core key map itself rather than a copy, so changes a caller makes show
     * up in getCoreKey.
     */
    public final synchronized HashMap<String, String> getCdKeyMap() {
        return sCoreKeyMap;
    }
}
