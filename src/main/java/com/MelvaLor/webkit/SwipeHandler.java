/*
 * Handler that runs the owning detector's flushSwipe when message 17 arrives, which onSwipeMove
 * posts with a delay; it ignores all other messages.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

final class SwipeHandler extends Handler
{
    final SwipeDetector owner;
	
	SwipeHandler(SwipeDetector swipedetector)
	{
		owner = swipedetector;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (message.what == 17)
		{
			owner.flushSwipe();
			return;
		}
		else
		{
			return;
		}			
	}
}
