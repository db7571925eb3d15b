/*
 * Background job that saves the byte payload under key in ParamStore, so the write can be posted
 * as a Runnable.
 */
package com.MelvaLor.model;

import com.uc.param.sync.ParamStore;

final class SettingWriteTask
  implements Runnable
{
  final byte[] bytes;
  final String key;
  final SettingModel model;

  SettingWriteTask(SettingModel paramSettingModel, String paramString, byte[] paramArrayOfByte)
  {
    this.model = paramSettingModel;
    this.key = paramString;
    this.bytes = paramArrayOfByte;
  }

  @Override
  public final void run()
  {
    ParamStore.saveData(this.key, this.bytes);
  }
}
