/*
 * Entry point for statistics records. While enabled, records go to the StatsManager session, timed
 * events are measured between markEventStart and recordEventEnd, and two notification types post a
 * FlushTask to the session's handler when uploading is switched on. Static helpers read the
 * wa_enable, wa_upload_mobile and wa_url parameters. The session must be assigned before enabled
 * is set to true, because every enabled path dereferences it.
 */
package com.uc.stat.wa;

import com.uc.browser.UcParams;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.upload.UploadConfig;
import com.uc.upload.FlushTask;
import com.uc.upload.StatsManager;
import com.uc.upload.StatsRecord;
import com.uc.util.text.StringUtils2;
import com.uc.util.text.StringUtils;

public final class WaStat implements NotifyListener {

    private static WaStat INSTANCE = new WaStat();

    public static WaStat getInstance() {
        return INSTANCE;
    }

    /**
     * Volatile, so a change made on one thread is seen by callers on others. While false, all
     * records and timings are dropped.
     */
    public volatile boolean enabled = false;

    public StatsManager session;

    private WaStat() {
    }

    public static boolean isStatEnabled() {
        // Only the value 1 enables; any other value, 0 included, disables.
        return UcParams.getIntParam("wa_enable") == 1;
    }

    public static boolean isMobileUploadEnabled() {
        return UcParams.getIntParam("wa_upload_mobile") == 1;
    }

    public static String getUploadUrl() {
        String url = UcParams.getParam("wa_url");
        // A null or empty wa_url falls back to the built-in collection address.
        if (StringUtils.isEmpty(url)) {
            url = "http://applog.example:9081/collect?uc_param_str=frpfvecpbtbmbilasvudds";
        }
        return url;
    }

    public final void addRecord(StatsRecord record) {
        if (enabled) {
            session.addRecord(record);
        }
    }

    /**
     * record, commit and addEvent are plain aliases for addRecord and share its enabled check.
     */
    public final void record(StatsRecord record) {
        addRecord(record);
    }

    public final void commit(StatsRecord record) {
        addRecord(record);
    }

    public final void addEvent(StatsRecord record) {
        addRecord(record);
    }

    public final void markEventStart(String category, String action) {
        if (enabled) {
            StatsManager session = this.session;
            if (!StringUtils2.isEmpty(category) && !StringUtils2.isEmpty(action)) {
                // The key is a plain concatenation: "page" and "load" give "pageload", so "pag"
                // and "eload" would share that key. A second start for the same key overwrites the
                // first time.
                String key = category + action;
                session.eventStartTimes.put(key, System.currentTimeMillis());
            }
        }
    }

    public final void recordEventEnd(StatsRecord record) {
        if (enabled) {
            StatsManager session = this.session;
            if (record != null) {
                // Rebuilds the key from the record's ev_ct and ev_ac values. With no matching
                // start, the record is dropped, not added.
                String key = record.get("ev_ct") + record.get("ev_ac");
                Long startTime = (Long) session.eventStartTimes.get(key);
                if (startTime != null) {
                    if (record != null) {
                        // time elapsed since markEventStart for the same category and action
                        record.put("ev_tt", String.valueOf(System.currentTimeMillis() - startTime.longValue()));
                        session.addRecord(record);
                    }
                    // Removing the start makes a second end for the same key do nothing until a
                    // new start is marked.
                    session.eventStartTimes.remove(key);
                }
            }
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_17
                || event.type == NotificationCenter.NOTIFY_ID_47) {
            if (enabled) {
                StatsManager session = this.session;
                if (UploadConfig.getInstance().isUploadSwitchOn()) {
                    FlushTask task = new FlushTask(session);
                    session.handler.post(task);
                }
            }
        }
    }
}
