/*
 * Background job that removes the data stored under key from ParamStore. run does not read the
 * held model.
 */
package com.MelvaLor.model;

import com.uc.param.sync.ParamStore;

final class SettingRemoveTask
  implements Runnable
{
  final String key;
  final SettingModel model;

  SettingRemoveTask(SettingModel paramSettingModel, String paramString)
  {
    this.model = paramSettingModel;
    this.key = paramString;
  }

  @Override
  public final void run()
  {
    ParamStore.removeData(this.key);
  }
}
