/*
 * Posted when a wrapper is reported disabled. It tells each non-null listener the wrapper's load
 * state.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class NotifyStatusTask
  implements Runnable
{
  final AddonManager manager;
  final AddonWrapper addon;

  NotifyStatusTask(AddonManager manager, AddonWrapper addon)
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
      {
        int status;
        // The loaded flag is read once per listener, so a change during dispatch can give later
        // listeners a different state.
        if (this.addon.loaded)
        {
          status = LoadState.LOADED;
        }
        else{
          status = LoadState.NOT_LOADED;
        }
        listener.onStatusChanged(this.addon, status);
      }
    }
  }
}
