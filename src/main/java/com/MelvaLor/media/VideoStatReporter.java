/*
 * Reports proxy events as custom core video stats. Each callback fills the shared params map with
 * short keys, adds an event name and the proxy's packed stats value, uploads the map and then
 * clears it, so the next event starts empty. State, release and error events go through
 * uploadStats under one event name. Per-source parse stats use another event name and send host,
 * result, timing, size, type and counters.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.media.proxy.ParseStats;
import com.MelvaLor.media.proxy.ProxyCallbacks;
import com.MelvaLor.media.proxy.ProxyEventListener;
import com.MelvaLor.media.proxy.ProxyLog;
import com.MelvaLor.media.proxy.http.HttpUrl;

import java.util.HashMap;
import java.util.Random;

public final class VideoStatReporter
  implements ProxyEventListener
{
  private ICoreStat.CustomStat customStat = ICoreStat.CustomStat.getInstance();
  /**
   * Shared by every event and emptied after each upload.
   */
  private HashMap params = new HashMap();
  /**
   * Seeded from the clock; used only to sample the URLs of failed parses.
   */
  private Random random = new Random(System.currentTimeMillis());
  
  private void uploadStats()
  {
    this.params.put("ev_ac", "ac_vp_svc");
    this.params.put("v", Integer.toString(ProxyCallbacks.stats.toInt()));
    this.customStat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.CORE, "ct_video_core", this.params);
    this.params.clear();
  }
  
  @Override
  public final void onState(int state)
  {
    ProxyLog.logWarn();
    // Nothing is uploaded when no stat instance was obtained.
    if (this.customStat != null)
    {
      this.params.put("c", Integer.toString(state));
      uploadStats();
    }
  }
  
  @Override
  public final void onRelease(int value)
  {
    ProxyLog.logWarn();
    if (this.customStat != null)
    {
      this.params.put("r", Integer.toString(value));
      uploadStats();
    }
  }
  
  @Override
  public final void onError(int errorCode)
  {
    ProxyLog.logError();
    if (this.customStat != null)
    {
      this.params.put("e", Integer.toString(errorCode));
      uploadStats();
    }
  }
  
  @Override
  public final void onStats(String url, ParseStats stats)
  {
    new StringBuilder("src states(").append(url).append("):\n").append(stats);
    ProxyLog.logDebug();
    if (this.customStat != null)
    {
      // The host is sent with every source event; the full URL is sent only as sampled below.
      this.params.put("f", HttpUrl.parse(url).getHost());
      // failed sources report their full url for roughly one in five events
      if ((stats.parseResult != 0) && (this.random.nextInt(5) == 1)) {
        this.params.put("g", url);
      }
      this.params.put("a", Integer.toString(stats.parseResult));
      this.params.put("b", Integer.toString(stats.parseTime));
      this.params.put("c", Integer.toString(stats.parseCode));
      this.params.put("d", Long.toString(stats.size));
      this.params.put("e", Integer.toString(stats.type));
      this.params.put("k", Integer.toString(stats.hsfOk));
      this.params.put("l", Integer.toString(stats.hsfErrRestore));
      this.params.put("m", Integer.toString(stats.hsfErr));
      this.params.put("n", Integer.toString(stats.hsfReuse));
      this.params.put("t", Integer.toString(stats.hmpCount));
      this.params.put("ev_ac", "ac_vp_src");
      this.params.put("z", Integer.toString(ProxyCallbacks.stats.toInt()));
      this.customStat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.CORE, "ct_video_core", this.params);
      this.params.clear();
    }
  }
}
