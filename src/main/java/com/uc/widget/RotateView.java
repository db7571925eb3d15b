/*
 * View that draws a theme drawable, turned by the angle field about its own centre, over a theme
 * background. It is sized exactly to the drawable's intrinsic size. advanceRotation adds 20
 * degrees per call and returns the new angle. The handler is built on the main looper with this
 * view, and both stop and detaching clear its queued messages with code 1000.
 */
package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.MelvaLor.barcode.client.android.RotateHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public class RotateView extends View {

	int angle;

	private Drawable drawable;

	private int width;

	private int height;

	public boolean running = false;

	public Handler handler;

	/**
	 * Angle grows without wrapping: 340 becomes 360, then 380, and a rotation of 380 looks the
	 * same as one of 20.
	 */
	public static int advanceRotation(RotateView view) {
		return view.angle += 20;
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new RotateHandler(this, Looper.getMainLooper());
		ThemeManager.getInstance().prepare();

		drawable = ThemeResources.getDrawable("hotresource_loading.png");
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();

		Rect rect = new Rect();
		rect.set(0, 0, width, height);
		drawable.setBounds(rect);

		Drawable bg = ThemeResources.getDrawable("hotresource_loadbg.png");
		setBackgroundDrawable(bg);
	}

	/**
	 * Both measure specs are ignored, so the parent's constraints never change the size.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = width;
		int h = height;
		setMeasuredDimension(w, h);
	}

	protected void onDraw(Canvas canvas) {
		if (drawable != null) {
			canvas.save();
			// The pivot is the drawable's centre, so 48x48 gives (24, 24); save and restore keep
			// the rotation from affecting later drawing.
			canvas.rotate(angle, width * 1f / 2, height * 1f / 2);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	/** Stops the turning where it stands; a later start goes on from this angle. */
	public void stop() {
		running = false;
		handler.removeMessages(1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		running = false;
		// Unlike stop, detaching also resets the angle, so a reattached view starts upright.
		angle = 0;
		handler.removeMessages(1000);
	}
}
