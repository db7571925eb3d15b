/*
 * A guide panel that sets viewState to 1 before every draw, child draw, key dispatch, measure and
 * layout pass, then defers to the base class behaviour.
 */
package com.uc.browser.animation;

import android.graphics.Canvas;
import android.view.KeyEvent;

/**
 * 绘制、测量、布局及按键时都会重置视图状态的引导面板
 */
public final class RedrawOnDrawView extends GuidePanelBase {
	@Override
	public void draw(Canvas canvas) {
		viewState = 1;
		super.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		viewState = 1;
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		viewState = 1;
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewState = 1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		viewState = 1;
		super.onLayout(changed, l, t, r, b);
	}

	protected RedrawOnDrawView() {
		// Passes a null context and window to the base class.
		super(null, null);
	}
}
