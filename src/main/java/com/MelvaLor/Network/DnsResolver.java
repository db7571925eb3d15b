/*
 * Keeps DNS results fresh for a set of hosts by resolving them on a dedicated looper thread and
 * storing the first address in DnsCache. Callers post work through the handler. The thread creates
 * the host lists and the handler, and the constructor spins until the handler is visible.
 */
package com.MelvaLor.Network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

public final class DnsResolver
{
  static DnsResolver instance;
  /**
   * Milliseconds between LRU refresh passes, which is 30 minutes; lruMaxSize caps the LRU list at
   * 30 hosts.
   */
  int lruIntervalMs = 1800000;
  int lruMaxSize = 30;
  LinkedList lruHosts;
  boolean lruEnabled;
  Object lock = new Object();
  List pendingHosts;
  DnsResolverThread thread;
  long lastLruTime;
  Looper looper;
  volatile Handler handler;
  
  DnsResolver()
  {
    this.thread = new DnsResolverThread(this);
    this.thread.start();
    // Busy-waits until the thread publishes the handler. The field is volatile and the thread sets
    // the lists before it, so the lists are visible once this loop ends.
    while (this.handler == null) {
      Thread.yield();
    }
  }
  
  public static DnsResolver getInstance()
  {
    if (instance == null) {
      instance = new DnsResolver();
    }
    return instance;
  }
  
  final void drainPendingHosts()
  {
    StringBuilder localStringBuilder = new StringBuilder("DNS check checkPendingPrivate threadid=").append(Thread.currentThread().getId()).append(",size=");
    localStringBuilder.append(this.pendingHosts.size());
    while (this.pendingHosts.size() > 0) {
      checkHost((String)this.pendingHosts.remove(0));
    }
  }
  
  static void checkHost(String host)
  {
    new StringBuilder("DNS check checkHost host=").append(host).append(",threadid=").append(Thread.currentThread().getId());
    try
    {
      // Only the first returned address is cached. Resolution failures are swallowed, so one bad
      // host does not stop a drain or an LRU pass.
      DnsCache.putIfChanged(host, InetAddress.getAllByName(host)[0]);
    }
    catch (UnknownHostException e) {}catch (Exception e) {}
  }
  
  public final void checkPendingHosts()
  {
    Message localMessage = this.handler.obtainMessage(0);
    this.handler.sendMessage(localMessage);
  }
  
  public final void insertPendingHost(String host)
  {
    // Queuing alone does not resolve the host; checkPendingHosts drains the queue.
    Message localMessage = this.handler.obtainMessage(2, host);
    this.handler.sendMessage(localMessage);
  }
}
