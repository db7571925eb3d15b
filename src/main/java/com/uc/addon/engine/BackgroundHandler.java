/*
 * Lazily creates one named handler on the TaskScheduler looper and lets static callers post
 * runnables to it. That is why callers call getInstance() before each post().
 */
package com.uc.addon.engine;

import android.os.Handler;

import com.uc.framework.NamedHandler;
import com.uc.util.assistant.TaskScheduler;

public class BackgroundHandler
{
  private static BackgroundHandler instance = null;
  private static Handler handler;

  private BackgroundHandler()
  {
  }

  public static BackgroundHandler getInstance()
  {
    // The check and creation are not inside a lock.
    if(instance == null)
    {
      instance = new BackgroundHandler();
      handler = new NamedHandler(BackgroundHandler.class.getName()+"21", TaskScheduler.getLooper());
    }
    return instance;
  }
  
  /**
   * Post a runnable to message queue.
   * Does nothing until getInstance() has created the handler.
   */
  public static void post(Runnable runnable)
  {
    if(handler != null)
    {
      handler.post(runnable);
    }
  }
}
