/*
 * Holds the state of the local media proxy that ServerLoop's I/O thread works on: the bound port,
 * per-request reference deltas, queued info waiters, the consumer sets and two selectors split by
 * priority. Creating a ProxyServer starts the I/O thread at once, so the selectors stay null and
 * the port stays 0 until that thread has bound and opened them. Other threads queue deltas through
 * adjustRefCount and add waiters, each under its collection's lock, and the loop drains both on
 * every pass. Handlers register their channels through register, and tickConsumers, called from
 * the loop, times them out.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Network.Priority;

import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

final class ProxyServer
{
  String host;
  int port;
  Map refCounts;
  List waiters;
  AtomicBoolean running;
  Set consumers = new HashSet();
  Set pendingConsumers = new HashSet();
  int tickCountdown = 0;
  boolean stopRequested;
  private Thread ioThread;
  Selector normalSelector;
  Selector highSelector;

  /**
   * The byte argument is ignored; this constructor just delegates to the private one.
   */
  ProxyServer(String host, byte unused)
  {
    this(host);
  }

  private ProxyServer(String host)
  {
    this.host = host;
    // Port 0 lets the bind in ServerLoop take a free port, which the loop then writes back here
    // for getBaseUrl.
    this.port = 0;
    this.refCounts = new HashMap();
    this.waiters = new ArrayList();
    this.running = new AtomicBoolean(false);
    Assertions.assertNull(this.ioThread);
    // running is set before the thread starts, so adjustRefCount accepts deltas as soon as the
    // constructor returns; ServerLoop clears it when it gives up.
    this.running.set(true);
    this.stopRequested = false;
    this.ioThread = new Thread(new ServerLoop(this), "media.proxy.IOService");
    this.ioThread.start();
  }

  /**
   * Adds a pending reference change for request until the I/O loop collects it, and returns false
   * once the loop has stopped. Deltas for the same request add up, and a sum of zero drops the
   * entry, so +1 followed by -1 leaves nothing for the loop to act on.
   */
  final boolean adjustRefCount(UrlRequest request, int delta)
  {
    if (!this.running.get())
      return false;
    synchronized (this.refCounts)
    {
      Integer count = (Integer)this.refCounts.get(request);
      if (count != null)
      {
        count = Integer.valueOf(count.intValue() + delta);
        if (count.intValue() == 0)
          this.refCounts.remove(request);
        else
          this.refCounts.put(request, count);
      }
      else
      {
        this.refCounts.put(request, Integer.valueOf(delta));
      }
      return true;
    }
  }

  final void addConsumer(SelectorHandler handler)
  {
    this.consumers.add(handler);
  }

  final void addPending(SelectorHandler handler)
  {
    this.pendingConsumers.add(handler);
  }

  final void removeConsumer(SelectorHandler handler)
  {
    this.consumers.remove(handler);
  }

  /**
   * Registers channel with the selector for its priority; any priority other than HIGH or NORMAL
   * goes to Assertions.fail and otherwise yields null. A ClosedChannelException from a closed
   * channel is rethrown unchecked.
   */
  final SelectionKey register(Priority priority, SocketChannel channel, int ops)
  {
    try
    {
      switch (priority)
      {
      case HIGH:
        return channel.register(this.highSelector, ops);
      case NORMAL:
        return channel.register(this.normalSelector, ops);
      default:
        Assertions.fail("unsupport priority " + priority);
      }
      return null;
    }
    catch (ClosedChannelException e)
    {
      throw ProxyServer.<RuntimeException>sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased, so the original exception is thrown unchanged; the RuntimeException
    // return type only lets callers write throw.
    throw (T)thrown;
  }

  final String getBaseUrl()
  {
    // Reads port on every call, so this gives port 0 until the I/O thread has bound.
    return "http://127.0.0.1:" + this.port;
  }

  /** What proxy urls start with; HttpConsumer looks sources up by it plus the request path. */
  final String getUrlPrefix()
  {
    return getBaseUrl();
  }

  /**
   * Runs each consumer's timeout check with one shared timestamp. It walks a copy, so a handler
   * may remove itself from consumers during checkTimeout, and a failing check goes to that
   * handler's onError instead of stopping the sweep.
   */
  final void tickConsumers()
  {
    if (this.consumers.isEmpty())
      return;
    long now = System.currentTimeMillis();
    Iterator iterator = new ArrayList(this.consumers).iterator();
    while (iterator.hasNext())
    {
      SelectorHandler handler = (SelectorHandler)iterator.next();
      try
      {
        handler.checkTimeout(now);
      }
      catch (Exception e)
      {
        handler.onError(e);
      }
    }
  }
}
