/*
 * A single worker with id -1 and priority 2 that runs each request on a direct connection. It
 * skips the pool, keep-alive, heartbeat and idle-count handling of the base loop, and gives
 * RequestTask requests a retryCount of 4.
 */
package com.MelvaLor.Network;

import android.content.Context;

final class SyncRequestWorker
  extends HttpWorkerThread
{
  SyncRequestWorker(Context context, RequestPool manager, Object lock)
  {
    super(context, -1, manager);
    setName("C_http_SR-1");
    // Replacing lock after super() makes waits and the inherited shutdown use this lock instead of
    // the manager.
    this.lock = lock;
    this.priority = 2;
  }
  
  @Override
  public final void run()
  {
    android.os.Process.setThreadPriority(1);
    while (this.running)
    {
      NetworkRequest request = nextTask();
      if (request == null)
      {
        synchronized (this.lock)
        {
          request = nextTask();
          if (request == null)
          {
            try
            {
              // A shutdown sent before the lock was taken is not waited for.
              if (this.running)
              {
                this.lock.wait();
              }
            }
            catch (InterruptedException e) {}
            // After waking, the loop rechecks running before taking work.
            continue;
          }
        }
      }
      if ((request instanceof RequestTask)) {
        ((RequestTask)request).retryCount = 4;
      }
      this.currentTask = createTask(request, this.manager, true);
      this.currentTask.priority = this.priority;
      this.currentTask.attach(request);
      this.currentTask.execute();
      this.currentTask = null;
    }
  }
}
