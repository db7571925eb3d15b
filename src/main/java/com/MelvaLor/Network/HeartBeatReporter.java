/*
 * Counts heartbeat events in a StatGroup and keeps a daily heartbeat count mirrored in two stores:
 * the stat system's serialized StringStat entries and a private SharedPreferences file named
 * HB_LOCAL. reportEvent adds to the stats on every beat and, every CHECK_INTERVAL beats, commits
 * them and writes the count under the current date. getTotal, on its first call, checks that both
 * stores agree and merges the saved count into the in-memory one. Reads through getPref throw when
 * the two stores differ, and the failure paths fall back to a fixed count of 50000. The single
 * instance comes from getInstance, and its public methods synchronize on it.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.business.stat.model.entry.StatStorage;
import com.MelvaLor.business.stat.core.item.StringStat;
import com.MelvaLor.utils.PreferenceUtils;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 心跳结果收集与上报
 */
public final class HeartBeatReporter {
    /**
     * 统计键前缀, 后接状态编码:
     * -100 映射为 6, 1~5 保持原值, 其它为 -1
     */
    static final String KEY_STATE = "S";

    /**
     * 子键 H( KIND_HIDDEN, 隐藏入口 )  T( KIND_TOTAL, 总入口 )
     */
    static final String KEY_TYPE = "H";

    /**
     * 心跳状态检查间隔（ 50次心跳 ) 避免频繁读写Pref
     */
    static final int CHECK_INTERVAL = 50;

    /**
     * 设备日期. 判断心跳次数有效的参考
     */
    static final String KEY_DATE = "HB_RECORD_DATE";
    /**
     * Stores the daily heartbeat count as a decimal string, in both stores.
     */
    static final String KEY_COUNT = "HB_TOTAL";
    
    /**
     * 保活心跳统计
     */
    static final String STAT_HEARTBEAT = "hbt";
    /**
     * 保活心跳重建连接次数
     */
    static final String STAT_HEARTBEAT_RECONNECT_TIME = "ctT";
    /**
     * 保活心跳重建连接总耗时
     */
    static final String STAT_HEARTBEAT_RECONNECT_TOTAL = "ctTot";
    /**
     * 保活心跳总时长
     */
    static final String STAT_HEARTBEAT_DURATION_TOTAL = "ivlTot";
    /**
     * 移动网络下未到心跳时间的次数
     */
    static final String STAT_HEARTBEAT_MOBILE_RETRY_COUNT = "hbmrt";
    /**
     * 心跳等级变化次数
     */
    static final String STAT_HEARTBEAT_LEVEL_UP_COUNT = "hhbt";

    /**
     * Day-granular format, so two formatted dates are equal exactly when they fall on the same
     * local calendar day; SimpleDateFormat is not thread-safe, and it is used here only inside
     * synchronized instance methods.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Opened lazily by ensurePrefs and shared across all calls.
     */
    private static SharedPreferences prefs = null;

    /**
     * 统计
     */
    private StatGroup stat =
        new StatGroup(StatCategory.CORE_STAT, "HeartBeat");

    /**
     * 心跳次数
     */
    private int count = 0;

    /**
     * 上次记录的心跳等级
     */
    private int lastLevel = 0;

    /**
     * 心跳类型
     */
    private int state = -1;

    /**
     * 标记是否执行过检查过程
     */
    private boolean checked = false;

    private HeartBeatReporter() {
    }

    private static HeartBeatReporter instance = null;

    /**
     * Lazily creates the single instance, synchronized on the class.
     */
    public static synchronized HeartBeatReporter getInstance() {
        if (instance == null) {
            instance = new HeartBeatReporter();
        }
        return instance;
    }

    /**
     * 心跳次数上报. 交给统计系统保存 
     */
    public synchronized void reportEvent(int reconnectTime, int time) {
        // 收集
        stat.addInt(HeartBeatReporter.STAT_HEARTBEAT, 1);
        // Reconnect cost is recorded only when positive: one reconnect is counted and its time
        // added to the running total.
        if (reconnectTime > 0) {
            stat.addInt(HeartBeatReporter.STAT_HEARTBEAT_RECONNECT_TIME, 1);
            stat.addInt(HeartBeatReporter.STAT_HEARTBEAT_RECONNECT_TOTAL,
                    reconnectTime);
        }
        stat.addInt(HeartBeatReporter.STAT_HEARTBEAT_DURATION_TOTAL, time);

        // 判断是否保存
        count++;
        // Persistence runs only when count is a positive multiple of CHECK_INTERVAL, e.g. at 50,
        // 100, 150, which limits pref writes to one per 50 beats.
        if (count < HeartBeatReporter.CHECK_INTERVAL || count % HeartBeatReporter.CHECK_INTERVAL != 0) {
            return;
        }

        // 提交stat的信息
        stat.commit();

        // 判断日期
        try {
            String date = HeartBeatReporter.dateFormat.format(new Date());
            String dateRecorded =
                getPref(HeartBeatReporter.KEY_DATE, "");
            // getPref throws when the two stores disagree, which sends control to the catch below.
            if (dateRecorded.equals(date)) {
                // 同一天
                putPref(HeartBeatReporter.KEY_COUNT, "" + count);
            } else {
                // 非同一天...
                count = 0;
                // A different saved date means the day rolled over, so the count restarts at zero
                // and both stores get today's date and "0".
                putPref(HeartBeatReporter.KEY_DATE, date);
                putPref(HeartBeatReporter.KEY_COUNT, "0");
            }
        } catch (final Exception e_fatel) {
            // 日期读写失败
            stat.addInt("A" + e_fatel.getMessage(), 1);
            // The failure was counted under "A" plus the exception message, e.g. "ANtEq" when the
            // stores disagree, and is committed before the reset.
            stat.commit();
            try {
                // 无法写入prefs的重置方式: 设置count值为固定值50000
                count = 50000;
                putPref(HeartBeatReporter.KEY_COUNT, "50000");
            } catch (final Exception e_inner) {
                // 检查Count、重置失败
            }
        }

    }
    
