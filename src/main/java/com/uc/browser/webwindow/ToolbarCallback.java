/*
 * Remind listener that forwards a remind event to the owner's window callback, or drops it when no
 * callback is set.
 */
package com.uc.browser.webwindow;

final class ToolbarCallback
  implements RemindListener
{
  final WebWindow owner;

  ToolbarCallback(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onRemind()
  {
    if (this.owner.windowCallback != null)
      this.owner.windowCallback.handleRemind();
  }
}
