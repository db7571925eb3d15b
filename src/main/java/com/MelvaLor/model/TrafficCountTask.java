/*
 * Background job that passes a key and two int counts to TrafficStats.doStatsTraffic.
 */
package com.MelvaLor.model;

final class TrafficCountTask
  implements Runnable
{
  final int bytesIn;
  final int bytesOut;
  final String key;
  final TrafficStats trafficStats;

  TrafficCountTask(TrafficStats paramTrafficStats, String paramString, int paramInt1, int paramInt2)
  {
    this.trafficStats = paramTrafficStats;
    this.key = paramString;
    this.bytesIn = paramInt1;
    this.bytesOut = paramInt2;
  }

  @Override
  public final void run()
  {
    this.trafficStats.doStatsTraffic(this.key, this.bytesIn, this.bytesOut);
  }
}
