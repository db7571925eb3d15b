/*
 * Runnable that makes the owner hide its manage-done bar when run.
 */
package com.uc.browser.webwindow;

final class RefreshTask
  implements Runnable
{
  final WebWindow owner;

  RefreshTask(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void run()
  {
    this.owner.hideManageDoneBar();
  }
}
