/*
 * Binder callback that passes the received package stats to the MemoryStats handler as message 0,
 * so they are handled on that handler's thread.
 */
package com.MelvaLor.model;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class PackageStatsObserver extends IPackageStatsObserver.Stub
{
  final MemoryStats memoryStats;

  PackageStatsObserver(MemoryStats paramMemoryStats)
  {
    this.memoryStats = paramMemoryStats;
  }

  @Override
  public final void onGetStatsCompleted(PackageStats paramPackageStats, boolean paramBoolean)
  {
    // mHandler must already be set when this callback arrives.
    this.memoryStats.mHandler.obtainMessage(0, paramPackageStats).sendToTarget();
  }
}
