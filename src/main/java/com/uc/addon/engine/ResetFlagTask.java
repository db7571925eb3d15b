/*
 * Runs on the main handler after a save, ending the pending-refresh state.
 */
package com.uc.addon.engine;

/**
 * 重置待刷新的状态标志
 */
final class ResetFlagTask implements Runnable
{
  final AddonManager manager;

  ResetFlagTask(AddonManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void run()
  {
    this.manager.refreshScheduled = false;
  }
}
