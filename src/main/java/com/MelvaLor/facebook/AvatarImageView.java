/*
 * Image view that paints an optional frame drawable over its image, keeping the frame's bounds
 * equal to the view's full size whenever that size changes.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class AvatarImageView extends ImageView {
	Drawable frameDrawable;

	public AvatarImageView(Context context) {
		super(context);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frameDrawable != null) {
			frameDrawable.draw(canvas);
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (frameDrawable != null) {
			frameDrawable.setBounds(0, 0, w, h);
		}
	}
}
