/*
 * Forwards a wrapper's refresh request to the manager, which delays the save by 2 seconds.
 */
package com.uc.addon.engine;

final class ManagerRefreshCallback
  implements RefreshListener
{
  final AddonManager manager;

  ManagerRefreshCallback(AddonManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void refresh()
  {
    this.manager.scheduleRefresh();
  }
}
