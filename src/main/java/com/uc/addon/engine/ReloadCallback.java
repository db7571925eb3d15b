/*
 * Batch callback for the short dispatcher: it ignores the data and calls onStop() on each non-null
 * listener.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

final class ReloadCallback
  implements BatchCallback
{
  final AddonManager manager;

  ReloadCallback(AddonManager manager)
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
        listener.onStop();
    }
  }
}
