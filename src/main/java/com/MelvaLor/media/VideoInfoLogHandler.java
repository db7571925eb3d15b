/*
 * Runs on the VideoInfoLogger worker thread and handles two message codes. Code 100 writes the
 * url, start time and library info from the message bundle into a fixed file under the app's data
 * directory, and code 101 deletes that file. The file and writer live in VideoInfoLogger's static
 * fields.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;

final class VideoInfoLogHandler extends Handler {
  public VideoInfoLogHandler(Looper looper) {
    super(looper);
  }

  @Override public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 100: {
        // A missing key reads as null and is written as the text null.
        String url = msg.getData().getString("url");
        String startTime = msg.getData().getString("startTime");
        String soInfo = msg.getData().getString("soInfo");

        // Open Video info log file
        String filename = VideoInfoLogger.getAppContext().getApplicationInfo().dataDir + "/UCMobile" + "/userdata"
            + "/videoinfo.ini";

        try {
          // createNewFile throws if the parent directories do not exist; the catch then skips the
          // write entirely.
          VideoInfoLogger.logFile = new File(filename);
          if (!VideoInfoLogger.logFile.exists()) {
            VideoInfoLogger.logFile.createNewFile();
          }

          // FileWriter truncates the file, so it always holds only the latest video's three lines.
          VideoInfoLogger.logWriter = new FileWriter(VideoInfoLogger.logFile);
          VideoInfoLogger.logWriter.write("Video Src:" + url + "\n");
          VideoInfoLogger.logWriter.write("Video Start Time:" + startTime + "\n");
          VideoInfoLogger.logWriter.write("Video So Info:" + soInfo + "\n");

        } catch (Exception ex) {
        } finally {
          // The writer is closed in every case, including after a failed write.
          try {
            if (VideoInfoLogger.logWriter != null) {
              VideoInfoLogger.logWriter.close();
            }
          } catch (Exception ex) {
          }
        }

        break;
      }

      case 101: {
        // Delete Video info log file
        String filename = VideoInfoLogger.getAppContext().getApplicationInfo().dataDir + "/UCMobile" + "/userdata"
            + "/videoinfo.ini";

        try {
          VideoInfoLogger.logFile = new File(filename);
          if (VideoInfoLogger.logFile.exists()) {
            // The result of delete is ignored, so a failed delete leaves the file in place.
            VideoInfoLogger.logFile.delete();
          }

        } catch (Exception ex) {
        }

        break;
      }

      default:
        break;
    }
  }
}
