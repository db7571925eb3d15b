package com.uc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RollingDots extends LinearLayout{
	/**
	 * The time interval to update the dot.
	 */
	public int interval = 200;  

	private Context context;
	int[] indices;
	int currentIndex = 0;
	public int duration = 0;
	public long startTime = 0;
	public boolean running = false;
	public List dotViews;
	public List drawables;
	public Runnable ticker;

	/**
	 * Advances the highlighted dot by one step and schedules the next step,
	 * as long as the dots are running and the duration (if any) has not passed.
	 */
	static void rollNext(RollingDots dots) {
		// Needs reset() to have run first so that indices exists and matches dotViews in size.
		if (dots.running) {
			long now = AnimationUtils.currentAnimationTimeMillis();
			// A duration of zero or less means no time limit. Once the limit passes, no further
			// tick is posted and rolling ends.
			if (dots.duration <= 0 || now - dots.startTime <= dots.duration) {
				int n = dots.dotViews.size();
				for (int i = 0; i < n; i++) {
					// Each dot steps one drawable down, stopping at 0. With 3 drawables, a dot
					// just passed shows 2, then 1, then 0, which leaves a fading trail.
					if (dots.indices[i] > 0) {
						dots.indices[i]--;
					}
				}
				// Wraps around: with six dots, index 5 is followed by 0.
				dots.currentIndex = (dots.currentIndex + 1) % n;
				dots.indices[dots.currentIndex] = dots.drawables.size() - 1;
				for (int i = 0; i < n; i++) {
					int idx = dots.indices[i];
					Drawable d = (Drawable) dots.drawables.get(idx);
					((ImageView) dots.dotViews.get(i)).setImageDrawable(d);
				}
				dots.postDelayed(dots.ticker, dots.interval);
			}
		}
	}
	
	public RollingDots(Context context) {
		super(context);
		init(context);
	}

	public RollingDots(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context ctx){
		context = ctx;
		setGravity(Gravity.CENTER); // center the dots
		setOrientation(LinearLayout.HORIZONTAL);
		
		dotViews = new ArrayList();
		drawables = new ArrayList();		

		ticker = new RollingDotsTicker(this);

		// six dot views to display
		createDots();
	}
	
	/**
	 * For base six imageview as the display view;
	 */
	private void createDots(){
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		for (int i=0; i<6; i++) {
			ImageView dot = new ImageView(context);
			this.addView(dot, params);
			dotViews.add(dot);
		}
	}

	public final void reset() {
		// Drops any pending tick so a reset cannot be followed by a stale step.
		removeCallbacks(ticker);
		// puts the dots back in their original placement
		int n = dotViews.size();
		// The array is reused only when its length still matches the dot count.
		if (indices == null || indices.length != n) {
			indices = null;
			indices = new int[n];
		}
		for (int i=0; i<n; i++)
			indices[i] = 0; // set each view as the first drawable
		currentIndex = 0;
		
		// Needs at least one drawable added first, since the index is drawables.size() - 1.
		indices[currentIndex] = drawables.size() - 1; // the current dot gets the last drawable

		for (int i = 0; i < n; i++) {
			int idx = indices[i];
			Drawable d = (Drawable) drawables.get(idx);
			ImageView iv = (ImageView) dotViews.get(i);
			iv.setImageDrawable(d);
		}
	}
	
	public final void addDrawable(Drawable drawable) {
		drawables.add(drawable);
	}
	
	/**
	 * Stops the rolling dots if they are running.
	 */
	public final void stop() {
		running = false;
		removeCallbacks(ticker);
	}
}
