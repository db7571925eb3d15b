/*
 * Polls memory every 5 seconds while the browser is in the foreground, and asks MemStatsReporter
 * to save when RSS or free memory has moved by more than 1024 since the last save.
 */
package com.uc.browser;

import com.uc.util.device.DeviceInfo;

final class MemCheckTask
  implements Runnable
{
  final MemStatsReporter owner;
  
  MemCheckTask(MemStatsReporter owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    if (BrowserController.getInstance().isForeground)
    {
      MemStatsReporter reporter = this.owner;
      if (MemStatsReporter.enabled)
      {
        int rss = DeviceInfo.getRssMemory();
        int free = DeviceInfo.getFreeMemory();
        int rssDelta = rss - reporter.lastRss;
        int rssChange = rssDelta < 0 ? -rssDelta : rssDelta;
        int freeDelta = free - reporter.lastFree;
        // save only when a value moved by more than 1024
        if ((rssChange > 1024) || ((freeDelta < 0 ? -freeDelta : freeDelta) > 1024))
        {
          // Both baselines are reset together, e.g. lastRss 50000 and rss 48800 give a change of
          // 1200, so both take the current readings.
          reporter.lastRss = rss;
          reporter.lastFree = free;
          reporter.saveStatsFile();
        }
      }
      // The task reposts itself only in the foreground branch, so polling stops once the app
      // leaves the foreground until something schedules it again.
      this.owner.handler.postDelayed(this, 5000L);
    }
  }
}
