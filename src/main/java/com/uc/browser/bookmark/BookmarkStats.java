/*
 * Collects bookmark titles that are created or clicked and writes them, on flush, into the shell
 * stats under bm_new and bm_click. The bm_switch parameter decides what is recorded: 1 for new
 * only, 2 for click only, 3 for both, and any other value for neither. Records wait in static
 * lists until flush, which joins each list with the ^^|^^ separator, caps it at 5000 characters
 * and then clears it.
 */
package com.uc.browser.bookmark;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.UcParams;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

public final class BookmarkStats {
    private static ArrayList newEntries = new ArrayList();
    private static ArrayList clickEntries = new ArrayList();
    /**
     * Reset at the start of each flush and set by trimToLimit when entries had to be dropped;
     * flush then appends *break* to the line.
     */
    private static boolean truncated = false;

    public static void recordClick(String title) {
        if (isClickStatEnabled()) {
            clickEntries.add(title);
        }
    }

    public static void recordNew(String title) {
        if (isNewStatEnabled()) {
            newEntries.add(title);
        }
    }

    public static void flush() {
        truncated = false;
        String line;
        
        if (isNewStatEnabled()) {
            line = StringUtils2.join(trimToLimit(newEntries), "^^|^^");
            // When the key already holds text, the line starts with the separator, so that, added
            // after existing text, the new entries stay delimited.
            if (!StringUtils2.isEmpty(StatsModel.getShellSelfStats("bm_new"))) {
                line = "^^|^^" + line;
            }

            if (truncated) {
                line = line + "*break*";
            }

            StatsModel.addShellSelfStats("bm_new", line);
            // Cleared after writing, so entries that were trimmed away are discarded rather than
            // carried into the next flush.
            newEntries.clear();
        }

        if (isClickStatEnabled()) {
            line = StringUtils2.join(trimToLimit(clickEntries), "^^|^^");
            if (!StringUtils2.isEmpty(StatsModel.getShellSelfStats("bm_click"))) {
                line = "^^|^^" + line;
            }
            if (truncated) {
                line = line + "*break*";
            }

            StatsModel.addShellSelfStats("bm_click", line);
            clickEntries.clear();
        }

    }

    private static boolean isClickStatEnabled() {
        int v = UcParams.getIntParam("bm_switch");
        return v == 2 || v == 3;
    }

    private static boolean isNewStatEnabled() {
        int v = UcParams.getIntParam("bm_switch");
        return v == 1 || v == 3;
    }

    // Keeps the newest entries whose combined length stays within 5000 characters.
    private static ArrayList trimToLimit(ArrayList entries) {
        ArrayList result = new ArrayList();
        int count = 0;
        
        // Walks from the newest entry backwards and inserts each kept entry at the front, keeping
        // the original order. With lengths 3000, 1500 and 1000 (oldest first), the running totals
        // are 1000, 2500 and 5500, so the 3000 entry and everything older are dropped.
        int i = entries.size() - 1;
        while(i >= 0) {
            String entry = (String)entries.get(i);
            int entryLength = entry.length();
            count += entryLength;
            if (count > 5000) {
                truncated = true;
                break;
            }
            result.add(0, entry);
            i--;
        }

        return result;
    }

}
