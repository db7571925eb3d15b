/*
 * Runs the single merged pass for DeferredLayoutLinear, measuring and laying it out at its present
 * size and position, then redrawing.
 */
package com.uc.framework;

import android.view.View;

final class DeferredLayoutLinearRunnable implements Runnable {
	final DeferredLayoutLinear owner;

	DeferredLayoutLinearRunnable(DeferredLayoutLinear owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.layoutPending = false;
		// 让view重新测量, 如果强制布局故当前layout执行，则模式为精确值
		owner.measure(View.MeasureSpec.makeMeasureSpec(owner.getWidth(),
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
				owner.getHeight(), View.MeasureSpec.EXACTLY));
		// 让view重新定位
		owner.layout(owner.getLeft(), owner.getTop(), owner.getRight(),
				owner.getBottom());
		// Redrawing is needed because layout alone at unchanged bounds may not schedule a draw.
		owner.invalidate();
	}
}
