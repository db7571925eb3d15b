/*
 * Runnable that makes the owner hide its title bar immediately when run.
 */
package com.uc.browser.webwindow;

final class UpdateTask
  implements Runnable
{
  final WebWindow owner;

  UpdateTask(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void run()
  {
    this.owner.hideTitleBarNow();
  }
}
