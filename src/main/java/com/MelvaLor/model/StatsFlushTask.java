/*
 * Writes the three buffered stat strings of a StatsModelOffline into their ini files in the
 * current process's stats folder, then clears each buffer. Shell stats are appended to the decoded
 * existing file. Custom and traffic stats are merged with the file through getStatsContent, and
 * only a non-empty merge is written.
 */
package com.MelvaLor.model;

import android.text.TextUtils;

final class StatsFlushTask
  implements Runnable
{
  final StatsModelOffline statsModel;

  StatsFlushTask(StatsModelOffline paramStatsModelOffline)
  {
    this.statsModel = paramStatsModelOffline;
  }

  @Override
  public final void run()
  {
    if (!TextUtils.isEmpty(this.statsModel.gShellStats))
    {
      String str3 = this.statsModel.getCurProcessStatsFolderPath() + "/stats_shell.ini";
      String str4 = this.statsModel.getDecodeString(str3) + this.statsModel.gShellStats;
      this.statsModel.saveEncodeString(str3, str4);
      // Clearing after the save keeps the same entries from being appended again on the next
      // flush.
      this.statsModel.gShellStats = "";
    }
    if (!TextUtils.isEmpty(this.statsModel.gCustomStat))
    {
      String str1 = this.statsModel.getCurProcessStatsFolderPath() + "/stats_custom.ini";
      String str2 = this.statsModel.getStatsContent(str1, this.statsModel.gCustomStat);
      if (!TextUtils.isEmpty(str2))
        this.statsModel.saveEncodeString(str1, str2);
      // The buffer is cleared even when the merge came back empty, so those entries are dropped
      // without being written.
      this.statsModel.gCustomStat = "";
    }
    if (!TextUtils.isEmpty(this.statsModel.gTrafficStat))
    {
      String str1 = this.statsModel.getCurProcessStatsFolderPath() + "/stats_traffic.ini";
      String str2 = this.statsModel.getStatsContent(str1, this.statsModel.gTrafficStat);
      if (!TextUtils.isEmpty(str2))
        this.statsModel.saveEncodeString(str1, str2);
      this.statsModel.gTrafficStat = "";
    }
  }
}
