/*
 * Divider strip under the top block. It fills with the background color from applyTheme and draws
 * a 1 px divider-colored line along its bottom row.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class TopBlockDivider extends View {
	final TopBlock owner;

	TopBlockDivider(TopBlock owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		owner.menu.getIconPaint().setColor(MainMenuPanel.getThemeColor("mainmenu_divider_color"));
		// The line sits at y = height - 1, the last pixel row; for example, a 6 px strip draws it
		// at y 5.
		canvas.drawLine(0.0f, (float) (height - 1), (float) width,
				(float) (height - 1), owner.menu.getIconPaint());
	}
}
