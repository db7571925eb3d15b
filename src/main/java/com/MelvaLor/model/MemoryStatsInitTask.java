/*
 * Loads the time of the last memory report from the "MemoryStats" preferences into the shared
 * MemoryStats object. On first run it seeds that time and saves it.
 */
package com.MelvaLor.model;

import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

import java.util.Date;

final class MemoryStatsInitTask
  implements Runnable
{
  final MemoryStats memoryStats;

  MemoryStatsInitTask(MemoryStats paramMemoryStats)
  {
    this.memoryStats = paramMemoryStats;
  }

  @Override
  public final void run()
  {
    this.memoryStats.mLastReportTime = this.memoryStats.mContext.getSharedPreferences("MemoryStats", 0).getLong("lasttime", -1L);
    // -1 is the default returned for a missing key, so it marks the first run.
    if (this.memoryStats.mLastReportTime == -1L)
    {
      // first run: back-date the last report so the next one falls due three minutes from now
      this.memoryStats.mLastReportTime = (new Date().getTime() - 259200000L + 180000L);
      // Saving the seeded value at once stops later starts from seeding it again. Example: with
      // now = T the stored time is T - 259200000 + 180000, so the three-day check passes after
      // 180000 ms.
      SharedPreferences.Editor localEditor = this.memoryStats.mContext.getSharedPreferences("MemoryStats", 0).edit();
      localEditor.putLong("lasttime", this.memoryStats.mLastReportTime);
      ViewHelper2.commitPrefs(localEditor);
    }
  }
}
