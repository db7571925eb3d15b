/*
 * Uploads crash log files from the crash directory at background priority, holding
 * CrashHandler.uploadLock so it never runs at the same time as another task that locks it. Each
 * entry whose name lacks "ucebu" is handled in turn: non-files and empty files are deleted, and
 * the rest are sent with ErrorLogUploader to this.path. After the scan, one thread waiting on the
 * lock is woken if CrashHandler.waitingForUpload is set.
 */
package com.uc.browser;

import android.os.Process;

import com.MelvaLor.model.StatsModel;
import com.uc.config.AppConfig;
import com.uc.util.assistant.ErrorReporter;
import com.uc.upload.FileUtil;

import java.io.File;

final class CrashDirUploadTask implements Runnable
{
  private String path;
  
  CrashDirUploadTask(String path, byte ignored)
  {
    this(path);
  }
  
  private CrashDirUploadTask(String path)
  {
    this.path = path;
  }
  
  @Override
  public final void run()
  {
    // 10 is Android's background thread priority, so the scan yields to foreground work.
    Process.setThreadPriority(10);
    synchronized (CrashHandler.uploadLock)
    {
      String crashDir = CrashHandler.getCrashDir();
      try
      {
        File dir = new File(crashDir);
        // When AppConfig disables uploads or the directory is missing, nothing is touched, but the
        // finally block still notifies.
        if ((AppConfig.enabled) && (dir.exists()))
        {
          int emptyCount = 0;
          File[] files = dir.listFiles();
          int count = files.length;
          for (int i = 0; i < count; i++)
          {
            File file = files[i];
            // "ucebu" files are left to CrashLogFilesUploader
            if (!file.getName().contains("ucebu"))
            {
              if (!file.isFile())
              {
                FileUtil.delete(file);
              }
              else if (file.length() == 0L)
              {
                emptyCount++;
                FileUtil.delete(file);
              }
              else
              {
                // The process name parsed from the file name is compared to a fixed string; only
                // matching files feed the e_uploads and e_uploadf counters.
                String parsed = CrashHandler.parseProcessName(file.getName());
                boolean matched = false;
                if (parsed != null)
                {
                  boolean equal = parsed.equals("10.1.2.540");
                  matched = false;
                  if (equal) {
                    matched = true;
                  }
                }
                boolean uploaded = ErrorLogUploader.upload(file, file.getName(), this.path);
                if (uploaded)
                {
                  if (matched) {
                    StatsModel.addCustomStats("e_uploads");
                  }
                  // The file is deleted only after a successful upload, so a file that fails stays
                  // in the directory for a later scan.
                  file.delete();
                }
                else if (matched)
                {
                  StatsModel.addCustomStats("e_uploadf");
                }
              }
            }
          }
          // Empty files are reported as one e_eclf stat carrying their count, e.g. three empty
          // files add 3.
          if (emptyCount > 0) {
            StatsModel.addCustomStats("e_eclf", emptyCount);
          }
        }
        return;
      }
      catch (Throwable e)
      {
        ErrorReporter.report();
        return;
      }
      finally
      {
        // notify must run while the monitor is held, which is why it sits inside the synchronized
        // block; it wakes only one waiting thread.
        if (CrashHandler.waitingForUpload) {
          CrashHandler.uploadLock.notify();
        }
      }
    }
  }
}
