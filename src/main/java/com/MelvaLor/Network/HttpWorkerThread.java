/*
 * Worker thread that takes a NetworkRequest from a RequestPool at its priority, turns it into a
 * Connection and executes it, or hands a kept-alive connection back to the shared pool. With no
 * request available it waits on lock, which defaults to the manager itself, until it is notified
 * or shut down. Around each idle wait it updates the idle counter of a RequestQueue's worker pool,
 * which drives the network state manager's paused flag and heartbeat. createTask picks the target
 * host and either builds a fresh connection or tries the pool through the channel's
 * ConnectionStrategy.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.SystemClock;

import com.MelvaLor.utils.FileUtils;

import org.apache.http.HttpHost;

class HttpWorkerThread
  extends Thread
{
  Connection currentTask;
  private boolean waiting;
  protected volatile boolean running = true;
  public int priority = 1;
  protected Context context;
  protected int id;
  protected RequestPool manager;
  protected Object lock;
  
  HttpWorkerThread(Context context, int id, RequestPool manager)
  {
    this.context = context;
    setName("C_http" + id);
    this.id = id;
    this.manager = manager;
    // Waiting and shutdown use the manager object as the monitor, so a notify on the manager wakes
    // idle workers.
    this.lock = this.manager;
  }
  
  final void shutdown()
  {
    synchronized (this.lock)
    {
      // Setting running under the lock before notifyAll means a worker either sees false in its
      // recheck or is already waiting and gets woken.
      this.running = false;
      this.lock.notifyAll();
      return;
    }
  }
  
  final NetworkRequest nextTask()
  {
    return this.manager.get(this.priority);
  }
  
  private void adjustActiveCount(boolean increase)
  {
    // Counts only when the manager is a RequestQueue. The counter goes up before a worker idles
    // and down after, so it tracks idle workers.
    if ((this.manager instanceof RequestQueue))
    {
      RequestWorkerPool workerPool = ((RequestQueue)this.manager).threadPool;
      synchronized (workerPool.countLock)
      {
        if (increase) {
          workerPool.activeCount += 1;
        } else {
          workerPool.activeCount -= 1;
        }
        // Example with threadCount 3: the third worker going idle makes the count 3, and the first
        // to wake drops it to 2, setting networkReady and paused. When all three are idle again,
        // networkReady is cleared and paused goes false, and event -100 is reported if
        // updateHeartbeat returns true.
        if ((!increase) && (workerPool.activeCount == workerPool.threadCount - 1))
        {
          workerPool.networkReady = true;
          NetworkStateManager stateManager = NetworkStateManager.getInstance();
          stateManager.paused = true;
          stateManager.updateHeartbeat(false);
        }
        if ((workerPool.activeCount == workerPool.threadCount) && (workerPool.networkReady))
        {
          workerPool.networkReady = false;
          NetworkStateManager stateManager = NetworkStateManager.getInstance();
          stateManager.paused = false;
          if (stateManager.updateHeartbeat(false)) {
            stateManager.reportEvent(-100);
          }
        }
      }
    }
  }
  
  @Override
  public void run()
  {
    // Android priority 1 is slightly below the default of 0.
    android.os.Process.setThreadPriority(1);
    while (this.running)
    {
      NetworkRequest request = nextTask();
      if (request == null)
      {
        adjustActiveCount(true);
        synchronized (this.lock)
        {
          // Recheck under the lock so a notify sent before wait is not missed.
          request = this.running ? nextTask() : null;
          if ((request == null) && (this.running))
          {
            this.waiting = true;
            try
            {
              this.lock.wait();
            }
            catch (InterruptedException e) {}
            this.waiting = false;
          }
        }
        // waiting is always false here, so this decrements and pairs with the increment above
        // whether or not the thread actually waited.
        adjustActiveCount(this.waiting);
        // When woken without work, for example by shutdown, the loop rechecks running.
        if (request == null) {
          continue;
        }
      }
      // Main requests give the heartbeat reporter a chance to report before the connection runs.
      if (request.isMainRequest()) {
        HeartBeatReporter.getInstance().reportIfNeeded();
      }
      this.currentTask = createTask(request, this.manager, request.pooled);
      this.currentTask.priority = this.priority;
      this.currentTask.attach(request);
      request.requestInfo = null;
      boolean executed;
      if (this.currentTask.keepAlive)
      {
        // Hand the kept-alive connection back to the pool instead of executing it
        NetworkManager networkManager = NetworkManager.getInstance();
        Connection connection = this.currentTask;
        // The recycled entry gets source 4 and an absolute expiry: the connection's own
        // keepAliveTimeout, or NetworkManager's timeout for the request when that is 0.
        ConnectionRequest connectionRequest = new ConnectionRequest(connection.host, null, NetworkManager.isProxyHost(connection.host));
        connectionRequest.source = 4;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (connection.keepAliveTimeout == 0L) {
          connectionRequest.timeoutAt = elapsedRealtime + NetworkManager.getTimeout(connectionRequest);
        } else {
          connectionRequest.timeoutAt = elapsedRealtime + connection.keepAliveTimeout;
        }
        connectionRequest.connection = connection;
        networkManager.pool.recycle(connectionRequest);
        networkManager.statReporter.reportRequest(connectionRequest, 5, NetworkManager.networkType);
        executed = false;
      }
      else
      {
        this.currentTask.execute();
        executed = true;
      }
      // Non-proxied, non-https main requests are reported back to NetworkManager by host, with 1
      // when executed and 5 when recycled.
      if ((!request.proxied) && (request.isMainRequest()) && (!request.host.getSchemeName().equals("https"))) {
        NetworkManager.getInstance().request(this.currentTask.host.getHostName(), executed ? 1 : 5, true, Priority.HIGH);
      }
      this.currentTask = null;
    }
    synchronized (this.lock)
    {
      // On exit, wakes one thread still waiting on the shared lock.
      this.lock.notify();
      return;
    }
  }
  
  @Override
  public synchronized String toString()
  {
    String task = this.currentTask == null ? "" : this.currentTask.toString();
    String state = this.waiting ? "w" : "a";
    return "cid " + this.id + " " + state + " " + task;
  }
  
  public static Connection createTask(NetworkRequest request, RequestPool manager, boolean direct)
  {
    HttpHost proxyHost = NetworkInfoCore.getInstance().proxyHost;
    HttpHost target;
    // An https request always goes to its own host. Plain http goes to the proxy when one is set
    // and the host is not an IP literal, and otherwise to the host.
    if (request.host.getSchemeName().equals("https")) {
      target = request.host;
    } else if ((proxyHost != null) && (!FileUtils.isIpAddress(request.host.getHostName()))) {
      target = proxyHost;
    } else {
      target = request.host;
    }
    Connection connection;
    // direct skips the pool and the strategy entirely and builds a new connection.
    if (direct)
    {
      connection = Connection.create(target, proxyHost, manager);
    }
    else
    {
      ConnectionRequest connectionRequest = new ConnectionRequest(target, ConnectionStrategyCenter.priorityOf(request), request.proxied);
      NetworkManager networkManager = NetworkManager.getInstance();
      connection = null;
      // The pool is consulted only if the channel's strategy allows it, but onConnected is told
      // the outcome either way, including null. A miss reports code 4 and opens a new connection
      // with the current proxy; a hit reports code 3.
      if (ConnectionStrategyCenter.strategyFor(connectionRequest.channel).canConnect(connectionRequest)) {
        connection = networkManager.pool.acquire(connectionRequest);
      }
      ConnectionStrategyCenter.strategyFor(connectionRequest.channel).onConnected(connectionRequest, connection);
      if (connection == null)
      {
        networkManager.statReporter.reportRequest(connectionRequest, 4, NetworkManager.networkType);
        connection = Connection.create(connectionRequest.host, NetworkInfoCore.getInstance().proxyHost, manager);
      }
      else
      {
        connectionRequest.connection = connection;
        networkManager.statReporter.reportRequest(connectionRequest, 3, NetworkManager.networkType);
      }
      // manager is set here only on the pool path; the direct path passes it to create instead.
      connection.manager = manager;
    }
    return connection;
  }
}
