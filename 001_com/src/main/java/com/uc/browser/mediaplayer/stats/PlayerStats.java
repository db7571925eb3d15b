package com.uc.browser.mediaplayer.stats;

import com.uc.stat.wa.WaStat;
import com.uc.upload.StatsRecord;

/** Counts how videos come to be played. */
public final class PlayerStats {
    /** A downloaded video opened from the download list; from tells the list's entry (1: a task). */
    public static void onOpenFromDownload(int from) {
        StatsRecord record = StatEventFactory.createEvent("ac_dl_play");
        record.put("dl_play_fr", String.valueOf(from));
        WaStat.getInstance().record(record);
    }
}
