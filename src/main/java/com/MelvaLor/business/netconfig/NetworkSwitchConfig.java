/*
 * Registers network and feature switches and pushes every default value into SettingsManager with
 * operation type 1. Each switch has a cd key, a core key, a numeric id and a type code. The
 * singleton's constructor fills three static maps once, then hands the instance to
 * VideoViewFactory after the built-in switches are in place. Afterwards, the static getters
 * resolve a cd key to its core key and a core key to its id or type, giving null or 0 for names
 * not registered. registerSwitch is public, so the table can also grow after construction.
 */
package com.MelvaLor.business.netconfig;

import com.MelvaLor.Network.Priority;
import com.MelvaLor.business.rules.SettingsManager;
import com.MelvaLor.media.VideoViewFactory;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashMap;

public final class NetworkSwitchConfig {
    private static NetworkSwitchConfig sInstance = null;
    private static boolean DEBUG = false;
    /**
     * Cd key to core key. The constructor checks its size to avoid registering the defaults twice.
     */
    private static final HashMap<String, String> sCDToCoreKeyMap = new HashMap();
    /**
     * Core key to id, for example NetworkPageDiff to 1.
     */
    private static final HashMap<String, Integer> sCoreKeyIdMap = new HashMap();
    /**
     * Core key to type code. Among the switches registered here, every type 1 default is 0 or 1
     * and every type 2 default is a single integer. Type 3 holds separated, empty or single
     * values, such as wifi=15;mobile=30. Type 4 appears once, for core_flip_param.
     */
    private static final HashMap<String, Integer> sCoreKeyTypeMap = new HashMap();

    /**
     * Returns the live static map, so callers see later registrations, and changes they make reach
     * getCoreKey.
     */
    public final synchronized HashMap<String, String> getCdKeyMap() {
        return sCDToCoreKeyMap;
    }

