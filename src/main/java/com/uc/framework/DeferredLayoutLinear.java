/*
 * LinearLayout version of the deferred layout. The first layout goes the usual way, and later
 * requests are merged into one posted in-place pass.
 */
package com.uc.framework;

import android.content.Context;
import android.widget.LinearLayout;

public class DeferredLayoutLinear extends LinearLayout {
	private Runnable layoutRunnable = new DeferredLayoutLinearRunnable(this);

	boolean layoutPending = false;

	public DeferredLayoutLinear(Context context) {
		super(context);
	}

	/**
	 * 视图已有尺寸时，合并多次布局请求，延后到post的任务中统一测量和布局
	 */
	@Override
	public void requestLayout() {
		// 当前view宽或高不大于0
		if (getHeight() <= 0 || getWidth() <= 0) {
			// 正常布局
			super.requestLayout();
			// A zero width or height means no layout has run yet, so an in-place pass would have
			// no bounds to keep.
			return;
		}
		/*
		 * 但布局没有处于运行状态 if条件保证请求布局的操作不会太频繁，如果布局在进行中 之前经过了多次forceLayout调用，只进行一次延迟布局操作
		 */
		if (!layoutPending) {
			// Without forceLayout, the later measure with unchanged EXACTLY specs could be skipped
			// and the children left stale.
			super.forceLayout();
			layoutPending = true;
			post(layoutRunnable); // 发送延时执行的代码
		}
	}
}
