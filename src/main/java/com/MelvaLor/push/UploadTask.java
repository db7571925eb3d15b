/*
 * Builds and sends one stats upload from the lines LogLoadTask gathered. Device, build and locale
 * values from settings become request extras, and the lines become the log array. The file names
 * ride along as user data, so PushStatsUploader, set as the queue callback, can delete exactly
 * those files on success.
 */
package com.MelvaLor.push;

import com.MelvaLor.model.SettingModel;
import com.uc.business.RequestQueue;
import com.uc.business.StringListJoiner;
import com.uc.param.sync.CdParamManager;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

final class UploadTask implements Runnable {
   final LogLoadTask owner;

   UploadTask(LogLoadTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // An empty name list means nothing was loaded, so no request is made.
      if(!this.owner.names.isEmpty()) {
         String reqUrl = CdParamManager.getInstance().getValue("push_stats_srv");
         if(StringUtils2.isEmpty(reqUrl)) {
            // A fixed fallback address is used when the remote parameter is empty.
            reqUrl = "http://stats.example/upmc-cstat";
         }

         StatsRequest req = new StatsRequest();
         req.setEnabled(true);
         StringListJoiner.configure(req, false);
         req.setParam("req_url", reqUrl);
         // Asks StatsRequest to gzip the body; it falls back to plain data if compression fails.
         req.zip = true;
         HashMap extras = new HashMap();
         String buildInfo = SettingModel.getValueByKey("UBISiCh");
         if(StringUtils2.isNotEmpty(buildInfo)) {
            // 35 is '#', and only the part before the first '#' is kept: "abc#def" gives "abc",
            // while "#def" or a value with no '#' gives an empty string.
            int dnIndex = buildInfo.indexOf(35);
            if(dnIndex > 0) {
               buildInfo = buildInfo.substring(0, dnIndex);
            } else {
               buildInfo = "";
            }
         }

         extras.put("dn", SettingModel.getValueByKey("UBIDn"));
         extras.put("fr", SettingModel.getValueByKey("UBISiPlatform"));
         extras.put("ve", "10.1.2.540");
         extras.put("sv", "inapppatch");
         extras.put("bi", SettingModel.getValueByKey("UBISiBrandId"));
         extras.put("ch", buildInfo);
         extras.put("pf", SettingModel.getValueByKey("UBISiProfileId"));
         extras.put("la", SettingModel.getValueByKey("UBISiLang"));
         extras.put("sw", String.valueOf(DeviceInfo.screenWidth));
         extras.put("sh", String.valueOf(DeviceInfo.screenHeight));
         extras.put("bseq", "16010711");
         extras.put("btype", SettingModel.getValueByKey("UBISiBtype"));
         String cpStr = SettingModel.getValueByKey("UBICpParam");
         HashMap cpMap = new HashMap();
         if(StringUtils2.isNotEmpty(cpStr)) {
            // Parses "key:value" pairs separated by ';' with spaces removed, e.g. "na:a; isp :b"
            // gives na=a and isp=b; pairs without ':' are skipped, and a later duplicate key
            // overwrites an earlier one.
            String[] extrasStr = StringUtils2.split(cpStr, ";");

            for (String anExtrasStr : extrasStr) {
               String pair = anExtrasStr.replace(" ", "");
               int index = pair.indexOf(":");
               if (-1 != index) {
                  String key = pair.substring(0, index);
                  String value = pair.substring(index + 1);
                  cpMap.put(key, value);
               }
            }
         }

         // Keys absent from the parameter give null and are left out of the body.
         extras.put("na", cpMap.get("na"));
         extras.put("isp", cpMap.get("isp"));
         extras.put("prov", cpMap.get("prov"));
         extras.put("city", cpMap.get("city"));
         req.extras = extras;
         ArrayList logs = this.owner.lines;
         req.logs.addAll(logs);
         // The same name list comes back in onUsResponse, so exactly these files are deleted
         // after success.
         req.setUserData(this.owner.names);
         RequestQueue queue = new RequestQueue();
         // owner.owner is the PushStatsUploader that created the load task, so its onUsResponse
         // receives the reply.
         queue.setCallback(this.owner.owner);
         queue.send(req);
      }

   }
}
