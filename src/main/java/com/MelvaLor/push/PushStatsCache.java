/*
 * Collects per-message stats in memory and persists them as encoded log files for later upload.
 * Callers put key-value pairs under a message id and stats type. flushStats then turns that group
 * into one line and hands it to StatsWriteTask. loadStatFiles later lists the surviving files for
 * LogLoadTask, deleting stale or misnamed ones on the way.
 */
package com.MelvaLor.push;

import com.uc.config.StoragePaths;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class PushStatsCache {
   private static PushStatsCache instance = new PushStatsCache();
   /**
    * Maps "messageId_type" to a map of stat keys to values; each entry lives until it is flushed.
    */
   private HashMap pending = new HashMap();
   private PushStatsCache() {}
   public static PushStatsCache getInstance() {
      return instance;
   }

   public static String getStatsDir() {
      return StoragePaths.getAppDataDir() + "pushstats/";
   }

   public final void put(int type, String id, String key, String value) {
      // Pairs with an empty id or key are dropped; a null value is kept and later written as
      // "null".
      if(!StringUtils2.isEmpty(id) && !StringUtils2.isEmpty(key)) {
         String type1 = id + "_" + type;
         HashMap content = (HashMap)this.pending.get(type1);
         if(content == null) {
            content = new HashMap();
            this.pending.put(type1, content);
         }

         content.put(key, value);
      }
   }

   public final void recordStats(int type, PushMessage msg) {
      this.put(type, msg.messageId, "type", String.valueOf(type));
      this.put(type, msg.messageId, "bus", msg.bus);
      this.put(type, msg.messageId, "cmd", msg.cmd);
      this.put(type, msg.messageId, "id", msg.messageId);
      this.put(type, msg.messageId, "te", String.valueOf(msg.receiveTime));
      String tb = "";
      if(StringUtils2.isNotEmpty(msg.stats)) {
         try {
            // Only the "st" field of the message's stats JSON is kept; unparsable JSON leaves tb
            // empty rather than failing the record.
            tb = (new JSONObject(msg.stats)).optString("st");
         } catch (Throwable ignored) {
            ErrorReporter.reportSilent();
         }
      }

      this.put(type, msg.messageId, "tb", tb);
   }

   public final void recordDefault(String id, String key, String value) {
      this.put(0, id, key, value);
   }

   public final void flushStats(int type, String msgId) {
      if(!StringUtils2.isEmpty(msgId)) {
         String id = msgId + "_" + type;
         // Removing the group means it is written once; a second flush with no new puts writes
         // nothing.
         HashMap content = (HashMap)this.pending.remove(id);
         if(content != null && !content.isEmpty()) {
            StringBuilder logContent = new StringBuilder();
            Iterator iterator = content.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               logContent.append((String)entry.getKey());
               logContent.append('=');
               logContent.append((String)entry.getValue());
               logContent.append('`');
            }

            // Drops the trailing backtick, e.g. type=6 and nsit=1 become "type=6`nsit=1", with
            // pair order following the HashMap.
            logContent.deleteCharAt(logContent.length() - 1);
            String logText = logContent.toString();
            String dir = getStatsDir();
            // Names take the form seconds_messageId_type.log; filterValidFiles relies on the first
            // two underscores and the leading seconds.
            String filename = SystemUtil.getCurrentSeconds() + "_" + msgId + "_" + String.valueOf(type) + ".log";
            // A message id that climbs out of the directory blocks the write, and that record is
            // lost.
            if(isInsideDir(dir, dir + filename)) {
               TaskScheduler.post(1, new StatsWriteTask(this, logText, dir, filename));
            }

         }
      }
   }

   public static ArrayList loadStatFiles() {
      String dir = getStatsDir();
      File logDir = new File(dir);
      if(!logDir.exists()) {
         return null;
      } else {
         // Sorting by name puts files with equal-length second prefixes in time order, oldest
         // first, so LogLoadTask's limit of twenty takes the oldest.
         String[] logFiles = logDir.list(new LogFileFilter());
         Arrays.sort(logFiles);
         return filterValidFiles(dir, logFiles);
      }
   }

   private static boolean isInsideDir(String dir, String path) {
      try {
         String base = new File(dir).getCanonicalPath();
         String target = new File(path).getCanonicalPath();
         return target.startsWith(base + File.separator);
      } catch (IOException e) {
         return false;
      }
   }

   private static ArrayList filterValidFiles(String dir, String[] logFiles) {
      if(logFiles != null && logFiles.length > 0) {
         ArrayList fileList = new ArrayList();

         for (String logFile : logFiles) {
            int index1 = logFile.indexOf("_");
            int index2 = logFile.indexOf("_", index1 + 1);
            // Names without two underscores are deleted as malformed.
            if (index1 >= 0 && index2 >= 0) {

               String prefix = logFile.substring(0, index1);
               // An unparsable prefix gives 0, which lies far from now, so the file is deleted.
               int timestamp = StringUtils2.parseInt(prefix, 0);

               // files more than five days away from now are deleted
               if (Math.abs(SystemUtil.getCurrentSeconds() - timestamp) > 432000) {
                  // 432000 seconds is five days; with now at 1,000,000, a file stamped 500,000 is
                  // 500,000 away and is deleted.
                  FileUtil.delete(dir + logFile);
               } else {
                  fileList.add(logFile);
               }
            } else {
               FileUtil.delete(dir + logFile);
            }
         }

         return fileList;
      } else {
         // An empty listing yields null, which LogLoadTask treats as nothing to load.
         return null;
      }
   }
}
