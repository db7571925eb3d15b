/*
 * Runnable that turns off autoplay on the owner's web view, doing nothing when there is no view.
 */
package com.uc.browser.webwindow;

final class HideStateTask
  implements Runnable
{
  final WebWindow owner;

  HideStateTask(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void run()
  {
    if (this.owner.webView != null)
      this.owner.webView.setAutoPlay(false);
  }
}
