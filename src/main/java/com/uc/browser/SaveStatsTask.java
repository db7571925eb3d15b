/*
 * A one-shot Runnable that saves the memory stats file once and does not reschedule.
 */
package com.uc.browser;

final class SaveStatsTask
  implements Runnable
{
  final MemStatsReporter owner;
  
  SaveStatsTask(MemStatsReporter owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    this.owner.saveStatsFile();
  }
}