    /**
     * Passes 0.5 to adjustScore on every call. Then, only on mobile data and while the heartbeat's
     * deadline is still ahead, it counts the early wake-up and counts a level change when
     * heartbeatCount differs from the last value seen. It also adds one to the hidden-kind key for
     * the current state.
     */
    public synchronized void reportIfNeeded(){
    	NetworkStateManager.getInstance().adjustScore(0.5f);
    	if(NetworkStateManager.getInstance().isMobileData()){
    		//-- 心跳存在且未到时间时才统计
    		HeartbeatManager heartbeat = NetworkStateManager.getInstance().heartbeat;
    		boolean bHeartbeatNoNeed = heartbeat != null
    												 && HeartbeatManager.now() < heartbeat.deadline;
    		if(bHeartbeatNoNeed){
    			stat.addInt(STAT_HEARTBEAT_MOBILE_RETRY_COUNT, 1);
    			
    			int nLevelCurrent = 0;
    			if(NetworkStateManager.getInstance().heartbeat != null){
    				nLevelCurrent = NetworkStateManager.getInstance().heartbeat.heartbeatCount;
    			}
    			//-- 心跳等级变化的次数
    			if(lastLevel != nLevelCurrent ){
    				stat.addInt(STAT_HEARTBEAT_LEVEL_UP_COUNT, 1);
    				lastLevel = nLevelCurrent;
    			}
    			//-- 保存隐藏出口类型的统计量
    			stat.addInt( HeartBeatReporter.buildKey(this.state, ReportKind.KIND_HIDDEN),  1);
    		}
    	}
    }

    /**
     * 传入心跳状态
     */
    public synchronized void setState(int type) {
        // Each call counts one total-kind event for the new state; reportIfNeeded reuses this
        // state, so before the first call it uses -1, which maps to the key S-1H.
        state = type;
        stat.addInt(HeartBeatReporter.buildKey(state, ReportKind.KIND_TOTAL), 1);
    }

    /**
     * Builds keys such as S6H for state -100 with the hidden kind, S3T for state 3 with the total
     * kind, and S-1T for an unmapped state such as 7.
     */
    private static String buildKey(int type, int kind) {
        // 映射 State
        int mappedKey = -1;
        switch (type) {
        case 1:
            mappedKey = 1;
            break;
        case 2:
            mappedKey = 2;
            break;
        case 3:
            mappedKey = 3;
            break;
        case 4:
            mappedKey = 4;
            break;
        case 5:
            mappedKey = 5;
            break;
        case -100:
            mappedKey = 6;
            break;
        default:
            break;
        }

        // 映射 Type: 隐藏出口为 H, 其它为 T
        return kind == ReportKind.KIND_HIDDEN
                ? HeartBeatReporter.KEY_STATE + mappedKey + HeartBeatReporter.KEY_TYPE
                : HeartBeatReporter.KEY_STATE + mappedKey + "T";
    }

    /**
     * 获取底层计数
     */
    public synchronized int getTotal() {
        // The storage check and merge run once per instance; later calls just return the in-memory
        // count.
        if (!checked) {
            checked = true;
            if (!checkStorage()) {
                // 检查失败: 设置count值为固定值50000
                try {
                    count = 50000;
                    putPref(HeartBeatReporter.KEY_COUNT, "50000");
                } catch (Exception e_fatel) {
                    // 重置失败
                }
                return count;
            }
            // 同一天则读出count进行累加, 否则保存新的日期
            try {
                String date = HeartBeatReporter.dateFormat.format(new Date());
                String dateRecorded =
                    getPref(HeartBeatReporter.KEY_DATE, "");
                // On the same day the saved count is added to the beats already counted in memory,
                // e.g. 12 saved plus 3 in memory gives 15; a non-numeric saved value adds 0.
                if (dateRecorded.equals(date)) {
                    // 同一天
                    count += HeartBeatReporter.parseIntOr(
                            getPref(HeartBeatReporter.KEY_COUNT, "0"), 0);
                } else {
                    // 新的一天... 保存日期...
                    putPref(HeartBeatReporter.KEY_DATE, date);
                    // On a new day the in-memory count is kept and written with today's date.
                    putPref(HeartBeatReporter.KEY_COUNT, "" + count);
                }
                return count;
            } catch (Exception e_fatel) {
                stat.addInt("B" + e_fatel.getMessage(), 1);
                stat.commit();
                try {
                    // 直接重置
                    count = 50000;
                    putPref(HeartBeatReporter.KEY_COUNT, "50000");
                } catch (Exception e_fatel_continue) {
                    // 检查Count、重置失败
                }
            }
        }
        return count;
    }

