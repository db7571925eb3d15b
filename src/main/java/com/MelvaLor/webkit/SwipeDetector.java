/*
 * Collects swipe statistics from vertical touch moves. Each onSwipeMove measures the distance from
 * startY, counts a step when that distance is at least one pixel, and adds a scaled distance to
 * totalDistance. flushSwipe then files the gesture into SwipeStats by state and step count. A move
 * with action 1 delays the flush by 500 ms through SwipeHandler, restarting the delay on each such
 * move.
 */
package com.MelvaLor.webkit;

import android.os.Handler;

public final class SwipeDetector
{
	private final boolean debugEnabled = false;
	private final String swipeTag = "swipe-tag";
	private final String swipeLogTag = "swipe-log";
	private final int gestureTypeCount = 4;
	private final int stateIdle = 0;
	private final int stateDown = 0;
	private final int stateSwipeStart = 1;
	private final int stateSwipeEnd = 0;
	private final int stateCancel = 0;
	private final int directionHorizontal = 1;
	private final int directionVertical = 2;
	private final int gravityCenter = 17;
	private final int flushDelayMs = 500;
	private final int touchSlop = 10;
	private final int minSwipeDistance = 50;
	private Handler handler = null;
	int gestureState = 0;
	int pendingCount = 0;
	int lastAction = 0;
	int startY = 0;
	private int endY = 0;
	int stepCount = 0;
	float startDistance = 0;
	float totalDistance = 0;
	private float deltaY = 0;
	float density = 0;
	public SwipeStats stats = null;
	private static SwipeDetector instance = null;
	
	public SwipeDetector()
	{
		stats = new SwipeStats(this);
		handler = new SwipeHandler(this);
	}
	
	/**
	 * Density 0 means unknown, and distances then add 0.
	 */
	public final boolean hasDensity()
	{
		return (density != 0);
	}
	
	public static SwipeDetector getInstance()
	{
		if (instance == null)
		{
			instance = new SwipeDetector();
		}
		
		return instance;
	}
	
	/**
	 * With gestureState 0 the swipe is bucketed by steps: 1 is single, 2 or 3 short, 4 or more
	 * long, and 0 steps records only the flush. States 1 and 2 only count flushes. Only
	 * pendingCount is reset here, so stepCount and totalDistance carry over.
	 */
	public final void flushSwipe()
	{
		if (gestureState == 1)
		{
			stats.stateOneFlushes++;
		}
		else if (gestureState == 2)
		{
			stats.stateTwoFlushes++;
		}
		else if (gestureState == 0)
		{
			stats.idleFlushes++;
			if (stepCount == 1)
			{
				stats.singleSwipes++;
				stats.singleSwipeSteps += stepCount;
				stats.singleSwipeDistance = (int)(stats.singleSwipeDistance + totalDistance);
			}
			else if (stepCount >= 2 && stepCount < 4)
			{
				stats.shortSwipes++;
				stats.shortSwipeSteps += stepCount;
				stats.shortSwipeDistance = (int)(stats.shortSwipeDistance + totalDistance);
			}
			else if (stepCount >= 4)
			{
				stats.longSwipes++;
				stats.longSwipeSteps += stepCount;
				stats.longSwipeDistance = (int)(stats.longSwipeDistance + totalDistance);
			}
		}		
		
		pendingCount = 0;
	}
	
	public final void onSwipeMove(int action, int y)
	{
		endY = y;
		deltaY = endY - startY;
		if (Math.abs(deltaY) < 1.0d)
		{
	        // Movement under one pixel doesn't count as a swipe step.
			pendingCount = 0;
			if (action == 2)
			{
				stats.smallDeltaMoves++;
			}
			else
			{
				stats.smallDeltaOther++;
			}
		}
		else
		{
	        // The gesture is the middle of a swipe.
			stepCount++;
            // Divides the pixel delta by density, multiplies by 2.54 and 10, and truncates to an
            // int before adding: 100 pixels at density 160 gives (int)15.875 = 15.
            totalDistance += (hasDensity() ? (int)(Math.abs(deltaY) / density * 2.54d * 10.0d) : 0);
			stats.moveSteps++;
            // distanceSum adds the running total rather than this step's distance, so earlier
            // steps count again on every move.
            stats.distanceSum = (int)(stats.distanceSum + totalDistance);
			// Action 2 sets gestureState to 2 and flushes at once, and action 1 defers the flush.
			// Any other action flushes at once without changing the state.
			if (action == 2)
			{
				gestureState = 2;
			}
			else if (action == 1)
			{
                // Restart the delayed flush.
				cancelPendingFlush();
				handler.sendEmptyMessageDelayed(17, flushDelayMs);
				return;
			}
			flushSwipe();
		}
	}
	
	/**
	 * Drops a queued flush message (what 17), if one is waiting.
	 */
	final void cancelPendingFlush()
	{
		if (handler.hasMessages(17))
		{
			handler.removeMessages(17);
		}
	}
}
