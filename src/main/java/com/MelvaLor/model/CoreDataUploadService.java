package com.MelvaLor.model;

import com.MelvaLor.Public.Interface.ICoreStat;
import com.uc.stat.wa.WaStat;
import com.uc.upload.StatsRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Carries the web core's own stats into the shell's WA stats.
 */
public final class CoreDataUploadService {
    private CoreDataUploadService() {
    }

    /**
     * Hands the shell's uploader to the core that is loaded now (called again after a new core
     * has been loaded).
     */
    public static void update() {
        CustomStat.setInstance(CustomStat.getInstance());
    }

    /**
     * The shell's uploader: each call becomes one WA record, its category under "ev_ct", its log
     * type under "ev_ac" and every value under its own key.
     */
    public static final class CustomStat extends ICoreStat.CustomStat {
        /** The one shared uploader. */
        public static CustomStat getInstance() {
            return CustomStatHolder.customStat;
        }

        @Override
        public void uploadCoreVideoStatByWA(WALogType type, String category, HashMap values) {
            StatsRecord record = new StatsRecord();
            record.put("ev_ct", category);
            record.put("ev_ac", type == null ? null : type.name().toLowerCase());
            if (values != null) {
                for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    record.put(String.valueOf(entry.getKey()),
                            entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            WaStat.getInstance().commit(record);
        }
    }
}
