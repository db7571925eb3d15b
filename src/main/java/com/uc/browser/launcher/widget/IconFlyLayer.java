package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.uc.browser.launcher.widget2.DragSource;
import com.uc.browser.launcher.widget2.FolderWidget;
import com.uc.util.BitmapHelper;
import com.uc.util.hosts.AnimationParams;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The animated folder flying effect.
 *
 */
public final class IconFlyLayer extends AnimatedLayer {

    /**
     * Must be set before startFlying runs, which reads host.slot and host.widget without null
     * checks.
     */
    WidgetHolder host;
    /**
     * While true, onLayout and requestLayout are ignored, so the flying views keep the positions
     * they were given by hand.
     */
    private boolean animating = false;

    /**
     * Scratch rects.
     */
    
    private Rect startRect = new Rect();
    private Rect endRect = new Rect();
    private final int[] tmpOffset = new int[2];

    /**
     * Widget animation interpolators.
     */
    private Interpolator interpolator1 = new DecelerateInterpolator();
    /**
     * Titles fly with the linear interpolator and icon tiles with the decelerating one.
     */
    private Interpolator interpolator2 = new LinearInterpolator();

    /**
     * Queue for animations waiting to start.
     */
    public ArrayList waitingAnimations = new ArrayList();

    /**
     * Currently active animations.
     */
    ArrayList activeAnimations = new ArrayList();

    /**
     * Constructor.
     * 
     * @param context Reference to application context.
     */
    public IconFlyLayer(Context context) {
        super(context);
    }

    /**
     * Prepare the layer for the folder fly effect.
     */
    @Override
    final void startFlying() {
        // Set before any addView below, because addView requests a layout that would otherwise
        // reset the hand-placed children.
        animating = true;

        // take a snapshot of the item background.
        Bitmap bitmap = host.slot.renderBitmap(false);
        
        // With no background snapshot, the tiles and titles still fly and only the background view
        // is left out.
        if (bitmap != null) {
            // create view.
            SnapshotView view = new SnapshotView(mContext);
            view.snapshotEnabled = false;
            view.setSnapshot(bitmap);
            this.addView(view);
            
            // place the snapshot over the icon.
            Rect bounds = new Rect();
            host.slot.getIconBounds(bounds);
            int offsetX = bounds.left
                    + host.slot.getPaddingLeft();
            int offsetY = bounds.top
                    + host.slot.getPaddingTop();

            int top = offsetX;
            int left = offsetY;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The horizontal offset goes first as the left edge, sized to the bitmap: a 48x48
            // bitmap at (14, 16) spans (14, 16) to (62, 64).
            view.layout(top, left, top + width, left + height);
            
            view.liveDraw = true;
        }

        // create animations for each visible tile.
        flyIcons();
        
        // fly-in the source widget title.
        if (host.widget instanceof DragSource) {
            // Direction 1 moves the source title from offset 0 up to minus its height; this item's
            // title below uses 0 and rises from its height to 0.
            Bitmap b = ((DragSource) host.widget).createTitleBitmap();
            ((DragSource) host.widget).getTitleBounds(startRect);
            scheduleFly(b, startRect, 1, interpolator2);
        } 
        
        // fly-in this item title.
        Bitmap b = host.slot.createTitleBitmap();
        host.slot.getTitleBounds(endRect);
        // startRect and endRect are scratch rects, and scheduleFly takes what it needs from the
        // rect at once.
        scheduleFly(b, endRect, 0, interpolator2);

        // notify listeners.
        if (listener != null) {
            // onStart fires once everything is scheduled but before any fly has started, because
            // each start is posted.
            listener.onTransitionStart();
        }
    }

