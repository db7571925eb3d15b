/*
 * Shows a DownloadSpeedupGuide next to a toolbar view, and does so only when the owner's
 * startCommit and webwindow are both set. It switches the owner into guide state and anchors a new
 * guide on startCommit's baseLayer at a point derived from the toolbar view's layout. It then
 * makes the guide visible and plays a 500 ms grow-and-fade-in, with the guide as the animation
 * listener.
 */
package com.uc.browser.webwindow;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class DownloadGuideShowRunnable implements Runnable {
    final FloatDownloadAnimView owner;

    DownloadGuideShowRunnable(FloatDownloadAnimView owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.startCommit != null && owner.webwindow != null) {
            FloatDownloadAnimView.enterGuideState(owner);
            int x = 0;
            int y = 0;
            View menuItem = owner.startCommit.getToolbarView();
            if (menuItem != null) {
                ThemeManager.getInstance().getCurrentTheme();
                // The layout params must be RelativeLayout.LayoutParams or the cast throws.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuItem.getLayoutParams();
                // x is the view's horizontal centre and y sits a theme dimension above its top
                // margin; for example, leftMargin 100 and width 60 give x 130. With no view, the
                // anchor stays at 0, 0.
                x = lp.leftMargin + lp.width / 2;
                y = lp.topMargin - (int) ThemeResources.getDimension(R.dimen.download_guide_marginY);
            }
            owner.guide = new DownloadSpeedupGuide(owner, owner.startCommit.baseLayer, x, y);
            DownloadSpeedupGuide downloadSpeedupGuide = owner.guide;
            downloadSpeedupGuide.cancelled = false;
            downloadSpeedupGuide.parent.setVisibility(View.VISIBLE);
            downloadSpeedupGuide.guideView.setVisibility(View.VISIBLE);
            // Pivot type 1 is RELATIVE_TO_SELF, so the guide grows from zero to full size around
            // its bottom centre (0.5, 1.0).
            ScaleAnimation sc = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 1.0f);
            AlphaAnimation am = new AlphaAnimation(0.0f, 1.0f);
            AnimationSet as = new AnimationSet(true);
            as.setInterpolator(new DecelerateInterpolator());
            as.addAnimation(sc);
            as.addAnimation(am);
            as.setDuration(500);
            as.setAnimationListener(downloadSpeedupGuide);
            downloadSpeedupGuide.step = 0;
            downloadSpeedupGuide.guideView.startAnimation(as);
            downloadSpeedupGuide.currentAnimation = as;
        }
    }
}
