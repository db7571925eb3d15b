/*
 * Turns horizontal drags on a web window into side-page previews and swipe navigation.
 * handleTouchEvent decides for each MotionEvent whether a drag starts, feeds its offsets to the
 * PreviewPanel and, on release, judges a fling from VelocityTracker speed. PreviewView is built
 * with this scroller, and the ConnectionState methods supply it with bitmaps and take its scroll
 * begin, finish and end events. Page pictures live in one static PreviewCache shared by every
 * instance, whose slots 0, 1 and 2 are used for the left, current and right pictures. A second
 * swipe in the same direction within 2000 ms of a scroll ending is marked ACTION_NAVIGATE and
 * handed to the window callback when that scroll ends. NotificationCenter events clear the cache,
 * drop bitmaps or reload the swipe setting.
 */
package com.uc.widget.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.util.log.LogWriter;
import com.uc.util.stats.FfabbTracker;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;

public final class HorizonScroller implements NotifyListener, ConnectionState {
    /**
     * Shared by every HorizonScroller and built by the first constructor call, so pictures taken
     * for one window stay until a notification clears the cache.
     */
    public static PreviewCache previewCache;
    /**
     * Values stored in pendingAction; handleTouchEvent also uses -1 for an event that neither
     * blocks the gesture nor asks to navigate. Only ACTION_NONE skips gesture tracking for the
     * event.
     */
    public static int ACTION_NONE = 0;
    public static int ACTION_PREVIEW = 1;
    public static int ACTION_NAVIGATE = 2;

    /**
     * Set once the first consumed MOVE of a home-page drag has had the touch slop taken off its
     * step; cleared on DOWN and on release.
     */
    private boolean offsetAdjusted;
    private VelocityTracker velocityTracker;
    /**
     * Platform minimum fling speed in pixels per second, scaled for the screen; a release counts
     * as a fling only at twice this value.
     */
    private float minFlingVelocity;
    private boolean flinging;
    private float gestureStartX;
    /**
     * Time the last scroll ended, set in onHorizonScrollEnd; while it is 0 the repeat-swipe check
     * in handleTouchEvent cannot pass.
     */
    private long lastSwipeTime;
    private long lastUpTime;
    /**
     * Lets handleTouchEvent read the swipe setting lazily on its first call; later changes arrive
     * through notify.
     */
    private boolean settingsLoaded;
    private boolean swipeEnabled;
    /**
     * False until the first MOVE of a gesture stores lastX and downY, since the DOWN stores only
     * downX.
     */
    private boolean startPosRecorded;
    /**
     * Whether the left or right page is the home page, judged by its URL in getLeftBuf and
     * getRightBuf; both are cleared when a scroll ends.
     */
    private boolean backIsHome;
    private boolean forwardIsHome;
    private boolean currentBufFromHome;
    /**
     * Set when getLeftBuf or getRightBuf finds a side page; cleared together in
     * onHorizonScrollEnd.
     */
    private boolean backPreviewActive;
    private boolean forwardPreviewActive;

