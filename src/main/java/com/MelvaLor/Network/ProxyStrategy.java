/*
 * Connection-pool strategy that keeps a few pooled connections warm per host by offering requests
 * to NetworkManager.tryOffline. It records when each host was last used and, for hosts set up in
 * onConfigChanged, how often their connections were recycled. These two maps decide whether
 * released or recycled connections are offered again. Pool counts come from
 * ConnectionPoolHolder.pool and thresholds from ConnectionStrategyCenter.
 */
package com.MelvaLor.Network;

import android.os.SystemClock;

import java.util.Hashtable;

import org.apache.http.HttpHost;

public final class ProxyStrategy
  extends ConnectionStrategy
{
  private Hashtable<HttpHost, Long> lastAccessTimes = new Hashtable(4);
  private Hashtable<HttpHost, Integer> hostCounts = new Hashtable(4);
  
  @Override
  public final boolean canConnect(ConnectionRequest request)
  {
    // The pool is tried only when it already holds more connections for the host than the limit
    // for this priority value.
    return ConnectionPoolHolder.pool.countConnections(request.host) > ConnectionStrategyCenter.priorityLimits[request.priority.value];
  }
  
  @Override
  public final void onConnected(ConnectionRequest request, Connection connection)
  {
    this.lastAccessTimes.put(request.host, Long.valueOf(SystemClock.uptimeMillis()));
    // On a hit, a host left with no pooled connections is preconnected, and one more IMPORTANT
    // request is offered. On a miss, only requests at or above reconPriority trigger
    // preconnecting.
    if (connection != null)
    {
      if (ConnectionPoolHolder.pool.countConnections(request.host) == 0) {
        preconnect(request.host);
      }
      NetworkManager.getInstance().tryOffline(new ConnectionRequest(request.host, Priority.IMPORTANT, request.channel));
    }
    else if (request.priority.value >= ConnectionStrategyCenter.reconPriority)
    {
      preconnect(request.host);
    }
  }
  
  private static void preconnect(HttpHost host)
  {
    // Offers one IMPORTANT and one HIGH request on channel 2, but only while the host has fewer
    // than maxKeepNum pooled connections.
    if (ConnectionPoolHolder.pool.countConnections(host) < ConnectionStrategyCenter.maxKeepNum)
    {
      ConnectionRequest importantRequest = new ConnectionRequest(host, Priority.IMPORTANT, 2);
      NetworkManager.getInstance().tryOffline(importantRequest);
      ConnectionRequest highRequest = new ConnectionRequest(host, Priority.HIGH, 2);
      NetworkManager.getInstance().tryOffline(highRequest);
    }
  }
  
  @Override
  public final void onConfigChanged(HttpHost proxyHost, HttpHost[] hosts, int netType)
  {
    // Acts only when a host list is given and there is no proxy; for net types other than 3 or 2
    // nothing is done.
    if ((hosts != null) && (proxyHost == null))
    {
      if ((netType == 3) || (netType == 2))
      {
        this.lastAccessTimes.clear();
        this.hostCounts.clear();
        int[] pending = new int[hosts.length];
        for (int k = 0; k < hosts.length; k++)
        {
          this.hostCounts.put(hosts[k], Integer.valueOf(0));
          this.lastAccessTimes.put(hosts[k], Long.valueOf(SystemClock.uptimeMillis()));
          // Each host aims for two pooled connections, and the shortfall is clamped at zero.
          pending[k] = 2 - ConnectionPoolHolder.pool.countConnections(hosts[k]);
          if (pending[k] < 0) {
            pending[k] = 0;
          }
        }
        // First pass offers at IMPORTANT priority, second pass at HIGH
        Priority priority = Priority.IMPORTANT;
        // Each pass offers at most one request per host still short. A host with 0 connections
        // gets one IMPORTANT and one HIGH request, a host with 1 gets one IMPORTANT, and a host
        // with 2 or more gets none.
        while (true)
        {
          for (int k = 0; k < hosts.length; k++)
          {
            if (pending[k] > 0)
            {
              ConnectionRequest request = new ConnectionRequest(hosts[k], priority, 2);
              NetworkManager.getInstance().tryOffline(request);
              pending[k] -= 1;
            }
          }
          if (priority != Priority.IMPORTANT) {
            return;
          }
          priority = Priority.HIGH;
        }
      }
      new StringBuilder("ConnectionStrategyCenter UCProxy onConfigChanged return! reason: netType is [").append(NetworkInfoCore.getNetworkTypeName(netType)).append("]");
    }
  }
  
  @Override
  public final void onRecycled(ConnectionRequest request)
  {
    // Only hosts registered by onConfigChanged are counted. The count rises on every recycle and
    // the request is re-offered while the count stays below 10, so recycles 1 through 9 re-offer
    // and later ones do not.
    if (this.hostCounts.get(request.host) != null)
    {
      this.hostCounts.put(request.host, Integer.valueOf(this.hostCounts.get(request.host).intValue() + 1));
      if (this.hostCounts.get(request.host).intValue() < 10) {
        NetworkManager.getInstance().tryOffline(request);
      }
    }
  }
  
  @Override
  public final void onReleased(ConnectionRequest request, int reason)
  {
    Long lastAccess = this.lastAccessTimes.get(request.host);
    boolean reoffer;
    if (lastAccess != null)
    {
      int elapsed = (int)(SystemClock.uptimeMillis() - lastAccess.longValue());
      // Hosts with no recorded access are never re-offered. A reason of zero or less, or at most
      // 120000 ms since the last access, re-offers an IMPORTANT request. Otherwise the access time
      // is reset to now and nothing is offered, so the next release starts a fresh window.
      if ((reason <= 0) || (elapsed <= 120000))
      {
        reoffer = true;
      }
      else
      {
        this.lastAccessTimes.put(request.host, Long.valueOf(SystemClock.uptimeMillis()));
        reoffer = false;
      }
    }
    else
    {
      reoffer = false;
    }
    if (reoffer) {
      NetworkManager.getInstance().tryOffline(new ConnectionRequest(request.host, Priority.IMPORTANT, request.channel));
    }
  }
  
  @Override
  public final ConnectionRequest createRequest(HttpHost host, String url, int channel, Priority priority)
  {
    // This strategy builds no request of its own; callers get null.
    return null;
  }
  
  @Override
  public final long getKeepAliveTime()
  {
    return 115000L;
  }
}
