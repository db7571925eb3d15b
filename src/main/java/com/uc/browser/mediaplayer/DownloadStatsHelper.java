/*
 * Sends download statistics to DownloadController's collector. The two add methods take the
 * collector map built for a task, append "||key=value" fields to its extra string and submit the
 * map. reportSizeStats instead records one custom stat key chosen by a size bucket.
 */
package com.uc.browser.mediaplayer;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadController;
import com.uc.browser.download.DownloadTaskData;
import com.uc.util.assistant.UCAssert;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class DownloadStatsHelper
{

    public static void addVideoSwitchStats(DownloadTaskData taskData, boolean flag)
    {
        HashMap map = DownloadController.buildCollectorData(taskData, null);
        String s = (String)map.get("downloaddata_collector_extra");
        // A task without extra data starts from an empty string, so the appended fields do not
        // follow the text "null" that string concatenation would produce.
        if (s == null)
        {
            s = "";
        }
        // Example: cookie "c", 1500 ms elapsed, path "/p" and flag true append
        // "||dtype=video||cookie=c||dur=1500.0||dpath=/p||switch=1".
        String s1 = s + String.format("||dtype=video||cookie=%s||dur=%s||dpath=%s||switch=%s", new Object[] {
            taskData.getString("download_cookies"),
            elapsedTime(taskData),
            taskData.getString("download_taskpath"),
            flag ? "1" : "0"
        });
        map.put("downloaddata_collector_extra", s1);
        DownloadController.submitCollectorData(map);
    }


    public static void addM3u8Stats(DownloadTaskData downloadtaskdata, String s)
    {
        HashMap hashmap = DownloadController.buildCollectorData(downloadtaskdata, null);
        String s1 = (String)hashmap.get("downloaddata_collector_extra");
        Object obj = s1;
        if(s1 == null){
            obj = "";
        }
        s1 = String.format("||dtype=video||cookie=%s", new Object[] {
            downloadtaskdata.getString("download_cookies")
        });
        // The m3u8 field is written even for an empty s, as "||m3u8=" with no value after it.
        s1 = ((String) (obj)) + s1 + String.format("||m3u8=%s", new Object[] {
            StringUtils2.isEmpty(s) ? "" : s
        });
        // The segment fields go in before dur, so the full order is dtype, cookie, m3u8, tseg,
        // cseg, dur.
        s = (new StringBuilder()).append(s1).append(String.format("||tseg=%s||cseg=%s", new Object[] {
            downloadtaskdata.getExtra("total_segment_of_the_group"),
            downloadtaskdata.getExtra("current_segment_in_the_group")
        })).toString();
        s = (new StringBuilder()).append(s).append(String.format("||dur=%s", new Object[] {
            elapsedTime(downloadtaskdata)
        })).toString();
        hashmap.put("downloaddata_collector_extra", s);
        hashmap.put("downloaddata_collector_suffix", "m3u8");
        DownloadController.submitCollectorData(hashmap);
    }


    /**
     * Gives the milliseconds since the start time stored as a string in the task, kept as a
     * double. A start of 1000.0 read at 2500 ms gives "1500.0".
     */
    private static String elapsedTime(DownloadTaskData downloadtaskdata)
    {
        double d1 = StringUtils2.parseDouble(downloadtaskdata.getString("download_task_start_time_double"));
        return String.valueOf((double)System.currentTimeMillis() - d1);
    }


    public static void reportSizeStats(long l, boolean flag)
    {
        ArrayList arraylist;
        int i;
        if (flag)
        {
            arraylist = new ArrayList(Arrays.asList(new String[] {
                "video_dy152", "video_dy153", "video_dy154", "video_dy155", "video_dy156", "video_dy157", "video_dy158"
            }));
        } else
        {
            arraylist = new ArrayList(Arrays.asList(new String[] {
                "video_dy145", "video_dy146", "video_dy147", "video_dy148", "video_dy149", "video_dy150", "video_dy151"
            }));
        }
        // Upper bounds are inclusive, in bytes: 50, 100, 200, 300 and 500 MiB, then 1 GiB, and
        // anything larger is bucket 6. Example: 150 MiB (157286400) passes the 100 MiB test and
        // stops at 200 MiB, giving index 2, which is "video_dy147", or "video_dy154" when flag is
        // true. Zero or negative sizes fall in bucket 0.
        if (l <= 52428800L)
        {
            i = 0;
        } else
        if (l <= 0x6400000L)
        {
            i = 1;
        } else
        if (l <= 0xc800000L)
        {
            i = 2;
        } else
        if (l <= 0x12c00000L)
        {
            i = 3;
        } else
        if (l <= 0x1f400000L)
        {
            i = 4;
        } else
        if (l <= 0x40000000L)
        {
            i = 5;
        } else
        {
            i = 6;
        }
        // Both lists hold seven keys and i runs from 0 to 6, so this assertion holds for every
        // size.
        UCAssert.mustOk(i < arraylist.size() && i >= 0);
        StatsModel.addCustomStats((String)arraylist.get(i));
    }
}
