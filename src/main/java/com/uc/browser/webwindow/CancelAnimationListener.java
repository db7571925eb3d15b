/*
 * Stops both animations when the dialog is cancelled, so neither keeps running after the dialog
 * goes away.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

final class CancelAnimationListener implements DialogInterface.OnCancelListener {
	CancelAnimationListener(WebWindowHost host, AnimationDrawable drawable1, AnimationDrawable drawable2) {
		owner = host;
		animationA = drawable1;
		animationB = drawable2;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		animationA.stop();
		animationB.stop();
	}
	
	final WebWindowHost owner;

	final AnimationDrawable animationA;
	
	final AnimationDrawable animationB;
	
}
