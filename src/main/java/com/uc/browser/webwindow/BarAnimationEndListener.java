/*
 * Animation listener that tells the owner when the bar animation starts and, when it ends, shows
 * the manage-done bar and clears the toolbar's animating flag.
 */
package com.uc.browser.webwindow;

import android.view.animation.Animation;

final class BarAnimationEndListener
  implements Animation.AnimationListener
{
  final WebWindow owner;

  BarAnimationEndListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Skipped entirely when the toolbar is gone by the end.
    if (this.owner.getToolbar() != null)
    {
      this.owner.showManageDoneBar();
      this.owner.getToolbar().setAnimating(false);
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    this.owner.onBarAnimationStart();
  }
}
