/*
 * Paints a DialogBlock's press feedback from owner.style, then the view's own content on top. In
 * round-rect mode it draws a rounded fill in the style color when pressed and a transparent one
 * otherwise; in drawable mode it draws the pressed or normal drawable. Both cover the owner's
 * rect, or the whole view when that rect is null.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * DialogBlock状态控件容器
 */
final class PressedStateView extends View {

	final DialogBlock owner;
	/**
	 * 返回按下事件的值（是否被按下）
	 */
	boolean pressed;
	private Paint paint;
	private final RectF rectF;
	private final Rect rect;

	public PressedStateView(DialogBlock dialogBlock, Context context) {
		super(context);
		this.pressed = false;
		this.paint = new Paint();
		this.rectF = new RectF();
		this.rect = new Rect();
		this.owner = dialogBlock;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawColor(0);
		// Reset so no paint setting from the previous frame carries over.
		this.paint.reset();
		int cornerRadius;
		if (this.owner.style.isRoundRect()) {
			int color = pressed ? this.owner.style.getColor() : 0;
			this.paint.setColor(color);
			cornerRadius = this.owner.style.getCornerRadius();
			if (cornerRadius < 0) {
				cornerRadius = 0;
			}
			Rect bounds = this.owner.getRect();
			if (bounds == null) {
				this.rectF.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
			} else {
				this.rectF.set(bounds);
			}
			canvas.drawRoundRect(this.rectF, (float) cornerRadius, (float) cornerRadius, this.paint);
		} else {
			// Drawable mode needs the style to return non-null drawables, as
			// TransparentButtonStyle does.
			Drawable drawable = pressed ? this.owner.style.getPressedDrawable() : this.owner.style.getNormalDrawable();
			Rect bounds = this.owner.getRect();
			if (bounds == null) {
				this.rect.set(0, 0, getWidth(), getHeight());
			} else {
				this.rect.set(bounds);
			}
			drawable.setBounds(this.rect);
			drawable.draw(canvas);
		}
		super.draw(canvas);
	}
}
