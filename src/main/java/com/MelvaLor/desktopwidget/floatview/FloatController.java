/*
 * Owns the floating icon window and its pie helper, reacting to touch outcomes from FloatView and
 * to pie events from FloatPieController. A tap or long press opens the pie beside the icon through
 * onDragMove; if the icon is too near the top or bottom, a short animation first clamps its Y. A
 * drag release slides the icon to the nearer screen edge, partly off screen by hideWidth, and
 * saves that spot to preferences. targetX and savedY hold the resting position that
 * ShowFloatRunnable also reads and writes, and targetY holds the pie's vertical anchor.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.MelvaLor.desktopwidget.animation.FloatPieController;
import com.MelvaLor.desktopwidget.animation.StateListener;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.framework.NamedHandler;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

import java.lang.reflect.Field;

public final class FloatController
    implements StateListener, PositionListener
{
    Context context;
	Handler handler;
    FloatView iconView;
    /**
     * Set by ShowFloatRunnable when the icon is added and cleared by hideView; it guards window
     * removal and the position update listeners.
     */
    boolean visible;
    /**
     * Resting X: -hideWidth at the left edge or screenWidth - width + hideWidth at the right.
     */
    int targetX;
    /**
     * Vertical anchor for the pie, set in onDragMove and shifted from centre to top in
     * onForegroundChanged.
     */
    int targetY;
    int iconWidth;
    int iconHeight;
    int statusBarHeight;
    private int pieHalfHeight;
    FloatPieController edgeHelper;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    SharedPreferences prefs;
    /**
     * Number of pixels of the icon pushed past the screen edge while it rests.
     */
    int hideWidth;
    /**
     * Starts at -1, meaning not loaded, so ShowFloatRunnable reads the stored value on the first
     * show.
     */
    int savedY;

    public FloatController(Context context)
    {
        handler = new NamedHandler((new StringBuilder()).append(getClass().getName()).append("44").toString());
        visible = false;
        targetX = 0;
        targetY = 0;
        savedY = -1;
        iconWidth = 0;
        iconHeight = 0;
        statusBarHeight = 0;
        pieHalfHeight = 0;
        hideWidth = 0;
        this.context = context;
        windowManager = (WindowManager)this.context.getSystemService("window");
        edgeHelper = new FloatPieController(this.context);
        // Uses the same name that DesktopFloatService passes to PrefsHelper for its config string.
        prefs = context.getSharedPreferences("desktop_float_view_config", 0);
        statusBarHeight = getStatusBarHeight();
        hideWidth = this.context.getResources().getDimensionPixelSize(R.dimen.desktop_float_icon_hide_width);
        pieHalfHeight = this.context.getResources().getDimensionPixelSize(R.dimen.desktop_float_pie_half_height);
        // The window size is the intrinsic size of the first fade frame; ShowFloatRunnable uses it
        // for the LayoutParams.
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.desktop_float_icon_click_fade1);
        iconWidth = drawable.getIntrinsicWidth();
        iconHeight = drawable.getIntrinsicHeight();
    }

    public final void hideView()
    {
        // The flag is cleared before removeView, so a failed removal is reported once and never
        // retried.
        if(visible)
        {
            visible = false;
            if(iconView != null)
            {
                try
                {
                    windowManager.removeView(iconView);
                }
                catch(Exception exception)
                {
                    ErrorReporter.report();
                }
            }
        }
    }

    public final void release()
    {
        // Closes only the pie; the icon window stays as it is.
        if(edgeHelper != null)
            edgeHelper.hide();
    }

    /**
     * Receives the icon's window X and vertical centre from FloatView on a tap or from
     * LongPressRunnable on a long press.
     */
    @Override
    public final void onDragMove(int movingRight, int movingY)
    {
	    if(edgeHelper != null)
	    {
	        targetY = movingY;
	        int screenHeight = windowManager.getDefaultDisplay().getHeight();
	        int top = pieHalfHeight;
	        // The centre must stay at least pieHalfHeight from either edge; for example, a 1920 px
	        // screen with pieHalfHeight 300 allows 300 to 1620.
	        int bottom = screenHeight - top;
	        ValueAnimator topAnim = null;
	        // Out of range on either side: the icon is animated toward the limit over 50 ms and
	        // the pie is anchored at that limit.
	        if(movingY < top)
	        {
	            topAnim = ValueAnimator.ofFloat(new float[] {
	                movingY, top - iconView.getWidth() / 2
	            });
	            targetY = top;
	        } else
	        if(movingY > bottom)
	        {
	            topAnim = ValueAnimator.ofFloat(new float[] {
	                movingY, bottom - iconView.getWidth() / 2
	            });
	            targetY = bottom;
	        }
	        // With a clamp, SnapEndListener opens the pie after the animation; otherwise it opens
	        // at once at the given Y.
	        if(topAnim != null)
	        {
	            topAnim.addUpdateListener(new TopUpdateListener(this));
	            topAnim.setDuration(50L);
	            topAnim.addListener(new SnapEndListener(this, movingRight));
	            topAnim.start();
	        } else
	        {
	            showIdleAnimation(movingRight, targetY);
	        }
	    }
	}
	
	/**
	 * Plays the one-shot fade-out on the icon, opens the pie on the half of the screen the icon is
	 * in, and schedules ShowIconRunnable for when the fade ends.
	 */
	final void showIdleAnimation(int x, int y)
	{
	    if(iconView != null)
	    {
	        iconView.setBackgroundResource(R.anim.desktop_float_icon_click_fade_out);
	        AnimationDrawable animDrawable = (AnimationDrawable)iconView.getBackground();
	        animDrawable.setOneShot(true);
	        animDrawable.start();
	        int screenWidth = windowManager.getDefaultDisplay().getWidth();
	        int left;
	        // On a 1080 px wide screen, x 700 is past 540, so the pie is anchored at left 1080; x
	        // 300 anchors it at 0.
	        if(x > screenWidth / 2)
	            left = screenWidth;
	        else
	            left = 0;
	        // Adds statusBarHeight to y, the same offset FloatView subtracts from raw touch Y.
	        edgeHelper.show(left, statusBarHeight + y, x, this);
	        int fadeWidth = animDrawable.getNumberOfFrames();
	        // Total fade time is the frame count times the first frame's duration; 6 frames of 50
	        // ms give 300 ms.
	        long fadeDelay = animDrawable.getDuration(0) * fadeWidth;
	        handler.postDelayed(new ShowIconRunnable(this), fadeDelay);
	    }
	}
	
	/**
	 * Clamps the released position vertically, slides X to the nearer edge in a time proportional
	 * to the distance, then stores the final X and Y in fields and preferences.
	 */
	@Override
	public final void onDragRelease(int currentX, int currentY)
	{
	    if(iconView != null)
	    {
	        int width = iconView.getWidth();
	        int height = iconView.getHeight();
	        int screenWidth = windowManager.getDefaultDisplay().getWidth();
	        int screenHeight = windowManager.getDefaultDisplay().getHeight();
	        // Above the screen is pinned to 0; below it is pinned to screenHeight - height -
	        // statusBarHeight, and the window is moved there at once.
	        if(currentY < 0)
	        {
	            currentY = 0;
	            iconView.moveWindow(currentX, 0);
	        } else
	        if(currentY > screenHeight - height)
	        {
	            currentY = screenHeight - height - statusBarHeight;
	            iconView.moveWindow(currentX, currentY);
	        }
	        int targetX;
	        float distance;
	        // The side is chosen by the icon's centre: width 100 at x 400 on a 1080 screen gives a
	        // centre of 450, under 540, so it goes left.
	        if(currentX + width / 2 < screenWidth / 2)
	        {
	            targetX = -hideWidth;
	            distance = currentX + hideWidth;
	        } else
	        {
	            targetX = (screenWidth - width) + hideWidth;
	            distance = (screenWidth - currentX) + hideWidth;
	        }
	        // Any non-positive or NaN distance becomes 1, so the computed duration is never
	        // negative.
	        if(!(distance > 0.0F))
	            distance = 1.0F;
	        ValueAnimator touchXAnim = ObjectAnimator.ofFloat(new float[] {
	            currentX, (float)targetX
	        });
	        // A full screen width takes 300 ms; 540 px on a 1080 screen takes 150 ms.
	        touchXAnim.setDuration((long)((300F * distance) / (float)screenWidth));
	        touchXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	        // Y stays fixed for the whole slide, and each frame changes only X.
	        touchXAnim.addUpdateListener(new SnapXUpdateListener(this, currentY));
	        touchXAnim.start();
	        // Kept both here and in preferences so the next show, even in a new process, restores
	        // this spot.
	        this.targetX = targetX;
	        this.savedY = currentY;
	        android.content.SharedPreferences.Editor editor = prefs.edit();
	        editor.putInt("11AFE246C54357C92DDDBE503037F123", this.targetX);
	        editor.putInt("BD36D6F3635C5EF3058148757B1C5B11", this.savedY);
	        ViewHelper2.commitPrefs(editor);
	    }
	}
	
	// Reads the system status bar height through the internal dimen resource, 20px if unavailable
	private int getStatusBarHeight()
	{
		int statusBarHeight = 20;
		try
		{
			Class dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimenInstance = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int resId = ((Integer)field.get(dimenInstance)).intValue();
			statusBarHeight = context.getResources().getDimensionPixelSize(resId);
		} catch(Exception exception)
		{
			ErrorReporter.report();
		}
		return statusBarHeight;
	}
	
	@Override
	public final void onTaskChanged(int direction)
	{
	    // If the pie rejects the selection, the icon window is removed; otherwise the icon returns
	    // to its resting spot with the idle background.
	    if(edgeHelper != null)
	        if(!edgeHelper.onItemSelected(direction))
	            hideView();
	        else
	        if(iconView != null && visible)
			{
	            iconView.moveWindow(targetX, savedY);
				iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.desktop_float_icon_click_fade1));
			}
	}
	
	@Override
	public final void onIconClick()
	{
	    if(iconView != null && visible)
	        iconView.inMoveMode = true;
	    StatsModelOffline.addOfflineCustomStats("bl_12");
	}
	
	@Override
	public final void onShown()
	{
	    // Fades the pie background, then plays the one-shot fade-in on the icon if it is shown.
	    if(edgeHelper != null)
	        edgeHelper.fadeOutBackground();
	    if(iconView != null && visible)
	    {
	        iconView.setBackgroundResource(R.anim.desktop_float_icon_click_fade_in);
	        AnimationDrawable animDrawable = (AnimationDrawable)iconView.getBackground();
	        animDrawable.setOneShot(true);
	        animDrawable.start();
	    }
	}
	
	@Override
	public final void onForegroundChanged(boolean home)
	{
	    try
	    {
	        // Leaves move mode and closes the pie before putting the icon back; any exception is
	        // reported.
	        if(iconView != null && visible)
				iconView.inMoveMode = false;
	        release();
	        // Turns the centre into a top edge: a centre of 960 with a 100 px icon gives 910.
	        targetY = targetY - iconView.getHeight() / 2;
	        if(targetY != savedY)
	        {
	            // When home is true, the top is animated from targetY to savedY over 50 ms;
	            // otherwise the window jumps to targetX, targetY.
	            if(home)
	            {
	                ValueAnimator top = ValueAnimator.ofFloat(new float[] {
	                    targetY, savedY
	                });
	                top.setInterpolator(new AccelerateDecelerateInterpolator());
	                top.addUpdateListener(new YUpdateListener(this));
	                top.setDuration(50L);
	                top.start();
	            } else
	            {
	            	iconView.moveWindow(targetX, targetY);
	            }
	        }
	    } catch(Exception exception)
	    {
	        ErrorReporter.report();
	    }
	}
}
