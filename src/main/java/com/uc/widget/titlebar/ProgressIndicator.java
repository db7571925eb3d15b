/*
 * Contract for a progress bar view: View-style layout, background and visibility methods, plus a
 * lifecycle of start, events, pause, finish and show that WebProgressBar implements.
 */
package com.uc.widget.titlebar;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public interface ProgressIndicator {
	
    void start(boolean force);
	int getVisibility();
	void setLayoutParams(ViewGroup.LayoutParams p);
	void setVisibilityListener(VisibilityListener l);
	void setVisibility(int visibility);
	void onEvent(int event);
	void setProgress(float f);
	void setBackgroundDrawable(Drawable b);
	void setBackgroundColor(int i);
	Drawable getBackground();
	ViewGroup.LayoutParams getLayoutParams();
	void restart();
	void setPaused(boolean paused);
	void finish();
	void setShown(boolean shown);
	float getProgress();
}
