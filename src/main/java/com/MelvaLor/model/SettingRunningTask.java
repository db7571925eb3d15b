/*
 * Background job that passes its keys and byte payload to SettingModel.handleRunningSettingData
 * with the flag true. run does not read the held model.
 */
package com.MelvaLor.model;

final class SettingRunningTask
  implements Runnable
{
  final byte[] bytes;
  final String[] keys;
  final SettingModel model;

  SettingRunningTask(SettingModel paramSettingModel, String[] paramArrayOfString, byte[] paramArrayOfByte)
  {
    this.model = paramSettingModel;
    this.keys = paramArrayOfString;
    this.bytes = paramArrayOfByte;
  }

  @Override
  public final void run()
  {
    SettingModel.handleRunningSettingData(this.keys, this.bytes, true);
  }
}
