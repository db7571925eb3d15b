package com.uc.browser.webwindow;

import com.uc.util.system.SystemHelper;

final class AlipayCheckTask implements Runnable
{
  final U3WebViewWrapper owner;

  AlipayCheckTask(U3WebViewWrapper paramWebViewWrapper3)
  {
    this.owner = paramWebViewWrapper3;
  }

  public final void run()
  {
    // Stores the result of the install check as a bool page setting.
    this.owner.getPageInfo().setBoolSetting("AlipayIsInstall", SystemHelper.getInstance().alipayIsInstall());
  }
}
