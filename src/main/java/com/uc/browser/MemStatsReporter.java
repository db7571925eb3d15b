/*
 * Tracks page views, runtime and memory figures for a limited reporting window and keeps them in
 * an XOR-encoded file in the data directory, so the next run can read them back along with crash
 * flags. A state-change notification carrying true starts MemCheckTask's 5-second memory polling,
 * which saves when values shift. PeriodicSaveTask saves every minute and SaveStatsTask saves once,
 * and all of them use one worker-thread handler. The file is written only while enabled is true
 * and read back only while it is false, and it is deleted once read.
 */
package com.uc.browser;

import com.MelvaLor.model.SettingFlags;
import com.uc.GlobalConst;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class MemStatsReporter
  implements NotifyListener
{
  public static boolean enabled = false;
  private static MemStatsReporter instance = null;
  private boolean crashChecked;
  public MemStats stats = new MemStats(this);
  public int pageViews = 0;
  private int runtimeMinutes = 0;
  /**
   * Baselines for the last saved RSS and free memory, which MemCheckTask compares against and
   * updates.
   */
  int lastRss = 0;
  int lastFree = 0;
  private long firstReportMinutes = 0L;
  public boolean reportDone = false;
  /**
   * Session start in milliseconds; saved runtime minutes are measured from it.
   */
  long startTime = 0L;
  private String statsFilePath = null;
  public NamedHandler handler = null;
  public long rssCount = 0L;
  private Runnable memCheckTask = new MemCheckTask(this);
  public Runnable saveTask = new SaveStatsTask(this);
  Runnable periodicSaveTask = new PeriodicSaveTask(this);
  
  private MemStatsReporter()
  {
    this.crashChecked = false;
    this.handler = new NamedHandler("CrashMemStates90", TaskScheduler.getWorkerLooper());
    this.statsFilePath = (GlobalConst.gDataDir + "/UCMobile_meminfo_data");
    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_STATE_CHANGED);
  }
  
  private void applyStatsString(String statsString)
  {
    // Entries look like pv:12. Entries that do not split into exactly two parts are skipped, and
    // unknown keys are ignored. A non-numeric value throws NumberFormatException, which
    // readStatsFile catches and reports.
    String[] entries = statsString.split(",");
    int count = entries.length;
    for (int j = 0; j < count; j++)
    {
      String[] pair = entries[j].split(":");
      if (pair.length == 2) {
        if (pair[0].equals("pv")) {
          this.stats.pageViews = Integer.parseInt(pair[1]);
        } else if (pair[0].equals("runtime")) {
          this.stats.runtime = Integer.parseInt(pair[1]);
        } else if (pair[0].equals("rss")) {
          this.stats.rss = Integer.parseInt(pair[1]);
        } else if (pair[0].equals("free")) {
          this.stats.free = Integer.parseInt(pair[1]);
        }
      }
    }
    // crashChecked makes this call do nothing when collectStats has already run the check.
    checkCrashFlags();
  }
  
  public static MemStatsReporter getInstance()
  {
    // Created lazily on first call; the constructor also registers the instance for state-change
    // notifications.
    if (instance == null) {
      instance = new MemStatsReporter();
    }
    return instance;
  }
  
  final void saveStatsFile()
  {
    if (enabled)
    {
      try
      {
        File file = new File(this.statsFilePath);
        if (!file.exists()) {
          file.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(file);
        // Once reporting is done, rss and free are written as 0, while page views and runtime keep
        // their values.
        int rss = this.reportDone ? 0 : this.lastRss;
        int free = !this.reportDone ? this.lastFree : 0;
        Object[] args = new Object[4];
        args[0] = Integer.valueOf(this.pageViews);
        // Integer division drops partial minutes, e.g. 150000 ms since start gives 2.
        this.runtimeMinutes = ((int)(System.currentTimeMillis() - this.startTime) / 1000 / 60);
        args[1] = Integer.valueOf(this.runtimeMinutes);
        args[2] = Integer.valueOf(rss);
        args[3] = Integer.valueOf(free);
        // Encoded with the same local key that readStatsFile decodes with, in the format that
        // applyStatsString parses.
        out.write(XorProtocol.xorEncode(String.format("pv:%d,runtime:%d,rss:%d,free:%d", args).getBytes(), XorProtocol.KEY_LOCAL));
        out.flush();
        out.close();
      }
      catch (Exception e)
      {
        ErrorReporter.report();
        new StringBuilder("CrashMemstats.saveStatsFile ").append(e.toString());
      }
    }
  }
  
  public final void checkCrashFlags()
  {
    if (!this.crashChecked)
    {
      this.crashChecked = true;
      File crashFile = new File(GlobalConst.gDataDir + "/UCMobile/crash");
      File crashBgFile = new File(GlobalConst.gDataDir + "/UCMobile/crashbg");
      File crashLogFile = new File(GlobalConst.gDataDir + "/UCMobile/USD.crashLog");
      // States: 0 means no flag file, 1 crash with log, 2 crash without log, 3 crashbg with log,
      // and 4 crashbg without log. The crash file wins when both flag files exist.
      if ((!crashFile.exists()) && (!crashBgFile.exists()))
      {
        this.stats.crashState = 0;
        return;
      }
      if (crashFile.exists())
      {
        if (crashLogFile.exists())
        {
          this.stats.crashState = 1;
          return;
        }
        this.stats.crashState = 2;
        return;
      }
      if (crashBgFile.exists())
      {
        if (crashLogFile.exists())
        {
          this.stats.crashState = 3;
          return;
        }
        this.stats.crashState = 4;
        return;
      }
    }
  }
  
  @Override
  public final void notify(NotifyEvent event)
  {
    if (event.type == NotificationCenter.NOTIFY_STATE_CHANGED)
    {
      // The event data must be a Boolean; only true starts reporting.
      boolean value = ((Boolean)event.data).booleanValue();
      if (value) {
        scheduleFirstReport();
      }
    }
  }
  
  public final void readStatsFile()
  {
    if (!enabled)
    {
      try
      {
        File file = new File(this.statsFilePath);
        if (file.exists())
        {
          FileInputStream in = new FileInputStream(file);
          byte[] buffer = new byte[1024];
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          // Reads 1024-byte chunks until end of stream, so the whole file is decoded at once.
          for (;;)
          {
            int read = in.read(buffer);
            if (read == -1) {
              break;
            }
            out.write(buffer, 0, read);
          }
          applyStatsString(new String(XorProtocol.xorDecode(out.toByteArray(), XorProtocol.KEY_LOCAL)));
          // The file is deleted after parsing, so each saved set is applied once; a parse failure
          // skips the delete and goes to the catch.
          FileUtil.delete(file);
          in.close();
          out.close();
          return;
        }
      }
      catch (Exception e)
      {
        ErrorReporter.report();
        new StringBuilder("readStatsFile ").append(e.toString());
      }
    }
  }
  
  /** Takes in the previous run's crash flags and saved stats before they are reported. */
  public final void collectStats()
  {
    checkCrashFlags();
    readStatsFile();
  }
  
  /**
   * Runs only while reporting is not done. The first call ever stores the current time as the
   * first-report time, and later calls compare against it.
   */
  public final void scheduleFirstReport()
  {
    if (!this.reportDone)
    {
      long now = System.currentTimeMillis();
      long firstTime = SettingFlags.getLongValue("FLAG_FIRST_REPORT_MEMORY_TIME");
      // A negative stored value means no first-report time has been saved yet.
      if (firstTime < 0L)
      {
        SettingFlags.setLongValue("FLAG_FIRST_REPORT_MEMORY_TIME", now);
        firstTime = now;
      }
      long nowMinutes = now / 1000L / 60L;
      this.firstReportMinutes = (firstTime / 1000L / 60L);
      // E.g. a first report at minute 1000 and now at minute 5400 give 4400, past the limit; the
      // absolute value also covers a clock set back.
      long elapsed = nowMinutes - this.firstReportMinutes;
      // reporting ends three days (4320 minutes) after the first report
      if ((elapsed < 0L ? -elapsed : elapsed) > 4320L) {
        this.reportDone = true;
      } else {
        // Starts MemCheckTask after 5 seconds; from then on it reposts itself while the app is in
        // the foreground.
        this.handler.postDelayed(this.memCheckTask, 5000L);
      }
    }
  }
}
