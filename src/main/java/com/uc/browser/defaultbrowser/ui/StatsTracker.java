/*
 * Maps setting keys to stats codes and sends those codes through StatsModel. A lazily created
 * singleton holds three tables built once in its constructor. itemMap maps a setting key to its
 * code, groupMap gives three message keys codes of their own, and groups lists the codes that
 * several keys share. Callers queue changes with addPendingStat, then call reportStat: a shared
 * code is sent only if a queued change differs from its prior value, and the queue is emptied
 * after any known key. reportStatIfEnabled reads groupMap alone.
 */
package com.uc.browser.defaultbrowser.ui;

import com.MelvaLor.model.StatsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class StatsTracker {
    /**
     * Created on the first getInstance call, including the one made inside reportStat.
     */
    private static StatsTracker instance = null;
    /**
     * Maps a setting key to its stats code; several keys can share one code, such as both proxy
     * keys mapping to s_08.
     */
    private HashMap itemMap = null;
    /**
     * Gives the three message-display keys their own codes, read only by reportStatIfEnabled.
     */
    private HashMap groupMap = null;
    /**
     * Each StatsGroup names a shared code; reportStat checks only the code, not the member keys.
     */
    private List groups = new ArrayList();
    /**
     * Filled by addPendingStat and emptied by reportStat whenever the reported key is found in
     * itemMap.
     */
    List pendingStats = new ArrayList();

    private StatsTracker() {
        // Both maps are still null when the constructor body runs, so the tables are built every
        // time an instance is created.
        if (this.itemMap == null || this.groupMap == null) {
            this.itemMap = new HashMap();
            this.itemMap.put("UCFontSizeFloat", "s_01");
            this.itemMap.put("UCCustomFontSize", "bl_110");
            this.itemMap.put("EnablePageSegSize", "s_02");
            this.itemMap.put("ImageQuality", "s_03");
            this.itemMap.put("LinkOpenPolicy", "s_04");
            this.itemMap.put("LayoutStyle", "s_05");
            this.itemMap.put("StartupOpenPage", "s_06");
            this.itemMap.put("PrereadOptions", "s_07");
            this.itemMap.put("UCProxyMobileNetwork", "s_08");
            this.itemMap.put("UCProxyWifi", "s_08");
            this.itemMap.put("WebAppMode", "s_09");
            this.itemMap.put("FormSave", "s_10");
            this.itemMap.put("ClearDataFlag", "s_11");
            this.itemMap.put("EnableAdBlock", "s_12");
            this.itemMap.put("CachePageNumber", "s_13");
            this.itemMap.put("LinkUnderline", "s_14");
            this.itemMap.put("SupportReceiveBcMsg", "s_15");
            this.itemMap.put("IsShowZoomWidget", "s_16");
            this.itemMap.put("RecordShowVoiceIconOfInputBox", "s_17");
            this.itemMap.put("EnablePlugin", "s_18");
            this.itemMap.put("UIShowAppMsgInSysBar", "s_19");
            this.itemMap.put("UIShowAppMsgInMyNavi", "s_19");
            this.itemMap.put("UIShowAppMsgInMgrTab", "s_19");
            this.itemMap.put("AddressSafe", "s_20");
            this.itemMap.put("DownloadSafeLevel", "s_21");
            this.itemMap.put("SavePath", "s_22");
            this.itemMap.put("ConcurrentTaskNum", "s_23");
            this.itemMap.put("TaskCreationNotice", "s_24");
            this.itemMap.put("TaskCompletionNotice", "s_25");
            this.itemMap.put("DownloadWifiAutoUpdate", "K10");
            this.itemMap.put("DiskCacheMode", "s_26");
            this.itemMap.put("UserAgentType", "s_27");
            this.itemMap.put("JoinUeImprovement", "s_28");
            this.itemMap.put("KEY_DEFAULTBROWSER", "s_29");
            this.itemMap.put("RESET_SETTING", "s_30");
            this.groupMap = new HashMap();
            this.groupMap.put("UIShowAppMsgInSysBar", "s_31");
            this.groupMap.put("UIShowAppMsgInMyNavi", "s_32");
            this.groupMap.put("UIShowAppMsgInMgrTab", "s_33");
            // The two groups match the codes shared in itemMap: s_08 for the two proxy keys and
            // s_19 for the three message keys.
            StatsGroup sg = new StatsGroup(this);
            sg.statsKey = "s_08";
            sg.keys.add("UCProxyMobileNetwork");
            sg.keys.add("UCProxyWifi");
            this.groups.add(sg);
            sg = new StatsGroup(this);
            sg.statsKey = "s_19";
            sg.keys.add("UIShowAppMsgInSysBar");
            sg.keys.add("UIShowAppMsgInMyNavi");
            sg.keys.add("UIShowAppMsgInMgrTab");
            this.groups.add(sg);
        }
    }

    public static StatsTracker getInstance() {
        if (instance == null) {
            instance = new StatsTracker();
        }
        return instance;
    }

    /**
     * Entries pile up until reportStat runs for a key found in itemMap; a null or unknown key
     * leaves them in place.
     */
    public final void addPendingStat(String key, String value, String defValue) {
        StatsEntry item = new StatsEntry(this);
        item.key = key;
        item.value = value;
        item.defaultValue = defValue;
        this.pendingStats.add(item);
    }

    /**
     * A null menu, or one not found in itemMap, returns with nothing sent and the queue untouched.
     */
    public static void reportStat(String menu) {
        StatsTracker instance = getInstance();
        String keyStr;
        if (menu != null) {
            keyStr = (String) instance.itemMap.get(menu);
            if (keyStr != null) {
                boolean isGroupKey = false;
                // Checks whether the looked-up code belongs to any group.
                for (StatsGroup sg : (List<StatsGroup>) instance.groups) {
                    if (sg.statsKey.equals(keyStr)) {
                        isGroupKey = true;
                        break;
                    }
                }
                if (isGroupKey) {
                    // a grouped key is only reported when some pending value differs from its previous one
                    Iterator it = instance.pendingStats.iterator();
                    boolean sendStats = false;
                    while (it.hasNext()) {
                        StatsEntry item = (StatsEntry) it.next();
                        // Trace: with entries ("UCProxyMobileNetwork", "1", "1") and
                        // ("UCProxyWifi", "0", "1"), the second value differs from its prior
                        // value, so s_08 is sent once. An entry with a null value would throw
                        // here.
                        if (!item.value.equals(item.defaultValue)) {
                            sendStats = true;
                            break;
                        }
                    }
                    if (sendStats) {
                        StatsModel.addCustomStats(keyStr);
                    }
                } else {
                    // Codes outside any group are sent on every call; "RESET_SETTING" sends s_30
                    // and "ClearDataFlag" sends s_11.
                    StatsModel.addCustomStats(keyStr);
                }
                // The queue is emptied after any known key, whether or not a stat went out, so old
                // entries cannot trigger a later grouped report.
                instance.pendingStats.clear();
            }
        }
    }

    /**
     * Uses groupMap only, so ("UIShowAppMsgInMyNavi", true) sends s_32. A false flag, or a key not
     * in groupMap, sends nothing.
     */
    public static void reportStatIfEnabled(String menu, boolean enabled) {
        String keyStr = (String) getInstance().groupMap.get(menu);
        if (keyStr != null && enabled) {
            StatsModel.addCustomStats(keyStr);
        }
    }
}