    public PreviewPanel previewView;
    /**
     * currentBuf points at cache slot 1 after getCurrentBuf, and sideBuf at the side buffer asked
     * for last; both are set to null on a NOTIFY_ID_5 event carrying false.
     */
    public Bitmap currentBuf;
    public Bitmap sideBuf;
    /**
     * Shared with PendingEventReplay, which clears dispatchPending and justEnded, replays
     * pendingEvents only while pendingEventsTime is at most 2000 ms old, and sets
     * dispatchingEvents during the replay.
     */
    public boolean dispatchPending;
    public long pendingEventsTime;
    public boolean dispatchingEvents;
    public boolean justEnded;
    /**
     * 0 until startAutoScroll or onScrollFinished sets 1 or 2; the ffabb_000 and ffabb_002 stats
     * are recorded only while it is 0.
     */
    public int mode = 0;
    /**
     * Only type 16 makes createPreviewView build a panel.
     */
    public int previewType = 16;
    private long downTime = 0L;
    /**
     * -1 marks no gesture position; the release sets downX, lastX and downY back to -1.
     */
    private float downX = -1;
    private float lastX = -1;
    private float downY = -1;
    /**
     * True from the MOVE that starts a drag until the release; while true, MOVE events are passed
     * to the panel.
     */
    public boolean scrolling = false;
    /**
     * Cleared in onHorizonScrollBegin and set again in onHorizonScrollEnd, so no new drag can
     * start while a scroll runs.
     */
    public boolean horizonAllowed = true;
    /**
     * When false, handleTouchEvent ignores every event and returns false.
     */
    public boolean swipeAllowed = true;
    private boolean pendingRefresh = false;
    /**
     * Set by onScrollFinished: 2 or 1 after those outcomes while the panel is in state 1, and 3
     * after outcome 3; the repeat-swipe check needs 1 with a right swipe or 2 with a left one.
     */
    private int lastSwipeDirection = 0;
    /**
     * Status from the first pass of the most recent handleTouchEvent call, read by
     * onHorizonScrollEnd.
     */
    private int pendingAction = -1;

    public ArrayList pendingEvents = null;
    public Rect visibleRect = new Rect();
    public boolean scrollEnded = false;
    public Runnable dispatchRunnable = new PendingEventReplay(this);
    /** Where the window host reports page events by name. */
    public final EventCenter eventCenter = new EventCenter();
    /**
     * Posted when a scroll ends and removed when one begins, so the panel is not hidden during a
     * scroll.
     */
    private Runnable hideRunnable = new HidePreviewRunnable(this);

    private Context context;
    public WebWindow webWindow;
    private WebViewController webWindowManager;
    /**
     * Built on the context's main looper.
     */
    public Handler handler;

