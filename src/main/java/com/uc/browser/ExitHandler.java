/*
 * Handles messages for CrashLogFilesUploader: message 0 stops the uploader service and kills the
 * current process, and every other message code is ignored.
 */
package com.uc.browser;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

final class ExitHandler
  extends Handler
{
  final CrashLogFilesUploader uploader;
  
  ExitHandler(CrashLogFilesUploader uploader)
  {
    this.uploader = uploader;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      // stop the service and end its process
      this.uploader.stopSelf();
      Process.killProcess(Process.myPid());
      break;
    default: 
      break;
    }
  }
}
