/*
 * Receives the stats upload reply and, on success, queues deletion of the uploaded log files. It
 * also holds the last upload time, which is restored from settings at construction and stored
 * again on every reply.
 */
package com.MelvaLor.push;

import com.MelvaLor.model.SettingFlags;
import com.uc.business.BusinessRequestBase;
import com.uc.param.CdRecycleConfig;
import com.uc.business.UsResponseCallback;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PushStatsUploader implements UsResponseCallback {
   private static PushStatsUploader instance = new PushStatsUploader();

   public long lastUploadTime;

   public static PushStatsUploader getInstance() {
      return instance;
   }

   private PushStatsUploader() {
      long now = System.currentTimeMillis();
      long lastUpload = SettingFlags.getLongValue("0ccab27167fcc49f");
      if(lastUpload > 0L) {
         // The gap between now and the stored time in whole seconds, in either direction.
         int diff = (int)(Math.abs(now - lastUpload) / 1000L);
         if(diff < CdRecycleConfig.recycleInterval && diff > 3600) {
            // A gap above an hour but below the recycle interval is replaced by a time 3,590,000
            // ms before now; otherwise the stored value is used unchanged. With no stored value,
            // the field stays 0.
            this.lastUploadTime = System.currentTimeMillis() - 3600000L + 10000L;
         } else {
            this.lastUploadTime = lastUpload;
         }
      }

   }

   @Override
   public final void onUsResponse(BusinessRequestBase businessRequest, byte[] data) {
      // Stored before the reply is checked, so even an empty or unparsable body records the time.
      SettingFlags.setLongValue("0ccab27167fcc49f", this.lastUploadTime);
      if(data != null && data.length > 0) {
         try {
            String text = new String(data, "utf-8");
            JSONObject json = new JSONObject(text);
            // Only code "0" deletes files; any other code, or an error callback, leaves them on
            // disk for the next load to send again.
            if("0".equals(json.optString("code")) && businessRequest != null) {
               ArrayList fileNames = (ArrayList)businessRequest.getUserData();
               if(fileNames != null && !fileNames.isEmpty()) {
                  String dir = PushStatsCache.getStatsDir();
                  TaskScheduler.post(1, new LogDeleteTask(this, fileNames, dir));
               }
            }
         } catch (Throwable e) {
            ErrorReporter.report();
         }
      }

   }

   @Override
   public final void onUsError(int i, String s, BusinessRequestBase businessRequest) {}

}
