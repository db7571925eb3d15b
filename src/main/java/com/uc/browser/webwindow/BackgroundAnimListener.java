/*
 * Keeps the owner's maskShown flag and content background in step with the background animation,
 * while maskRequested decides whether the mask drawable is actually set as the background.
 */
package com.uc.browser.webwindow;

import com.nineoldandroids.animation.Animator;

final class BackgroundAnimListener
  implements Animator.AnimatorListener
{
  final WebWindow owner;

  BackgroundAnimListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onAnimationCancel(Animator paramAnimator)
  {
    // End and cancel share this cleanup: the mask counts as hidden, and the background is cleared
    // only when no mask is requested any more.
    this.owner.maskShown = false;
    if (!this.owner.maskRequested)
      this.owner.contentLayout.setBackgroundDrawable(null);
  }

  public final void onAnimationEnd(Animator paramAnimator)
  {
    this.owner.maskShown = false;
    if (!this.owner.maskRequested)
      this.owner.contentLayout.setBackgroundDrawable(null);
  }

  public final void onAnimationRepeat(Animator paramAnimator)
  {
    // Repeat is handled like start, so each cycle sets the mask background again if it is still
    // requested.
    this.owner.maskShown = true;
    if (this.owner.maskRequested)
      this.owner.contentLayout.setBackgroundDrawable(this.owner.maskDrawable);
  }

  public final void onAnimationStart(Animator paramAnimator)
  {
    this.owner.maskShown = true;
    if (this.owner.maskRequested)
      this.owner.contentLayout.setBackgroundDrawable(this.owner.maskDrawable);
  }
}
