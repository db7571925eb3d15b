/*
 * A LinearLayout that takes its background from the owning dialog's getBackgroundDrawable on every
 * onClose; touch handling is left to LinearLayout.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class ContentLayout extends LinearLayout implements DialogCloseable {
	final AbstractDialog dialog;

	public ContentLayout(AbstractDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionevent) {
		return super.onTouchEvent(motionevent);
	}

	@Override
	public final void onClose() {
		setBackgroundDrawable(dialog.getBackgroundDrawable());
	}
}
