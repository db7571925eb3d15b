/*
 * Draws one white dashed horizontal line along the top edge of the view, used as the divider
 * between the two rows of the page touch guide; the path is built during layout and stroked with
 * the dash effect on each draw.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

/**
 * 翻页点击引导页中的虚线分界线
 */
public final class DashedDividerView extends View {
	Path path = new Path();
	/** 虚线效果 */
	PathEffect dashEffect = new DashPathEffect(new float[] {5, 5}, 1);
	/** 画笔 */
	private Paint paint = new Paint();
	final PageTouchGuide owner;
	
	/**
	 * @param context 上下文环境
	 */
	public DashedDividerView(PageTouchGuide owner, Context context) {
		super(context);
		this.owner = owner;
		// STROKE style is needed because a path made of a single line encloses no area, so filling
		// it would draw nothing.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setPathEffect(dashEffect);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		path.moveTo(0, 0);
		path.lineTo(r, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}
}
