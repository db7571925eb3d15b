/*
 * Wraps a core web view created through CoreFactory and installs itself as that view's override
 * object, so the view's scroll, touch, draw, layout, configuration and lifecycle calls pass
 * through here before the super implementations run. Scroll changes become a clamped vertical
 * offset that is reported to a WebViewCallback. Touch events set a touching flag that scroll
 * handling reads, feed the double-tap detector of a lazily made ScaleChangeHandler, and can be
 * filtered before they are forwarded. Drawing can clip to a height and animates a LoadingIndicator
 * spinner over the page, posting a stats task on the spinner's first frame.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWebViewU3Override;
import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.gesture.DoubleTapDetector;
import com.uc.util.system.SystemUtil;
import com.uc.widget.LoadingIndicator;

public final class U3WebViewOverride implements IWebViewU3Override, NotifyListener {
    /**
     * When false, getScrollOffset returns minScrollY and notifyScrollOffset reports nothing.
     */
    boolean titleBarAttached;
    /**
     * Optional gate for requestLayout; null means every layout request reaches the web view.
     */
    public LayoutCondition layoutCondition;
    private ScaleChangeHandler touchHelper;
    /**
     * Negative address bar height read in the constructor; this is the lower bound of
     * getScrollOffset.
     */
    private final int minScrollY;
    WebViewCallback callback;
    View titleBar;
    /**
     * Last offset sent to onViewLaidOut; -1 is the previous value passed with the first report.
     */
    private int lastScrollY = -1;
    /**
     * Posted with a 3000 ms delay on the indicator's first drawn frame, and only when it is
     * non-null.
     */
    private Runnable delayedTask;
    boolean destroyed;
    boolean pendingRedraw;
    /**
     * Reused clip rectangle, so the clipping path in draw allocates nothing.
     */
    private Rect scrollRect;
    boolean clipToContent;
    /**
     * Height to clip drawing to; 0 skips the clipping check entirely.
     */
    int clipHeight;
    private Runnable statsTask;
    IWebViewU3 webView;
    LoadingIndicator loadingIndicator;
    /**
     * Created lazily and refilled on each frame with the view's locally visible area.
     */
    private Rect visibleRect;
    /**
     * True only while superComputeScroll runs, so onScrollChanged reports offsets that change
     * during computeScroll.
     */
    private boolean inScrollCompute;
    /**
     * Set when notifyScrollOffset reports, so computeScroll does not report a second time.
     */
    private boolean scrollHandled;
    /**
     * True from a down event until an up, cancel or outside event.
     */
    private boolean touching;
    /**
     * Cleared when a touch scroll moves n2 past a nonzero n4, and set again when the touch ends.
     */
    private boolean scrollAllowed;
    /**
     * When true, move events are consumed without reaching the web view.
     */
    boolean moveFilter;
    /**
     * Makes the first-show tasks in draw post once per instance.
     */
    private boolean firstIndicatorShow;
    
    /**
     * The view must be an IWebViewU3 whose override object is a U3WebViewOverride, or a
     * ClassCastException is thrown.
     */
    public static U3WebViewOverride fromView(final View view) {
        // Works because the constructor calls setOverrideObject(this) on the view it creates.
        return (U3WebViewOverride)((IWebViewU3)view).getOverrideObject();
    }
    
    public final boolean dispatchUrl(final WebViewController controller, final String s) {
        // Without a callback no URL is intercepted and false is returned.
        return this.callback != null && this.callback.shouldOverrideUrl(controller, s);
    }
    
    public final void computeScroll() {
        // The flags bracket superComputeScroll: any onScrollChanged it triggers reports the offset
        // and sets scrollHandled. If nothing reported, the offset is checked once here, so a
        // scroll that fires no change event is still reported.
        this.scrollHandled = false;
        this.inScrollCompute = true;
        this.webView.superComputeScroll();
        this.inScrollCompute = false;
        if (!this.scrollHandled) {
            this.notifyScrollOffset();
        }
    }
    
    public final void onConfigurationChanged(final Configuration configuration) {
        // When SystemUtil.isBeforeIceCreamSandwich() is false, the change is always forwarded. Otherwise it is forwarded
        // only when the view is visible and its type is not 2.
        if (!SystemUtil.isBeforeIceCreamSandwich() || (this.webView.isVisible() && this.webView.getWebViewType() != 2)) {
            this.webView.superOnConfigurationChanged(configuration);
            new StringBuilder().append(this.hashCode()).append(" onConfigurationChanged");
        }
    }
    
    public final void onVisibilityChanged(final View view, final int visibility) {
        this.webView.superOnVisibilityChanged(view, visibility);
        if (!SystemUtil.isBeforeIceCreamSandwich()) {
            return;
        }
        // Both branches call onReady, so visibility only matters when SystemUtil.isBeforeIceCreamSandwich() is true.
        if (this.webView.isVisible()) {
            if (this.callback != null) {
                this.callback.onReady();
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onReady();
        }
    }
    
    @Override
    public final void onScrollChanged(final int n, final int n2, final int n3, final int n4) {
        // Offsets are reported only for scrolls that happen during a touch or inside
        // computeScroll.
        if (this.touching || this.inScrollCompute) {
            this.notifyScrollOffset();
        }
        if (this.touching) {
            // Example: n4 100 and n2 140 clear scrollAllowed, while an n4 of 0 never does.
            if (this.scrollAllowed && n4 != 0 && n2 > n4) {
                this.scrollAllowed = false;
            }
            if (this.callback != null) {
                this.callback.onScrollChanged(n2, n4);
            }
        }
        // The super call runs last, after the callback has seen the change.
        this.webView.superOnScrollChanged(n, n2, n3, n4);
    }
    
    public final int getScrollOffset() {
        // The scroll is negated, so scrolling down gives a more negative offset, which is then
        // clamped. Example: an address bar height of 100 gives minScrollY -100; scrollY 40 returns
        // -40 and scrollY 250 returns -100. Without an attached title bar the result is always
        // minScrollY.
        final int n = -((View)this.webView).getScrollY();
        return this.titleBarAttached && n >= this.minScrollY ? n : this.minScrollY;
    }
    
    private void notifyScrollOffset() {
        // The callback receives the previous and the new offset, and only then is the new offset
        // stored.
        if (this.titleBarAttached && this.callback != null && this.lastScrollY != this.getScrollOffset()) {
            this.callback.onViewLaidOut((View)this.webView, this.lastScrollY, this.getScrollOffset());
            this.lastScrollY = this.getScrollOffset();
            this.scrollHandled = true;
            // The visible rect is refreshed only when the offset reaches either end of its range,
            // 0 or minScrollY.
            if (this.lastScrollY == 0 || this.minScrollY == this.lastScrollY) {
                this.webView.visibleRectChanged();
            }
        }
    }
    
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Touch state is updated before any filtering, so touching and scrollAllowed follow every
        // event, even one that is later consumed or dropped.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.touching = true;
                if (this.callback != null) {
                    this.callback.onClose();
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                this.touching = false;
                this.scrollAllowed = true;
                if (this.callback != null) {
                    this.callback.onDestroyed();
                    break;
                }
                break;
            }
        }
        // Returning true marks the move as handled without forwarding it to
        // superDispatchTouchEvent.
        if (this.moveFilter && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        final Object tag = ((View)this.webView).getTag();
        // When the view's tag is exactly this string, move events are dropped by returning false.
        if (tag != null && action == MotionEvent.ACTION_MOVE && tag.toString().equals("Need_Ignore_Action_Move_For_Duplicate")) {
            return false;
        }
        if (this.touchHelper == null) {
            this.touchHelper = new ScaleChangeHandler(((View)this.webView).getContext(), this);
        }
        final ScaleChangeHandler scaleChangeHandler = this.touchHelper;
        if (motionEvent != null) {
            try {
                if (scaleChangeHandler.webView != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // The current scale is stored at the start of each gesture.
                        scaleChangeHandler.lastScale = scaleChangeHandler.webView.webView.getScale();
                    }
                    // track taps to detect a double tap
                    final DoubleTapDetector detector = scaleChangeHandler.scaleDetector;
                    if (motionEvent != null) {
                        final int x = (int) motionEvent.getX();
                        final int y = (int) motionEvent.getY();
                        final long currentTimeMillis = System.currentTimeMillis();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // A down that comes more than DOUBLE_TAP_TIMEOUT after the
                                // previous down, or lands farther than the double-tap slop from
                                // it, starts a new sequence instead of continuing one.
                                if (currentTimeMillis - detector.lastDownTime > DoubleTapDetector.DOUBLE_TAP_TIMEOUT) {
                                    detector.waitingForSecondTap = false;
                                }
                                if (detector.waitingForSecondTap) {
                                    final int dx = detector.lastDownX - x;
                                    final int dy = detector.lastDownY - y;
                                    // Squared distances avoid a square root: dx 3 and dy 4 give
                                    // 25, which is compared with the squared slop.
                                    if (dx * dx + dy * dy > detector.doubleTapSlopSquare) {
                                        detector.waitingForSecondTap = false;
                                    }
                                }
                                detector.lastDownX = x;
                                detector.lastDownY = y;
                                detector.lastDownTime = currentTimeMillis;
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                // The first up arms waitingForSecondTap. The next up fires
                                // onDoubleTap if it comes within the timeout of the previous up
                                // and nothing cleared the flag in between, then disarms it.
                                if (detector.waitingForSecondTap) {
                                    if (currentTimeMillis - detector.lastUpTime < DoubleTapDetector.DOUBLE_TAP_TIMEOUT && detector.listener != null) {
                                        detector.listener.onDoubleTap();
                                    }
                                    detector.waitingForSecondTap = false;
                                } else {
                                    detector.waitingForSecondTap = true;
                                }
                                detector.lastUpTime = currentTimeMillis;
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                final int dx = detector.lastDownX - x;
                                final int dy = detector.lastDownY - y;
                                // Moving beyond the touch slop from the last down cancels the
                                // pending double tap.
                                if (dx * dx + dy * dy > detector.touchSlopSquare) {
                                    detector.waitingForSecondTap = false;
                                }
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL: {
                                detector.waitingForSecondTap = false;
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                // Detector failures are reported and swallowed, so the event is still forwarded
                // below.
                ErrorReporter.reportCaughtException();
            }
        }
        return this.webView.superDispatchTouchEvent(motionEvent);
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // quickReject tests the band that starts clipHeight below the scroll top. If that band is
        // off the canvas and clipToContent is set, only the top clipHeight pixels of the visible
        // area are drawn.
        if (this.clipHeight != 0 && canvas.quickReject(((View)this.webView).getScrollX(), ((View)this.webView).getScrollY() + this.clipHeight, ((View)this.webView).getScrollX() + ((View)this.webView).getWidth(), ((View)this.webView).getScrollY() + this.clipHeight + ((View)this.webView).getHeight(), Canvas.EdgeType.BW)) {
            if (this.clipToContent) {
                this.scrollRect.set(((View)this.webView).getScrollX(), ((View)this.webView).getScrollY(), ((View)this.webView).getScrollX() + ((View)this.webView).getWidth(), ((View)this.webView).getScrollY() + this.clipHeight);
                canvas.clipRect(this.scrollRect);
                this.webView.superDraw(canvas);
                return;
            }
        }
        else {
            // Taken when clipHeight is 0 or the band is still on the canvas: the page is drawn
            // first, then the spinner over it.
            this.webView.superDraw(canvas);
            if (this.loadingIndicator != null) {
                if (this.visibleRect == null) {
                    this.visibleRect = new Rect();
                }
                ((View)this.webView).getLocalVisibleRect(this.visibleRect);
                final LoadingIndicator indicator = this.loadingIndicator;
                final int width = ((View)this.webView).getWidth();
                final int height = this.visibleRect.bottom - this.visibleRect.top;
                boolean indicatorDrawn;
                if (indicator.active && indicator.drawable != null) {
                    // Centring offsets; for example, width 480 and drawable width 80 give left
                    // 200. Math.abs keeps the offsets non-negative when the drawable is larger
                    // than the area.
                    final int left = Math.abs((width - indicator.drawableWidth) / 2);
                    final int top = Math.abs((height - indicator.drawableHeight) / 2);
                    if (indicator.active && indicator.drawable != null) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // startTime is set on the first frame, and the check below passes unless
                        // the clock moves backward.
                        if (indicator.startTime == 0L) {
                            indicator.startTime = currentTimeMillis;
                        }
                        if (currentTimeMillis - indicator.startTime >= 0L) {
                            // The theme is applied to the drawable once per indicator.
                            if (indicator.drawable != null && !indicator.themeApplied) {
                                indicator.themeApplied = true;
                                ThemeManager.getInstance().getTheme().applyTheme(indicator.drawable);
                            }
                            canvas.translate(left, top);
                            final long frameTime = System.currentTimeMillis();
                            if (indicator.lastFrameTime == 0L) {
                                indicator.lastFrameTime = frameTime;
                            }
                            // Rotation advances by the time elapsed since the previous frame.
                            // Example: 375 ms adds 180 degrees; 1000 ms wraps to 250 ms and adds
                            // 120 degrees.
                            final long elapsed = frameTime - indicator.lastFrameTime;
                            indicator.lastFrameTime = frameTime;
                            // one full turn every 750 ms
                            indicator.rotation = elapsed % 750L / 750.0F * 360.0F + indicator.rotation;
                            // Keeps the angle within 0 to 360 degrees.
                            indicator.rotation %= 360.0F;
                            canvas.rotate(indicator.rotation, indicator.drawableWidth / 2, indicator.drawableHeight / 2);
                            indicator.drawable.draw(canvas);
                        }
                        indicatorDrawn = true;
                    } else {
                        indicatorDrawn = false;
                    }
                } else {
                    indicatorDrawn = false;
                }
                // Each drawn frame requests another invalidation, so the spinner keeps animating
                // for as long as the indicator stays active.
                if (indicatorDrawn) {
                    // Only on the first drawn frame, the delayed task (when set) and the reused
                    // stats task are posted.
                    if (this.firstIndicatorShow) {
                        this.firstIndicatorShow = false;
                        if (this.delayedTask != null) {
                            ((View)this.webView).postDelayed(this.delayedTask, 3000L);
                        }
                        ((View)this.webView).post((this.statsTask == null) ? (this.statsTask = new StatsRunnable(this)) : this.statsTask);
                    }
                    ((View)this.webView).postInvalidate();
                }
            }
        }
    }
    
    @Override
    public final void destroy() {
        // destroyed is set before the core view is torn down.
        this.destroyed = true;
        this.webView.superDestroy();
    }
    
    @Override
    public final void setVisibility(final int n) {
        this.webView.superSetVisibility(n);
    }
    
    public final void notify(final NotifyEvent notifyEvent) {
        if (notifyEvent.type == NotificationCenter.VISIBILITY_CHANGED) {
            // The boolean payload maps to View.VISIBLE (0) or View.INVISIBLE (4).
            this.onVisibilityChanged((View)this.webView, ((boolean)notifyEvent.data) ? 0 : 4);
        }
    }
    
    public final void requestLayout() {
        // A condition that returns false drops the request rather than deferring it.
        if (this.layoutCondition == null || this.layoutCondition.canLayout()) {
            this.webView.superRequestLayout();
        }
    }
    
    public U3WebViewOverride(final Context context) {
        this.scrollRect = new Rect();
        this.webView = null;
        this.visibleRect = null;
        this.inScrollCompute = false;
        this.scrollHandled = false;
        this.touching = false;
        this.scrollAllowed = true;
        this.moveFilter = false;
        this.firstIndicatorShow = true;
        // The core view is created and given this object as its override before anything else uses
        // webView, and fromView relies on that link.
        this.webView = CoreFactory.createWebView(context);
        this.webView.setOverrideObject(this);
        // The title bar is inflated detached, with no parent view.
        this.titleBar = LayoutInflater.from(((View)this.webView).getContext()).inflate(R.layout.empty_title_bar_layout, null, false);
        ThemeManager.getInstance().getTheme();
        // Stored as a negative value so it compares directly with the negated scrollY in
        // getScrollOffset.
        this.minScrollY = (int)(-ThemeResources.getDimension(R.dimen.address_bar_height));
    }
}
