package com.uc.browser.webwindow.multiwindow;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class DragTouchState extends WindowState {

	static WindowState sInstance;

	DragTouchState() {
		super((byte) 0);
	}

	@Override
	final boolean handleTouch(MotionEvent ev) {
		// Action 1 is up, 2 is move, 3 is cancel.
		switch (ev.getAction()) {
		case 1:
			if (SettleState.sInstance == null) {
				SettleState.sInstance = new SettleState();
			}
			controller.setTouchState(SettleState.sInstance);
			break;
		case 2:
			PagerController pagerController = controller;
			pagerController.trackTouchEvent(ev);
			PointF pointF = pagerController.lastTouchPoint;
			// Only the vertical movement since the last point is applied; the card never moves
			// sideways.
			float y = ev.getY() - pointF.y;
			PagerController.offsetCard(controller.draggedCard, 0.0f, controller.getDragOffset(y));
			controller.setLastTouchPoint(ev.getX(), ev.getY());
			break;
		case 3:
			// On cancel, a displaced card returns to y = 0 before going back to press.
			if (!(controller.draggedCard == null || controller.draggedCard.y == 0.0f)) {
				PagerController.offsetCard(controller.draggedCard, 0.0f, -controller.draggedCard.y);
			}
			controller.setTouchState(PressState.getInstance());
			break;
		}
		return true;
	}
}
