/*
 * FrameLayout that, once it has a size, merges layout requests into one posted pass. That pass
 * re-measures and re-lays it out in place, without asking its parent.
 */
package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

public class DeferredLayoutFrame extends FrameLayout {
	private Runnable layoutRunnable = new DeferredLayoutFrameRunnable(this);

	boolean layoutPending = false;

	public DeferredLayoutFrame(Context context) {
		super(context);
	}

	/**
	 * Until both sides are above zero, the normal path gives the view its first size. After that,
	 * forceLayout is needed because the runnable measures with the same exact specs, and measure
	 * would otherwise be skipped.
	 */
	@Override
	public void requestLayout() {
		// 参考：DeferredLayoutLinear
		if (getHeight() <= 0 || getWidth() <= 0) {
			super.requestLayout();
			return;
		}
		if (!layoutPending) {
			super.forceLayout();
			layoutPending = true;
			post(layoutRunnable);
		}
	}
}
