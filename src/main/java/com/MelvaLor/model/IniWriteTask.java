/*
 * Background job that saves the quick-mode setting manager's ini writer. An IOException is passed
 * to the error reporter instead of reaching the caller.
 */
package com.MelvaLor.model;

import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;

final class IniWriteTask
  implements Runnable
{
  final QuickModeSettingMgrInter quickModeSettingMgr;

  IniWriteTask(QuickModeSettingMgrInter paramQuickModeSettingMgrInter)
  {
    this.quickModeSettingMgr = paramQuickModeSettingMgrInter;
  }

  @Override
  public final void run()
  {
    try
    {
      this.quickModeSettingMgr.mIniWiter.save();
    }
    catch (IOException localIOException)
    {
      ErrorReporter.handleException();
    }
  }
}