    /**
     * Prepare icons for animation.
     */
    private void flyIcons() {
        // Each tile starts 90 ms after the one before it, so tiles 0 to 3 start at 0, 90, 180 and
        // 270 ms and each runs 200 ms.
        long delay = 0;
        
        // Number of items to animate.
        int itemCount = Math.min(host.slot.getPageIndex(), 4);

        // loop over the cells, creating a new animation for each visible tile.
        for (int i = 0; i < itemCount; i++) {
            // hide the item from the owner widget.
            host.slot.setIconVisible(i, false);

            // render a snapshot of the tile.
            FolderWidget folder = host.slot;
            // An index outside iconStates throws before any array is touched; iconRects and
            // iconBitmaps must be at least that long.
            if (i < 0 || i >= folder.childIconVisible.length) {
                throw new IllegalArgumentException("setIconVisible index out out bounds:" + i);
            }
            // Shifts the icon rect to the origin so the icon draws at (0, 0) in a bitmap of its
            // own size; it is shifted back after drawing.
            tmpOffset[0] = folder.childBounds[i].left;
            tmpOffset[1] = folder.childBounds[i].top;
            folder.childBounds[i].offset(-tmpOffset[0], -tmpOffset[1]);
            Bitmap snapshot = BitmapHelper.createBitmap(folder.childBounds[i].width(),
                    folder.childBounds[i].height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(snapshot);
            // A missing or recycled icon bitmap leaves a transparent tile of the right size
            // instead of failing.
            if (folder.childIcons[i] != null && !folder.childIcons[i].isRecycled()) {
                canvas.drawBitmap(folder.childIcons[i], null, folder.childBounds[i], folder.iconPaint);
            }
            // Must exactly undo the earlier shift, since this rect is the folder's own layout
            // state.
            folder.childBounds[i].offset(tmpOffset[0], tmpOffset[1]);

            // initialize the animation.
            Rect bounds = new Rect();
            FolderWidget target = host.slot;
            if (i < 0 || i >= target.childIconVisible.length) {
                throw new IllegalArgumentException("setIconVisible index out out bounds:" + i);
            }
            // Folder icon coordinates are shifted by the folder offset into this layer's
            // coordinates.
            bounds.set(target.childBounds[i]);
            bounds.offset(target.offsetX, target.offsetY);
            
            // Direction 0 makes each tile rise into place from one tile height below; only tiles
            // use the view bounds.
            scheduleFly(snapshot, bounds, delay, 0, 200, interpolator1, true);
            
            // increment the delay for the next animation.
            delay += 90;
        }
    }

    /**
     * Create a new fly-in animation with default parameters.
     * 
     * @param b
     * @param area
     * @param direction
     */
    private void scheduleFly(Bitmap b, Rect area, int direction, Interpolator i) {
        // Defaults: no delay, 400 ms, view bounds not used.
        scheduleFly(b, area, 0, direction, 400, i, false);
    }

    /**
     * Create a new fly-in animation.
     * 
     * @param image
     * @param area
     * @param delay
     * @param direction
     * @param duration
     * @param interpolator
     * @param useViewBounds
     */
    private void scheduleFly(Bitmap image, Rect area, long delay, int direction, long duration,
            Interpolator interpolator, boolean useViewBounds) {
        // create an animated view.
        SnapshotView view = new SnapshotView(mContext);
        // The view is added now, but its movement only begins after the delay; until then it sits
        // at offsetY = start.
        view.setSnapshot(image);
        
        // add the view to the layer. 
        this.addView(view);
        
        // set the initial bounds of the view.
        view.layout(area.left, area.top, area.right, area.bottom);
        // The clip is one area in size in view coordinates, so content shifted down by offsetY
        // stays hidden until it slides into the clip.
        view.clipRect = new Rect(0, 0, area.width(), area.height());
        view.liveDraw = true;
        view.useViewBounds = useViewBounds;

        // calculate the initial offset and final positions for the view
        // based on the animation direction.
        int start = 0;
        int end = 0;
        // Direction 0 animates offsetY from the area height to 0; any other value animates from 0
        // to minus the height. For a 40 px area that is 40 to 0, or 0 to -40.
        if (direction == 0) {
            start = area.height();
        } else {
            end = -area.height();
        }
        view.offsetY = start;

        // create a new fly animation with the previously-calculated values.
        AnimationParams params = new AnimationParams();
        params.duration = duration;
        
        // A null interpolator keeps the AnimationParams default, which dispatchDraw calls
        // unconditionally.
        if (interpolator != null) {
            params.interpolator = interpolator;
        }
        
        // dispatchDraw moves the view held in tag.
        params.tag = view;
        params.fromValue = start;
        params.toValue = end;

        // start the animation after the specified delay.
        postDelayed(new FlyStarter(this, params), delay);
    }

    /**
     * Step the active animations, and finalize the layout once all are done.
     * 
     * @param canvas
     *            The canvas on which to draw the view.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Nothing is stepped while no animation is active, including during the delay before the
        // first FlyStarter runs.
        if (!activeAnimations.isEmpty()) {
            // loop over the set of active animations.
            Iterator iterator = activeAnimations.iterator();
            // One timestamp per frame, so all animations step against the same clock.
            long time = System.currentTimeMillis();
            while (iterator.hasNext()) {
                AnimationParams properties = (AnimationParams) iterator.next();

                // initialize the start time for this animation.
                if (properties.startTime == -1) {
                    // A startTime of -1 means the animation has not been drawn yet, so its clock
                    // starts at its first frame rather than when it was posted.
                    properties.startTime = time;
                }

                // calculate the percent completion of this animation.
                float elapsed = ((float) (time - properties.startTime))
                        / properties.duration;
                // Clamped so the last frame lands exactly on toValue: 450 ms into a 400 ms fly
                // gives 1.125, which is used as 1.0.
                if (elapsed >= 1.0f) {
                    properties.finished = true;
                    elapsed = 1.0f;
                }

                // execute the next step of this animation.
                float interpolation = properties.interpolator.getInterpolation(elapsed);
                float value = (interpolation * (properties.toValue - properties.fromValue))
                        + properties.fromValue;
                // The cast truncates toward zero, so -12.7 becomes -12.
                properties.state = ((int) (value));

                int offset = properties.state;
                
                // move along the animated view.
                SnapshotView snapshotView = (SnapshotView) properties.tag;
                snapshotView.offsetY = (offset);
                snapshotView.invalidate();

                // if the animation has finished, remove it.
                if (properties.finished) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                }

                // if all animations have finished, unlock our layout.
                if (activeAnimations.isEmpty() && waitingAnimations.isEmpty()
                        && activeAnimations.isEmpty()) {

                    // notify widget that we've finished animating.
                    if (listener != null) {
                        // Completion runs inside the loop right after the last removal: first the
                        // listener, then the drag view and icons are restored, then layout is
                        // unlocked.
                        listener.onTransitionEnd(this);
                    }
                    
                    // show the drag view again.
                    if (host.slot.getDragView() != null) {
                        host.slot.getDragView().setVisibility(View.VISIBLE);
                    }

                    // make widget contents visible again.
                    int pageIndex = Math.min(host.slot.getPageIndex(), 4);
                    for (int i = 0; i < pageIndex; i++) {
                        // Uses the same count that flyIcons hid, min(page index, 4), so exactly
                        // the hidden icons come back.
                        host.slot.setIconVisible(i, true);
                    }

                    // Cleared last, so layout requests made while restoring the icons are still
                    // suppressed.
                    animating = false;
                }
            }

            // Keeps frames coming while animations remain; frames stop once the list is empty.
            invalidate();
        }

        // dispatch draw request to children.
        super.dispatchDraw(canvas);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top,
            int right, int bottom) {
        // While flying, children keep their hand-set positions.
        if (!animating) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
    
    @Override
    public final void requestLayout() {
        // Requests made while animating are dropped; they are not queued here.
        if (!animating) {
            super.requestLayout();
        }
    }
}
