/*
 * Stores per-host URL mapping rules in two maps, primary and secondary, each keyed by the host of
 * a URL and holding the host it maps to. Both maps are persisted to a local_rule file in the app
 * cache directory. The single instance is created through RuleCacheHolder and loads the maps from
 * that file, falling back to new LruCache maps. recordRule and lookupRule read and change the
 * maps, and updateCount and savedCount let save skip writing when nothing changed. parseHost is a
 * separate helper that turns a URL string into an HttpHost.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.SystemClock;

import com.MelvaLor.Network.cache.LruCache;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

import org.apache.http.HttpHost;

public final class RuleCache
{
  private static String cacheDir = null;
  /**
   * The maps are static, so they belong to the class, and the constructor replaces them when the
   * instance is built.
   */
  private static LinkedHashMap primaryMap = null;
  private static LinkedHashMap secondaryMap = null;
  private int updateCount = 0;
  private int savedCount = 0;
  
  RuleCache(byte unused)
  {
    this();
  }
  
  private RuleCache()
  {
    RuleCacheData localRuleCacheData = load();
    if (localRuleCacheData != null)
    {
      primaryMap = localRuleCacheData.mainMap;
      secondaryMap = localRuleCacheData.subMap;
      return;
    }
    primaryMap = new LruCache(128, 256);
    secondaryMap = new LruCache(128, 256);
  }
  
  public static RuleCache getInstance()
  {
    return RuleCacheHolder.instance;
  }
  
  public final synchronized void recordRule(String mappedUrl, String url, boolean primary)
  {
    // A URL that fails to parse throws before any map changes, and the exception is ignored.
    try
    {
      UrlParts mappedParts = UrlParts.parse(mappedUrl);
      UrlParts urlParts = UrlParts.parse(url);
      String mappedHost = mappedParts.host;
      String host = urlParts.host;
      String scheme = urlParts.scheme;
      LinkedHashMap map;
      if (primary) {
        map = primaryMap;
      } else {
        map = secondaryMap;
      }
      if ((host.equals(mappedHost)) && (!scheme.equals("https")))
      {
        if (map.remove(host) != null) {
          this.updateCount += 1;
        }
      }
      else
      {
        String existing = (String)map.get(host);
        if ((existing == null) || (!existing.equals(mappedHost)))
        {
          this.updateCount += 1;
          map.put(host, mappedHost);
        }
      }
    }
    catch (Exception e) {}
  }
  
  public final synchronized String lookupRule(String url, boolean primary)
  {
    String rule = null;
    try
    {
      // The key is the URL's host, as in recordRule. Any failure returns null.
      String key = UrlParts.parse(url).host;
      rule = primary ? (String)primaryMap.get(key) : (String)secondaryMap.get(key);
    }
    catch (Exception e) {}
    return rule;
  }
  
  public static HttpHost parseHost(String url)
  {
    try
    {
      URL parsed = null;
      if (url == null) {
        return null;
      }
      String lower = url.toLowerCase();
      if (lower.startsWith("ext:as:"))
      {
        int i = lower.indexOf(':', "ext:as:".length());
        if (i >= "ext:as:".length()) {
          lower = lower.substring(i + 1);
        }
      }
      else if (lower.startsWith("ext:a:"))
      {
        lower = lower.substring("ext:a:".length());
      }
      try
      {
        parsed = new URL(lower);
      }
      catch (MalformedURLException e) {}
      if (parsed != null)
      {
        if ((!parsed.getProtocol().equals("http")) && (!parsed.getProtocol().equals("https"))) {
          throw new Exception(parsed.getProtocol() + " is not support!");
        }
      }
      else
      {
        parsed = new URL("http://" + lower);
      }
      int port = parsed.getPort();
      // getPort is -1 when the URL names no port, so the protocol's default port is used.
      int effectivePort = port < 0 ? parsed.getDefaultPort() : port;
      return new HttpHost(parsed.getHost(), effectivePort, parsed.getProtocol());
    }
    catch (Throwable thrown)
    {
      // Checked exceptions escape unchanged without a throws clause.
      throw sneakyThrow(thrown);
    }
  }
  
  private static RuleCacheData load()
  {
    try
    {
      SystemClock.uptimeMillis();
      // With no cache directory or a failed read this returns null, and the constructor then
      // starts with empty maps.
      if (!ensureCacheDir()) {
        return null;
      }
      return (RuleCacheData)FileUtils.readObject(new File(cacheDir + "/local_rule"));
    }
    catch (Exception localException) {}
    return null;
  }
  
  public final boolean save()
  {
    try
    {
      SystemClock.uptimeMillis();
      if (!ensureCacheDir()) {
        return false;
      }
      // Nothing is written unless recordRule changed something since the last save.
      if (this.savedCount == this.updateCount) {
        return false;
      }
      this.savedCount = this.updateCount;
      FileUtils.writeObject(new File(cacheDir + "/local_rule"), snapshot());
      return true;
    }
    catch (Exception localException) {}
    return false;
  }
  
  private synchronized RuleCacheData snapshot()
  {
    // The snapshot holds the live map references, and save serializes it after this lock is
    // released.
    RuleCacheData localRuleCacheData = new RuleCacheData((byte)0);
    localRuleCacheData.mainMap = primaryMap;
    localRuleCacheData.subMap = secondaryMap;
    return localRuleCacheData;
  }
  
  private static boolean ensureCacheDir()
  {
    // The path is resolved once and then kept; until an app context is available, every call
    // returns false.
    if (cacheDir == null) {
      try
      {
        Context localContext = UCMobileWebKit.getInstance().appContext;
        if (localContext != null) {
          cacheDir = localContext.getCacheDir().getAbsolutePath();
        }
      }
      catch (Exception localException) {}
    }
    return cacheDir != null;
  }
  
  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