    /**
     * Returns or for null or non-numeric input, since Integer.valueOf then throws
     * NumberFormatException and every exception is caught.
     */
    private static int parseIntOr(String value, int or) {
        int result = or;
        try {
            result = Integer.valueOf(value);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Returns false in three cases: the prefs file cannot be written and read back, the saved date
     * lies ahead of now, or any other exception occurs; each failure is first counted under the
     * exception message. Otherwise it brings the date and count in the two stores into agreement.
     */
    private synchronized boolean checkStorage() {
        try {
            // 是否可以读写
            writePref("CHECK", "OK");
            // Using "_null" as the default makes a missing key fail the round-trip check.
            if (!readPref("CHECK", "_null").equals("OK")) {
                throw new Exception("IOErr");
            }
            Date now = new Date();
            // 检查KEY_DATE
            String datePrefs =
                StatStorage.getString(HeartBeatReporter.KEY_DATE, "_null");
            String dateStatic =
                readPref(HeartBeatReporter.KEY_DATE, "_null");
            // If only the stat store lacks the date, the prefs date is copied to both stores; if
            // both hold different dates, the stat store's date wins.
            if (!datePrefs.equals(dateStatic)) {
                // 不一致的情况下, 需要保存
                if (datePrefs.equals("_null")) {
                    datePrefs = dateStatic;
                }
                putPref(HeartBeatReporter.KEY_DATE, datePrefs);
            }
            if (!datePrefs.equals("_null")) {
                Date localDate = dateFormat.parse(datePrefs);
                // Integer division truncates toward zero, so a saved date of tomorrow gives 0 and
                // passes; only a clock at least a full day before the saved date's midnight gives
                // a negative value.
                int dayPass = (int) ((now.getTime() - localDate.getTime()) / (60 * 60 * 24 * 1000));
                if (dayPass < 0) {
                    throw new Exception("DtNOK");
                }
            }

            // 检查KEY_COUNT
            String countPrefs =
                StatStorage.getString(HeartBeatReporter.KEY_COUNT, "50000");
            String countStatic =
                readPref(HeartBeatReporter.KEY_COUNT, "50000");
            // A missing count reads as 50000 in either store; on disagreement the larger value
            // goes to both, e.g. 30 and 45 give 45, and an unparsable side counts as 50000.
            if (countPrefs.equals(countStatic)) {
                // count检查一致
            } else {
                // 取两者中较大的值
                int intPrefs =
                    HeartBeatReporter.parseIntOr(countPrefs, 50000);
                int intStatic =
                    HeartBeatReporter.parseIntOr(countStatic, 50000);
                putPref(HeartBeatReporter.KEY_COUNT,
                        Math.max(intPrefs, intStatic) + "");
            }
        } catch (Exception e) {
            // The message becomes the stat key, e.g. "IOErr", "DtNOK" or "CGEr".
            stat.addInt(e.getMessage(), 1);
            // 出错件数量上报...
            stat.commit();
            return false;
        }
        return true;
    }

    /**
     * Writes to both stores that getPref compares: the stat store first, skipped for an empty key,
     * then the prefs file through writePref.
     */
    private synchronized void putPref(String key, String value) throws Exception {
        if (!key.equals("")) {
            new StringStat(StatCategory.CORE_SERIALIZE, key, value).save();
        }
        writePref(key, value);
    }

    /**
     * Reads the key from both stores with the same default and throws "NtEq" when they differ, so
     * a caller only receives a value both stores agree on.
     */
    private synchronized String getPref(String key, String def) throws Exception {
        String prefs = StatStorage.getString(key, def);
        String static_ = readPref(key, def);
        if (!prefs.equals(static_)) {
            // 保证两处保存的值一致
            throw new Exception("NtEq");
        }
        return prefs;
    }

    private static void writePref(String key, String value) throws Exception {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        PreferenceUtils.apply(editor);
    }

    private static String readPref(String key, String def) throws Exception {
        ensurePrefs();
        return prefs.getString(key, def);
    }

    /**
     * Any failure to reach the app context or open HB_LOCAL becomes an exception with the message
     * "CGEr", which callers count as a stat key.
     */
    private static void ensurePrefs() throws Exception {
        if (prefs == null) {
            try {
                prefs =
                    UCMobileWebKit.getInstance().appContext.getSharedPreferences(
                            "HB_LOCAL", Context.MODE_PRIVATE);
            } catch (Exception e) {
                throw new Exception("CGEr");
            }
        }
    }
}
