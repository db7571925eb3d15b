/*
 * Background job that calls TrafficStats.doStatsRequest with its url, so the call can be posted as
 * a Runnable.
 */
package com.MelvaLor.model;

final class TrafficStatsRequestTask
  implements Runnable
{
  final TrafficStats trafficStats;
  final String url;

  TrafficStatsRequestTask(TrafficStats paramTrafficStats, String paramString)
  {
    this.trafficStats = paramTrafficStats;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    this.trafficStats.doStatsRequest(this.url);
  }
}
