/*
 * Posted by uninstall on the main handler. It passes the removed wrapper to onAdded() of each
 * non-null listener, iterating a copy of the listener list.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class NotifyInstalledTask
  implements Runnable
{
  final AddonManager manager;
  final AddonWrapper addon;

  NotifyInstalledTask(AddonManager manager, AddonWrapper addon)
  {
    this.manager = manager;
    this.addon = addon;
  }

  @Override
  public final void run()
  {
    ArrayList listeners = this.manager.listeners();
    for (int i = 0; i < listeners.size(); i++)
    {
      AddonListener listener = (AddonListener)listeners.get(i);
      if (listener != null)
        listener.onAdded(this.addon);
    }
  }
}
