/*
 * Runs a MenuPanel's lazyInit once, marks it initialized, then calls onInitialized; MenuPanel
 * posts it after each show.
 */
package com.uc.framework;

final class DelayedInitRunnable
  implements Runnable
{
  final MenuPanel owner;

  DelayedInitRunnable(MenuPanel paramMenuPanel)
  {
    this.owner = paramMenuPanel;
  }

  @Override
  public final void run()
  {
    if (!this.owner.initialized)
    {
      this.owner.lazyInit();
      this.owner.initialized = true;
      this.owner.onInitialized();
    }
  }
}
