/*
 * Stops main-menu first-click statistics when run; MenuPanel.endAnimating posts it after a hide.
 */
package com.uc.framework;

import com.MelvaLor.model.FirstActionStatistics;

final class StatsStopRunnable
  implements Runnable
{
  final MenuPanel owner;

  StatsStopRunnable(MenuPanel paramMenuPanel)
  {
    this.owner = paramMenuPanel;
  }

  @Override
  public final void run()
  {
    FirstActionStatistics.MainMenuFirstClickStatistics.stop();
  }
}