    /**
     * Synchronized so that only one instance is built and the defaults are applied once.
     */
    public static synchronized NetworkSwitchConfig getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkSwitchConfig();
        }
        return sInstance;
    }

    private NetworkSwitchConfig() {
        // The static maps outlive the instance, so a non-empty table means registration already
        // happened.
        if (sCDToCoreKeyMap.size() == 0) {
            registerSwitch("pagediff", "NetworkPageDiff", 1, 2, "0");
            registerSwitch("pagediff_tmpl", "NetworkPageDiffTmpl", 2, 2, "0");
            registerSwitch("nwerr_switch", "UBISiNetWorkErrorStaticSwitch", 3, 1, "0");
            // Type 3 defaults may carry several values joined by ; as here, or by # and : as in
            // u3jz_precon_strategy.
            registerSwitch("u3jz_sTraff2", "NetworkTrafficStaticSwitch", 32, 3, "0;5;10;100");
            registerSwitch("pbstat", "pbstat", 8, 2, "0");
            registerSwitch("u3pb_scterr", "u3pb_scterr", 9, 2, "0");
            registerSwitch("ucdns2_control_flag", "NetworkUCDNS2ControlFlag", 27, 2, "0");
            registerSwitch("u3pb_sxperr", "u3pb_sxperr", 29, 2, "0");
            registerSwitch("u3pb_s_zyfz", "u3pb_s_zyfz", 30, 2, "0");
            registerSwitch("u3pb_sqzsf", "u3pb_sqzsf", 33, 2, "0");
            registerSwitch("u3pb_szddq", "u3pb_szddq", 60, 2, "0");
            registerSwitch("u3pb_s_read_www", "u3pb_s_read_www", 35, 2, "0");
            registerSwitch("u3pb_s_adb_top", "u3pb_s_adb_top", 37, 2, "0");
            registerSwitch("u3pb_s_adb_rule", "u3pb_s_adb_rule", 38, 2, "0");
            registerSwitch("malicious_traffic", "malicious_traffic", 36, 3, "");
            registerSwitch("u3pb_s_t2time", "u3pb_s_t2time", 76, 2, "1");
            // The five heartbeat settings default to -1 rather than the 0 or 1 that most switches
            // use.
            registerSwitch("xt_jiange", "NETWORK_HEARTBEAT_INTERVAL", 10, 2, "-1");
            registerSwitch("xt_seg", "NETWORK_HEARTBEAT_CHANGE_RANGE", 11, 2, "-1");
            registerSwitch("xt_delay", "NETWORK_HEARTBEAT_SCENE_DELAY", 12, 2, "-1");
            registerSwitch("xt_max_cycle", "NETWORK_HEARTBEAT_TTL", 13, 2, "-1");
            registerSwitch("xt_max", "NETWORK_HEARTBEAT_MAX_TRAFFIC_LEVEL", 14, 2, "-1");
            registerSwitch("u3jz_fb_proxy", "NETWORK_FACEBOOK_VIA_PROXY", 43, 2, "0");
            registerSwitch("u3jz_con_timeout", "NETWORK_MAX_KEEPALIVE_TIMEOUT", 44, 2, "180");
            registerSwitch("u3jz_thrd_num", "NETWORK_THREAD_NUM", 50, 2, "2577");
            registerSwitch("u3jz_precon_strategy", "NETWORK_RECON_UCPROXY_PERMIT_USE_MIN_NUM", 71, 3, "VIP:10#HIGH:11#NORMAL:11#LOWER:12");
            registerSwitch("u3jz_precon_proxy_max", "NETWORK_RECON_UCPROXY_MAX_KEEP_NUM", 72, 2, "6");
            // Built at run time from the priority enum. The integer value becomes a string by
            // concatenation with an empty string.
            registerSwitch("u3jz_precon_pri", "NETWORK_RECON_UCPROXY_ENLARGE_THRESHOLD_PRIORITY", 73, 2, "" + Priority.HIGH.value);
            registerSwitch("u3jz_precon_asupb", "NETWORK_PRECON_ALLOW_SUBREQ_USE_PRECONN", 74, 2, "0");
            registerSwitch("u3jz_precon_srpc", "NETWORK_PRECON_SUBRES_PREBROWSER", 80, 2, "0");
            registerSwitch("u3jz_precon_pmmh", "NETWORK_PRECON_MAX_MAIN_HOST", 82, 2, "-1");
            registerSwitch("u3jz_precon_pmlc", "NETWORK_PRECON_MAX_LAUNCH_COUNT", 81, 2, "-1");
            registerSwitch("u3jz_sdrc", "DOUBLE_REQUEST_SWITCHER", 41, 2, "0");
            registerSwitch("u3jz_drpro", "u3jz_drpro", 65, 2, "0");
            registerSwitch("u3jz_dns_mode", "NETWORK_DNS_MODE", 55, 2, "-1");
            registerSwitch("videostat", "VideoSwitch", 6, 2, "0");
            registerSwitch("jspv", "AjaxPvSwtich", 7, 1, "1");
            registerSwitch("u3js_sfv", "FlashVideoSwitch", 34, 2, "0");
            registerSwitch("u3js_splugin", "PluginStatSwitch", 89, 2, "1");
            registerSwitch("u3js_sVT", "u3js_sVT", 46, 2, "0");
            registerSwitch("u3_sVM", "u3_sVM", 47, 2, "512");
            registerSwitch("u3_sVUP", "u3_sVUP", 77, 3, "");
            registerSwitch("u3_sVF", "u3_sVF", 78, 3, "");
            registerSwitch("u3js_sctdls", "u3js_sctdls", 52, 2, "1");
            registerSwitch("u3js_retry", "u3js_retry", 64, 2, "1");
            registerSwitch("u3js_th_vi", "u3_use_multi_threads_video", 75, 1, "1");
            registerSwitch("u3js_video_proxy", "u3js_video_proxy", 85, 2, "1");
            registerSwitch("css_timeout", "CSSLoadTimeoutValue", 15, 3, "wifi=15;mobile=30");
            registerSwitch("script_async", "script_async", 69, 2, "3000");
            registerSwitch("u3_smemopt", "u3_smemopt", 17, 1, "0");
            // This default spans three lines joined by newlines, each a name and a number
            // separated by a colon.
            registerSwitch("u3_sreduce_mem", "u3_sreduce_mem", 42, 3, "avg:4\nmax:6\nhbt:8");
            registerSwitch("core_js_device_st", "core_js_device_st", 28, 2, "1");
            registerSwitch("u3js_ijst", "u3js_ijst", 40, 2, "0");
            registerSwitch("core_jz_spkw", "Preread_Keyword_Stat_Switch", 31, 1, "0");
            // The default address depends on the UBISiIsInterVersion boolean read from WebSettings
            // during registration. The chosen value is therefore fixed when the singleton is
            // built.
            registerSwitch("ucloud_download_site", "ucloud_download_site", 57, 3, WebSettings.getInstance().getBoolValue("UBISiIsInterVersion") ? "http://mydisk-intl.example/dispatcher?uc_param_str=frpfvesscpmilaprnisieint" : "http://mydisk.example/dispatcher?uc_param_str=frpfvesscpmilaprnisieint");
            registerSwitch("ucloud_download_switch", "ucloud_download_switch", 56, 1, "1");
            registerSwitch("u3jz_3xx2proxy", "u3jz_3xx2proxy", 83, 2, "0");
            registerSwitch("u3jz_chk_pry_con", "u3jz_chk_pry_con", 79, 2, "1");
            registerSwitch("u3jz_bdnovel_2_pry", "u3jz_bdnovel_2_pry", 86, 3, "");
            registerSwitch("u3jz_pry_pd", "u3jz_pry_pd", 87, 2, "0");
            registerSwitch("u3jz_pry_srpd", "u3jz_pry_srpd", 88, 2, "0");
            registerSwitch("u3jz_smart_proxy", "NetworkProxyRules", 48, 2, "1");
            registerSwitch("u3jz_img_2_pr_tr", "u3jz_img_2_pr_tr", 51, 3, "-1");
            registerSwitch("u3jz_straffic_info", "u3jz_straffic_info", 58, 3, "25;65;35;10;20;35;10;5;30;5");
            registerSwitch("u3jz_network_footprint", "u3jz_network_footprint", 59, 1, "0");
            registerSwitch("u3jz_s_t1t3", "u3jz_s_t1t3", 61, 2, "1");
            registerSwitch("u3xr_sEmtpyScreen", "EmptyScreen_Collect_Switch", 18, 1, "1");
            registerSwitch("u3xr_sImage", "Image_Collect_Switch", 19, 1, "1");
            registerSwitch("u3xr_sPerformace", "Performance_Collect_Switch", 25, 1, "1");
            registerSwitch("u3xr_sRdFreq", "RenderTime_Collect_Frequency", 24, 2, "15");
            registerSwitch("u3xr_flip_param", "core_flip_param", 39, 4, "-1");
            registerSwitch("u3xr_sHandler", "Handler_Collect_Switch", 54, 1, "0");
            registerSwitch("u3xr_sFlip_swiping", "Flip_Swiping_Collect_Switch", 67, 1, "0");
            registerSwitch("u3xr_sScroll_swiping", "Scroll_Swiping_Collect_Switch", 68, 1, "0");
            registerSwitch("u3xr_hevc_decode_flag", "u3xr_hevc_decode_flag", 91, 1, "0");
            registerSwitch("u3xr_thpri", "u3_thread_priority_policy", 63, 1, "1");
            registerSwitch("u3jz_lli", "LazyLoadImage", 62, 1, "0");
            registerSwitch("u3jz_ath", "Async_Transanction_Handle", 66, 1, "0");
            registerSwitch("web_page_color_theme", "web_page_color_theme", 70, 3, "0");
            registerSwitch("u3pb_znfd", "u3pb_znfd", 84, 2, "0");
            registerSwitch("u3pb_s_delay_async_script", "u3pb_s_delay_async_script", 90, 2, "1");
            // Runs last, with every built-in default already applied. It receives this instance
            // directly, because sInstance is not assigned until the constructor returns.
            VideoViewFactory.registerCDKeys(this);
        }
    }

    // Records the cd key to core key mapping with its id and type, then applies the default value.
    public final synchronized void registerSwitch(String str, String str2, int i, int i2, String str3) {
        // If a cd key is registered twice, it keeps the last core key. If a core key is registered
        // twice, it keeps the last id and type.
        sCDToCoreKeyMap.put(str, str2);
        sCoreKeyIdMap.put(str2, i);
        sCoreKeyTypeMap.put(str2, i2);
        if (DEBUG) {
            StringBuilder stringBuilder = new StringBuilder("CD_DEBUG:CD_PARAM, init default values, cdKey:");
            stringBuilder.append(str);
            stringBuilder.append(", coreKey:");
            stringBuilder.append(str2);
            stringBuilder.append(", defaultValue:");
            stringBuilder.append(str3);
        }
        // Applied after the maps are updated and keyed by the cd key. Each call applies its
        // default immediately, including calls made after construction.
        SettingsManager.getInstance().applySetting(1, str, str3);
    }

    /**
     * Returns null for an unknown cd key.
     */
    public static String getCoreKey(String str) {
        return sCDToCoreKeyMap.get(str);
    }

    /**
     * Missing core keys give 0, and the ids registered here are all positive. For example,
     * getCoreKeyId("NETWORK_THREAD_NUM") is 50, while the cd key u3jz_thrd_num gives 0 because
     * this map is keyed by core key.
     */
    public static int getCoreKeyId(String str) {
        Integer coreKeyId = sCoreKeyIdMap.get(str);
        return coreKeyId == null ? 0 : coreKeyId.intValue();
    }

    /**
     * Unknown names give 0, which no registration here uses as a type. For example,
     * getCoreKeyType("CSSLoadTimeoutValue") is 3.
     */
    public static int getCoreKeyType(String str) {
        Integer coreKeyType = sCoreKeyTypeMap.get(str);
        return coreKeyType == null ? 0 : coreKeyType.intValue();
    }
}
