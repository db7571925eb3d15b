/*
 * Posted pass for DeferredLayoutFrame. It measures the frame at its current size, lays it out at
 * its current bounds and redraws, so its size and position never change here.
 */
package com.uc.framework;

import android.view.View;

final class DeferredLayoutFrameRunnable implements Runnable {
	final DeferredLayoutFrame owner;

	DeferredLayoutFrameRunnable(DeferredLayoutFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The flag is cleared before measuring, so requestLayout calls made during this pass post
		// a new pass instead of being lost.
		owner.layoutPending = false;
		// 让view重新测量
		// 参数：
		// 对于调用者widthMeasureSpec或heightMeasureSpec参数都被要求。对这些参数的要求依赖于此视图的布局参数
		owner.measure(View.MeasureSpec.makeMeasureSpec(owner.getWidth(),
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
				owner.getHeight(), View.MeasureSpec.EXACTLY));
		// 让view重新布局
		owner.layout(owner.getLeft(), owner.getTop(), owner.getRight(),
				owner.getBottom());
		// 重绘面板
		owner.invalidate();
	}
}
