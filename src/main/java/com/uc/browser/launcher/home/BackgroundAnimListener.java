/*
 * Animator listener that tracks whether the controller's background animation is running and swaps
 * the launcher view's background around it. Start and repeat set backgroundAnimating and install
 * backgroundDrawable when keepBackground is on. End and cancel clear the flag and remove the
 * background when keepBackground is off.
 */
package com.uc.browser.launcher.home;

import android.graphics.drawable.Drawable;

import com.nineoldandroids.animation.Animator;

final class BackgroundAnimListener implements Animator.AnimatorListener {
   final LauncherController controller;

   BackgroundAnimListener(LauncherController controller) {
      this.controller = controller;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.controller.backgroundAnimating = true;
      if(this.controller.keepBackground) {
         LauncherController.getLauncherView().setBackgroundDrawable(this.controller.backgroundDrawable);
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      this.controller.backgroundAnimating = true;
      if(this.controller.keepBackground) {
         LauncherController.getLauncherView().setBackgroundDrawable(this.controller.backgroundDrawable);
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.controller.backgroundAnimating = false;
      // keepBackground is read again when the animation ends, so a change made during the
      // animation decides whether the drawable stays.
      if(!this.controller.keepBackground) {
         LauncherController.getLauncherView().setBackgroundDrawable((Drawable)null);
      }

   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.controller.backgroundAnimating = false;
      if(!this.controller.keepBackground) {
         LauncherController.getLauncherView().setBackgroundDrawable((Drawable)null);
      }

   }
}
