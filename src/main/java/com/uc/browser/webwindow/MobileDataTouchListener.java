/*
 * Touch listener that, on a press, asks SystemHelper to turn mobile data on and starts the
 * indicator animation. It posts a MobileDismissRunnable four seconds later, then shows the toggle
 * as on and disables it. The enable call sits outside any try block, so a throw from it skips
 * every later step.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.NamedHandler;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemHelper;
import com.uc.widget.ToggleButton;
import com.uc.widget.dialog.AbstractDialog;

final class MobileDataTouchListener implements View.OnTouchListener {

	MobileDataTouchListener(WebWindowHost host, ToggleButton btn,
			AnimationDrawable animationDrawable, AbstractDialog abstractDialog, ThemeResources strings) {
		owner = host; 
		toggleButton = btn; 
		animation = animationDrawable; 
		dialog = abstractDialog; 
		this.strings = strings;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SystemHelper.enableMobileConnection(WebWindowHost.mContext, true);
			toggleButton.indicator.setBackgroundDrawable(animation);
			animation.start();
			// Each press builds its own handler, named with the class name plus "11490".
			NamedHandler handler = new NamedHandler(getClass().getName() + "11490");
			// After 4000 ms the runnable stops the animation and closes the dialog if it is still
			// showing.
			handler.postDelayed(new MobileDismissRunnable(this), 4000);
			toggleButton.setToggled(true);
			toggleButton.setEnabled(false);
		}
		// Returning true consumes every event, including moves and ups, so the view's own handling
		// never sees them.
		return true;
	}
	
	final WebWindowHost owner; 
	final ToggleButton toggleButton; 
	final AnimationDrawable animation; 
	final AbstractDialog dialog;
	final ThemeResources strings;
	
}
