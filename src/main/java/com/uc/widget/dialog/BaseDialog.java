/*
 * A Dialog that, each time onStart runs, reads its window's layout attributes, passes them with
 * the saved context to FullScreenController.adjustWindowParams and writes them back; without a
 * window nothing changes.
 */
package com.uc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.uc.framework.FullScreenController;

public class BaseDialog extends Dialog {
	private Context context;
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	public void onStart() {
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			FullScreenController.adjustWindowParams(context, layoutParams);
			window.setAttributes(layoutParams);
		}
	}

}