    /**
     * context and webWindow must be stored before createPreviewView runs, because it reads both.
     */
    public HorizonScroller(Context context, WebWindow webWindow, WebViewController webWindowManager) {
        this.context = context;
        this.webWindow = webWindow;
        this.webWindowManager = webWindowManager;
        createPreviewView(previewType);
        // Subscribes to the six ids that notify handles.
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_1);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_7);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_11);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_13);
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_81);
        // Only the first instance builds the cache; later ones reuse it.
        if (previewCache == null) {
            previewCache = new PreviewCache();
        }
        this.handler = new NamedHandler(getClass().getName() + "168", context.getMainLooper());
    }

    /**
     * Only type 16 builds a panel. The panel starts INVISIBLE, so it keeps its layout but draws
     * nothing until onHorizonScrollBegin. A panel built before is taken out first.
     */
    public final void createPreviewView(int type) {
        if (this.previewView != null) {
            this.webWindow.contentContainer.removeView(this.previewView);
        }
        PreviewView view;
        switch (type) {
            case 16:
                view = new PreviewView(this.context, this);
                break;
            default:
                view = null;
                break;
        }
        this.previewView = view;
        // Read again on every call, from the current context's ViewConfiguration.
        this.minFlingVelocity = (float) ViewConfiguration.get(this.context)
                .getScaledMinimumFlingVelocity();
        PreviewPanel previewPanel = this.previewView;
        if (previewPanel != null) {
            previewPanel.setVisibility(View.INVISIBLE);
            this.webWindow.contentContainer.addView(this.previewView);
        }
    }

    private void loadSwipeSetting() {
        this.swipeEnabled = SettingModel.getBooleanValueByKey("EnableSwipeForwardOrBackward");
    }

    @Override
    public final boolean isScrolling() {
        return this.scrolling;
    }

    /**
     * Returns true when the event belongs to a horizontal drag and should count as consumed. The
     * first pass sets pendingAction: ACTION_NONE only for a MOVE while swiping is disabled,
     * ACTION_NAVIGATE for a qualifying UP, otherwise -1. Unless it is ACTION_NONE, the second pass
     * tracks velocity and starts, feeds or releases the drag.
     */
    public final boolean handleTouchEvent(MotionEvent ev) {
        boolean z = false;
        if (this.swipeAllowed) {
            if (!this.settingsLoaded) {
                loadSwipeSetting();
                this.settingsLoaded = true;
            }
            boolean swipeEnabled2 = this.swipeEnabled;
            int status = -1;
            float x2 = ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.gestureStartX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP: {
                    this.lastUpTime = System.currentTimeMillis();
                    float f2 = x2 - this.gestureStartX;
                    if (this.webWindow != null) {
                        // Example: with a touch slop of 8 px the threshold is 16, so an UP 40 px
                        // right of the DOWN is a right swipe and one 40 px left is a left swipe.
                        int threshold = AppFlags.touchSlop * 2;
                        // a repeated swipe in the same direction soon after the last scroll ended
                        if (
                                (
                                        (f2 > threshold && this.webWindow.canGoForward())
                                                ||
                                                (
                                                        f2 < -threshold
                                                                && this.webWindow.canGoBack()
                                                                && this.webWindow.getChildWindow("image_document", 1) == null
                                                )
                                )
                                        && this.lastSwipeTime != 0L
                                        && swipeEnabled2
                                        && this.lastUpTime - this.lastSwipeTime > 0L
                                        && this.lastUpTime - this.lastSwipeTime < 2000L
                                        &&
                                        (
                                                (this.lastSwipeDirection == 1 && f2 > threshold)
                                                        ||
                                                        (this.lastSwipeDirection == 2 && f2 < -threshold)
                                        )
                        ) {
                            // Only marked here; the navigation itself waits for
                            // onHorizonScrollEnd, which checks that this is still pendingAction.
                            status = ACTION_NAVIGATE;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // Disabling swipes blocks only MOVE events, so DOWN and UP still reset state
                    // and release a running drag.
                    if (!swipeEnabled2) {
                        status = ACTION_NONE;
                    }
                    break;
                default:
                    break;
            }
            // Overwritten on every event, so onHorizonScrollEnd sees ACTION_NAVIGATE only while
            // the last handled event was the qualifying UP.
            this.pendingAction = status;
            if (status != ACTION_NONE) {
                // Obtained lazily and recycled at every release or cancel, so each gesture starts
                // with a fresh tracker.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(ev);
                }
                boolean z3;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        PreviewPanel previewPanel = this.previewView;
                        if (previewPanel != null) {
                            previewPanel.resetTouchState();
                        }
                        this.flinging = false;
                        this.offsetAdjusted = false;
                        this.downTime = System.currentTimeMillis();
                        this.downX = ev.getX();
                        this.startPosRecorded = false;
                        // A DOWN that lands while a drag is running with the panel visible is
                        // consumed, so the page does not receive it too.
                        if (this.scrolling && this.previewView != null && this.previewView.getVisibility() == View.VISIBLE) {
                            z3 = true;
                            break;
                        }
                        z3 = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // CANCEL recycles the tracker before falling through, so the release code
                        // below finds no tracker, never sets flinging and releases the panel
                        // without a fling.
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        // fall through
                    case MotionEvent.ACTION_OUTSIDE:
                        // OUTSIDE gets the same treatment; after a CANCEL this second check finds
                        // the tracker already gone.
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        // fall through
                    case MotionEvent.ACTION_UP: {
                        // If downTime is still 0 because no DOWN was seen, duration is the whole
                        // clock value and the speed test below cannot pass.
                        long duration = System.currentTimeMillis() - this.downTime;
                        float xdiff = ev.getX() - this.downX;
                        VelocityTracker velocityTracker3 = this.velocityTracker;
                        if (velocityTracker3 != null) {
                            velocityTracker3.computeCurrentVelocity(1000);
                            float xVelocity = this.velocityTracker.getXVelocity();
                            // For a right drag (xdiff above 0) any x speed of magnitude at least
                            // twice the minimum counts; a left drag needs an x speed below minus
                            // twice the minimum.
                            if ((Math.abs(xVelocity) >= this.minFlingVelocity * 2.0f && xdiff > 0.0f) || (xVelocity < (-this.minFlingVelocity) * 2.0f && xdiff < 0.0f)) {
                                this.flinging = true;
                            }
                        }
                        VelocityTracker velocityTracker4 = this.velocityTracker;
                        if (velocityTracker4 != null) {
                            velocityTracker4.recycle();
                            this.velocityTracker = null;
                        }
                        // A fling also needs an average speed over 0.4 px per ms: 300 px in 500 ms
                        // gives 0.6 and releases as a fling, while 300 px in 1000 ms gives 0.3 and
                        // does not.
                        boolean z4 = this.flinging && Math.abs(xdiff) / ((float) duration) > 0.4f;
                        this.downX = -1;
                        this.lastX = -1;
                        this.downY = -1;
                        this.downTime = 0L;
                        this.offsetAdjusted = false;
                        // Only a running drag is released; the panel gets the fling result if it
                        // is visible or still animating, and the UP is consumed.
                        if (this.scrolling) {
                            if (this.previewView.getVisibility() == View.VISIBLE || this.previewView.isAnimating()) {
                                this.previewView.release(z4);
                            }
                            this.scrolling = false;
                            z3 = true;
                            break;
                        }
                        z3 = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // The first MOVE sets lastX to its own x, so dx and dy are 0 and the
                        // home-page slop test below cannot pass until a later MOVE.
                        if (!this.startPosRecorded) {
                            this.lastX = ev.getX();
                            this.downY = ev.getY();
                            this.startPosRecorded = true;
                        }
                        float x = ev.getX();
                        float dx = x - this.lastX;
                        float dy = ev.getY() - this.downY;
                        float totalDx = x - this.downX;
                        // On the home page, a drag toward a side with no history is left to the
                        // page: moving right needs forward history, and moving left needs back
                        // history.
                        if (
                                this.webWindow.isHomePageShowing()
                                        && (
                                        (totalDx > 0.0f && !this.webWindow.canGoForward())
                                                || (totalDx < 0.0f && !this.webWindow.canGoBack())
                                )
                        ) {
                            z3 = false;
                            break;
                        }
                        // Off the home page any MOVE starts a drag at once; on it, the total x
                        // travel must pass the touch slop and the last step must be more
                        // horizontal than vertical. No drag starts while horizonAllowed is false.
                        if (
                                ((Math.abs(totalDx) > AppFlags.touchSlop && Math.abs(dx) > Math.abs(dy))
                                        || !this.webWindow.isHomePageShowing())
                                        && !this.scrolling && this.horizonAllowed
                        ) {
                            this.scrolling = true;
                            PreviewPanel previewPanel3 = this.previewView;
                            // State 1 is the state that onScrollFinished and onHorizonScrollEnd
                            // test for.
                            previewPanel3.setState(1);
                            previewPanel3.startDrag();
                            z3 = true;
                            break;
                        }
                        // Otherwise the event is consumed only if a drag is already running.
                        z3 = this.scrolling;
                        break;
                    }
                    default:
                        z3 = false;
                        break;
                }
                if (z3) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_MOVE: {
                            float x3 = ev.getX();
                            float xdiff2 = x3 - this.lastX;
                            // Once per home-page drag the touch slop is taken off the step, so the
                            // panel does not jump by the distance spent crossing the slop. With a
                            // slop of 8, a step of 20 becomes 12 and x moves back by 8; a step of
                            // 5 stays as it is but still marks the adjustment done.
                            if (!this.offsetAdjusted && this.webWindow.isHomePageShowing()) {
                                if (xdiff2 >= ((float) AppFlags.touchSlop)) {
                                    xdiff2 -= (float) AppFlags.touchSlop;
                                    x3 -= (float) AppFlags.touchSlop;
                                } else if (xdiff2 < ((float) (-AppFlags.touchSlop))) {
                                    xdiff2 += (float) AppFlags.touchSlop;
                                    x3 += (float) AppFlags.touchSlop;
                                }
                                this.offsetAdjusted = true;
                            }
                            if (this.scrolling) {
                                // drag receives the step since the last MOVE and the total offset
                                // from the DOWN position.
                                this.previewView.drag(xdiff2, x3 - this.downX);
                            }
                            // Stores the raw positions, not the slop-adjusted ones.
                            this.lastX = ev.getX();
                            this.downY = ev.getY();
                            break;
                        }
                        default:
                            break;
                    }
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Fills the left or right cache buffer by asking the controller for a new snapshot of a
     * full-screen region; backOrForward is passed on unchanged.
     */
    public final void showPreview(int backOrForward, boolean left) {

        Bitmap bitmap = left ? previewCache.getLeftBuffer() : previewCache.getRightBuffer();

        Rect rect = new Rect(0, 0, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
        this.webWindowManager.createSnapshot();
        this.webWindowManager.captureRegion(backOrForward, true, left, rect, bitmap);
    }

    /**
     * Returns cache slot 1 after drawing the current page into it; the slot's bitmap is created at
     * screen size on first use.
     */
    @Override
    public final Bitmap getCurrentBuf() {
        PreviewCache cache = previewCache;
        if (cache.slots[1].bitmap == null) {
            // ARGB_8888 takes 4 bytes a pixel and RGB_565 takes 2; PreviewCache decides which.
            Bitmap.Config config = PreviewCache.useArgb8888() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            cache.slots[1].bitmap = BitmapUtils.createBitmap(DeviceInfo.screenWidth, DeviceInfo.screenHeight, config);
        }
        this.currentBuf = cache.slots[1].bitmap;
        // The home page is drawn by the window itself and slot 1 is not marked valid; a web page
        // is copied through the controller and the slot is marked valid.
        if (this.webWindow.isHomePageShowing()) {
            Bitmap bitmap = this.currentBuf;
            this.webWindow.drawToBitmap(bitmap, false, true);
            this.currentBufFromHome = true;
        } else {
            int addressBarHeight = (int) this.context.getResources().getDimension(com.MelvaLor.internet.org.R.dimen.address_bar_height);
            int scrollY = webWindowManager.getView().getScrollY();
            int offset;
            // Example: an address bar of 120 px and scrollY 50 give offset 70, so the copy starts
            // 70 px down; scrollY 200 gives 0. A full-screen or locked window never skips any
            // rows.
            if (!this.webWindow.isFullScreen() && !this.webWindow.locked) {
                // skip the part of the address bar that is still on screen
                if (scrollY > addressBarHeight) {
                    offset = 0;
                } else {
                    offset = addressBarHeight - scrollY;
                }
            } else {
                offset = 0;
            }

            // The source rect is moved down by offset while the destination covers the whole
            // screen, so the bitmap starts below the visible strip of the address bar.
            Rect rect = new Rect(0, offset, DeviceInfo.screenWidth, DeviceInfo.screenHeight + offset);
            Rect rect2 = new Rect(0, 0, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
            Bitmap bitmap2 = this.currentBuf;
            this.webWindowManager.drawToBitmap(rect, rect2, bitmap2);
            previewCache.markSlotValid(1);
            this.currentBufFromHome = false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("WebHorizonScroller::getCurrentBuf==>> mCurrentPageBuf = ");
        sb.append(this.currentBuf);
        return this.currentBuf;
    }

    /**
     * Returns null when there is no left page, and also when no picture is ready, in which case
     * the controller is asked to capture into sideBuf. A valid slot 0 is used as it is, and a home
     * page is drawn from this window at once.
     */
    @Override
    public final Bitmap getLeftBuf() {
        Bitmap bitmap = null;
        String leftUrl = this.webWindowManager.getLeftUrl();
        if (
                leftUrl != null) {
            this.sideBuf = previewCache.getLeftBuffer();
            this.backIsHome = leftUrl.equals("ext:lp:home");
            this.backPreviewActive = true;
            if (previewCache.hasSlot(0) && previewCache.isSlotValid(0)) {
                this.previewView.setPreviewBitmap(true, this.sideBuf, true);

                bitmap = this.sideBuf;
            } else if (this.backIsHome) {
                // showCachedPreview draws into sideBuf and returns it, so the panel and the return
                // value share one bitmap.
                this.previewView.setPreviewBitmap(true, this.showCachedPreview(), true);

                bitmap = this.sideBuf;
            } else {
                Rect rect = new Rect(0, 0, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
                StringBuilder sb = new StringBuilder();
                sb.append("WebHorizonScroller::getLeftBuf==>>requestBackOrForwardPreview bmp = ");
                sb.append(this.sideBuf);
                this.webWindowManager.createSnapshot();
                // This case returns null; sideBuf is handed to captureRegion to be filled.
                this.webWindowManager.captureRegion(-1, false, true, rect, this.sideBuf);
            }
        }

        return bitmap;
    }

    /**
     * Works like getLeftBuf for the right page and slot 2, and also returns null while the window
     * has an "image_document" child window.
     */
    @Override
    public final Bitmap getRightBuf() {
        String rightUrl;
        Bitmap bitmap = null;
        if (
                (rightUrl = this.webWindowManager.getRightUrl()) != null
                        && this.webWindow.getChildWindow("image_document", 1) == null
        ) {
            this.sideBuf = previewCache.getRightBuffer();
            this.forwardIsHome = rightUrl.equals("ext:lp:home");
            this.forwardPreviewActive = true;
            if (previewCache.hasSlot(2) && previewCache.isSlotValid(2)) {
                this.previewView.setPreviewBitmap(false, this.sideBuf, true);

                bitmap = this.sideBuf;
            } else if (this.forwardIsHome) {
                this.previewView.setPreviewBitmap(false, this.showCachedPreview(), true);

                bitmap = this.sideBuf;
            } else {
                Rect rect = new Rect(0, 0, DeviceInfo.screenWidth, DeviceInfo.screenHeight);
                StringBuilder sb = new StringBuilder();
                sb.append("WebHorizonScroller::getRightBuf==>>requestBackOrForwardPreview bmp = ");
                sb.append(this.sideBuf);
                this.webWindowManager.createSnapshot();
                this.webWindowManager.captureRegion(-1, false, false, rect, this.sideBuf);
            }
        }

        return bitmap;
    }

    /**
     * Draws this window into sideBuf; a full-screen or locked window also gets its title bar shown
     * again, and its toolbar unless ViewHelper2.isTabletLandscape is set.
     */
    private Bitmap showCachedPreview() {
        this.webWindow.drawToBitmap(this.sideBuf, false, true);
        WebWindow webWindow2 = this.webWindow;
        boolean fullScreen = webWindow2.isFullScreen();
        boolean locked = webWindow2.locked;
        if (fullScreen || locked) {
            // A locked window has its title bar forced visible before showTitleBar runs.
            if (locked) {
                webWindow2.titleBar.isHidden = false;
                webWindow2.titleBar.setVisibility(View.VISIBLE);
            }
            webWindow2.showTitleBar(200L);
            if (!ViewHelper2.isTabletLandscape) {
                webWindow2.showToolbar(true);
            }
        }

        return this.sideBuf;
    }

    /**
     * 256 sets mode 1 and 512 sets mode 2; any other value only makes the panel visible.
     */
    public final void startAutoScroll(int direction) {
        this.previewView.setVisibility(View.VISIBLE);
        if (direction == 256) {
            this.mode = 1;
            this.previewView.autoScroll(256);
        } else if (direction == 512) {
            this.mode = 2;
            this.previewView.autoScroll(512);
        }
    }

    /**
     * Cancels any pending hide so the panel stays up, shows the panel, hides the toolbar window
     * and blocks new drags until onHorizonScrollEnd.
     */
    @Override
    public final void onHorizonScrollBegin() {
        LogWriter.log("onHorizonScrollBegin!!");
        if (this.mode == 0) {
            StatsModel.addCustomStats("ffabb_000");
        }
        this.webWindow.onResumeLayout();
        TaskScheduler.removeTask(this.hideRunnable);
        this.previewView.setVisibility(View.VISIBLE);
        this.webWindow.toolbarWindow.setVisibility(View.GONE);
        this.horizonAllowed = false;
    }

    @Override
    public final void onHorizonScrollEnd() {
        LogWriter.log("onHorizonScrollEnd!!");
        // The hide is removed and then posted again, which restarts its delay.
        TaskScheduler.removeTask(this.hideRunnable);
        WebWindow webWindow2 = this.webWindow;
        if (webWindow2 != null) {
            webWindow2.toolbarWindow.setVisibility(View.VISIBLE);
        }
        TaskScheduler.postTask(2, this.hideRunnable);
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
        }
        WebWindow webWindow3 = this.webWindow;
        if (webWindow3 != null) {
            webWindow3.onTitleBarIdle();
            this.webWindow.invalidate();
        }
        this.horizonAllowed = true;
        this.scrollEnded = true;
        this.forwardIsHome = false;
        this.backIsHome = false;
        this.currentBufFromHome = false;
        this.backPreviewActive = false;
        this.forwardPreviewActive = false;
        this.justEnded = true;
        // Starts the 2000 ms window in which a same-direction UP in handleTouchEvent counts as
        // ACTION_NAVIGATE.
        this.lastSwipeTime = System.currentTimeMillis();
        // Navigates only if the last handled touch event was that UP, the panel is still in state
        // 1 and the last finished scroll was not outcome 3.
        if (this.webWindow != null
                && this.pendingAction == ACTION_NAVIGATE
                && this.previewView
                .getState() == 1
                && this.lastSwipeDirection != 3
        ) {
            WebWindow webWindow4 = this.webWindow;
            int action = this.pendingAction;
            webWindow4.windowCallback.onSwipeNavigation(action);
        }
    }

    @Override
    public final void refreshLayout() {
        this.webWindow.onResumeLayout();
        this.webWindow.onTitleBarIdle();
    }

    /**
     * Outcome 2 reloads the current page, 1 updates the window for its current web page, and 3
     * starts an FfabbTracker session. lastSwipeDirection follows the outcome (2 or 1 only while
     * the panel is in state 1, 3 always) and feeds the repeat-swipe check.
     */
    @Override
    public final void onScrollFinished(int i) {
        if (i == 2) {
            if (this.mode == 0) {
                StatsModel.addCustomStats("ffabb_002");
            }
            this.mode = 1;
            this.webWindow.reloadCurrentPage();
            if (this.previewView.getState() == 1) {
                this.lastSwipeDirection = 2;
            }
            FfabbTracker.getInstance().onEvent(1);
        } else if (i == 1) {
            if (this.mode == 0) {
                StatsModel.addCustomStats("ffabb_002");
            }
            this.mode = 2;
            WebWindow webWindow2 = this.webWindow;
            if (webWindow2.webView != null) {
                String originalUrl = webWindow2.webView.getOriginalUrl();
                if (originalUrl != null) {
                    // The home URL sets page type 0; any other URL sets type 1 and passes its
                    // favicon and URL to the window callback when there is one.
                    if (originalUrl.equals("ext:lp:home")) {
                        webWindow2.setPageType(0);
                    } else {
                        webWindow2.setPageType(1);
                        if (webWindow2.windowCallback != null) {
                            webWindow2.windowCallback.updateFavicon(
                                    webWindow2.webView.getFaviconUrl());
                            webWindow2.windowCallback.updateUrl(
                                    webWindow2.webView, originalUrl);
                        }
                    }
                    webWindow2.titleBarIdle = true;
                    webWindow2.webView.onStart();
                }
            }
            FfabbTracker.getInstance().onEvent(2);
            if (this.previewView.getState() == 1) {
                this.lastSwipeDirection = 1;
            }
        } else if (i == 3) {
            StatsModel.addCustomStats("ffabb_001");
            PreviewPanel previewPanel = this.previewView;
            if (previewPanel != null) {
                int position = previewPanel.position;
                FfabbTracker instance = FfabbTracker.getInstance();
                // Starts a new tracker session timed from now, with a count of 0, at the panel's
                // position.
                instance.startTime = System.currentTimeMillis();
                instance.active = true;
                instance.count = 0;
                instance.position = position;
            }
            this.lastSwipeDirection = 3;
        }
    }

    /**
     * Forward is refused while the window has history, is navigating and can return home, even
     * when canGoForward is true.
     */
    @Override
    public final boolean canScrollForward() {
        if (this.webWindow.hasHistory && this.webWindow.navigating && this.webWindow.isReturnToHomeAvailable()) {
            return false;
        }
        WebWindow webWindow2 = this.webWindow;
        return webWindow2.canGoForward();
    }

    @Override
    public final boolean canScrollBack() {
        return this.webWindow.canGoBack();
    }

    /**
     * NOTIFY_ID_7 is registered but does nothing. NOTIFY_ID_5 needs a non-null Boolean in data, or
     * the cast or unboxing throws; only false drops the cache and the bitmaps. NOTIFY_ID_11
     * reloads the setting only when data names the swipe key.
     */
    @Override
    public final void notify(NotifyEvent actFileProcessForLogPushEvent) {
        if (actFileProcessForLogPushEvent.type == NotificationCenter.NOTIFY_ID_1) {
            previewCache.clear();
            // A clear during a scroll also sets pendingRefresh, which onHorizonScrollEnd resets.
            if (!this.horizonAllowed) {
                this.pendingRefresh = true;
            }
        } else if (actFileProcessForLogPushEvent.type != NotificationCenter.NOTIFY_ID_7) {
            if (actFileProcessForLogPushEvent.type == NotificationCenter.NOTIFY_ID_5) {
                if (!((Boolean) actFileProcessForLogPushEvent.data).booleanValue()) {
                    previewCache.clear();
                    this.sideBuf = null;
                    this.currentBuf = null;
                    // The local references are cleared along with the cache and the panel's
                    // bitmaps.
                    this.previewView.recycleBitmaps();
                }
            } else if (actFileProcessForLogPushEvent.type == NotificationCenter.NOTIFY_ID_13) {
                loadSwipeSetting();
            } else if (actFileProcessForLogPushEvent.type == NotificationCenter.NOTIFY_ID_11) {
                if ((actFileProcessForLogPushEvent.data instanceof String) && "EnableSwipeForwardOrBackward".equals((String) actFileProcessForLogPushEvent.data)) {
                    loadSwipeSetting();
                }
            } else if (actFileProcessForLogPushEvent.type == NotificationCenter.NOTIFY_ID_81) {
                previewCache.clear();
            }

        }
    }

    @Override
    public final void setPreviewVisible(boolean z) {
        // Does nothing when there is no window or no web view.
        WebWindow webWindow2 = this.webWindow;
        if (webWindow2 != null && webWindow2.webView != null) {
            webWindow2.webView.setPreviewVisible(z);
        }
    }

    @Override
    public final void pauseWebView() {
        WebWindow webWindow2 = this.webWindow;
        if (webWindow2 != null && webWindow2.webView != null) {
            webWindow2.webView.onPause();
        }
    }

    /**
     * Null until the first HorizonScroller is built.
     */
    public static PreviewCache getCache() {
        return previewCache;
    }

    /** Keeps what the host reports: "WebHorizonScroller" carries the title bar's offset over the page. */
    public static final class EventCenter {
        /** 0 while the bar shows whole, down to minus its height once it is scrolled away. */
        public int titleBarOffset;

        /**
         * Any other name, or a value that is not an Integer (null included), leaves titleBarOffset
         * as it was.
         */
        public void notifyEvent(String name, Object value) {
            if ("WebHorizonScroller".equals(name) && value instanceof Integer) {
                titleBarOffset = ((Integer) value).intValue();
            }
        }
    }
}
