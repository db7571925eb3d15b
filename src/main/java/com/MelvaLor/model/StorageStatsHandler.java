/*
 * Handler that takes a PackageStats message and adds the external sizes, read by reflection, to
 * the internal ones. It shifts byte counts down to kilobytes and reports six storage figures
 * through the web kit's reportMemory, including free and total internal storage from MemoryStats.
 */
package com.MelvaLor.model;

import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.browser.WebKitProvider;
import com.uc.util.assistant.ErrorReporter;

import java.lang.reflect.Field;

final class StorageStatsHandler extends Handler
{
  final MemoryStats memoryStats;

  public StorageStatsHandler(MemoryStats paramMemoryStats, Looper paramLooper)
  {
    super(paramLooper);
    this.memoryStats = paramMemoryStats;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    PackageStats localPackageStats = (PackageStats)paramMessage.obj;
    long l1 = 0L;
    long l2 = 0L;
    long l3 = 0L;
    // the external sizes are read by reflection
    try
    {
      Field localField1 = PackageStats.class.getDeclaredField("externalCodeSize");
      Field localField2 = PackageStats.class.getDeclaredField("externalDataSize");
      Field localField3 = PackageStats.class.getDeclaredField("externalCacheSize");
      l3 = ((Long)localField1.get(localPackageStats)).longValue();
      l1 = ((Long)localField2.get(localPackageStats)).longValue();
      l2 = ((Long)localField3.get(localPackageStats)).longValue();
    }
    catch (Exception localException)
    {
      // If a field is missing or unreadable, values read before the failure are kept and the rest
      // stay 0, so the report still goes out.
      ErrorReporter.handleException();
    }
    // + binds tighter than >>>, so the sum of external and internal code size is shifted. >>> 10
    // divides by 1024: 3145728 bytes give 3072 KB.
    int i = (int)(l3 + localPackageStats.codeSize >>> 10);
    int j = (int)(localPackageStats.dataSize >>> 10);
    int k = (int)(l1 >>> 10);
    int m = (int)(l2 + localPackageStats.cacheSize >>> 10);
    int n = (int)(this.memoryStats.getInternalStorageAvailSize() >>> 10);
    // The app total is code plus internal data plus external data. Cache is reported separately
    // and left out of the total.
    WebKitProvider.getWebKit().reportMemory("storage_app_total", i + j + k);
    WebKitProvider.getWebKit().reportMemory("storage_data_rom", j);
    WebKitProvider.getWebKit().reportMemory("storage_data_sdcard", k);
    WebKitProvider.getWebKit().reportMemory("storage_cache", m);
    WebKitProvider.getWebKit().reportMemory("storage_rom_available", n);
    WebKitProvider.getWebKit().reportMemory("storage_rom_total", (int)(this.memoryStats.getInternalStorageTotalSize() >>> 10));
  }
}
