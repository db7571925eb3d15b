/*
 * Orders DownloadTaskData objects for the download list by time stamps that are stored as strings
 * and parsed with StringUtils2.parseDouble. Only the first task's state decides which field is
 * read from both tasks.
 */
package com.uc.browser.download;

import com.uc.util.text.StringUtils2;

import java.util.Comparator;

final class DownloadTaskComparator implements Comparator {
    final DownloadListController owner;

    DownloadTaskComparator(DownloadListController downloadListController) {
        this.owner = downloadListController;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DownloadTaskData first = (DownloadTaskData) obj;
        DownloadTaskData second = (DownloadTaskData) obj2;
        int i = 1;
        // If either task is null the pair compares as equal (0).
        if (first == null || second == null) {
            i = 0;
        } else {
            // Finished tasks are ordered by end time, newest first; others by start time.
            boolean z = first.getInt("download_state") == 1005;
            String string = first.getString("download_task_start_time_double");
            String string2 = second.getString("download_task_start_time_double");
            if (z) {
                string = first.getString("download_task_end_time_double");
                string2 = second.getString("download_task_end_time_double");
            }
            // Example: a finished first task with end time 200 against 100 gives 1, which is
            // flipped to -1 so the newer task sorts first. Unfinished tasks with start times 100
            // and 200 give -1, so the older one sorts first.
            i = Double.compare(StringUtils2.parseDouble(string), StringUtils2.parseDouble(string2));
            if (z) {
                if (i > 0) {
                    return -1;
                }
                if (i < 0) {
                    return 1;
                }
            }
            return i;
        }
        return i;
    }
}
