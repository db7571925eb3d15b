/*
 * Keeps a BaseTitleBar's animation flags and background in step with an animation from animateTo,
 * and at the end makes the drawn move real and reports it.
 */
package com.uc.widget.titlebar;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.MelvaLor.model.SettingModel;

final class TitleBarAnimationListener implements Animation.AnimationListener {
	final BaseTitleBar bar;
	final boolean expand;
	final int deltaTop;
	final boolean notifyListener;
	
	TitleBarAnimationListener(BaseTitleBar bar1, boolean expand1, int deltaTop1, boolean notifyListener1) {
		bar = bar1;
		expand = expand1;
		deltaTop = deltaTop1;
		notifyListener = notifyListener1;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		bar.animating = false;
		bar.destroyDrawingCache();
		// expand is animateTo's collapsing flag; only then is the view offset by to - from, e.g.
		// top 0 and deltaTop -48 leave top -48, mirrored into topMargin.
		if (expand) {
			bar.offsetTopAndBottom(deltaTop);
			((RelativeLayout.LayoutParams) bar.getLayoutParams()).topMargin = bar.getTop();
		}
		// notifyListener is animateTo's isInvisible flag: set reports expanded, clear reports
		// collapsed.
		if (notifyListener && bar.listener != null) {
			bar.listener.onBarExpanded();
		} else if (bar.listener != null) {
			bar.listener.onBarCollapsed();
		}
		if (SettingModel.isFullScreenMode() && bar.getTop() < 0) {
			bar.backgroundVisible = false;
		}
		bar.placeProgressBar();
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		bar.animating = true;
		bar.animationQueued = false;
		bar.buildDrawingCache();
		if (SettingModel.isFullScreenMode() && bar.getTop() == 0) {
			bar.backgroundVisible = true;
		}
	}
}
