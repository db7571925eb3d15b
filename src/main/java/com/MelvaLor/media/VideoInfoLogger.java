/*
 * Starts a background HandlerThread with a VideoInfoLogHandler on its looper. The handler and the
 * app context are published through static fields, which VitamioPlayer and the handler read.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;

public final class VideoInfoLogger {
  private static HandlerThread workerThread;
  private static Handler workerHandler;
  private static Context appContext;

  static File logFile = null;
  static FileWriter logWriter = null;

  static Handler getWorkerHandler() {
    return workerHandler;
  }

  static Context getAppContext() {
    return appContext;
  }

  /**
   * Each construction replaces the static context, thread and handler; until the first one,
   * getWorkerHandler returns null.
   */
  VideoInfoLogger(Context context) {
    appContext = context;
    workerThread = new HandlerThread("VideoWorker", Process.THREAD_PRIORITY_BACKGROUND);
    workerThread.start();
    workerHandler = new VideoInfoLogHandler(workerThread.getLooper());
  }
}
