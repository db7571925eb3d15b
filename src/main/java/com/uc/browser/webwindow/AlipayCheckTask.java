/*
 * Runnable that asks SystemHelper whether a particular app is installed and stores the answer as a
 * boolean page setting on the owning wrapper.
 */
package com.uc.browser.webwindow;

import com.uc.util.system.SystemHelper;

final class AlipayCheckTask implements Runnable
{
  final U3WebViewWrapper owner;

  AlipayCheckTask(U3WebViewWrapper paramU3WebViewWrapper)
  {
    this.owner = paramU3WebViewWrapper;
  }

  public final void run()
  {
    this.owner.getPageInfo().setBoolSetting("AlipayIsInstall", SystemHelper.getInstance().alipayIsInstall());
  }
}
