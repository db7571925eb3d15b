package com.uc.browser.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.ThemeResources;

/**
 * This class is used as the container of the plus item and draws a rounded background.
 */
final class RoundBackgroundLayout extends FrameLayout {
	/**
	 * The item which this layout belongs to.
	 */
	final SkinPlusItem owner;
	
	/**
	 * The bounds of the rounded background drawn underneath the plus (+).
	 */
	private RectF bounds;
	/**
	 * This is the paint used to fill in the bounds.
	 */
	private Paint paint;
	
	/**
	 * @param skinPlusItem The item which this layout belongs to.
	 * @param context The android context this layout will inherit from.
	 */
	RoundBackgroundLayout(SkinPlusItem skinPlusItem, Context context) {
		super(context);
		
		this.bounds = new RectF();
		this.owner = skinPlusItem;
	}
	
	/**
	 * A FrameLayout without a background skips onDraw. This runs because SkinPlusItem gives the
	 * layout a transparent background.
	 */
	@Override
	protected final void onDraw(Canvas canvas) {
		this.bounds.set(0, 0, getWidth(), getHeight());
		int radius = (int) ThemeResources.getDimension(R.dimen.skin_item_round_radius);
		
		// Reset clears any state from the previous draw before the themed color is set.
		getPaint().reset();
		getPaint().setColor(ThemeResources.getColor("wallpaper_item_image_bg_color"));
		
		// The rounded fill is drawn before super.onDraw, so the children appear above it.
		canvas.drawRoundRect(bounds, radius, radius, getPaint());
		
		super.onDraw(canvas);
	}
	
	/**
	 * The paint is used to fill in the bounds.
	 * 
	 * @return Paint The paint that fills in the bounds.
	 */
	private Paint getPaint() {
		if (null == paint) {
			paint = new Paint();
		}
		return paint;
	}
}
