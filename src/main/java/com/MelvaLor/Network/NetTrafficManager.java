/*
 * Collects per-request traffic statistics in a lazily created singleton. reportTraffic first runs
 * checkRequestRate, which tracks how often large requests to each host repeat per web view and
 * posts message 7 to NetworkEventHandler past a threshold. If traffic counting is enabled, it then
 * adds the bytes to TrafficRecorder. If statistics are enabled, it records counters keyed from
 * four request-type tables, batches a per-request stat group, and emits trace reports for repeated
 * or very large transfers under an hourly budget. Limits come from two WebSettings strings parsed
 * by loadStaticSwitch and reloadConfig, and reset restarts the counters when the network changes.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.business.stat.core.item.StringStat;
import com.MelvaLor.business.traffic.TrafficRecorder;
import com.MelvaLor.uc.UcAppHolder;
import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.webkit.WebViewRegistry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class NetTrafficManager
{
  private static NetTrafficManager instance = null;
  /**
   * Shared with recordStat; reportTraffic also reads its count and statGroup directly while
   * holding its lock.
   */
  private StatFlushCounter flushCounter = new StatFlushCounter(this);
  /**
   * Batch of per-request groups; each added group carries the cut, ht, pr, td and th fields named
   * here, plus ds.
   */
  private StatGroup coreStatBatch = new StatGroup(StatCategory.CORE_STAT, "u3jz_ts", "cut", "ht", "pr", "td", "th");
  /**
   * Trace reports, one string per repeated or oversized transfer, flushed as soon as each is
   * added.
   */
  private StringStat traceStatBatch = new StringStat(StatCategory.CORE_STAT, "u3jz_ts2", "", "|");

  /**
   * Static, but read and written only through synchronized instance methods; native code sets it
   * via notifyImageToProxySwitchIsOpened.
   */
  private static boolean imageToProxyOpened = false;
  boolean trafficEnabled = false;
  private boolean statEnabled = false;
  /**
   * Defaults for the repeated-URL check, overwritten by loadStaticSwitch: window in minutes, hits
   * allowed per window, and minimum transfer size in KB.
   */
  private int windowMinutes = 5;
  private int maxCountPerWindow = 10;
  private int minSizeKb = 100;
  /**
   * Counters for the repeated-URL check, keyed by the URL's hashCode; the whole map is cleared
   * once it holds more than 100 entries.
   */
  private static final HashMap hostRateLimits = new HashMap();
  /**
   * Hourly report budget: time of the last reset, reports sent of each kind, and characters sent.
   * It is reset at the end of reportTraffic after an hour, and by reset().
   */
  private long lastResetTime;
  private int hostLimitReports;
  private int sizeLimitReports;
  private int reportedBytes;
  /**
   * Holds minutes as read from config until reloadConfig converts it to milliseconds.
   */
  private int rateWindowMillis;
  private int rateThreshold;
  private int minBytesKb;
  /**
   * Maps a view id to a map of host to request timestamps, oldest first, used by checkRequestRate.
   */
  HashMap recentRequests;
  int netTypeCache;
  int connectionType;
  int connectionSubtype;
  /**
   * Tables mapping request type to stat key. The https-named pair is used for proxied requests and
   * the other pair for direct ones, with the WithFlag variants chosen when shellFlag is set.
   */
  private static final HashMap httpKeysWithFlag = new HashMap();
  private static final HashMap httpsKeysWithFlag = new HashMap();
  private static final HashMap httpKeys = new HashMap();
  private static final HashMap httpsKeys = new HashMap();

  private NetTrafficManager()
  {
    this.lastResetTime = System.currentTimeMillis();

    this.hostLimitReports = 0;
    this.sizeLimitReports = 0;

    this.reportedBytes = 0;

    this.rateWindowMillis = 5;
    this.rateThreshold = 10;
    this.minBytesKb = 100;
    this.recentRequests = new HashMap();

    // Counting starts only on a mobile connection; reset evaluates this again.
    this.trafficEnabled = NetworkInfoCore.getInstance().isMobileConnection();
    try
    {
      // A malformed number stops parsing midway: fields already read keep their new values and the
      // rest keep their defaults.
      loadStaticSwitch();
    }
    catch (NumberFormatException e)
    {
    }
    // Must run after the defaults above, since it converts rateWindowMillis to milliseconds.
    reloadConfig();

    // Types 0 and 1, 6 and 13, 7 and 8, and 9 to 12 with 15 share a key; the other three tables
    // follow the same grouping. A type outside 0 to 16 has no key, so reportTraffic stops before
    // the stat group for it.
    httpKeysWithFlag.put(Integer.valueOf(0), "h_161");
    httpKeysWithFlag.put(Integer.valueOf(1), "h_161");
    httpKeysWithFlag.put(Integer.valueOf(2), "h_162");
    httpKeysWithFlag.put(Integer.valueOf(3), "h_163");
    httpKeysWithFlag.put(Integer.valueOf(4), "h_164");
    httpKeysWithFlag.put(Integer.valueOf(5), "h_165");
    httpKeysWithFlag.put(Integer.valueOf(6), "h_166");
    httpKeysWithFlag.put(Integer.valueOf(13), "h_166");
    httpKeysWithFlag.put(Integer.valueOf(7), "h_167");
    httpKeysWithFlag.put(Integer.valueOf(8), "h_167");
    httpKeysWithFlag.put(Integer.valueOf(9), "h_168");
    httpKeysWithFlag.put(Integer.valueOf(10), "h_168");
    httpKeysWithFlag.put(Integer.valueOf(11), "h_168");
    httpKeysWithFlag.put(Integer.valueOf(12), "h_168");
    httpKeysWithFlag.put(Integer.valueOf(15), "h_168");
    httpKeysWithFlag.put(Integer.valueOf(14), "h_169");
    httpKeysWithFlag.put(Integer.valueOf(16), "h_170");

    httpsKeysWithFlag.put(Integer.valueOf(0), "h_171");
    httpsKeysWithFlag.put(Integer.valueOf(1), "h_171");
    httpsKeysWithFlag.put(Integer.valueOf(2), "h_172");
    httpsKeysWithFlag.put(Integer.valueOf(3), "h_173");
    httpsKeysWithFlag.put(Integer.valueOf(4), "h_174");
    httpsKeysWithFlag.put(Integer.valueOf(5), "h_175");
    httpsKeysWithFlag.put(Integer.valueOf(6), "h_176");
    httpsKeysWithFlag.put(Integer.valueOf(13), "h_176");
    httpsKeysWithFlag.put(Integer.valueOf(7), "h_177");
    httpsKeysWithFlag.put(Integer.valueOf(8), "h_177");
    httpsKeysWithFlag.put(Integer.valueOf(9), "h_178");
    httpsKeysWithFlag.put(Integer.valueOf(10), "h_178");
    httpsKeysWithFlag.put(Integer.valueOf(11), "h_178");
    httpsKeysWithFlag.put(Integer.valueOf(12), "h_178");
    httpsKeysWithFlag.put(Integer.valueOf(15), "h_178");
    httpsKeysWithFlag.put(Integer.valueOf(14), "h_179");
    httpsKeysWithFlag.put(Integer.valueOf(16), "h_180");

    httpKeys.put(Integer.valueOf(0), "h_181");
    httpKeys.put(Integer.valueOf(1), "h_181");
    httpKeys.put(Integer.valueOf(2), "h_182");
    httpKeys.put(Integer.valueOf(3), "h_183");
    httpKeys.put(Integer.valueOf(4), "h_184");
    httpKeys.put(Integer.valueOf(5), "h_185");
    httpKeys.put(Integer.valueOf(6), "h_186");
    httpKeys.put(Integer.valueOf(13), "h_186");
    httpKeys.put(Integer.valueOf(7), "h_187");
    httpKeys.put(Integer.valueOf(8), "h_187");
    httpKeys.put(Integer.valueOf(9), "h_188");
    httpKeys.put(Integer.valueOf(10), "h_188");
    httpKeys.put(Integer.valueOf(11), "h_188");
    httpKeys.put(Integer.valueOf(12), "h_188");
    httpKeys.put(Integer.valueOf(15), "h_188");
    httpKeys.put(Integer.valueOf(14), "h_189");
    httpKeys.put(Integer.valueOf(16), "h_190");

    httpsKeys.put(Integer.valueOf(0), "h_191");
    httpsKeys.put(Integer.valueOf(1), "h_191");
    httpsKeys.put(Integer.valueOf(2), "h_192");
    httpsKeys.put(Integer.valueOf(3), "h_193");
    httpsKeys.put(Integer.valueOf(4), "h_194");
    httpsKeys.put(Integer.valueOf(5), "h_195");
    httpsKeys.put(Integer.valueOf(6), "h_196");
    httpsKeys.put(Integer.valueOf(13), "h_196");
    httpsKeys.put(Integer.valueOf(7), "h_197");
    httpsKeys.put(Integer.valueOf(8), "h_197");
    httpsKeys.put(Integer.valueOf(9), "h_198");
    httpsKeys.put(Integer.valueOf(10), "h_198");
    httpsKeys.put(Integer.valueOf(11), "h_198");
    httpsKeys.put(Integer.valueOf(12), "h_198");
    httpsKeys.put(Integer.valueOf(15), "h_198");
    httpsKeys.put(Integer.valueOf(14), "h_199");
    httpsKeys.put(Integer.valueOf(16), "h_200");
  }

  public final synchronized void recordStat(String key, long value)
  {
    this.flushCounter.record(key, value);
  }

  /**
   * Lazily creates the single instance under the class lock; that first call also fills the static
   * key tables.
   */
  public static synchronized NetTrafficManager getInstance()
  {
    if (instance == null)
      instance = new NetTrafficManager();
    return instance;
  }

  /**
   * Expects "stat;window;count;size". For example, "1;5;10;100" turns statistics on and allows 10
   * hits of at least 100 KB per 5 minutes. A null value or fewer than four parts changes nothing,
   * extra parts are ignored and no range is checked. A bad number throws NumberFormatException to
   * the caller.
   */
  public final synchronized void loadStaticSwitch()
  {
    String config = WebSettings.getInstance().getStringValue("NetworkTrafficStaticSwitch");
    if (config != null)
    {
      String[] parts = config.split(";");
      if (parts.length >= 4)
        for (int i = 0; i < 4; i++)
        {
          int val = Integer.parseInt(parts[i].trim());
          switch (i)
          {
          case 0:
            this.statEnabled = (val != 0);
            break;
          case 1:
            this.windowMinutes = val;
            break;
          case 2:
            this.maxCountPerWindow = val;
            break;
          case 3:
            this.minSizeKb = val;
          }
        }
    }
  }

  /**
   * Parses "window|threshold|sizeKb", such as "5|10|100". Returns false on a null value, a part
   * count other than 3, a bad number, a window outside 1 to 1440 minutes, a threshold below 2 or a
   * size below 1 KB. The fields may already be overwritten when it returns false.
   */
  private boolean loadMaliciousConfig()
  {
    int val = 0;
    String config = WebSettings.getInstance().getStringValue("malicious_traffic");
    if (config != null)
    {
      String[] parts = config.split("\\|");
      if (parts.length == 3)
      {
        for (int i = 0; i < 3; i++)
        {
          try
          {
            val = Integer.parseInt(parts[i].trim());
          }
          catch (Exception e)
          {
            return false;
          }
          switch (i)
          {
          case 0:
            this.rateWindowMillis = val;
            break;
          case 1:
            this.rateThreshold = val;
            break;
          case 2:
            this.minBytesKb = val;
          }
        }

        if ((this.rateWindowMillis <= 0) || (this.rateWindowMillis > 1440) || (this.rateThreshold <= 1) || (this.minBytesKb <= 0))
          return false;
        return true;
      }
    }
    return false;
  }

  public final synchronized void reloadConfig()
  {
    // Any failure restores all three defaults, so rateWindowMillis always holds minutes before the
    // conversion and repeated reloads never multiply it twice; for example, 5 becomes 300000 ms.
    if (!loadMaliciousConfig())
    {
      this.rateWindowMillis = 5;
      this.rateThreshold = 10;
      this.minBytesKb = 100;
    }
    this.rateWindowMillis *= 60000;
    // Timestamps recorded under the old window are dropped.
    this.recentRequests.clear();
  }

  // Posts message 7 when a host is requested rateThreshold times within the window by the same view.
  private synchronized void checkRequestRate(NetworkRequest request, long bytes)
  {
    // Only connection type 2 and transfers of at least minBytesKb KB are tracked; with the default
    // of 100 that is 102400 bytes.
    if ((NetworkInfoCore.getInstance().connectionType != 2) || (bytes < this.minBytesKb * 1024))
      return;
    int viewId = request.webViewId;
    // Requests without a view id, or whose view is no longer registered, are not tracked.
    if ((viewId < 0) || (WebViewRegistry.isViewAbsent(viewId)))
      return;
    long now = SystemClock.elapsedRealtime();
    String host = request.getProxyUrl();
    HashMap viewMap = (HashMap)this.recentRequests.get(viewId);
    if (viewMap == null)
    {
      viewMap = new HashMap();
      this.recentRequests.put(viewId, viewMap);
    }
    LinkedList times = (LinkedList)viewMap.get(host);
    boolean newEntry = times == null;
    // A new host list starts with this request's timestamp. An existing list gets the timestamp
    // appended in the sweep below only if some of its entries are still inside the window; a fully
    // expired list is removed instead, and the next request starts it afresh.
    if (newEntry)
    {
      times = new LinkedList();
      times.add(Long.valueOf(now));
      viewMap.put(host, times);
    }
    // Sweeps every view and host, not just this one, pruning expired timestamps. The key sets are
    // copied to arrays first because entries are removed during the loop.
    Object[] vids = this.recentRequests.keySet().toArray();
    for (Object vidO : vids)
    {
      int vid = ((Integer)vidO).intValue();
      HashMap vmap = (HashMap)this.recentRequests.get(vidO);
      Object[] hostKeys = vmap.keySet().toArray();
      for (Object hostO : hostKeys)
      {
        String key = (String)hostO;
        LinkedList tList = (LinkedList)vmap.get(key);
        Iterator iter = tList.iterator();
        // Timestamps are appended in time order, so pruning stops at the first one still inside
        // the window.
        while ((iter.hasNext()) && 
          (now - ((Long)iter.next()).longValue() >= this.rateWindowMillis))
        {
          iter.remove();
        }
        int size = tList.size();
        if (size == 0)
        {
          vmap.remove(key);
        }
        else
        {
          if (vid != viewId)
            continue;
          if (!host.equals(key))
            continue;
          if (!newEntry)
            tList.add(Long.valueOf(now));
          // The threshold is at least 2, so a fresh list never fires. With threshold 10 and a
          // 5-minute window, the tenth large request to one host from one view within 5 minutes
          // posts message 7 with the view id and host name, and each further request in the window
          // posts again.
          if (tList.size() >= this.rateThreshold)
            NetworkEventHandler.getInstance().obtainMessage(7, vid, 0, request.host.getHostName()).sendToTarget();
        }
      }
      if (vmap.size() != 0)
        continue;
      this.recentRequests.remove(Integer.valueOf(vid));
    }
  }

  /** A new network: limits count again from now, and traffic is counted on mobile networks. */
  final synchronized void reset()
  {
    this.lastResetTime = System.currentTimeMillis();
    this.hostLimitReports = 0;
    this.sizeLimitReports = 0;
    this.reportedBytes = 0;
    this.recentRequests.clear();
    this.trafficEnabled = NetworkInfoCore.getInstance().isMobileConnection();
  }

  final synchronized void clearRecentRequests()
  {
    this.recentRequests.clear();
  }

  /**
   * Drops the history of one view id only.
   */
  public final synchronized void clearRecentRequestsFor(int paramInt)
  {
    this.recentRequests.remove(Integer.valueOf(paramInt));
  }

  public final void reportTraffic(NetworkRequest req, long rcv, long snt)
  {
    // Rate tracking runs regardless of trafficEnabled and statEnabled.
    checkRequestRate(req, rcv + snt);
    if ((!this.trafficEnabled) || (req == null))
      return;
    boolean proxied = req.proxied;
    int typeId = req.requestType;
    // Totals are recorded whenever counting is enabled; the detailed statistics below also need
    // statEnabled.
    TrafficRecorder.getInstance().addTraffic(proxied, typeId, rcv, snt);
    if (!this.statEnabled)
      return;
    String host;
    String url;
    if (proxied)
    {
      url = req.listener.getUrl();
      URL url2 = null;
      try
      {
        url2 = new URL(url);
      }
      catch (MalformedURLException e)
      {
      }
      // For proxied requests the host comes from the listener's URL and is empty when that URL
      // does not parse.
      host = url2 != null ? url2.getHost() : "";
    }
    else
    {
      host = req.host.getHostName();
      url = req.getUrlKey();
    }
    // Without a URL, nothing beyond the TrafficRecorder totals is recorded.
    if (url == null)
      return;
    boolean flagShell = UcAppHolder.getInstance().shellFlag;
    String ref = req.listener.getSourceUrl();
    boolean imageProxyOpen = isImageProxyOpened();
    long amount = rcv + snt;
    String statKey7;
    String statKey6;
    if (proxied)
    {
      if (flagShell)
        statKey6 = (String)httpsKeysWithFlag.get(Integer.valueOf(typeId));
      else
        statKey6 = (String)httpsKeys.get(Integer.valueOf(typeId));
      statKey7 = null;
      // Types 0 and 14 also get a per-request count key with the value 1000, separate for proxied
      // and direct requests.
      if (typeId == 0)
        statKey7 = "h_259";
      else if (typeId == 14)
        statKey7 = "h_261";
      else if ((typeId == 6) && (imageProxyOpen))
      {
        // With the image proxy switch on, compressed proxied type-6 requests are counted under
        // h_270 and h_273. Those whose source URL, URL or referrer contains the fixed domain
        // suffix are also counted under h_271 and h_272.
        if (req.listener.isCompressed())
        {
          recordStat("h_270", 1000L);
          recordStat("h_273", amount);

          String referrer = req.listener.getReferrer();
          if (((ref != null) && (ref.contains(".baidu.com"))) || ((url != null) && (url.contains(".baidu.com"))) || ((referrer != null) && (referrer.contains(".baidu.com"))))
          {
            recordStat("h_271", 1000L);
            recordStat("h_272", amount);
          }
        }
      }
    }
    else
    {
      if (flagShell)
        statKey6 = (String)httpKeysWithFlag.get(Integer.valueOf(typeId));
      else
        statKey6 = (String)httpKeys.get(Integer.valueOf(typeId));
      statKey7 = null;
      if (typeId == 0)
        statKey7 = "h_258";
      else if (typeId == 14)
        statKey7 = "h_260";
      else if ((typeId == 6) && (imageProxyOpen))
      {
        // Direct type-6 requests skip the compression check and record no byte total under h_273.
        recordStat("h_270", 1000L);

        String referrer = req.listener.getReferrer();
        if (((ref != null) && (ref.contains(".baidu.com"))) || ((url != null) && (url.contains(".baidu.com"))) || ((referrer != null) && (referrer.contains(".baidu.com"))))
        {
          recordStat("h_271", 1000L);
          recordStat("h_272", amount);
        }
      }
    }
    // Download-only requests are counted whenever the image proxy switch is on, whatever their
    // type or stat key.
    if ((imageProxyOpen) && (req.listener.isDownloadOnly()))
    {
      recordStat("h_275", 1000L);
      recordStat("h_276", amount);
    }
    // A type missing from the tables ends here, after the image and download counters but before
    // the totals and the stat group.
    if (statKey6 == null)
      return;
    recordStat(statKey6, amount);
    recordStat("h_160", amount);
    if (statKey7 != null)
      recordStat(statKey7, 1000L);
    boolean offnetEnabled = WebSettings.getInstance().getBoolValue("OFFNET_EANBLE");

    StatGroup shared = StatEventFactory.newGroup();
    shared.put("cut", offnetEnabled ? "1" : "0");
    shared.put("ht", host);
    shared.put("pr", proxied ? "1" : "0");
    Calendar cal = Calendar.getInstance();
    // Calendar fields 2, 5 and 11 are MONTH (zero-based, hence the +1), DAY_OF_MONTH and
    // HOUR_OF_DAY. For example, 7 March at 09:xx gives td "0307" and th "09".
    int mon = cal.get(2) + 1;
    String monStr;
    if (mon < 10)
      monStr = "0" + mon;
    else
      monStr = "" + mon;
    int day = cal.get(5);
    String monDay;
    if (day < 10)
      monDay = monStr + "0" + day;
    else
      monDay = monStr + day;
    int hr = cal.get(11);
    String hrStr;
    if (hr < 10)
      hrStr = "0" + hr;
    else
      hrStr = "" + hr;
    shared.put("td", monDay);
    shared.put("th", hrStr);
    shared.putLong("ds", rcv + snt);

    boolean isFlush = false;
    synchronized (this.flushCounter)
    {
      StatFlushCounter flushState = this.flushCounter;
      // every 30th record flushes the pending stats
      if (++flushState.count >= 30)
      {
        flushState.statGroup.flush();
        flushState.count = 0;
        isFlush = true;
      }
    }
    synchronized (this.coreStatBatch)
    {
      this.coreStatBatch.add(shared);
      // The record that resets the counter also flushes the group batch, after this request's
      // group has been added.
      if (isFlush)
        this.coreStatBatch.flush();
    }
    // Proxied range requests are excluded from the repeated-URL check but can still trigger the
    // size report.
    boolean rangeReq = (proxied) && (req.listener.isRangeRequest());
    boolean hostTriggered = false;
    // a URL fetched maxCountPerWindow times within windowMinutes is reported once
    if ((!rangeReq) && (rcv + snt >= this.minSizeKb * 1024))
    {
      int urlHash = url.hashCode();
      TrafficCounter counter = (TrafficCounter)hostRateLimits.get(urlHash);
      if (counter == null)
        counter = new TrafficCounter(this, (byte)0);
      counter.increment();
      // Counters are stored only while open. Once a counter closes, it stays in the map closed and
      // is never reopened, so its URL is not reported again until the map is cleared.
      if (!counter.closed)
        hostRateLimits.put(urlHash, counter);
      int maxWindow = this.windowMinutes;
      int maxCount = this.maxCountPerWindow;
      if (!counter.closed)
      {
        // The counter closes once count reaches maxCountPerWindow within windowMinutes of
        // startTime. After the window it restarts from now, with the count cleared and increment()
        // applied for this fetch.
        if (System.currentTimeMillis() - counter.startTime < maxWindow * 60000)
        {
          if (counter.count >= maxCount)
          {
            counter.closed = true;
            hostTriggered = true;
          }
        }
        else
        {
          counter.startTime = System.currentTimeMillis();
          counter.count = 0;
          counter.closed = false;
          counter.increment();
        }
      }
      if (hostRateLimits.size() > 100)
        hostRateLimits.clear();
    }
    boolean sizeTriggered = false;
    // 5242880 bytes is 5 MiB. The size report is considered only when the repeated-URL report did
    // not fire, so tp is 2 for a repeated URL and 3 for a large transfer.
    if (!hostTriggered)
      sizeTriggered = rcv + snt > 5242880L;
    if ((hostTriggered) || (sizeTriggered))
    {
      StringBuilder sb = new StringBuilder();
      sb.append("ht:").append(host);
      sb.append(";pr:").append(proxied ? "1" : "0");
      sb.append(";td:").append(monDay);
      sb.append(";th:").append(hrStr);
      sb.append(";ur:").append(url);
      URL url2 = null;
      try
      {
        url2 = new URL(ref);
      }
      catch (MalformedURLException e)
      {
      }
      String refHost = url2 != null ? url2.getHost() : "";

      sb.append(";rh:").append(refHost);
      sb.append(";ru:").append(ref);
      sb.append(";ds:").append(rcv + snt);
      sb.append(";tp:").append(hostTriggered ? "2" : "3");
      int strLen = sb.toString().length();
      // at most 5 reports of each kind and 2048 characters per hour
      if ((this.reportedBytes + strLen < 2048) && (((hostTriggered) && (this.hostLimitReports < 5)) || ((sizeTriggered) && (this.sizeLimitReports < 5))))
      {
        // Reports over budget are dropped, not kept for the next hour.
        this.traceStatBatch.add(sb.toString());
        synchronized (this.traceStatBatch)
        {
          this.traceStatBatch.flush();
        }
        if (hostTriggered)
          this.hostLimitReports += 1;
        if (sizeTriggered)
          this.sizeLimitReports += 1;
        this.reportedBytes = (strLen + this.reportedBytes);
      }
    }
    long statTime = System.currentTimeMillis();
    // The budget resets only when a report arrives more than an hour after the last reset, and
    // only after this report has been checked against the old budget.
    if (statTime - this.lastResetTime > 3600000L)
    {
      this.lastResetTime = System.currentTimeMillis();
      this.hostLimitReports = 0;
      this.sizeLimitReports = 0;
      this.reportedBytes = 0;
    }
  }

  @Jni
  public static void notifyImageToProxySwitchIsOpened(boolean paramBoolean)
  {
    // Called from native code; it routes through the singleton so the static flag changes under
    // the instance lock.
    getInstance().setImageProxyOpened(paramBoolean);
  }

  private synchronized void setImageProxyOpened(boolean paramBoolean)
  {
    imageToProxyOpened = paramBoolean;
  }

  private synchronized boolean isImageProxyOpened()
  {
    return imageToProxyOpened;
  }
}
