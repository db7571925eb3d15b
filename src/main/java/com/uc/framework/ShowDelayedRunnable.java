/*
 * Posted by finishDelayed; when run, it completes the owner's show or hide with container removal
 * allowed.
 */
package com.uc.framework;

final class ShowDelayedRunnable
  implements Runnable
{
  final PopupPanel owner;
  final boolean visible;

  ShowDelayedRunnable(PopupPanel paramPopupPanel, boolean paramBoolean)
  {
    this.owner = paramPopupPanel;
    this.visible = paramBoolean;
  }

  @Override
  public final void run()
  {
    this.owner.finishTransition(this.visible, true);
  }
}
