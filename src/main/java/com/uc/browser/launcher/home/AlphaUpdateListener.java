/*
 * Animation update listener that copies each animated integer value into the controller's
 * background drawable alpha and then redraws the launcher view.
 */
package com.uc.browser.launcher.home;

import com.nineoldandroids.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final LauncherController controller;

   AlphaUpdateListener(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // Updates from any animator other than the controller's current alphaAnimator are ignored,
      // so a stale animator cannot change the alpha.
      if(animation != null && animation == this.controller.alphaAnimator) {
         int alpha = ((Integer)animation.getAnimatedValue()).intValue();
         this.controller.backgroundDrawable.setAlpha(alpha);
         LauncherController.getLauncherView().invalidate();
      }

   }
}
