/*
 * Runnable that, when run, asks the given action listener to show its bar; a null listener makes
 * it do nothing.
 */
package com.uc.browser.webwindow;

final class ShowBarTask
  implements Runnable
{
  final WebWindow owner;
  final WindowActionListener target;

  ShowBarTask(WebWindow paramWebWindow, WindowActionListener paramWindowActionListener)
  {
    this.owner = paramWebWindow;
    this.target = paramWindowActionListener;
  }

  public final void run()
  {
    if (this.target != null)
      this.target.showBar();
  }
}
