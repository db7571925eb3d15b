/*
 * Shows a guide bubble as a popup panel. showAt picks the arrow-up or arrow-down background and
 * padding, then installs the content view. resizeToContent measures that content, builds scale-in
 * and scale-out animations pivoted at pivotX, and places the bubble using anchorPoint,
 * arrowDirection and arrowSide. The bubble hides itself on a touch when cancelable, or on either
 * of two notification types while shown. Callers set anchorPoint, maxWidth and pivotX before
 * resizeToContent, and showAt or finishDelayed must run first, because resizeToContent scales
 * currentBackground without a null check.
 */
package com.uc.browser.animation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.PopupPanel;
import com.uc.framework.theme.SegmentedDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

public final class BubbleGuideView extends PopupPanel implements View.OnTouchListener
{
    /**
     * Shared by every instance; only the show animation uses it, so the hide animation keeps the
     * default interpolator.
     */
    private static final Interpolator interpolator2 = new BackEaseOutInterpolator();
    /**
     * Screen point the bubble is placed against; resizeToContent reads it and needs it non-null.
     */
    public Point anchorPoint;
    /**
     * Upper bound for the measured width, passed in an AT_MOST measure spec.
     */
    public int maxWidth;
    private SegmentedDrawable upBackground;
    private SegmentedDrawable downBackground;
    /**
     * Background chosen by finishDelayed; it stays null until that runs.
     */
    private SegmentedDrawable currentBackground;
    /**
     * Fraction of the parent width used as the x pivot of both animations, and also passed to the
     * background's setScale.
     */
    public float pivotX;
    private boolean arrowUp;
    /**
     * Only 0 or 1 is stored; 1 makes the bubble extend to the left of the anchor.
     */
    public int arrowDirection;
    /**
     * Only 2 or 3 is stored; 3 makes the bubble sit above the anchor.
     */
    public int arrowSide;
    /** Whether a touch on the bubble hides it. */
    private boolean cancelable = true;
    /** Whether the bubble takes touches; when not, they reach the views below it. */
    private boolean touchable = true;
    
    public BubbleGuideView(final Context context, final int n) {
        super(context);
        this.currentBackground = null;
        this.pivotX = 0.0f;
        this.arrowUp = true;
        this.arrowDirection = 0;
        this.arrowSide = 2;
        // Goes through the setter, so any value other than 0 or 1 falls back to 0.
        this.setArrowDirection(n);
    }
    
    public BubbleGuideView(final Context context) {
        this(context, 0);
    }
    
    /**
     * Background and padding are set before the content view is attached; b true selects the
     * arrow-up form.
     */
    public final void showAt(final View contentView, final boolean b) {
        this.finishDelayed(b);
        this.setContentView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * Chooses the background and padding for the arrow direction. The arrow height is added to the
     * top padding for an up arrow and to the bottom padding for a down arrow, so the content
     * clears the arrow. When no cached background is used, a three-part segmented drawable is
     * built from left, middle and right images.
     */
    public final void finishDelayed(final boolean arrowUp) {
        this.arrowUp = arrowUp;
        ThemeManager.getInstance().getThemeResources();
        if (this.arrowUp) {
            final int n = (int)(ThemeResources.getDimension(R.dimen.bubble_guide_arrow_height) + ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_top));
            final int n2 = (int)ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_bottom);
            final int n3 = (int)ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_left);
            if (this.upBackground != null) {
                this.currentBackground = this.upBackground;
            }
            else {
                this.currentBackground = new SegmentedDrawable(new Drawable[] { ThemeResources.getDrawable("guide_bubble_left.9.png"), ThemeResources.getDrawable("guide_bubble_middle.9.png"), ThemeResources.getDrawable("guide_bubble_right.9.png") });
            }
            this.setBackgroundDrawable(this.currentBackground);
            this.setPadding(n3, n, n3, n2);
        }
        else {
            final int n = (int)ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_bottom);
            final int n2 = (int)(ThemeResources.getDimension(R.dimen.bubble_guide_arrow_height) + ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_top));
            final int n3 = (int)ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_left);
            if (this.upBackground != null) {
                this.currentBackground = this.downBackground;
            }
            else {
                this.currentBackground = new SegmentedDrawable(new Drawable[] { ThemeResources.getDrawable("guide_bubble_left_down.9.png"), ThemeResources.getDrawable("guide_bubble_middle_down.9.png"), ThemeResources.getDrawable("guide_bubble_right_down.9.png") });
            }
            this.setBackgroundDrawable(this.currentBackground);
            this.setPadding(n3, n, n3, n2);
        }
    }
    
    /**
     * Any value other than 0 or 1 is stored as 0; for example, 5 gives 0.
     */
    public final void setArrowDirection(final int n) {
        if (n != 0 && 1 != n) {
            this.arrowDirection = 0;
        }
        else {
            this.arrowDirection = n;
        }
    }
    
    public final void setCancelable(final boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final void setTouchable(final boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // When not touchable, this returns false without dispatching, so the event is left
        // unconsumed here.
        return this.touchable && super.dispatchTouchEvent(motionEvent);
    }
    
    /**
     * Any value other than 2 or 3 is stored as 2.
     */
    public final void setArrowSide(final int n) {
        if (2 != n && 3 != n) {
            this.arrowSide = 2;
        }
        else {
            this.arrowSide = n;
        }
    }
    
    @Override
    public final void resizeToContent() {
        // Pivot type 2 is relative to the parent, so the bubble grows over 300 ms from x = pivotX
        // times the parent width, at the parent's top edge.
        final Animation showAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 2, this.pivotX, 2, 0.0f);
        showAnimation.setDuration(300L);
        showAnimation.setInterpolator(interpolator2);
        this.setShowAnimation(showAnimation);
        final Animation hideAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 2, this.pivotX, 2, 0.0f);
        hideAnimation.setDuration(200L);
        this.setHideAnimation(hideAnimation);
        this.setSize(0, 0);
        // Integer.MIN_VALUE is the AT_MOST mode, so the content may use up to maxWidth in width
        // and up to the screen height.
        this.measure(View.MeasureSpec.makeMeasureSpec(this.maxWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenHeight, Integer.MIN_VALUE));
        final int measuredWidth = this.getMeasuredWidth();
        final int measuredHeight = this.getMeasuredHeight();
        this.currentBackground.setScale(this.pivotX);
        this.setSize(measuredWidth, measuredHeight);
        final int x = this.anchorPoint.x;
        final int y = this.anchorPoint.y;
        // Example: anchor (500, 300), a measured size of 200 by 80, direction 1 and side 3 give
        // margins (300, 220). With direction 0 and side 2, the bubble's top-left corner sits on
        // the anchor at (500, 300).
        this.setMargins(1 == this.arrowDirection ? x - measuredWidth : x, 3 == this.arrowSide ? y - measuredHeight : y);
    }
    
    @Override
    public final void notify(final NotifyEvent notifyEvent) {
        // Either notification hides a shown bubble with argument false, whereas touch-driven hides
        // pass true.
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
            if (this.shown) {
                this.hideToolLayer(false);
            }
        }
        else if (notifyEvent.type == NotificationCenter.NOTIFY_ID_3 && this.shown) {
            this.hideToolLayer(false);
        }
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        boolean b = true;
        // Action 0 is ACTION_DOWN. Only the down event is consumed and hides the bubble (unless
        // it is not cancelable); later events of the gesture return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.cancelable) {
                this.hideToolLayer(true);
            }
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Any touch on a view using this listener hides a cancelable bubble and is consumed.
        if (this.cancelable) {
            this.hideToolLayer(true);
        }
        return true;
    }
}
