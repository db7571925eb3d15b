/*
 * Turns taps on the clear icon at the right edge of the address field into clearing the text. A
 * press inside the icon area sets isCompact, and a later up or cancel inside it clears the text.
 * Every event inside the area is consumed, so the field does not also handle it.
 */
package com.uc.widget.titlebar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.uc.widget.TouchInterceptor;

final class ClearButtonTouchListener implements TouchInterceptor {
	final AddressInputView addressBar;
	
	ClearButtonTouchListener(AddressInputView addressBar) {
		this.addressBar = addressBar;
	}

	@Override
	public boolean handleTouch(MotionEvent event)
	{
		Drawable drawables[] = addressBar.editText.compoundDrawables;
		String s = addressBar.editText.getInputText();
	
		// Without a clear icon or with empty text there is nothing to clear, so the event is
		// passed on.
		if ((drawables == null) || (drawables.length <= 2) || (drawables[2] == null) || (s == null) || (s.length() <= 0)) {
			return false;
		}
		
		int[] pos = new int[2];
		addressBar.editText.getLocationOnScreen(pos);
		Rect rcClear = new Rect();
		// The hit box runs from the icon's left edge, found by stepping back the right padding and
		// the icon width from the field's right edge, to that right edge, over the field's full
		// height.
		rcClear.left = pos[0] + addressBar.editText.getMeasuredWidth() - 
				addressBar.editText.getPaddingRight() - addressBar.clearIcon.getIntrinsicWidth();
		rcClear.right = pos[0] + addressBar.editText.getMeasuredWidth();
		rcClear.top = pos[1];
		rcClear.bottom = pos[1] + addressBar.editText.getMeasuredHeight();
		
		// Event coordinates are relative to the field, so adding its screen position puts them in
		// the same frame as rcClear.
		int rawX = pos[0] + (int) event.getX();
		int rawY = pos[1] + (int) event.getY();
		
		if (rcClear.contains(rawX, rawY)) {
			if (addressBar.isCompact && ( (event.getAction() == MotionEvent.ACTION_CANCEL) 
				|| (event.getAction() == MotionEvent.ACTION_UP))) {
				addressBar.isCompact = false;
				addressBar.editText.setInputText("", false);
				return true;
			}else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				addressBar.isCompact = true;
			}
			return true;
		}
		return false;
	}
}
