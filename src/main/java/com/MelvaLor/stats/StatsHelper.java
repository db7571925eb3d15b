package com.MelvaLor.stats;

import com.MelvaLor.model.StatsModel;

/** Small helpers of the page stats. */
public final class StatsHelper {
    private StatsHelper() {
    }

    /** The numeric code at the start of the server's remote info ("502 proxy" gives 502), else 0. */
    public static int toCode(String remoteInfo) {
        if (remoteInfo == null) {
            return 0;
        }
        String s = remoteInfo.trim();
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end)) && end < 9) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(s.substring(0, end));
    }

    public static void addStat(String key) {
        StatsModel.addCustomStats(key);
    }
}
