package com.uc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A simpler progress bar
 *
 */
public class SimpleProgress extends View {
	/**
	 * Current progress, can be in the range 0 to max
	 */
	public int progress;

	/**
	 * Maximum value that progress can take
	 */
	public int max;
	public Drawable progressDrawable;
	public Drawable backgroundDrawable;

    public SimpleProgress(Context context) {
        super(context);
    }

    public SimpleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);    
        // Bounds depend on the view size, so they are recomputed after each size change.
        updateBounds();
    }
    
    @Override    
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	if (backgroundDrawable != null) backgroundDrawable.draw(canvas);
    	if (progressDrawable != null) progressDrawable.draw(canvas);
    }

	public final void updateBounds() {
		int paddingWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int paddingHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Avoids division by zero; with max 0 the bounds stay as they were.
		if (max == 0) return;
    	if (progressDrawable != null) {
    		// The right edge scales with progress: progress 30, max 100 and an inner width of 200
    		// give 60 past the left padding.
    		progressDrawable.setBounds(
    			getPaddingLeft(),
    			getPaddingTop(),
    			getPaddingLeft() + progress * paddingWidth / max,
    			getPaddingTop() + paddingHeight);
    	}
    	if (backgroundDrawable != null) {
    		backgroundDrawable.setBounds(
    			getPaddingLeft(),
    			getPaddingTop(),
    			getPaddingLeft() + paddingWidth,
    			getPaddingTop() + paddingHeight);
    	}
	}
}
