/*
 * Collects memory and storage figures and sends them to the WebKit memory reporter.
 * requestMemoryReport is the entry point: on every third call it turns DebugMemory's flat value
 * list into named pss/rss entries and reports each one. It then reports shell statistics from
 * MemStatsReporter while that class's static enabled flag is false, and finally queues a
 * MemoryStatsReportTask. The constructor queues MemoryStatsInitTask on TaskScheduler. getPkgSize
 * requests package sizes, which are delivered to a PackageStatsObserver bound to this object, and
 * the two storage helpers read the data partition through StatFs.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.MelvaLor.Public.Interface.IMemoryManagerListener;
import com.uc.browser.MemStatsReporter;
import com.uc.browser.WebKitProvider;
import com.uc.util.assistant.TaskScheduler;
import com.uc.uidl.gen.debug.DebugMemory;
import com.uc.uidl.gen.debug.DebugMemory.Meminfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryStats implements IMemoryManagerListener {
   private static final long FIRST_INTERVAL = 180000L;
   private static final long INTERVAL = 259200000L;
   private static final String KEY_NAME = "lasttime";
   private static final String PREFERENCE_NAME = "MemoryStats";
   Context mContext;
   Handler mHandler;
   long mLastReportTime;
   /**
    * Counts calls to requestMemoryReport; its value modulo 3, taken before the increment, decides
    * whether heap values are gathered on that call.
    */
   private int mReportFactor = 0;

   /**
    * Initialization is handed to MemoryStatsInitTask through TaskScheduler together with this
    * instance, so the constructor itself gathers nothing.
    */
   public MemoryStats(Context context) {
      this.mContext = context;
      TaskScheduler.post(0, new MemoryStatsInitTask(this));
   }

   @Override
   public void notifyLowMemory(int level) {
   }

   /**
    * Returns the data partition's total size in bytes, or 0 when the directory or its path is
    * null. The block size is widened to long before multiplying, so large partitions do not
    * overflow int: 1,000,000 blocks of 4096 bytes give 4,096,000,000, which is above
    * Integer.MAX_VALUE.
    */
   final long getInternalStorageTotalSize() {
      long emptySize = 0L;
      File dataDirectory = Environment.getDataDirectory();
      long totalSize = emptySize;
      if(dataDirectory != null) {
         totalSize = emptySize;
         if(dataDirectory.getPath() != null) {
            StatFs fs = new StatFs(dataDirectory.getPath());
            long blockSize = (long)fs.getBlockSize();
            totalSize = fs.getBlockCount() * blockSize;
         }
      }

      return totalSize;
   }

   /**
    * Uses the same computation as getInternalStorageTotalSize but counts only the blocks StatFs
    * reports as available to applications.
    */
   final long getInternalStorageAvailSize() {
      long emptySize = 0L;
      File dataDirectory = Environment.getDataDirectory();
      long availSize = emptySize;
      if(dataDirectory != null) {
         availSize = emptySize;
         if(dataDirectory.getPath() != null) {
            StatFs fs = new StatFs(dataDirectory.getPath());
            long blockSize = (long)fs.getBlockSize();
            availSize = fs.getAvailableBlocks() * blockSize;
         }
      }

      return availSize;
   }

   /**
    * Reports in three stages. Heap figures are gathered when the counter is 0, 3, 6 and so on
    * before its increment, so the first call and every third call after it report, while calls two
    * and three skip. Shell statistics are sent only while MemStatsReporter.enabled is false, and
    * the flag is then set to true. A MemoryStatsReportTask is queued on every call.
    */
   @Override
   public void requestMemoryReport() {
      ArrayList infoList = null;
      if(this.mReportFactor++ % 3 == 0) {
         // This is a labelled block. The break after a full list keeps infoList, while every path
         // that falls out of the block reaches the reset to null.
         buildList: {
            DebugMemory memory = new DebugMemory();
            // pairs of (pss, rss) values, one pair per heap category
            List values = DebugMemory.getMemoryValues();
            if(!values.isEmpty()) {
               infoList = new ArrayList();
               // At least 42 values, that is 21 pss/rss pairs, are needed. A shorter non-empty
               // list builds nothing, and infoList ends as null, so no heap figures are reported.
               if(values.size() >= 42) {
                  // Entry i takes pss from index 2i and rss from index 2i+1. The first sixteen
                  // categories occupy indices 0 to 31.
                  infoList.add(memory.newMeminfo("HEAP_UNKNOW", ((Integer)values.get(0)).intValue(), ((Integer)values.get(1)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK", ((Integer)values.get(2)).intValue(), ((Integer)values.get(3)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_NATIVE", ((Integer)values.get(4)).intValue(), ((Integer)values.get(5)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_OTHER", ((Integer)values.get(6)).intValue(), ((Integer)values.get(7)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_STACK", ((Integer)values.get(8)).intValue(), ((Integer)values.get(9)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_CURSOR", ((Integer)values.get(10)).intValue(), ((Integer)values.get(11)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_ASHMEM", ((Integer)values.get(12)).intValue(), ((Integer)values.get(13)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_UNKNOWN_DEV", ((Integer)values.get(14)).intValue(), ((Integer)values.get(15)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_SO", ((Integer)values.get(16)).intValue(), ((Integer)values.get(17)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_JAR", ((Integer)values.get(18)).intValue(), ((Integer)values.get(19)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_APK", ((Integer)values.get(20)).intValue(), ((Integer)values.get(21)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_TTF", ((Integer)values.get(22)).intValue(), ((Integer)values.get(23)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DEX", ((Integer)values.get(24)).intValue(), ((Integer)values.get(25)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_OAT", ((Integer)values.get(26)).intValue(), ((Integer)values.get(27)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_ART", ((Integer)values.get(28)).intValue(), ((Integer)values.get(29)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_UNKNOWN_MAP", ((Integer)values.get(30)).intValue(), ((Integer)values.get(31)).intValue()));
                  // HEAP_TOTAL sums only the sixteen entries added so far. The Dalvik
                  // sub-categories at indices 32 to 41 are added afterwards, so they are not part
                  // of the total. For example, pss values of 10 and 20 with zeros elsewhere give a
                  // total pss of 30.
                  int rssTotal = 0;
                  int pssTotal = 0;

                  for(Object item : infoList) {
                     Meminfo info = (Meminfo)item;
                     pssTotal += info.pss;
                     rssTotal = info.rss + rssTotal;
                  }

                  infoList.add(memory.newMeminfo("HEAP_TOTAL", pssTotal, rssTotal));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_NORMAL", ((Integer)values.get(32)).intValue(), ((Integer)values.get(33)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_LARGE", ((Integer)values.get(34)).intValue(), ((Integer)values.get(35)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_LINEARALLOC", ((Integer)values.get(36)).intValue(), ((Integer)values.get(37)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_ACCOUNTING", ((Integer)values.get(38)).intValue(), ((Integer)values.get(39)).intValue()));
                  infoList.add(memory.newMeminfo("HEAP_DALVIK_CODE_CACHE", ((Integer)values.get(40)).intValue(), ((Integer)values.get(41)).intValue()));
                  break buildList;
               }
            }

            // This line is reached when the value list is empty or too short, and it drops the
            // empty list created for the short case.
            infoList = null;
         }

         // Each entry is reported twice: the name with suffix _P carries pss and the name with
         // suffix _R carries rss, for example HEAP_NATIVE_P and HEAP_NATIVE_R.
         if(infoList != null) {
            Iterator iterator = infoList.iterator();

            while(iterator.hasNext()) {
               Meminfo info = (Meminfo)iterator.next();
               WebKitProvider.getWebKit().reportMemory(info.name + "_P", info.pss);
               WebKitProvider.getWebKit().reportMemory(info.name + "_R", info.rss);
            }
         }
      }

      // collectStats runs before any value is read, so stats holds fresh figures. rss and free are
      // sent only while reportDone is false.
      if(!MemStatsReporter.enabled) {
         MemStatsReporter.getInstance().collectStats();
         WebKitProvider.getWebKit().reportMemory("shell_crashflag", MemStatsReporter.getInstance().stats.crashState);
         WebKitProvider.getWebKit().reportMemory("shell_pv", MemStatsReporter.getInstance().stats.pageViews);
         WebKitProvider.getWebKit().reportMemory("shell_runtime", MemStatsReporter.getInstance().stats.runtime);
         if(!MemStatsReporter.getInstance().reportDone) {
            WebKitProvider.getWebKit().reportMemory("shell_rss", MemStatsReporter.getInstance().stats.rss);
            new StringBuilder("shell_rss ").append(MemStatsReporter.getInstance().stats.rss);
            WebKitProvider.getWebKit().reportMemory("shell_free", MemStatsReporter.getInstance().stats.free);
            new StringBuilder("shell_free ").append(MemStatsReporter.getInstance().stats.free);
         }

         new StringBuilder("shell_crashflag ").append(MemStatsReporter.getInstance().stats.crashState);
         new StringBuilder("shell_pv ").append(MemStatsReporter.getInstance().stats.pageViews);
         new StringBuilder("shell_runtime ").append(MemStatsReporter.getInstance().stats.runtime);
         // The flag is set last, after all shell values are sent, so this block runs again only if
         // something sets the flag back to false.
         MemStatsReporter.enabled = true;
      }

      // The task is queued whether or not heap or shell figures were sent in this call.
      TaskScheduler.post(0, new MemoryStatsReportTask(this));
   }

   /**
    * Calls PackageManager.getPackageSizeInfo by reflection, looking it up by name and parameter
    * types. The sizes arrive later through the PackageStatsObserver created with this instance,
    * not as a return value. Lookup or invocation failures propagate as the declared reflection
    * exceptions.
    */
   final void getPkgSize(Context context, String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      PackageManager.class.getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class}).invoke(context.getPackageManager(), new Object[]{packageName, new PackageStatsObserver(this)});
   }
}
