/*
 * Uploads the "ucebu" crash files that CrashDirUploadTask skips, sending them to CrashHandler's
 * upload URL. Empty files and files that upload are deleted, and failed uploads stay. It then
 * sends message 0 to the uploader's handler, the code ExitHandler handles by stopping the service
 * and killing the process.
 */
package com.uc.browser;

import com.uc.upload.FileUtil;

import java.io.File;

final class UploadThread
  extends Thread
{
  final CrashLogFilesUploader uploader;
  
  UploadThread(CrashLogFilesUploader uploader)
  {
    this.uploader = uploader;
  }
  
  @Override
  public final void run()
  {
    try
    {
      String uploadUrl = CrashHandler.getUploadUrl();
      String crashDir = CrashHandler.getCrashDir();
      File dir = new File(crashDir);
      // A missing path or a plain file skips the scan but still reaches the exit message.
      if ((dir.exists()) && (dir.isDirectory())) {
        for (File file : dir.listFiles()) {
          if ((file.isFile()) && (file.getName().contains("ucebu")))
          {
            if (file.length() == 0L) {
              FileUtil.delete(file);
            } else if (ErrorLogUploader.upload(file, file.getName(), uploadUrl)) {
              file.delete();
            }
          }
        }
      }
    }
    catch (Throwable e) {}
    // the service is stopped whether or not the upload succeeded
    this.uploader.handler.sendEmptyMessage(0);
  }
}
