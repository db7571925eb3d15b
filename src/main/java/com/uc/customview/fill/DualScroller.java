/*
 * Pairs two FlingScroller instances, one per axis, and reports finished only when both are. Every
 * constructor chain ends in the same private one, so ready is always true and both scrollers
 * always exist.
 */
package com.uc.customview.fill;

import android.view.animation.Interpolator;

/**
 * 封装X,Y方向的滚动
 */
public final class DualScroller {

	/**
	 * 插值器
	 */
	Interpolator interpolator = null;

	/**
	 * X方向Scroller
	 */
	final FlingScroller xScroller;

	/**
	 * Y方向Scroller
	 */
	final FlingScroller yScroller;

	/**
	 * 是否为X/Y方向分别配置Scroller
	 */
	final boolean ready;
	
	int flags;

	public DualScroller() {
		this(false, false);
	}

	private DualScroller(boolean ready, boolean unused) {
		this(false);
	}

	private DualScroller(boolean legacy) {
		this.ready = true;
		xScroller = new FlingScroller();
		yScroller = new FlingScroller();
	}

	public final boolean isFinished() {
		return xScroller.finished && yScroller.finished;
	}
}
