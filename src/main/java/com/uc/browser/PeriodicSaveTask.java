/*
 * Saves the memory stats file and then reposts itself on the reporter's handler every 60 seconds,
 * with no stop condition of its own.
 */
package com.uc.browser;

final class PeriodicSaveTask
  implements Runnable
{
  final MemStatsReporter owner;
  
  PeriodicSaveTask(MemStatsReporter owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    this.owner.saveStatsFile();
    this.owner.handler.postDelayed(this, 60000L);
  }
}
