/*
 * View that draws one dashed line with the Paint and Path assigned by
 * SettingPageBase.createDottedLine.
 */
package com.uc.browser.defaultbrowser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

final class DottedLineView extends View {
	Paint linePaint;
	Path linePath;

	public DottedLineView(Context context) {
		super(context);
	}

	@Override
    protected final void onDraw(Canvas canvas) {
		// Skips drawing until a path is assigned. The path is reset on each draw, so the line
		// follows the current size and padding.
		if (linePath == null)
			return;
		if (linePath == null)
			return;
		linePath.reset();
		linePath.moveTo(getPaddingLeft(), getPaddingTop());
		linePath.lineTo(getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		canvas.drawPath(linePath, linePaint);
	}
}
