/*
 * Starts a storage report for the app when enough time has passed since the last one. It stamps
 * and saves the new report time, makes sure a main-looper StorageStatsHandler exists, then asks
 * MemoryStats for this package's sizes.
 */
package com.MelvaLor.model;

import android.content.SharedPreferences;
import android.os.Looper;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

import java.util.Date;

final class MemoryStatsReportTask
  implements Runnable
{
  final MemoryStats memoryStats;

  MemoryStatsReportTask(MemoryStats paramMemoryStats)
  {
    this.memoryStats = paramMemoryStats;
  }

  @Override
  public final void run()
  {
    long l = new Date().getTime();
    // report at most once every three days
    if (l - this.memoryStats.mLastReportTime >= 259200000L)
    {
      // The new time is saved before the size request. A failing request therefore still waits for
      // the next window instead of retrying at once. Example: last report 0 and now 259200000 meet
      // the limit exactly, so the report runs.
      this.memoryStats.mLastReportTime = l;
      SharedPreferences.Editor localEditor = this.memoryStats.mContext.getSharedPreferences("MemoryStats", 0).edit();
      localEditor.putLong("lasttime", this.memoryStats.mLastReportTime);
      ViewHelper2.commitPrefs(localEditor);
      // The handler is created once, on the main looper, so the messages it handles run on the
      // main thread.
      if (this.memoryStats.mHandler == null)
        this.memoryStats.mHandler = new StorageStatsHandler(this.memoryStats, Looper.getMainLooper());
      try
      {
        // Any exception from the size query goes to the error reporter, and the saved time stays
        // updated.
        this.memoryStats.getPkgSize(this.memoryStats.mContext, this.memoryStats.mContext.getPackageName());
      }
      catch (Exception localException)
      {
        ErrorReporter.handleException();
      }
    }
  }
}
