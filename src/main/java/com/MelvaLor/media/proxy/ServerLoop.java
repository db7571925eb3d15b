/*
 * Runs the proxy's I/O thread. It binds a server socket, then loops until a stop is requested, and
 * on each pass it applies queued reference deltas to cached sources, answers queued info waiters,
 * sweeps consumer timeouts, selects on one of two priority selectors and dispatches ready keys to
 * their attached handlers. New connections become HttpConsumer handlers on the high selector, and
 * handlers queued in pendingConsumers get their interest updated at the end of a pass. When the
 * loop ends, the selectors, the socket and both queues are torn down. At most two attempts run,
 * with a 3 s pause after each unless stopping, and then running is cleared.
 */
package com.MelvaLor.media.proxy;

import com.MelvaLor.Network.Priority;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.MelvaLor.Public.Interface.media.proxy.SourceType;
import com.MelvaLor.media.proxy.http.HttpRequestBuilder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ServerLoop
  implements Runnable
{
  final ProxyServer service;

  ServerLoop(ProxyServer server)
  {
    this.service = server;
  }

  public final void run()
  {
    int tries = 0;
    while (true)
    {
      int attempt = tries + 1;
      // tries counts finished attempts, so only attempts 1 and 2 run; attempt is 1-based and
      // decides whether results are reported as state (first) or error (retry).
      if ((tries >= 2) || (this.service.stopRequested))
        break;
      Throwable failure = null;
      // The label lets a bind failure leave the try and go straight to the retry pause, skipping
      // the teardown below, which would otherwise close selectors that were never opened.
      serve:
      try
      {
        ProxyServer server = this.service;
        ServerSocketChannel serverChannel = null;
        try
        {
          serverChannel = ServerSocketChannel.open();
          // An empty host binds all interfaces. On a retry, server.port still holds the port from
          // an earlier successful bind, so that port is requested again; otherwise 0 picks a free
          // one.
          serverChannel.socket().bind(ProxyUtils.isNullOrEmpty(server.host) ? new InetSocketAddress(server.port) : new InetSocketAddress(server.host, server.port));
        }
        catch (IOException bindError)
        {
          // A bind failure reports code 2, through notifyState on the first attempt and
          // notifyError on the retry; a successful bind reports 0 the same way just below.
          if (attempt == 1)
            ProxyCallbacks.notifyState(2);
          else
            ProxyCallbacks.notifyError(2);
          new StringBuilder("open and bind failure: ").append(bindError);
          ProxyLog.logError();
          if (serverChannel != null)
            try
            {
              serverChannel.close();
            }
            catch (IOException ignored)
            {
            }
          break serve;
        }
        if (attempt == 1)
          ProxyCallbacks.notifyState(0);
        else
          ProxyCallbacks.notifyError(0);
        try
        {
          // pendingRefs, pendingWaiters and spareSet are buffers local to this attempt: queued
          // work is moved into them under lock and then processed without holding the lock.
          IntAdder adder = new IntAdder(server);
          Map pendingRefs = new HashMap();
          List pendingWaiters = new ArrayList();
          Set spareSet = new HashSet();
          SourceCacheManager cache = SourceCacheManager.getInstance();
          server.normalSelector = Selector.open();
          server.highSelector = Selector.open();
          serverChannel.configureBlocking(false);
          // 16 is OP_ACCEPT; the listening socket goes on the high selector, which is also the
          // selector the loop polls first.
          serverChannel.register(server.highSelector, 16);
          // Written back so that getBaseUrl and any retry see the port actually bound.
          server.port = serverChannel.socket().getLocalPort();
          new StringBuilder("service on ").append(server.port);
          ProxyLog.logWarn();
          Selector selector = server.highSelector;
          while ((!server.stopRequested) && (serverChannel != null))
          {
            SourceFragmentFactory.Factory.check();
            synchronized (server.refCounts)
            {
              // Collects the deltas queued by adjustRefCount into pendingRefs, combined through
              // IntAdder, while holding the lock that other threads add under.
              ProxyUtils.mergeRefCounts(server.refCounts, pendingRefs, adder);
            }
            if (!pendingRefs.isEmpty())
            {
              for (Object entryObject : pendingRefs.entrySet())
              {
                Map.Entry entry = (Map.Entry)entryObject;
                UrlRequest request = (UrlRequest)entry.getKey();
                int delta = ((Integer)entry.getValue()).intValue();
                // adjustRefCount drops entries whose sum is zero, so every delta here is expected
                // to be non-zero.
                Assertions.assertFalse(delta == 0);
                ProxySource source;
                synchronized (cache)
                {
                  source = cache.getSource(request.url);
                }
                // Only a positive delta creates a source; a negative delta for an uncached url
                // leaves source null and is ignored below.
                if ((source == null) && (delta > 0))
                {
                  SourceFragmentFactory factory = null;
                  // The shell factory is used when the shell is enabled, with the core factory as
                  // fallback; with neither, the source is built from the request alone.
                  if (ProxyConfig.shell.isEnabled())
                    factory = SourceFragmentFactory.Factory.getShellFactory();
                  if (factory == null)
                    factory = SourceFragmentFactory.Factory.getCoreFactory();
                  if (factory == null)
                  {
                    source = new ProxySource(new MediaSourceInfo(request));
                  }
                  else
                  {
                    SourceInfo sourceInfo = factory.query(request.url);
                    if (sourceInfo != null)
                    {
                      // A factory hit must carry a usable length (positive and not Long.MAX_VALUE)
                      // and an analysed type, and only types 0 and 5 are accepted.
                      Assertions.assertTrue((sourceInfo.length > 0L) && (sourceInfo.length != 9223372036854775807L), "SFF 查询回来的长度（" + sourceInfo.length + "）无效！");
                      Assertions.assertTrue(sourceInfo.type != -1, "SFF 查询回来的类型不能是未分析");
                      Assertions.assertTrue((sourceInfo.type == 0) || (sourceInfo.type == 5), "SFF 查询回来的类型目前只支持未知和MP4，不支持" + SourceType.desc(sourceInfo.type));
                      new StringBuilder("已在 cache 找到源 ").append(sourceInfo);
                      ProxyLog.logDebug();
                      source = new ProxySource(new MediaSourceInfo(sourceInfo));
                    }
                    else
                    {
                      new StringBuilder("无法在 cache 找到源 ").append(request.url);
                      ProxyLog.logDebug();
                      source = new ProxySource(new MediaSourceInfo(request));
                    }
                  }
                  source.start();
                  synchronized (cache)
                  {
                    // The url must not be cached yet; the new source is indexed by its url and,
                    // when it has one, by its proxy url as well.
                    Assertions.assertNull(cache.sources.get(source.info.url));
                    cache.sources.put(source.info.url, source);
                    if (!ProxyUtils.isNullOrEmpty(source.info.proxyUrl))
                      cache.proxyPaths.put(source.info.proxyUrl, source);
                    // Creating the source uses up one reference, so a delta of 1 becomes 0 and
                    // skips the phase update, while a delta of 3 adds 2 to phase.
                    delta--;
                  }
                }
                if ((source != null) && (delta != 0))
                {
                  // phase works as the source's reference count and is clamped at 0, so extra
                  // releases cannot push it negative: phase 1 with delta -3 ends at 0.
                  source.phase += delta;
                  source.lastAccessTime = System.currentTimeMillis();
                  if (source.phase < 0)
                    source.phase = 0;
                  // Reaching 0 makes the source idle: its prefetch fragment goes back to the shell
                  // factory, listeners and held fragments are released, the cache gets a chance to
                  // evict and stats are reported; continue skips the busy check below.
                  if (source.phase == 0)
                  {
                    String proxyPath = source.proxyPath;
                    new StringBuilder().append(source.name).append(" 进入空闲状态，忙源片段/空闲源片段 各自的数量").append(source.busyList.size()).append("/").append(source.idleList.size());
                    ProxyLog.logDebug();
                    if (source.prefetchFragment != null)
                    {
                      SourceFragmentFactory.Factory.getShellFactory().put(source.prefetchFragment);
                      source.prefetchFragment = null;
                    }
                    source.listeners.clear();
                    source.releasePrefetch();
                    source.releaseIdle();
                    SourceCacheManager.getInstance().evictSources();
                    // A source still at status 1 when it goes idle gets parse code 27 in its
                    // stats.
                    if (source.status == 1)
                      source.stats.parseCode = 27;
                    ProxyCallbacks.notifyStats(source.info.url, source.stats);
                    continue;
                  }
                  // phase equals delta only if it was 0 before this change (0 + 2 = 2), so
                  // prefetch starts once per change from idle to busy, while 1 + 1 = 2 does
                  // nothing.
                  if (source.phase == delta)
                  {
                    String proxyPath = source.proxyPath;
                    new StringBuilder().append(source.name).append(" 源进入忙状态");
                    ProxyLog.logDebug();
                    source.prefetch();
                  }
                }
              }
              pendingRefs.clear();
            }
            synchronized (server.waiters)
            {
              // Moves the waiters that other threads queued into pendingWaiters while holding the
              // waiters lock.
              ProxyUtils.drain(server.waiters, pendingWaiters);
            }
            if (!pendingWaiters.isEmpty())
            {
              for (Object waiterObject : pendingWaiters)
              {
                ConsumerRef waiter = (ConsumerRef)waiterObject;
                SourceInfoListener listener = (SourceInfoListener)waiter.consumerRef.get();
                // Waiters hold their listener weakly, so a waiter whose listener has been
                // collected is dropped without a callback.
                if (listener != null)
                {
                  ProxySource source;
                  MediaSourceInfo infoCopy;
                  int status;
                  // Status and a copy of the info are read under the cache lock so that the
                  // callbacks below run without holding it.
                  synchronized (cache)
                  {
                    source = cache.getSource(waiter.key);
                    if (source != null)
                    {
                      status = source.status;
                      infoCopy = source.info.copy();
                    }
                    else
                    {
                      infoCopy = null;
                      status = 0;
                    }
                  }
                  // A key with no cached source is answered with onStatusChanged(28) instead.
                  if (source != null)
                  {
                    // A negative status means an earlier parse failed, so the listener is attached
                    // and the source restarted; status 0 or 1 only attaches the listener, and any
                    // higher status already has info, which is handed over at once.
                    if (status < 0)
                    {
                      new StringBuilder("Pre parse source failure, now we neet to query it's info again, so we reopen it again. ").append(source);
                      ProxyLog.logWarn();
                      source.addListener(listener);
                      source.start();
                    }
                    else if (status <= 1)
                    {
                      source.addListener(listener);
                    }
                    else
                    {
                      listener.onSourceInfo(infoCopy);
                    }
                  }
                  else
                    listener.onStatusChanged(28);
                }
              }
              pendingWaiters.clear();
            }
            // Counts passes, not measured time: each pass is taken to wait up to 50 ms, so
            // timeouts are swept every 40 passes, about 2 s when idle and sooner in wall time when
            // busy. Since the countdown starts at 0, the first pass sweeps at once.
            server.tickCountdown -= 50;
            if (server.tickCountdown <= 0)
            {
              server.tickCountdown = 2000;
              server.tickConsumers();
            }
            try
            {
              // A failed select ends the serving loop with cleanup code 3.
              selector.select(50L);
            }
            catch (IOException selectError)
            {
              ProxyCallbacks.notifyCleanup(3);
              break;
            }
            // The keys come from the selector just polled; the switch below only chooses which
            // selector the next pass polls, and a pass on the normal selector always hands the
            // next one back to high.
            Iterator keys = selector.selectedKeys().iterator();
            // Alternate between the selectors; the normal one only gets a turn when the high one is idle.
            if (selector == server.highSelector)
            {
              if ((!keys.hasNext()) && (!server.normalSelector.keys().isEmpty()))
                selector = server.normalSelector;
            }
            else
              selector = server.highSelector;
            while ((!server.stopRequested) && (keys.hasNext()))
            {
              SelectionKey key = (SelectionKey)keys.next();
              // Removed by hand because the selector never clears its selected-key set; a key left
              // in it would be handled again on the next pass.
              keys.remove();
              // Keys cancelled since the select are skipped.
              if (!key.isValid())
                continue;
              if (key.isAcceptable())
              {
                SocketChannel client;
                try
                {
                  client = serverChannel.accept();
                }
                catch (IOException acceptError)
                {
                  // A failed accept closes the listening socket and nulls it, which ends the
                  // serving loop with cleanup code 4 and leads to teardown and the retry path.
                  ProxyCallbacks.notifyCleanup(4);
                  new StringBuilder("service accept failure: ").append(acceptError);
                  ProxyLog.logError();
                  try
                  {
                    serverChannel.close();
                  }
                  catch (IOException ignored)
                  {
                  }
                  serverChannel = null;
                  break;
                }
                try
                {
                  HttpConsumer consumer = new HttpConsumer(client);
                  Assertions.assertNull(consumer.selectionKey);
                  // The consumer joins the timeout sweep, starts reading (interest 1 is OP_READ)
                  // on the high selector, and is attached to its key so that later events on that
                  // key reach it.
                  ProxyHolder.service.addConsumer(consumer);
                  consumer.lastActivity = System.currentTimeMillis();
                  consumer.channel.configureBlocking(false);
                  consumer.interest = 1;
                  consumer.selectionKey = ProxyHolder.service.register(Priority.HIGH, consumer.channel, consumer.interest);
                  consumer.selectionKey.attach(consumer);
                  consumer.requestParser = new HttpRequestBuilder();
                  ProxyLog.logDebug();
                }
                catch (Exception consumerError)
                {
                  // A consumer that fails during setup is only logged, and the loop goes on
                  // serving.
                  new StringBuilder("open HTTPConsumer failure: ").append(consumerError);
                  ProxyLog.logError();
                  consumerError.printStackTrace(ProxyLog.errorStream);
                }
                continue;
              }
              SelectorHandler handler = (SelectorHandler)key.attachment();
              Exception handlerError;
              try
              {
                // Only one event per key is handled on each pass, checked in the order read,
                // write, connect; a key ready for both read and write gets its write on a later
                // pass.
                if (key.isReadable())
                  handler.onReadable();
                else if (key.isWritable())
                  handler.onWritable();
                else if (key.isConnectable())
                  handler.onOpen();
                handlerError = null;
              }
              catch (Exception e)
              {
                handlerError = e;
              }
              catch (Throwable t)
              {
                t.printStackTrace(ProxyLog.errorStream);
                // Errors and other non-Exception throwables are printed and wrapped in a
                // ProxyException, so the handler still gets onError and the loop keeps running.
                handlerError = new ProxyException(t.toString());
              }
              if (handlerError != null)
                handler.onError(handlerError);
            }
            // Swap the pending set with the spare one so handlers queued meanwhile are kept for the next round.
            if ((!server.stopRequested) && (serverChannel != null) && (!server.pendingConsumers.isEmpty()))
            {
              // Handlers whose updateInterest queues them again land in the fresh set, not in the
              // set being walked, so that set is never modified during iteration.
              Set current = server.pendingConsumers;
              server.pendingConsumers = spareSet;
              // The spare set may still hold handlers from an earlier round, so it is emptied
              // before reuse.
              server.pendingConsumers.clear();
              for (Object handlerObject : current)
                ((SelectorHandler)handlerObject).updateInterest();
              try
              {
                // A brief select lets each selector deregister keys cancelled in the meantime;
                // keys it finds ready stay in the selected sets for a later pass.
                server.normalSelector.select(1L);
              }
              catch (Exception ignored)
              {
              }
              try
              {
                server.highSelector.select(1L);
              }
              catch (Exception ignored)
              {
              }
              // Handlers that queued themselves again get one more update right away, with the two
              // sets swapped back; anything queued during that second round waits for the next
              // pass.
              if (!server.pendingConsumers.isEmpty())
              {
                spareSet = server.pendingConsumers;
                server.pendingConsumers = current;
                server.pendingConsumers.clear();
                for (Object handlerObject : spareSet)
                  ((SelectorHandler)handlerObject).updateInterest();
              }
              else
              {
                // Nothing was queued again, so the walked set becomes the spare.
                spareSet = current;
              }
            }
          }
        }
        catch (Exception serverError)
        {
          // Cleanup code is 6 for a NullPointerException, 5 for an IOException and 1 for anything
          // else.
          ProxyCallbacks.notifyCleanup((serverError instanceof NullPointerException) ? 6 : (serverError instanceof IOException) ? 5 : 1);
          new StringBuilder("服务器故障: ").append(serverError);
          ProxyLog.logError();
          serverError.printStackTrace(ProxyLog.errorStream);
        }
        // Teardown follows every serving loop, whether it ended normally or not: the selectors are
        // closed and nulled, the socket is closed, and queued deltas and waiters are dropped
        // unanswered, so a retry starts empty.
        server.pendingConsumers.clear();
        try
        {
          server.normalSelector.close();
        }
        catch (IOException ignored)
        {
        }
        server.normalSelector = null;
        try
        {
          server.highSelector.close();
        }
        catch (IOException ignored)
        {
        }
        server.highSelector = null;
        if (serverChannel != null)
          try
          {
            serverChannel.close();
          }
          catch (IOException ignored)
          {
          }
        synchronized (server.refCounts)
        {
          server.refCounts.clear();
        }
        synchronized (server.waiters)
        {
          server.waiters.clear();
        }
      }
      catch (Throwable t)
      {
        // Anything thrown by the attempt, teardown included, is kept and printed before the retry
        // pause.
        failure = t;
      }
      // Unless stopping, the end of every attempt waits 3 s, successful or not; tries then
      // advances, so the loop exits after the second attempt.
      if (!this.service.stopRequested)
      {
        ProxyLog.logError();
        if (failure != null)
          failure.printStackTrace(ProxyLog.errorStream);
        try
        {
          Thread.sleep(3000L);
        }
        catch (InterruptedException ignored)
        {
        }
      }
      tries = attempt;
    }
    // Once running is cleared, adjustRefCount refuses new deltas.
    this.service.running.set(false);
  }
}
