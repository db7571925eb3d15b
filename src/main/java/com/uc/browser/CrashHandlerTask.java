/*
 * Runs CrashHandler.processCrashLog for a directory and tag while holding CrashHandler.uploadLock,
 * so it never overlaps the crash-directory upload task. Any throwable is dropped, and a thread
 * waiting for uploads is woken afterward.
 */
package com.uc.browser;

import android.os.Process;

final class CrashHandlerTask implements Runnable
{
  /**
   * Background priority 10 by default; the public constructor lowers it to 0, Android's default
   * priority.
   */
  private int priority = 10;
  private String dir;
  private String tag;
  
  private CrashHandlerTask(String dir, String tag)
  {
    this.dir = dir;
    this.tag = tag;
  }
  
  public CrashHandlerTask(String dir, String tag, byte ignored)
  {
    this(dir, tag);
    this.priority = 0;
  }
  
  @Override
  public final void run()
  {
    Process.setThreadPriority(this.priority);
    synchronized (CrashHandler.uploadLock)
    {
      try
      {
        CrashHandler.processCrashLog(this.dir, this.tag);
        return;
      }
      catch (Throwable e)
      {
        return;
      }
      finally
      {
        if (CrashHandler.waitingForUpload) {
          CrashHandler.uploadLock.notify();
        }
      }
    }
  }
}
