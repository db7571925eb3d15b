/*
 * ImageView shown as its own window that turns touches into moves of that window and reports
 * outcomes to a PositionListener. A press starts a long-press timer. Moving past the touch slop
 * drags the window under the finger and cancels the timer. A tap or long press leads to
 * onDragMove, and the end or cancel of a drag leads to onDragRelease. Raw Y values have yOffset,
 * the status bar height given by ShowFloatRunnable, subtracted from them.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;

public final class FloatView extends ImageView
{
	private int yOffset;
	private int touchSlop;
	/**
	 * Touch point inside the view at press time; subtracting it keeps the grabbed spot under the
	 * finger while dragging.
	 */
	private float touchOffsetX;
	private float touchOffsetY;
	private float downRawX;
	private float downRawY;
	private float lastRawX;
	private float lastRawY;
	WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	PositionListener listener;
	private LongPressRunnable longPressTask;
	/**
	 * Set by LongPressRunnable; makes the next ACTION_UP clear it and return without a click or
	 * release.
	 */
	boolean longPressed;
	/**
	 * While true, moves are ignored; set on long press or icon click and cleared by
	 * FloatController on a foreground change.
	 */
	boolean inMoveMode;
	/**
	 * Lets the pressed background be set only once per drag.
	 */
	private boolean firstMove;

	public FloatView(Context context, WindowManager.LayoutParams layoutparams, int offsetY)
	{
		super(context);
		yOffset = 0;
		touchSlop = 0;
		longPressed = false;
		inMoveMode = false;
		firstMove = true;
		windowManager = (WindowManager)context.getSystemService("window");
		layoutParams = layoutparams;
		yOffset = offsetY;
		setBackgroundResource(R.drawable.desktop_float_icon_click_fade2);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionevent)
	{
		switch (motionevent.getAction())
		{
		case MotionEvent.ACTION_DOWN: // ACTION_DOWN
			touchOffsetX = motionevent.getX();
			touchOffsetY = motionevent.getY();
			downRawX = motionevent.getRawX();
			downRawY = motionevent.getRawY() - (float)yOffset;
			lastRawX = motionevent.getRawX();
			lastRawY = motionevent.getRawY() - (float)yOffset;
			firstMove = true;
			// A fresh runnable on each press, so removeCallbacks cancels only the timer of the
			// current gesture.
			longPressTask = new LongPressRunnable(this, (byte) 0);
			postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
			break;

		case MotionEvent.ACTION_MOVE: // ACTION_MOVE
			if (!longPressed && !inMoveMode)
			{
				lastRawX = motionevent.getRawX();
				lastRawY = motionevent.getRawY() - (float)yOffset;
				boolean isDrag;
				// Dragging starts once either axis passes the slop; with a slop of 16, a 20 px
				// move on either axis counts.
				if (Math.abs(lastRawX - downRawX) > (float)touchSlop || Math.abs(lastRawY - downRawY) > (float)touchSlop)
					isDrag = true;
				else
					isDrag = false;
				if (isDrag)
				{
					if (firstMove)
					{
						setBackgroundResource(R.drawable.desktop_float_icon_pressed);
						firstMove = false;
					}
					// Raw X 500 grabbed at view X 30 places the window at 470.
					moveWindow((int)(lastRawX - touchOffsetX), (int)(lastRawY - touchOffsetY));
					removeCallbacks(longPressTask);
				}
			}
			break;

		case MotionEvent.ACTION_UP: // ACTION_UP
			if (longPressed)
			{
				longPressed = false;
				return true;
			} else
			{
				removeCallbacks(longPressTask);
				boolean isClick;
				// A click needs both axes under the slop, measured against the last position
				// recorded during moves.
				if (Math.abs(downRawX - lastRawX) < (float)touchSlop && Math.abs(downRawY - lastRawY) < (float)touchSlop)
					isClick = true;
				else
					isClick = false;
				if (isClick)
				{
					if (listener != null)
						listener.onDragMove(layoutParams.x, layoutParams.y + getHeight() / 2);
				} else
				{
					if (inMoveMode)
						setBackgroundResource(R.drawable.desktop_float_icon_click_fade6);
					else
						setBackgroundResource(R.drawable.desktop_float_icon_click_fade2);
					if (listener != null)
						listener.onDragRelease((int)(lastRawX - touchOffsetX), (int)(lastRawY - touchOffsetY));
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL: // ACTION_CANCEL
			removeCallbacks(longPressTask);
			longPressed = false;
			if (inMoveMode)
				setBackgroundResource(R.drawable.desktop_float_icon_click_fade6);
			else
				setBackgroundResource(R.drawable.desktop_float_icon_click_fade2);
			if (listener != null)
				listener.onDragRelease((int)(lastRawX - touchOffsetX), (int)(lastRawY - touchOffsetY));
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Changes the LayoutParams object that ShowFloatRunnable also stores in
	 * FloatController.params, then relayouts the window; failures are reported and swallowed.
	 */
	public final void moveWindow(int x, int y)
	{
		try
		{
			layoutParams.x = x;
			layoutParams.y = y;
			windowManager.updateViewLayout(this, layoutParams);
			return;
		}
		catch (Exception exception)
		{
			ErrorReporter.report();
		}
	}
}
