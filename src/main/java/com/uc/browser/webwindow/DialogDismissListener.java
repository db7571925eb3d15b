/*
 * Dialog button listener that stops both animations only when the clicked button id equals
 * 9508093. Any other button leaves them running.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.AnimationDrawable;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;

final class DialogDismissListener implements OnDialogButtonListener {

	DialogDismissListener(WebWindowHost host, AnimationDrawable drawable1, AnimationDrawable drawable2) {
		owner = host;
		animationA = drawable1;
		animationB = drawable2;
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int button) {
		// Every other button id falls through with no effect here.
		if (button == 9508093) {
			animationA.stop();
			animationB.stop();
		}
	}
	
	final WebWindowHost owner;
	
	final AnimationDrawable animationA;
	final AnimationDrawable animationB;
	
}
