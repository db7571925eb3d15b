/*
 * While a pressed item is being dragged, moves shift it vertically by the constrained pointer
 * delta. Release hands off to SettleState, and cancel puts the item back and returns to
 * PressState. Every event is consumed.
 */
package com.uc.browser.webwindow.multiwindow;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class DragTouchState extends WindowState {

	static WindowState sInstance;

	DragTouchState() {
		super();
	}

	@Override
	final boolean handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// SettleState's shared instance is created on first release.
			if (SettleState.sInstance == null) {
				SettleState.sInstance = new SettleState();
			}
			pager.setState(SettleState.sInstance);
			break;
		case MotionEvent.ACTION_MOVE:
			PagerController pagerController = pager;
			pagerController.trackTouch(ev);
			PointF pointF = pagerController.lastPoint;
			// The delta is measured from pager.lastPoint. updateTouch receives the new coordinates
			// only after dragBy has applied the move.
			float y = ev.getY() - pointF.y;
			pager.dragBy(pager.constrainOffset(y));
			pager.updateTouch(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_CANCEL:
			// Dragging by -y restores the item to y=0; for example, y=120 gives dragBy(-120).
			if (!(pager.pressedItem == null || pager.pressedItem.y == 0.0f)) {
				pager.dragBy(-pager.pressedItem.y);
			}
			pager.setState(PressState.getInstance());
			break;
		}
		return true;
	}
}
