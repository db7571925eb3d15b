/*
 * Runs resolver work on the looper thread the handler was built with, dispatching on message.what.
 * What 0 drains pending hosts, 1 re-resolves the LRU host list when it is due, 2 queues a host,
 * and 3 moves a player's host to the front of the LRU list.
 */
package com.MelvaLor.Network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DnsHandler
  extends Handler
{
  final DnsResolverThread thread;
  
  DnsHandler(DnsResolverThread thread, Looper looper)
  {
    super(looper);
    this.thread = thread;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0: 
      this.thread.resolver.drainPendingHosts();
      break;
    case 1: 
    {
      DnsResolver resolver = this.thread.resolver;
      new StringBuilder("DNS check checkLRUPrivate in. last=").append(resolver.lastLruTime).append(",current=").append(System.currentTimeMillis());
      // Does nothing unless lruEnabled is set and lruIntervalMs has passed since lastLruTime.
      if ((resolver.lruEnabled) && (System.currentTimeMillis() >= resolver.lastLruTime + resolver.lruIntervalMs))
      {
        new StringBuilder("DNS check checkLRUPrivate threadid=").append(Thread.currentThread().getId()).append(",size=").append(resolver.lruHosts.size());
        int i = 0;
        // Each step moves the head to the tail before resolving it, so a full pass visits every
        // host once and ends in the original order: [a,b,c] becomes [b,c,a], then [c,a,b], then
        // [a,b,c]. Pending hosts are drained before each LRU lookup.
        while (i < resolver.lruHosts.size())
        {
          if (resolver.pendingHosts.size() > 0) {
            resolver.drainPendingHosts();
          }
          String host = (String)resolver.lruHosts.remove(0);
          resolver.lruHosts.addLast(host);
          DnsResolver.checkHost(host);
          i += 1;
        }
        resolver.lastLruTime = System.currentTimeMillis();
      }
      break;
    }
    case 2: 
    {
      String host = (String)message.obj;
      DnsResolver resolver = this.thread.resolver;
      new StringBuilder("DNS check insertPendingPrivate host=").append(host).append(",size=").append(resolver.pendingHosts.size()).append("threadid=").append(Thread.currentThread().getId());
      // Only queues the host; it is resolved by a what=0 message or during the next LRU pass.
      resolver.pendingHosts.add(host);
      break;
    }
    case 3: 
    {
      LegacyHttpPlayer player = (LegacyHttpPlayer)message.obj;
      DnsResolver resolver = this.thread.resolver;
      String host = player.host;
      new StringBuilder("DNS check insertLRUPrivate host=").append(host).append(",size=").append(resolver.lruHosts.size()).append(",threadid=").append(Thread.currentThread().getId());
      // Removing an existing entry first keeps each host in the list once. The last, least recent
      // entry is evicted only while the list is at lruMaxSize, so it never grows past that.
      if (resolver.lruHosts.contains(host)) {
        resolver.lruHosts.remove(host);
      }
      if (resolver.lruHosts.size() >= resolver.lruMaxSize) {
        resolver.lruHosts.removeLast();
      }
      resolver.lruHosts.addFirst(host);
      break;
    }
    default: 
      break;
    }
  }
}
