/*
 * Plays a slide animation over bookmark rows and serves the row offsets that rows read back
 * through the layout-provider methods. The first draw after pendingLayout is set lays out the
 * bookmark rows and measures how far the first left icon and the first right icon sit from the
 * edges. It then configures the float animator through scrollByDelta and starts it. While
 * animState is not zero, touches are not passed on, so rows cannot be pressed during a run. A row
 * whose layoutProvider is this view reads getOffsetStart, getOffsetEnd and getItemOffset while
 * drawing.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.uc.customview.BaseView;
import com.nineoldandroids.animation.ValueAnimator;

public final class AnimatedBookmarkListView extends BookmarkListView
    implements BookmarkLayoutProvider
{
    /**
     * Zero means idle and lets touches through. scrollByDelta stores its argument here: 1 chooses
     * the decelerating run, and any other value chooses the reversed run.
     */
    int animState = 0;
    /**
     * Set to 0 in the constructor and on every scrollByDelta; getOffsetStart returns it.
     */
    int offsetStart;
    int offsetEnd;
    /**
     * Returned by getItemOffset for state 2; scrollByDelta starts it at startOffset, which is 0.
     */
    int currentOffset;
    /**
     * Created on the first scrollByDelta and reused afterwards, with new end values and timing for
     * each run.
     */
    ValueAnimator animator = null;
    int startOffset;
    int endOffset;
    /**
     * Negated right edge of the first left icon found, for example -40 for an icon whose right
     * edge is 40.
     */
    int offsetStartX = 0;
    /**
     * Gap from the first right icon's left edge to the list's right edge (mX + mWidth): for
     * example 0 + 480 - 420 = 60.
     */
    int offsetStartY = 0;
    /**
     * Added to offsetStartY to form endOffset.
     */
    int spacing;
    /**
     * When true, the next drawChildren measures the icons and starts a run, then clears it.
     */
    boolean pendingLayout = false;
    AnimationStateListener stateListener;
    /** How the rows are shown; BookmarkManagerView.setDisplayMode sets it. */
    int displayMode;
    
    public AnimatedBookmarkListView(Context ctx)
    {
        super(ctx);
        offsetStart = 0;
        offsetEnd = 0;
    }
    
    /**
     * Prepares the animator without starting it, so callers must call start. State 1 animates from
     * 1 to 0 over 260 ms with a decelerating curve; any other state animates from 0 to 1 over 300
     * ms with an accelerate-decelerate curve. The pixel range runs from 0 to offsetStartY +
     * spacing, for example 60 + 8 = 68.
     */
    final void scrollByDelta(int state)
    {
        float startVal = 1.0f;
        float endVal   = 0.0f;
        
        animState = state;
        offsetStart = 0;
        offsetEnd = 0;
        
        long duration;
        BaseInterpolator interpolator;
        
        if (animState == 1)
        {
            duration = 260l;
            interpolator = new DecelerateInterpolator(1.3f);
        }
        else
        {
            duration = 300l;
            interpolator = new AccelerateDecelerateInterpolator();
            startVal = 0.0f;
            endVal = 1.0f;
        }
        startOffset = 0;
        endOffset = offsetStartY + spacing;
        currentOffset = startOffset;
        
        // Listeners are attached only when the animator is created; later runs only replace the
        // range of its single float value holder.
        if (animator == null)
        {
            animator = ValueAnimator.ofFloat(startVal, endVal);
            animator.addUpdateListener(new BookmarkAnimationUpdateListener(this));
            animator.addListener(new BookmarkAnimationListener(this));
        } 
        else
            animator.getValues()[0].setFloatValues(startVal, endVal);
        
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
    }
    
    @Override
    public final boolean dispatchTouch(MotionEvent event)
    {
        // While a run is marked (animState not 0) the event is dropped and false is returned.
        boolean handled = false;
        if (animState == 0)
            handled = super.dispatchTouch(event);
        return handled;
    }
    
    @Override
    public final void drawChildren(Canvas canvas)
    {
        if (pendingLayout)
        {
            // Cleared first, so the measuring and start happen once per request even though
            // drawChildren runs every frame.
            pendingLayout = false;
            // 开始滚动动画 layout
            int viewCnt = getChildCount(); // 一页显示的view的数量
            boolean hasLeftSet = false;
            boolean hasRightSet = false;
            
            for (int i = 0; i < viewCnt; i++)
            {
                BaseView view = getChildAt(i);
                if (view == null)
                    continue;
                if (!(view instanceof BookmarkItemView))
                    continue;
                BookmarkItemView item = (BookmarkItemView)view;
                // Each row's icons and text are laid out before its icon rects are read.
                item.layoutLeftIcons();
                item.layoutRightIcons();
                item.layoutText();
                if (!hasLeftSet && item.getLeftIconRect() != null)
                {
                    offsetStartX = -item.getLeftIconRect().right;
                    hasLeftSet = true;
                }
                
                if (!hasRightSet && item.getRightIconRect() != null)
                {
                    Rect rect = item.getRightIconRect();
                    offsetStartY = mX + mWidth - rect.left;
                    hasRightSet = true;
                }
                
                // Only the first row with a left icon rect and the first row with a right icon
                // rect set the offsets; the loop ends once both have been found.
                if (hasLeftSet && hasRightSet)
                    break;
            }
            // State 1 selects the 260 ms run from 1 to 0, and the animator is started right away.
            scrollByDelta(1);
            if (animator != null)
                animator.start();
            
        }
        // The rows draw after the offsets are updated, so this frame already uses them.
        super.drawChildren(canvas);
    }
    
    @Override
    public final int getOffsetStart()
    {
        return offsetStart;
    }
    
    @Override
    public final int getOffsetEnd()
    {
        return offsetStart;
    }
    
    /**
     * State 2 gets currentOffset; every other state gets offsetEnd.
     */
    @Override
    public final int getItemOffset(int state)
    {
        if (state == 2)
            return currentOffset;
        else
            return offsetEnd;
    }
}
