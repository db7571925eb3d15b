/*
 * Per-frame listener that copies the fade animator's integer value into the owner's mask drawable
 * alpha and redraws the window.
 */
package com.uc.browser.webwindow;

import com.nineoldandroids.animation.ValueAnimator;

final class AlphaUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final WebWindow owner;

  AlphaUpdateListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // Frames from any animator other than the owner's current fadeAnimator are ignored, as is a
    // null animator.
    if ((paramValueAnimator == null) || (paramValueAnimator != this.owner.fadeAnimator))
      return;
    int i = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
    this.owner.maskDrawable.setAlpha(i);
    this.owner.invalidate();
  }
}
