package com.MelvaLor.model;

/**
 * Background job that calls TrafficStats.doRemoveRequest with its url, so the call can be posted
 * as a Runnable.
 */
final class TrafficRemoveTask
  implements Runnable
{
  final TrafficStats trafficStats;
  final String url;

  TrafficRemoveTask(TrafficStats paramTrafficStats, String paramString)
  {
    this.trafficStats = paramTrafficStats;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    this.trafficStats.doRemoveRequest(this.url);
  }
}
