/*
 * Batch callback for the long dispatcher: it hands the batched data list unchanged to
 * onListUpdated() of each non-null listener.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class UpdateCallback
  implements BatchCallback
{
  final AddonManager manager;

  UpdateCallback(AddonManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void deliver(ArrayList data)
  {
    ArrayList listeners = this.manager.listeners();
    for (int i = 0; i < listeners.size(); i++)
    {
      AddonListener listener = (AddonListener)listeners.get(i);
      if (listener != null)
        listener.onListUpdated(data);
    }
  }
}
