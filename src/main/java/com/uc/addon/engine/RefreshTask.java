/*
 * Runs on the manager's background handler once the 2 second refresh delay ends.
 */
package com.uc.addon.engine;

final class RefreshTask implements Runnable
{
  final AddonManager manager;

  RefreshTask(AddonManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void run()
  {
    AddonManifestLoader.saveAddons(this.manager.snapshot());
    // Clearing the flag is posted to the main handler, not done here, so it happens on that thread
    // after the save.
    EngineGlobals.mainHandler.post(this.manager.resetTask);
    // A null item is enough to trigger the short dispatcher, whose callback ignores the data.
    this.manager.timerShort.add(null);
  }
}
