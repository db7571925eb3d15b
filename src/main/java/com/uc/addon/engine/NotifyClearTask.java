/*
 * Posted when a wrapper is enabled. It calls onStart() on each non-null listener, using a copy of
 * the listener list so that registrations during dispatch do not disturb the loop.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class NotifyClearTask
  implements Runnable
{
  final AddonManager manager;
  final AddonWrapper addon;

  NotifyClearTask(AddonManager manager, AddonWrapper addon)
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
        listener.onStart();
    }
  }
}
