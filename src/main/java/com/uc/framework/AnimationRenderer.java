/*
 * Base for an animation drawn by AnimationView. The view forwards each animator update and draw to
 * the renderer, which paints frames and reports dirty bounds. AnimationView.setRenderer sets host;
 * detach, run through refreshTask, calls host.refresh, which unhooks the renderer and hides the
 * view. Each instance has its own handler for posting work.
 */
package com.uc.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public abstract class AnimationRenderer extends AnimatorListenerAdapter
        implements ValueAnimator.AnimatorUpdateListener {
    
    Refreshable host = null;
    
    /**
     * The handler name is the subclass's class name with a suffix.
     */
    private Handler handler = new NamedHandler(this.getClass().getName() + "267");
    /**
     * Posting this task detaches the renderer from its view.
     */
    public Runnable refreshTask = new RenderRefreshTask(this);
    public Paint paint = new Paint();

    /**
     * @return The duration of this animation
     */
    public abstract long getDuration();

    /**
     * @param canvas The canvas to draw this frame
     */
    public void drawFrame(Canvas canvas) {
    }
    
    public abstract void computeBounds(Rect bounds);

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
    
    public final void detach() {
        if (host != null) {
            host.refresh();
        }
    }
    
    public final void post(Runnable action) {
        handler.post(action);
    }
    
    public final void postDelayed(Runnable action, long delayMillis) {
        handler.postDelayed(action, delayMillis);
    }
    
    public final void removeCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Rows are [x, y] points in ascending x. The result interpolates linearly between the first
     * point whose x is at least value and the point before it. For example, {{0,0},{1,10}} with
     * 0.5 gives 10*0.5/1+0 = 5, and -1 gives -10 along the first segment. Values past the last x,
     * or a table with one row, return 0.
     */
    public static float interpolate(float[][] ranges, float value) {
        if (ranges.length > 0) {
            for (int i = 1; i < ranges.length; i++) {
                if (ranges[i].length < 2) {
                    continue;
                }
                if (value <= ranges[i][0]) {
                    return (ranges[i][1] - ranges[i - 1][1])
                            * (value - ranges[i - 1][0]) / (ranges[i][0] - ranges[i - 1][0])
                            + ranges[i - 1][1];
                }
            }
        }
        return 0;
    }
}
