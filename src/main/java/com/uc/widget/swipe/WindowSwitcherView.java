/*
 * A view that arms on a second finger, tracks a swipe, shows window bitmaps, and animates between
 * windows until one is chosen. Animation states are registered under ids, and switchTo makes one
 * of them current. onDraw steps and draws that state each frame; once the switcher is showing, the
 * state is no longer busy and no gesture is tracked, it reports targetWindow through
 * onWindowSelected, hides itself and recycles the cached bitmaps. onTouchEvent runs the
 * SwipeDetector's state machine inline, and the detector calls back into onSwipeStart and
 * onSwipeEnd, which forward to the current state. Screen-size, foreground and theme notifications
 * update sizes, cancel an active touch or reapply the background.
 */
package com.uc.widget.swipe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.log.LogWriter;

import java.util.ArrayList;
import java.util.Iterator;

public final class WindowSwitcherView extends View
  implements NotifyListener, SwipeListener
{
  /**
   * Slots of per-window bitmaps, filled through the listener's page-cache callbacks and recycled
   * when the switcher closes.
   */
  public PageCache bitmapCache;
  /**
   * Id of the current animation state, used as a key into pageMap; it is not a window index.
   */
  private int currentWindow;
  private SwipeDetector gestureDetector;
  /**
   * The switcher opens only while this is true; this class only ever clears it, on ACTION_DOWN and
   * on opening.
   */
  boolean gestureArmed = false;
  /**
   * True while the detector tracks during a touch; while it is set, onDraw stops stepping the
   * state, so the switcher cannot finish.
   */
  private boolean gestureActive = false;
  int itemGap;
  WindowSwitcherListener listener;
  /**
   * Animation states by id for switchTo, and in pageList in registration order for relayout.
   */
  private SparseArray pageMap = new SparseArray();
  private ArrayList pageList = new ArrayList();
  Point screenSize = new Point();
  Point thumbnailSize = new Point();
  /**
   * Result of the last step(); while it is true, touches bypass the detector and the switcher
   * cannot close.
   */
  private boolean pageBusy = false;
  /**
   * Window index reported through onWindowSelected when the switcher closes; it is public and is
   * not written anywhere in this class.
   */
  public int targetWindow = 0;
  /**
   * True from opening until selection; it is also what onTouchEvent returns, so touches are
   * consumed only while the switcher is shown.
   */
  private boolean switcherVisible = false;
  /**
   * Set on ACTION_DOWN and cleared by onSwipeEnd; on ACTION_UP it decides whether the detector
   * gets deactivated.
   */
  private boolean touchHeld = false;
  /**
   * Frame counter: frames and milliseconds accumulated since the last one-second window.
   */
  private int frameCount = 0;
  private long elapsed = 0L;
  private long last = System.currentTimeMillis();

  SwitcherOwnerRef selfRef = new SwitcherOwnerRef(this);

  public WindowSwitcherView(Context paramContext, WindowSwitcherListener paramWindowSwitcherListener)
  {
    super(paramContext);
    this.listener = paramWindowSwitcherListener;
    this.bitmapCache = new PageCache(paramWindowSwitcherListener);
    setWillNotDraw(false);
    this.gestureDetector = new SwipeDetector(paramContext, this);
    // Shared animation scale read from a dimension resource.
    SwitchAnimation.durationScale = (int)paramContext.getResources().getDimension(R.dimen.window_switcher_animaiton_standard_amount);
    // Runs before any state is added, so here it only sets sizes; the states are first laid out by
    // a later updateSizes.
    updateSizes();
    NotificationCenter.getInstance().register(this, NotificationCenter.SCREEN_SIZE_CHANGED);
    NotificationCenter.getInstance().register(this, NotificationCenter.FOREGROUND_CHANGED);
    NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    // Each state is keyed by a SwitchAnimation id; this order is also the order in which
    // updateSizes calls layout().
    addPage(SwitchAnimation.stateIdle, new SwipeGestureState(this));
    addPage(SwitchAnimation.stateNext, new StackSwitchState(this));
    addPage(SwitchAnimation.statePrev, new SlideDragState(this));
    addPage(SwitchAnimation.stateBack, new CoverSlideAnimation(this));
    addPage(SwitchAnimation.stateDrag, new PreviewSlideState(this));
    addPage(SwitchAnimation.stateEdge, new ScaleEnterState(this));
    addPage(SwitchAnimation.stateSnap, new CarouselState(this));
    addPage(SwitchAnimation.stateMove, new PeekSlideAnimation(this));
    addPage(SwitchAnimation.stateSwitch, new StackSlideAnimation(this));
    addPage(SwitchAnimation.stateReturn, new SingleSlideAnimation(this));
    // Starts in the idle state without recording a stat.
    switchTo(SwitchAnimation.stateIdle, false, 0);
    applyTheme();
  }

  protected final void onDraw(Canvas paramCanvas)
  {
    SwitchAnimation localSwitchAnimation = (SwitchAnimation)this.pageMap.get(this.currentWindow);
    // While a gesture is tracked the state is not advanced, so it follows the finger, and pageBusy
    // keeps its last value.
    if (!this.gestureActive)
      this.pageBusy = localSwitchAnimation.step();
    localSwitchAnimation.draw(paramCanvas);
    // Closes the switcher once it is shown, the current state has stopped stepping and no finger
    // is tracked.
    if ((this.switcherVisible) && (!this.pageBusy) && (!this.gestureActive))
    {
      int i = this.targetWindow;
      new StringBuilder("switch window to ").append(String.valueOf(i));
      this.switcherVisible = false;
      LogWriter.write("OnWindowSwitcherStop!");
      this.listener.onWindowSelected(i);
      setVisibility(View.GONE);
      // Frees the bitmaps held in the cache slots after the window has been picked.
      this.bitmapCache.recycleAll();
    }
    // Frame times are accumulated, and once 1000 ms or more have passed, the count and the time
    // restart from zero.
    long l = System.currentTimeMillis();
    this.elapsed = (l - this.last + this.elapsed);
    this.frameCount = (1 + this.frameCount);
    if (this.elapsed >= 1000L)
    {
      new StringBuilder("FPS: ").append(String.valueOf(this.frameCount));
      this.elapsed = 0L;
      this.frameCount = 0;
    }
    this.last = l;
    // Keeps requesting redraws while the switcher is shown, which drives the animation.
    if (this.switcherVisible)
      invalidate();
  }

  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // While a state is busy animating, events skip the detector but still update the view-level
    // flags below.
    if (!this.pageBusy)
    {
      SwipeDetector localSwipeDetector = this.gestureDetector;
      int k = paramMotionEvent.getAction();
      // When not yet tracking, watch for a second finger and for enough travel to start a swipe.
      if (!localSwipeDetector.tracking)
      {
        switch (k & MotionEvent.ACTION_MASK)
        {
        // Down and up clear active, which allows the detector to arm on the next second finger.
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
          localSwipeDetector.active = false;
          break;
        case MotionEvent.ACTION_MOVE:
          // Only runs after a second finger has armed the detector.
          if (localSwipeDetector.armed)
          {
            localSwipeDetector.onEvent(paramMotionEvent);
            // edgeSlop is the margin width, and flingX and flingY are the far edges set at arming,
            // so a point counts as outside when it lies within the margin of any screen edge.
            float f1 = localSwipeDetector.edgeSlop;
            float f2 = localSwipeDetector.flingX;
            float f3 = localSwipeDetector.flingY;
            float f4 = paramMotionEvent.getRawX();
            float f5 = paramMotionEvent.getRawY();
            int i1 = 1 < paramMotionEvent.getPointerCount() ? 1 : 0;
            // f6 and f8 shift the second pointer (or the first, when only one is down) by the
            // difference between the first pointer's local and raw positions.
            float f6 = paramMotionEvent.getX() - paramMotionEvent.getRawX() + paramMotionEvent.getX(i1);
            int i2 = 1 < paramMotionEvent.getPointerCount() ? 1 : 0;
            float f7 = paramMotionEvent.getY() - paramMotionEvent.getRawY();
            float f8 = paramMotionEvent.getY(i2) + f7;
            // whether the first or the second pointer lies outside the usable screen area
            int i = ((f4 < f1) || (f5 < f1) || (f4 > f2) || (f5 > f3)) ? 1 : 0;
            int m = ((f6 < f1) || (f8 < f1) || (f6 > f2) || (f8 > f3)) ? 1 : 0;
            // If both pointers are near an edge the centre is cleared to -1; if only one is, the
            // centre comes from the other pointer, and no swipe starts on this move.
            if ((i != 0) && (m != 0))
            {
              localSwipeDetector.centerX = -1.0F;
              localSwipeDetector.centerY = -1.0F;
              break;
            }
            if (i != 0)
            {
              localSwipeDetector.centerX = SwipeDetector.getPointerX(paramMotionEvent, 1);
              localSwipeDetector.centerY = SwipeDetector.getPointerY(paramMotionEvent, 1);
              break;
            }
            if (m != 0)
            {
              localSwipeDetector.centerX = paramMotionEvent.getX(0);
              localSwipeDetector.centerY = paramMotionEvent.getY(0);
              break;
            }
            // Travel beyond dpiFactor starts tracking: the initial span is kept across resetState,
            // the detector restarts from this event, and onSwipeEnd's result becomes tracking,
            // which is true because this class's onSwipeEnd returns true.
            if (localSwipeDetector.getTravelDistance() > SwipeDetector.dpiFactor)
            {
              // -1 means the span has not been computed yet; it becomes the distance between the
              // first pointers, so dx 30 and dy 40 give 50.
              if (localSwipeDetector.firstSpan == -1.0F)
              {
                float f9 = localSwipeDetector.firstDx;
                float f10 = localSwipeDetector.firstDy;
                localSwipeDetector.firstSpan = FloatMath.sqrt(f9 * f9 + f10 * f10);
              }
              float f11 = localSwipeDetector.firstSpan;
              localSwipeDetector.resetState();
              localSwipeDetector.prevEvent = MotionEvent.obtain(paramMotionEvent);
              localSwipeDetector.onEvent(paramMotionEvent);
              localSwipeDetector.armed = false;
              localSwipeDetector.firstSpan = f11;
              localSwipeDetector.tracking = localSwipeDetector.listener.onSwipeEnd(localSwipeDetector);
            }
          }
          break;
        // A second finger arms the detector unless active is set; the far edges are the screen
        // size minus the margin, so 1080 px wide with a 20 px margin gives flingX 1060.
        case MotionEvent.ACTION_POINTER_DOWN:
          if (!localSwipeDetector.active)
          {
            DisplayMetrics localDisplayMetrics = localSwipeDetector.context.getResources().getDisplayMetrics();
            localSwipeDetector.flingX = (localDisplayMetrics.widthPixels - localSwipeDetector.edgeSlop);
            localSwipeDetector.flingY = (localDisplayMetrics.heightPixels - localSwipeDetector.edgeSlop);
            localSwipeDetector.resetState();
            localSwipeDetector.prevEvent = MotionEvent.obtain(paramMotionEvent);
            localSwipeDetector.onEvent(paramMotionEvent);
            localSwipeDetector.armed = true;
          }
          break;
        // Lifting a finger while armed moves the centre to the pointer named by the action's
        // index.
        case MotionEvent.ACTION_POINTER_UP:
          if (localSwipeDetector.armed)
          {
            int j = SwipeDetector.getPointerIndex(k);
            localSwipeDetector.centerX = SwipeDetector.getPointerX(paramMotionEvent, j);
            localSwipeDetector.centerY = SwipeDetector.getPointerY(paramMotionEvent, j);
          }
          break;
        default:
          break;
        }
      }
      else
      {
        // While tracking, forward moves that changed position, and handle fingers being lifted.
        switch (k & MotionEvent.ACTION_MASK)
        {
        // Resets detector state; active is cleared only if the detector is not armed.
        case MotionEvent.ACTION_UP:
          if (!localSwipeDetector.armed)
            localSwipeDetector.active = false;
          localSwipeDetector.resetState();
          break;
        case MotionEvent.ACTION_MOVE:
        {
          int i;
          if ((localSwipeDetector.lastEvent != null) && (paramMotionEvent != null))
          {
            // If a finger was lifted since the last event, the remaining pointer, corrected by the
            // offset stored at pointer-up, is compared with the old midpoint of both fingers;
            // otherwise both pointers are compared as integers with the last event.
            if (paramMotionEvent.getPointerCount() < localSwipeDetector.lastEvent.getPointerCount())
            {
              int m = (int)(paramMotionEvent.getX(0) - localSwipeDetector.offsetX);
              int n = (int)(paramMotionEvent.getY(0) - localSwipeDetector.offsetY);
              int i1 = (int)((localSwipeDetector.lastEvent.getX(0) + localSwipeDetector.lastEvent.getX(1)) / 2.0F);
              int i2 = (int)((localSwipeDetector.lastEvent.getY(0) + localSwipeDetector.lastEvent.getY(1)) / 2.0F);
              i = ((m == i1) && (n == i2)) ? 0 : 1;
            }
            else
            {
              i = (((int)paramMotionEvent.getX(0) == (int)localSwipeDetector.lastEvent.getX(0)) && ((int)SwipeDetector.getPointerX(paramMotionEvent, 1) == (int)SwipeDetector.getPointerX(localSwipeDetector.lastEvent, 1)) && ((int)paramMotionEvent.getY(0) == (int)localSwipeDetector.lastEvent.getY(0)) && ((int)SwipeDetector.getPointerY(paramMotionEvent, 1) == (int)SwipeDetector.getPointerY(localSwipeDetector.lastEvent, 1))) ? 0 : 1;
            }
          }
          else
          {
            // Without a previous event, nothing is forwarded.
            i = 0;
          }
          // Changed moves go to onSwipeStart, which drives the current state, and then become the
          // previous event after the old one is recycled.
          if (i != 0)
          {
            localSwipeDetector.onEvent(paramMotionEvent);
            localSwipeDetector.listener.onSwipeStart(localSwipeDetector);
            localSwipeDetector.prevEvent.recycle();
            localSwipeDetector.prevEvent = MotionEvent.obtain(paramMotionEvent);
          }
          break;
        }
        case MotionEvent.ACTION_POINTER_UP:
        {
          // With enabled set, the offset between the lifted pointer and the current centre is
          // stored so the next move can match the remaining finger against the old midpoint;
          // otherwise the centre moves to that pointer and state is reset.
          if (localSwipeDetector.enabled)
          {
            int j = SwipeDetector.getPointerIndex(k);
            localSwipeDetector.offsetX = (SwipeDetector.getPointerX(paramMotionEvent, j) - localSwipeDetector.currentX);
            localSwipeDetector.offsetY = (SwipeDetector.getPointerY(paramMotionEvent, j) - localSwipeDetector.currentY);
            break;
          }
          int j = SwipeDetector.getPointerIndex(k);
          localSwipeDetector.centerX = SwipeDetector.getPointerX(paramMotionEvent, j);
          localSwipeDetector.centerY = SwipeDetector.getPointerY(paramMotionEvent, j);
          if (!localSwipeDetector.armed)
            localSwipeDetector.active = true;
          localSwipeDetector.resetState();
          break;
        }
        default:
          break;
        }
      }
    }
    // The unmasked action is switched on here, so pointer-down and pointer-up events match none of
    // these cases.
    switch (paramMotionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // A new touch clears the arm flag and copies whether the detector is still tracking.
      this.gestureArmed = false;
      this.gestureActive = this.gestureDetector.tracking;
      this.touchHeld = true;
      break;
    case MotionEvent.ACTION_UP:
    {
      // On release the detector is deactivated only if onSwipeEnd has not run since the down, and
      // the current state is reset.
      this.gestureActive = false;
      if (this.touchHeld)
        this.gestureDetector.deactivate();
      SwitchAnimation localSwitchAnimation = (SwitchAnimation)this.pageMap.get(this.currentWindow);
      if (localSwitchAnimation != null)
        localSwitchAnimation.reset();
      break;
    }
    case MotionEvent.ACTION_MOVE:
      this.gestureActive = this.gestureDetector.tracking;
      break;
    default:
      break;
    }
    if (!this.pageBusy)
    {
      // With fewer than two pointers and the switcher closed, the detector is deactivated.
      if ((paramMotionEvent.getPointerCount() < 2) && (!this.switcherVisible))
        this.gestureDetector.deactivate();
      // Opens the switcher once: sizes are refreshed, the view is shown and starts its redraw loop
      // in onDraw, and the listener and a stat are notified.
      if ((this.gestureDetector.tracking) && (!this.switcherVisible) && (this.gestureArmed))
      {
        this.gestureArmed = false;
        updateSizes();
        this.switcherVisible = true;
        setVisibility(View.VISIBLE);
        invalidate();
        LogWriter.write("OnWindowSwitcherStart!");
        this.listener.onSwitchStart();
        StatsModel.addCustomStats("ges_07");
      }
    }
    return this.switcherVisible;
  }

  /**
   * Returns the cached bitmap for a window index, loading it into a slot on a miss. On a hit only
   * the access time is refreshed. On a miss the chosen slot is loaded at screen size, cleared to
   * transparent and passed to onPageLoaded to be painted; if no bitmap results, null is returned
   * and the listener is not called.
   */
  final Bitmap getWindowBitmap(int paramInt)
  {
    PageCache localPageCache = this.bitmapCache;
    PageSlot localPageSlot = null;
    long l = System.currentTimeMillis();
    // If several slots share the index, the last match wins.
    for (PageSlot localPageSlot1 : localPageCache.slots)
    {
      if (localPageSlot1.pageIndex == paramInt)
        localPageSlot = localPageSlot1;
    }
    PageSlot localPageSlot2;
    if (localPageSlot == null)
    {
      // take the first free slot, otherwise the least recently used one
      localPageSlot2 = null;
      for (PageSlot localPageSlot3 : localPageCache.slots)
      {
        if (localPageSlot3.pageIndex == -1)
        {
          localPageSlot2 = localPageSlot3;
          break;
        }
      }
      if (localPageSlot2 == null)
      {
        for (PageSlot localPageSlot4 : localPageCache.slots)
        {
          // The comparison is strict, so with slots last used at 100, 50 and 50 ms, the first slot
          // at 50 is reused.
          if ((localPageSlot2 == null) || (localPageSlot2.lastAccessTime > localPageSlot4.lastAccessTime))
            localPageSlot2 = localPageSlot4;
        }
      }
      localPageSlot2.load(paramInt, l, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
      if (localPageSlot2.bitmap != null)
      {
        localPageSlot2.bitmap.eraseColor(0);
        localPageCache.callback.onPageLoaded(paramInt, localPageSlot2.bitmap);
      }
    }
    else
    {
      localPageSlot.lastAccessTime = l;
      localPageSlot2 = localPageSlot;
    }
    return localPageSlot2.bitmap;
  }

  /**
   * Bitmap of the separate scratch slot, as last loaded by clearCurrentBitmap.
   */
  final Bitmap getCurrentBitmap()
  {
    return this.bitmapCache.scratchSlot.bitmap;
  }

  /**
   * Reloads the scratch slot at screen size under index 0, clears it and lets onPreview paint it;
   * nothing is drawn if no bitmap results.
   */
  final void clearCurrentBitmap()
  {
    PageCache localPageCache = this.bitmapCache;
    localPageCache.scratchSlot.load(0, 0L, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
    if (localPageCache.scratchSlot.bitmap != null)
    {
      localPageCache.scratchSlot.bitmap.eraseColor(0);
      localPageCache.callback.onPreview(localPageCache.scratchSlot.bitmap);
    }
  }

  /**
   * Makes the state with this id current and starts it; the flag is passed on and, when true, also
   * records a stat, and the id must have been registered through addPage.
   */
  final void switchTo(int paramInt1, boolean paramBoolean, int paramInt2)
  {
    this.currentWindow = paramInt1;
    ((SwitchAnimation)this.pageMap.get(this.currentWindow)).start(paramBoolean, paramInt2);
    if (paramBoolean)
      StatsModel.addCustomStats("ges_08");
  }

  /**
   * Registers a state both by id for lookup and in a list for relayout.
   */
  private void addPage(int paramInt, SwitchAnimation paramSwitchAnimation)
  {
    this.pageMap.append(paramInt, paramSwitchAnimation);
    this.pageList.add(paramSwitchAnimation);
  }

  /**
   * Thumbnails are 60% of the screen on each axis and the gap is 10% of the width, so 1080 x 1920
   * gives 648 x 1152 and a 108 px gap; every registered state then lays itself out again.
   */
  private void updateSizes()
  {
    this.screenSize.x = DeviceInfo.screenWidth;
    this.screenSize.y = DeviceInfo.screenHeight;
    this.thumbnailSize.x = ((int)(0.6F * this.screenSize.x));
    this.thumbnailSize.y = ((int)(0.6F * this.screenSize.y));
    this.itemGap = ((int)(0.1F * this.screenSize.x));
    Iterator localIterator = this.pageList.iterator();
    while (localIterator.hasNext())
      ((SwitchAnimation)localIterator.next()).layout();
  }

  /**
   * Refreshes the theme manager, then reads the background colour from it.
   */
  private void applyTheme()
  {
    ThemeManager.getInstance().refresh();
    setBackgroundColor(ThemeResources.getColor("window_switcher_bg_color"));
  }

  /**
   * Detector callback for each changed move while tracking, forwarded to the current state.
   */
  public final boolean onSwipeStart(SwipeDetector paramSwipeDetector)
  {
    ((SwitchAnimation)this.pageMap.get(this.currentWindow)).onSwipe(paramSwipeDetector);
    return true;
  }

  /**
   * Detector callback when tracking starts; clearing touchHeld stops ACTION_UP from deactivating
   * the detector, and the returned true becomes the detector's tracking flag.
   */
  public final boolean onSwipeEnd(SwipeDetector paramSwipeDetector)
  {
    this.touchHeld = false;
    ((SwitchAnimation)this.pageMap.get(this.currentWindow)).onSwipeBegin(paramSwipeDetector);
    return true;
  }

  /**
   * Size changes trigger relayout and, if the view is shown, end the touch; going to the
   * background (data false) also ends it, and theme changes reapply the background.
   */
  public final void notify(NotifyEvent paramNotifyEvent)
  {
    if (paramNotifyEvent.type == NotificationCenter.SCREEN_SIZE_CHANGED)
    {
      updateSizes();
      if (getVisibility() == View.VISIBLE)
        cancelTouch();
    }
    else if (paramNotifyEvent.type == NotificationCenter.FOREGROUND_CHANGED)
    {
      if (!((Boolean)paramNotifyEvent.data).booleanValue())
        cancelTouch();
    }
    else if (paramNotifyEvent.type == NotificationCenter.THEME_CHANGED)
    {
      applyTheme();
    }
  }

  /**
   * Dispatches a synthetic ACTION_UP at (0, 0), so onTouchEvent runs the same release handling as
   * a lifted finger.
   */
  private void cancelTouch()
  {
    dispatchTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), 1, 0.0F, 0.0F, -1));
  }
}
