/*
 * Background job that forwards its argument array to the stats model agent with the codes 15 and
 * 20.
 */
package com.MelvaLor.model;

final class ModelCommandTask
  implements Runnable
{
  final Object[] args;

  ModelCommandTask(Object[] paramArrayOfObject)
  {
    this.args = paramArrayOfObject;
  }

  @Override
  public final void run()
  {
    StatsModel.mModelAgent.executeCommand(15, 20, this.args);
  }
}
