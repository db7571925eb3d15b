/*
 * Builds an encrypted problem report through DebugManager.buildReport, keeps a copy in shared
 * storage under a name that encodes device details, and uploads the report when it is small
 * enough. Progress appears through ReportStartToast and then ReportDoneToast or ReportSavedToast,
 * all posted to the owner's mainHandler. Whether the upload happened decides whether the storage
 * copy is kept.
 */
package com.MelvaLor.toast;

import android.os.Build;

import com.uc.browser.ErrorLogUploader;
import com.uc.browser.UcParams;
import com.uc.framework.common.StorageHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.util.device.DeviceInfo2;
import com.uc.upload.FileUtil;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

final class ReportUploadTask implements Runnable {
   final DebugManager owner;

   ReportUploadTask(DebugManager owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Without a context or a data directory nothing runs, not even the start toast.
      if (DebugManager.mContext != null && this.owner.dataDir != null) {
         ThemeManager themeManager = ThemeManager.getInstance();
         ThemeResources helper = themeManager.getResources();
         this.owner.mainHandler.post(new ReportStartToast(this.owner, helper));
         // reportCounter is read before buildReport increments it, so each report in a process
         // gets its own path: 0_problem_report.gzip, then 1_problem_report.gzip.
         String reportPath = this.owner.dataDir + "/UCMobile/" + DebugManager.reportCounter + "_problem_report.gzip";
         if (this.owner.buildReport(reportPath)) {
            File reportFile = new File(reportPath);
            String serverIp = UcParams.getParam("errorlogserverip");
            String model = DebugManager.sanitize(Build.MODEL);
            DeviceInfo2.getInstance();
            String osVersion = DebugManager.sanitize(DeviceInfo2.getOsVersion());
            String deviceId = DebugManager.sanitize(DeviceInfo.getDeviceId2());
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            // The fields are joined by underscores and each device value goes through sanitize;
            // the timestamp is 14 digits in yyyyMMddHHmmss form.
            String fileName = "UCMobile_10.1.2.540(16010711)_" + model + "_" + osVersion + "_" + deviceId + "_" + SystemUtil.getDateFormat("yyyyMMddHHmmss").format(date) + "_" + DebugManager.sanitize(DeviceInfo.getSubscriberId()) + "_customlog.jm";
            String copyPath = StorageHelper.getStorageRoot() + fileName;
            if (!StringUtils2.isEmpty(copyPath)) {
               try {
                  FileUtil.copyFile(reportFile, new File(copyPath));
               } catch (FileNotFoundException e) {
                  ErrorReporter.onHandledException();
               } catch (IOException e) {
                  ErrorReporter.onHandledException();
               }
            }

            boolean uploaded = false;
            // Only reports under 102400 bytes (100 KiB) are uploaded; a larger report counts as
            // not uploaded.
            if (reportFile.length() < 102400L) {
               uploaded = ErrorLogUploader.upload(reportFile, fileName, serverIp);
            }

            // The encrypted report in dataDir is deleted either way; after a successful upload the
            // storage copy is deleted too, and otherwise it is kept and its name is shown.
            reportFile.delete();
            if (!uploaded) {
               this.owner.mainHandler.post(new ReportSavedToast(this.owner, helper, fileName));
            } else {
               FileUtil.deleteFile(new File(copyPath));
               this.owner.mainHandler.post(new ReportDoneToast(this.owner, helper));
            }
         }

      }
   }
}
