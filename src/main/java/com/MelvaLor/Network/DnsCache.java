/*
 * Keeps resolved host addresses in one map keyed three ways: access point id plus host, network
 * type plus host, and host alone. Entries expire after 30 minutes, and the map is persisted to a
 * file in the app cache directory. Static setup restores the saved map, pruning implausible
 * entries, or else starts an empty BoundedCache. Addresses put by putHost sit in a separate map,
 * are consulted first and never expire. Stale hits are still returned but queue a refresh with
 * DnsResolver. modCount is compared with savedModCount so save can skip writing when nothing
 * changed.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Network.base.DnsEntryType;

import android.content.Context;
import android.os.SystemClock;

import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DnsCache
{
  private static LinkedHashMap cache = null;
  private static LinkedHashMap hosts = null;
  private static int modCount = 0;
  private static int savedModCount = 0;
  private static long lastSaveTime = 0L;
  private static String cacheDir = null;
  private static final Map<String, Long> queryTimes;
  
  static
  {
    if (!restore(load())) {
      cache = new BoundedCache();
    }
    if (lastSaveTime == 0L) {
      lastSaveTime = SystemClock.uptimeMillis();
    }
    hosts = new LinkedHashMap();
    queryTimes = new HostQueryMap();
    System.setProperty("networkaddress.cache.ttl", "0");
    System.setProperty("networkaddress.cache.negative.ttl", "0");
  }
  
  /**
   * Returns the cached address text if lookup finds any entry, stale or not; otherwise it resolves
   * through InetAddress, and returns null when that also fails.
   */
  public static String resolve(String domain)
  {
    String ipAddr;
    if (lookup(domain) == null){
        ipAddr = null;
    }else{
        ipAddr = lookup(domain).address.getHostAddress();
    }
    if (ipAddr == null) {
      try
      {
          ipAddr = InetAddress.getByName(domain).getHostAddress();
      }
      catch (UnknownHostException e) {}
    }
    return ipAddr;
  }
  
  /**
   * ip is parsed by InetAddress.getByName, and a failure leaves hosts unchanged. An entry here
   * shadows every cached key for the domain in lookup.
   */
  public static void putHost(String domain, String ip)
  {
    try
    {
      InetAddress address = InetAddress.getByName(ip);
      if (address != null) {
        hosts.put(domain, address);
      }
    }
    catch (UnknownHostException e) {}
  }
  
  public static void removeHost(String domain)
  {
    hosts.remove(domain);
  }
  
  /** Empties the address cache (not the hosts put by putHost). */
  public static void reset()
  {
    synchronized (cache)
    {
      cache.clear();
    }
    modCount++;
  }

  public static void clearHosts()
  {
    hosts.clear();
  }
  
  // Entries are looked up by access point id + host, then network type + host, then host alone.
  public static DnsResult lookup(String domain)
  {
    DnsResult dnsResult = null;
    if (FileUtils.isEmpty(domain)) {
      return null;
    }
    InetAddress host = (InetAddress)hosts.get(domain);
    if (host != null)
    {
      // Fixed hosts report status 9 and never expire.
      dnsResult = new DnsResult(host, 9, false);
    }
    else
    {
      int networkType = NetworkInfoCore.getInstance().networkType;
      String ifname = NetworkInfoCore.getInstance().apId;
      long currentTime = System.currentTimeMillis();
      int status = 8;
      // Keys are plain concatenations: with apId "w" and domain "a.com" the first key is "wa.com",
      // and networkType 1 gives "1a.com".
      String networkName = ifname + domain;
      
      CacheEntry entry;
      synchronized (cache)
      {
          entry = (CacheEntry)cache.get(networkName);
      }
      if (entry != null)
      {
        if (entry.expireTime > currentTime) {
          status = resultStatus(networkType, true, true);
        } else {
          status = resultStatus(networkType, true, false);
          // An expired entry is still returned, but a fresh resolve is queued for the domain.
          scheduleResolve(domain);
        }
        dnsResult = new DnsResult(entry.address, status, entry.isAsync);
      }
      else
      {
        networkName = networkType + domain;
          synchronized (cache)
          {
              entry = (CacheEntry)cache.get(networkName);
          }
        if (entry != null)
        {
          if (entry.expireTime > currentTime)
          {
            status = resultStatus(networkType, false, true);
            dnsResult = new DnsResult(entry.address, status, entry.isAsync);
          }
          else
          {
            status = resultStatus(networkType, false, false);
            scheduleResolve(domain);
            dnsResult = new DnsResult(entry.address, status, entry.isAsync);
          }
        }
        else
        {
            synchronized (cache)
            {
                entry = (CacheEntry)cache.get(domain);
            }
          if (entry != null)
          {
            if (entry.expireTime > currentTime)
            {
              status = resultStatus(networkType, false, true);
              // A fresh entry under the bare domain also queues a resolve, unlike a fresh entry
              // under either of the two more specific keys.
              scheduleResolve(domain);
              dnsResult = new DnsResult(entry.address, status, entry.isAsync);
            }
            else
            {
              status = resultStatus(networkType, false, false);
              scheduleResolve(domain);
              dnsResult = new DnsResult(entry.address, status, entry.isAsync);
            }
          }
          else {
            dnsResult = null;
          }
        }
      }
    }
    return dnsResult;
  }
  
  private static void scheduleResolve(String host)
  {
    DnsResolver.getInstance().insertPendingHost(host);
    DnsResolver.getInstance().checkPendingHosts();
  }
  
  private static boolean isValidHost(String host)
  {
    return !FileUtils.isEmpty(host);
  }
  
  /** Caches an address given as text (an IP literal, so no lookup is made). */
  public static void put(String domain, String ip, DnsEntryType type) throws UnknownHostException
  {
    put(domain, InetAddress.getByName(ip), false);
  }

  public static void put(String domain, InetAddress address, boolean isAsync)
  {
    if ((FileUtils.isEmpty(domain)) || (address.getHostAddress().startsWith("127."))) {
      return;
    }
    // Entries expire 30 minutes (1800000 ms) after being put, and the same entry is stored under
    // all three key forms that lookup tries.
    long expireTime = System.currentTimeMillis() + 1800000L;
    int networkType = NetworkInfoCore.getInstance().networkType;
    String ifname = NetworkInfoCore.getInstance().apId;
      synchronized (cache)
      {
      // Each change bumps modCount so the next save knows the map differs from the file.
      modCount += 1;
      cache.put(domain, new CacheEntry(address, expireTime, isAsync));
      cache.put(networkType + domain, new CacheEntry(address, expireTime, isAsync));
      cache.put(ifname + domain, new CacheEntry(address, expireTime, isAsync));
      }
  }
  
  public static void remove(String host)
  {
    if (!isValidHost(host)) {
      return;
    }
    // With no network available, nothing is queued or removed, so the cached address keeps being
    // served.
    if (NetworkInfoCore.getInstance().networkAvailable)
    {
      DnsResolver.getInstance().insertPendingHost(host);
      DnsResolver.getInstance().checkPendingHosts();
    }
    if (NetworkInfoCore.getInstance().networkAvailable) {
        int networkType = NetworkInfoCore.getInstance().networkType;
        String ifname = NetworkInfoCore.getInstance().apId;
        synchronized (cache)
        {
            modCount += 1;
            cache.remove(ifname + host);
            cache.remove(networkType + host);
            cache.remove(host);
        }
    }
  }
  
  public static void markQueried(String domain)
  {
    if (!isValidHost(domain)) {
      return;
    }
    synchronized (queryTimes)
    {
      queryTimes.put(domain, Long.valueOf(System.currentTimeMillis()));
    }
  }
  
  public static boolean wasRecentlyQueried(String domain)
  {
    Long queriedAt;
    synchronized (queryTimes)
    {
      queriedAt = queryTimes.get(domain);
    }
    // Compares whole seconds, so the window ends up to one second short of 120 s. For example, a
    // query at 10.9 s checked at 130.0 s gives 130 − 10 = 120, which does not count as recent.
    return (queriedAt != null) && (System.currentTimeMillis() / 1000L - queriedAt.longValue() / 1000L < 120L);
  }
  
  public static void putIfChanged(String host, InetAddress address)
  {
    if ((FileUtils.isEmpty(host)) || (address.getHostAddress().startsWith("127."))) {
       return;
    }
    int networkType = NetworkInfoCore.getInstance().networkType;
    String ifname = NetworkInfoCore.getInstance().apId;
    long expireTime = System.currentTimeMillis() + 1800000L;
      synchronized (cache)
      {
      // Addresses are compared by reference, so an equal but distinct InetAddress still replaces
      // the entry. Each replaced key bumps modCount separately, and new entries are never async.
      if ((cache.get(ifname + host) == null) || (((CacheEntry)cache.get(ifname + host)).address != address))
      {
        modCount += 1;
        cache.put(ifname + host, new CacheEntry(address, expireTime, false));
      }
      if ((cache.get(networkType + host) == null) || (((CacheEntry)cache.get(networkType + host)).address != address))
      {
        modCount += 1;
        cache.put(networkType + host, new CacheEntry(address, expireTime, false));
      }
      if ((cache.get(host) == null) || (((CacheEntry)cache.get(host)).address != address))
      {
        modCount += 1;
        cache.put(host, new CacheEntry(address, expireTime, false));
      }
      }
      
  }
  
  /**
   * Maps where the hit came from and whether it is fresh to a status code. For the apId key,
   * network type 1 gives 0 fresh or 1 stale and type 0 gives 2 or 7. For the other keys, type 1
   * gives 4 or 5 and type 0 gives 6 or 7. Any other type gives 8.
   */
  private static int resultStatus(int networkType, boolean isAp, boolean expires)
  {
    int status = 8;
    if (isAp)
    {
      if (networkType == 1)
      {
        status = expires ? 0 : 1;
      }
      else if (networkType == 0)
      {
        status = expires ? 2 : 7;
      }
      else
      {
        status = 8;
      }
    }
    else if (networkType == 1)
    {
      status = expires ? 4 : 5;
    }
    else if (networkType == 0)
    {
      status = expires ? 6 : 7;
    }
    return status;
  }
  
  private static CacheSnapshot createSnapshot()
  {
    synchronized (cache)
    {
      CacheSnapshot snapshot = new CacheSnapshot((byte) 0);
      // The snapshot holds the live map rather than a copy, so writing it has to happen under the
      // cache lock, as save does.
      snapshot.entries = cache;
      return snapshot;
    }
  }
  
  private static boolean restore(CacheSnapshot snapshot)
  {
    if (snapshot == null) {
      return false;
    }
    try
    {
      LinkedHashMap entries = snapshot.entries;
      if (entries != null)
      {
        long curTime = System.currentTimeMillis();
        Iterator iterator = entries.entrySet().iterator();
        // Drop entries with an implausible expiry or expired for more than a day.
        while (iterator.hasNext())
        {
          CacheEntry entry = (CacheEntry)((Map.Entry)iterator.next()).getValue();
          // The first test drops entries expiring more than 30 minutes ahead of now, later than
          // any put allows. The second drops entries that expired over a day (86400000 ms) ago.
          if (entry.expireTime - 1800000L - curTime > 0L) {
            iterator.remove();
          } else if (entry.expireTime + 86400000L - curTime < 0L) {
            iterator.remove();
          }
        }
      }
      DnsCache.cache = snapshot.entries;
      return true;
    }
    catch (Exception e) {}
    // Any failure while pruning returns false, and static setup then starts an empty BoundedCache.
    return false;
  }
  
  private static boolean ensureCacheDir()
  {
    // The path is looked up lazily and retried on each call until the app context is available.
    if (cacheDir == null) {
      try
      {
        Context context = UCMobileWebKit.getInstance().appContext;
        if (context != null) {
          cacheDir = context.getCacheDir().getAbsolutePath();
        }
      }
      catch (Exception e) {}
    }
    return cacheDir != null;
  }
  
  public static boolean isSaveDue()
  {
    // A save is due once more than 10 minutes (600000 ms) of uptime have passed since the last
    // save or since class setup.
    return SystemClock.uptimeMillis() - lastSaveTime > 600000L;
  }
  
  public static synchronized boolean save()
  {
    try
    {
      // Skips writing when nothing changed since the last save. savedModCount and lastSaveTime are
      // updated before the write, so a failed write is not retried until another change.
      if ((ensureCacheDir()) && (savedModCount != modCount))
      {
          savedModCount = modCount;
          lastSaveTime = SystemClock.uptimeMillis();
          File file = new File(cacheDir + "/local_dns");
          synchronized (cache)
          {
              FileUtils.writeObject(file, createSnapshot());
              return true;
          }
        }
      }
    catch (Exception e) {}
    return false;
  }
  
  private synchronized static CacheSnapshot load()
  {
    try
    {
        SystemClock.uptimeMillis();
        if (!ensureCacheDir())
        return null;
        File file = new File(cacheDir + "/local_dns");
        if (!file.isFile())
        return null;
        // Returns null for a missing file or any read or cast failure, which static setup treats
        // as no saved cache.
        CacheSnapshot cacheSnapshot = (CacheSnapshot)FileUtils.readObject(file);
      return cacheSnapshot;
    }
    catch (Exception e) {}
    return null;
  }
}
