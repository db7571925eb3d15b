/*
 * Draws and runs the radial menu. openFlower places the PieItems on a ring around the touch point
 * and animates them in. onDraw rotates the canvas for each item to paint its background, highlight
 * circle, icon and label. onTouchEvent hit-tests touches in polar form to select an item. Lifting
 * the finger over an item reports its index through the StateListener; lifting elsewhere or
 * pressing back plays the collapse. Animation listeners change the opening flag and fadePaint and
 * call invalidate, while FloatPieController sets released and drops the paints and bitmaps on
 * destroy.
 */
package com.MelvaLor.desktopwidget.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.MelvaLor.desktopwidget.WidgetUtils;
import com.MelvaLor.internet.org.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PieView extends View
{
    /**
     * Index set by the last findItemAt, or -1 after a miss; passed to onTaskChanged when the
     * finger lifts.
     */
    private int selectedIndex = -1;
    
    /**
     * Shifts the radial hit band inward in findItemAt.
     */
    private int touchSlop;

    /**
     * Pie center in view coordinates, set by openFlower; toPolar and onDraw measure from it.
     */
    Point center;

    /**
     * The constructor truncates both radii to whole pixels before storing them as floats.
     */
    float innerRadius;
    
    float outerRadius;
    
    double gapHeight;
    
    float itemHeight;

    /**
     * Half of the semicircle left over after the items and gaps, in radians. openFlower uses it to
     * center the items, and toPolar adds it to every touch angle except one level with the center.
     */
    float angleOffset;
    
    /**
     * Holds PieItem objects filled by FloatPieController; their order fixes each item's angle and
     * its selectedIndex.
     */
    List items = new ArrayList();

    PieItem selectedItem;

    /**
     * True from openFlower until PieCloseListener ends the opening animation; blocks a second
     * openFlower in the meantime.
     */
    boolean opening = false;
    
    /**
     * Set while the animated collapse runs. It blocks a second collapse and enables label drawing;
     * finishAnimation clears it.
     */
    boolean closing = false;
    
    boolean clickFeedback = false;

    StateListener callback;
    
    /**
     * Once true, onDraw draws nothing.
     */
    boolean released = false;
    
    Bitmap clickBitmap;
    
    Bitmap circleBitmap;
    
    Paint fadePaint;
    
    Paint textPaint;
    
    Paint bitmapPaint;
    
    /**
     * X position of the click bitmap in onDraw; its y centers the bitmap on center.y.
     */
    int indicatorX;

    Bitmap itemBg;

    Bitmap itemBgSelected;

    boolean isOverseas = false;
    
    /**
     * True when the center lies in the right half of the view; onDraw then flips each item
     * horizontally.
     */
    boolean mirrored = false;

    public PieView(Context context)
    {
        super(context);
        setWillNotDraw(false);
        setDrawingCacheEnabled(false);
        center = new Point(0, 0);

        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        
        Resources resources = context.getResources();
        touchSlop = (int) resources.getDimension(R.dimen.desktop_float_touch_slop);
        innerRadius = (int) resources.getDimension(R.dimen.desktop_float_pie_inner_radious);
        outerRadius = (int) resources.getDimension(R.dimen.desktop_float_pie_outer_radious);
        
        itemHeight = resources.getDimension(R.dimen.desktop_float_pie_item_height);
        gapHeight = resources.getDimension(R.dimen.desktop_float_pie_gap_height);
        
        // Both casts expect the drawables to be BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        clickBitmap = ((BitmapDrawable)resources.getDrawable(
                R.drawable.desktop_float_icon_click_fade6)).getBitmap();
        circleBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.desktop_float_circle))
                .getBitmap();

        isOverseas = WidgetUtils.isIntlPackage(context);
        if (isOverseas) {
            Resources res = context.getResources();
            itemBg = ((BitmapDrawable) res.getDrawable(
                    R.drawable.desktop_float_pie_item_bg)).getBitmap();
            itemBgSelected = ((BitmapDrawable) res.getDrawable(
                    R.drawable.desktop_float_pie_item_bg_selected)).getBitmap();
        } else {
            Resources res = context.getResources();
            itemBg = ((BitmapDrawable) res.getDrawable(
                    R.drawable.desktop_float_pie_item_cn_bg)).getBitmap();
            itemBgSelected = ((BitmapDrawable) res.getDrawable(
                    R.drawable.desktop_float_pie_item_cn_bg_selected)).getBitmap();
            // textPaint exists only in non-overseas builds, which matches onDraw drawing labels
            // only in those builds.
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(0x6cffffff);
            textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.desktop_float_pie_item_textsize));
            released = false;
        }
        released = false;
    }

    /**
     * Returns at once while an opening is still running. Otherwise it clears feedback and
     * selection, lays out every item and starts the staggered opening animations.
     */
    public final void openFlower(int centerX, int centerY, int indicatorX)
    {
        if (opening)
            return;
        
        clickFeedback = false;

        fadePaint.setAlpha(0);
        center.x = centerX;
        center.y = centerY;
        this.indicatorX = indicatorX;

        opening = true;
        selectedItem = null;

        mirrored = center.x > (getWidth() / 2);

        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            PieItem item = (PieItem) iterator.next();
            item.selected = false;
        }

        // Example with innerRadius 100, itemHeight 50 and gapHeight 10: each item spans asin(0.5)
        // ≈ 0.524 rad and each gap asin(0.05) ≈ 0.050. For five items, angleOffset = (π − 2.618 −
        // 0.200)/2 ≈ 0.162.
        double gapAngle = Math.asin(gapHeight / 2.0D / innerRadius);
        double angle = Math.asin(itemHeight / innerRadius);
        angleOffset = (float)(3.141592653589793D - items.size() * angle -
                (items.size() - 1) * gapAngle) / 2.0F;
        
        // The first item starts at angleOffset + π/2 + half an item angle, ≈ 1.994 rad in the
        // example; each later item adds angle + gapAngle ≈ 0.574.
        double itemAngle = angleOffset + 1.5707964F + angle / 2.0D;        
        
        // Items sit at the ring's middle radius, e.g. 150 for radii 100 and 200, placed to the
        // right of center; the canvas rotation in onDraw swings them to their angle.
        int centralPositionAtCircle = (int) (innerRadius + (outerRadius - innerRadius) / 2.0F);
        
        int itemCenterX = center.x + centralPositionAtCircle;
        int itemCenterY = center.y;
        for (Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            PieItem item = (PieItem)iterator.next();
            if (item == null)
                continue;
            
            int offsetX = 0;
            int offsetY = 0;
            
            // Overseas icons are centered on that point; other icons are anchored one third across
            // and two thirds down.
            if (isOverseas) {
                offsetX = item.width / 2;
                offsetY = item.height / 2;
            } else {
                offsetX = 1 * item.width / 3;
                offsetY = 2 * item.height /3;
            }

            item.x = (itemCenterX - offsetX);
            item.y = (itemCenterY - offsetY);
            item.startAngle = (float)itemAngle;
            item.sweepAngle = (float)angle;
            itemAngle += gapAngle + angle;
        }
        
        byte b = 0;
        int count = items.size() - 1;
        
        // Iterates from the last item, so that item animates first. Delays are b·680/16 in integer
        // ms, giving 0, 42, 85, 127 and 170 for five items.
        for (int i = count; i >= 0; i--) 
        {
            PieItem pieItem = (PieItem)items.get(i);
            long startDelay = b * 680L / 16L;

            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0.0F, 1.0F);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.addUpdateListener(new AngleUpdateListener(this, pieItem));
            alphaAnimation.setStartDelay(startDelay);
            alphaAnimation.setDuration(255L);

            // A value-only animator with no start delay, unlike alphaAnimation; its values reach
            // the item only through ProgressUpdateListener.
            ValueAnimator widthAnimation = ObjectAnimator.ofFloat(new float[] { 0.4F, 1.0F });
            widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            widthAnimation.setDuration(255L);
            widthAnimation.addUpdateListener(new ProgressUpdateListener(this, pieItem));
            
            animatorSet.play(alphaAnimation).with(widthAnimation);
            animatorSet.start();
            b = (byte) (b + 1);
        }

        // Runs 475 ms: ClickFadeListener fades fadePaint in over the last part, and
        // PieCloseListener clears opening at the end.
        ValueAnimator alphaAnimation = ObjectAnimator.ofFloat(new float[] { 0.0F, 1.0F });
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.addUpdateListener(new ClickFadeListener(this));
        alphaAnimation.setDuration(475L);
        alphaAnimation.addListener(new PieCloseListener(this));
        alphaAnimation.start();
    }

    /**
     * Returns at once while a collapse is running. With showResult false it sends only
     * onForegroundChanged(false), nothing animates and closing stays false. With true it sends
     * onShown and starts a 340 ms fade plus a 255 ms reverse animation for each item.
     */
    private void animateCollapse(boolean showResult)
    {
        if (closing)
            return;
        
        clickFeedback = false;

        if (!showResult) {
            if (null != callback)
            {
                callback.onForegroundChanged(false);
            }
            return;
        }

        if (null != callback)
        {
            callback.onShown();
        }
        
        closing = true;
        ValueAnimator fadeAnimator = ObjectAnimator.ofFloat(new float[] { 0.0F, 1.0F });
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(new PieFadeOutListener(this));
        fadeAnimator.setDuration(340L);
        fadeAnimator.addListener(new AnimEndListener(this));
        fadeAnimator.start();
        
        // All items start together, unlike the staggered opening.
        for (byte b = 0; b < items.size(); ++b)
        {
            PieItem pieItem = (PieItem)items.get(b);
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator angleAnimation = ValueAnimator.ofFloat(0.0F, 1.0F);
            angleAnimation.setInterpolator(new DecelerateInterpolator());
            angleAnimation.addUpdateListener(new ReverseAngleUpdateListener(this, pieItem));
            angleAnimation.setStartDelay(0L);
            angleAnimation.setDuration(255L);
            
            ValueAnimator widthAnimation = ObjectAnimator.ofFloat(new float[] { 0.3F, 1.0F });
            widthAnimation.setDuration(255L);
            widthAnimation.addUpdateListener(new FractionUpdateListener(this, pieItem));
            
            animatorSet.play(angleAnimation).with(widthAnimation);
            animatorSet.start();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        // Guards against drawing after FloatPieController.destroy, which drops the paints and
        // recycles the bitmaps.
        if (this.released || this.fadePaint == null ||
                this.itemBg == null || this.itemBg.isRecycled()) {
            return;
        }
        if (clickFeedback)
        {
            canvas.drawBitmap(clickBitmap, indicatorX,
                    center.y - clickBitmap.getHeight() / 2, fadePaint);
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            PieItem pi = (PieItem) it.next();
            // Items not yet advanced by their opening animation are skipped.
            if (pi.animProgress > 0.01F)
            {
                Bitmap bgBitmap = (pi.selected) ? itemBgSelected
                        : itemBg;
                // restoreToCount undoes each item's transforms, so they never add up across items.
                int stateCount = canvas.save();
                if (mirrored) {
                    canvas.scale(-1f, 1f);
                    canvas.translate(-2 * getWidth(), 0);
                }
                // Converts radians to degrees for Canvas.rotate: e.g. 1.994 rad becomes about
                // 114.3°.
                float angle = (float) (pi.getCurrentAngle() * 180.0 / Math.PI);
                canvas.rotate(angle, center.x, center.y);

                // The selected item gets the circle under its background; every other item gets it
                // on top.
                if (selectedItem == pi) {
                    canvas.drawBitmap(circleBitmap, center.x + innerRadius,
                            center.y - circleBitmap.getHeight() / 2, fadePaint);
                }
                canvas.drawBitmap(bgBitmap, center.x + innerRadius,
                        center.y - bgBitmap.getHeight() / 2, pi.paint);
                if (selectedItem != pi) {
                    canvas.drawBitmap(circleBitmap, center.x + innerRadius,
                            center.y - circleBitmap.getHeight() / 2, fadePaint);
                }

                // Moves to the item's top-left corner. When mirrored, a second flip inside the
                // item's box keeps the icon from appearing reversed.
                canvas.translate(pi.x, pi.y);
                if (mirrored) {
                    canvas.scale(-1f, 1f);
                    canvas.translate(-pi.width, 0);
                }
                pi.icon.draw(canvas);

                // Labels appear only in non-overseas builds, where textPaint exists, and only
                // during click feedback or a collapse.
                if (!isOverseas && (clickFeedback || closing)) {

                    if (mirrored) {
                        // Counter-rotates about the icon's center against the canvas rotation,
                        // with the sign swapped when mirrored.
                        canvas.rotate(angle - 360f, pi.width / 2, pi.height / 2);
                    } else {
                        canvas.rotate(360f - angle, pi.width / 2, pi.height / 2);
                    }

                    // The baseline sits 7/5 of the icon height below its top, e.g. 84 px for a 60
                    // px icon.
                    canvas.drawText(pi.label, 0, pi.height * 2 / 5
                            + pi.height, textPaint);
                }
                canvas.restoreToCount(stateCount);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e)
    {
        PieItem itemReached;
        float x = e.getX();
        float y = e.getY();
        boolean animResult = true;
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Returning false on a missed down stops the framework from sending the rest of this
            // gesture to the view.
            itemReached = findItemAt(toPolar(x, y));
            if (itemReached == null)
                return false;
            if (selectedItem != itemReached)
            {
                selectItem(itemReached);
                invalidate();
            }
            return animResult;
        }
        else
        {
            if (MotionEvent.ACTION_UP == action)
            {
                // Finger lifted over an item: no animation, and the index goes to the callback.
                // Lifted anywhere else: animated collapse.
                if (selectedItem != null) {
                    animateCollapse(false);
                    if (null != callback)
                    {
                        callback.onTaskChanged(selectedIndex);
                    }
                    return animResult;
                }
                animateCollapse(true);
                return animResult;
            }
            else
            {
                if (MotionEvent.ACTION_CANCEL == action)
                {
                    clearSelection();
                    invalidate();
                    return false;
                }
                if(MotionEvent.ACTION_MOVE == action)
                {
                    PointF polar;
                    polar = toPolar(x, y);
                    
                    // Leaving the ring clears the selection. The touchSlop shift in findItemAt
                    // cannot extend the band here, because only distances from innerRadius to
                    // outerRadius get past these checks.
                    if (polar.y < innerRadius)
                    {
                        clearSelection();
                        invalidate();
                        return false;
                    }
                    else if (polar.y > outerRadius)
                    {
                        clearSelection();
                        invalidate();
                        return false;
                    }
                    else
                    {
                        itemReached = findItemAt(polar);
                        if (itemReached == null)
                        {
                            clearSelection();
                            invalidate();
                            return false;
                        }
                        if (selectedItem != itemReached)
                        {
                            selectItem(itemReached);
                            invalidate();
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // A back press plays the animated collapse, and the event is still passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            animateCollapse(true);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends a collapse: the pie may collapse again and no item stays selected.
     */
    final void finishAnimation()
    {
        closing = false;
        clearSelection();
        invalidate();
    }

    /**
     * Unmarks the previous item, so at most one item is marked selected.
     */
    private void selectItem(PieItem pieItem)
    {
        if (selectedItem != null)
        {
            selectedItem.selected = false;
        }
        if (pieItem != null)
        {
            pieItem.selected = true;
            selectedItem = pieItem;
        }
        else
        {
            selectedItem = null;
        }
    }

    private void clearSelection()
    {
        if (selectedItem != null)
        {
            selectedItem.selected = false;
        }
        selectedItem = null;
    }

    // Converts a touch point to polar form around the pie center: x holds the angle, y the distance.
    private PointF toPolar(float x, float y)
    {
        // π/2 is kept, with no angleOffset, when the touch is level with the center (deltaY 0).
        PointF pointF = new PointF();
        pointF.x = 1.5707964F;
        float deltaX = center.x - x;
        // When center.x is 0, the horizontal difference becomes x − center.x instead.
        if (center.x == 0) {
            deltaX = -deltaX;
        }
        float deltaY = center.y - y;
        pointF.y = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // Above center the angle is 3π/2 + asin(deltaX/r) + angleOffset; below it is 5π/2 −
        // asin(deltaX/r) + angleOffset. A touch straight above gives 3π/2 + 0.162 ≈ 4.874 with the
        // example offset. A touch exactly at center has deltaY 0, so no division by r = 0 happens.
        if (deltaY > 0.0F)
        {
            pointF.x = (float)(4.71238898038469 + Math.asin(deltaX / pointF.y) + angleOffset);
        }
        else if (deltaY < 0.0F)
        {
            pointF.x = 7.853982F - (float) Math.asin(deltaX / pointF.y) + angleOffset;
        }
        return pointF;
    }

    /**
     * Resets selectedIndex to -1, so a miss leaves -1. Otherwise it returns the first item in list
     * order whose band and angle span contain the point, and records that item's index.
     */
    private PieItem findItemAt(PointF pointF)
    {
        selectedIndex = -1;
        for (int index = 0; index < items.size(); index++) {
            PieItem pieItem = (PieItem) items.get(index);
            // The band is shifted inward by touchSlop: with radii 100 and 200 and a slop of 10,
            // distances above 90 and below 190 count.
            if (innerRadius - touchSlop < pointF.y
                    && outerRadius - touchSlop > pointF.y
                    && pieItem.getCurrentAngle() < pointF.x
                    && pieItem.getCurrentAngle() + pieItem.sweepAngle > pointF.x) {
                selectedIndex = index;
                return pieItem;
            }
        } 
        return null;
    }
}
