/*
 * Runnable that, when run, writes the owning PlaybackStats' stats object to the my_video store
 * under video_crash.
 */
package com.uc.browser.myvideo.data2;

final class CrashReportTask implements Runnable {
   final PlaybackStats owner;

   CrashReportTask(PlaybackStats statistics) {
      this.owner = statistics;
   }

   @Override
   public final void run() {
      this.owner.prefs.write("my_video", "video_crash", this.owner.stats);
   }
}
