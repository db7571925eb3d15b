package com.uc.addon.engine;

/**
 * Reacts to enable-state changes reported by an addon wrapper by editing the manager's live list
 * under its lock, then posting a listener notification to the main handler. When a wrapper is
 * enabled it is taken out of the list. When it is disabled it is added back unless already
 * present. A disabled wrapper whose info status is -2 is also passed to deactivate().
 */
final class AddonStateListener
  implements AddonEnableStateListener
{
  final AddonManager manager;

  AddonStateListener(AddonManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onEnabled(AddonWrapper paramAddon)
  {
    if (paramAddon != null)
    {
      synchronized (this.manager.addons)
      {
        this.manager.addons.remove(paramAddon);
      }
      EngineGlobals.mainHandler.post(new NotifyClearTask(this.manager, paramAddon));
    }
  }

  @Override
  public final void onDisabled(AddonWrapper paramAddon)
  {
    if (paramAddon != null)
    {
      synchronized (this.manager.addons)
      {
        // The contains check keeps the same wrapper from appearing twice when it is reported
        // disabled more than once.
        if (!this.manager.addons.contains(paramAddon))
          this.manager.addons.add(paramAddon);
      }
      EngineGlobals.mainHandler.post(new NotifyStatusTask(this.manager, paramAddon));
      if (paramAddon.getAddonInfo().status == -2)
        this.manager.deactivate(paramAddon);
    }
  }
}
