/*
 * Runnable that removes the owner's detached view from the window container, then tells the owner
 * it was removed.
 */
package com.uc.browser.webwindow;

final class RemoveViewTask
  implements Runnable
{
  final WebWindow owner;

  RemoveViewTask(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void run()
  {
    this.owner.windowContainer.removeView(this.owner.detachedView);
    this.owner.onDetachedViewRemoved();
  }
}
