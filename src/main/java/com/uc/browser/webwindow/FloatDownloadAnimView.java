/*
 * Draws a floating download icon over a window by acting as its AnimationRenderer, with one live
 * instance reachable through getInstance. Each frame, onAnimationUpdate turns elapsed time into
 * currentX and currentY and chooses between the button drawable and a frame of a sequence strip,
 * and drawFrame paints that choice. Phase 0 flies the icon from startWindow through midPoint to
 * endPoint; when it ends, advanceState posts startTask and a delayed hide task. startHideAnimation
 * switches to phase 1, which moves the icon straight down and then posts cleanup; enterGuideState
 * selects phase 2, whose end either records a settings flag or stops the speed-up guide.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.AnimationRenderer;
import com.uc.framework.AnimationView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

public final class FloatDownloadAnimView extends AnimationRenderer {
    /**
     * advanceState clears it at the end of phase 1 only while it still points at this object, so a
     * newer animation keeps its slot.
     */
    static FloatDownloadAnimView instance;
    private Interpolator decelerateInterpolator;
    private int currentY;
    private int currentX;
    private float mProgress;
    private boolean paused;
    /**
     * Makes the phase-1 end work (removing the hide task, posting cleanup, calling onHide) run
     * once even if advanceState is reached again, as through cancelFloat.
     */
    private boolean hidden;
    private boolean mHide;
    boolean cancelled;
    DownloadSpeedupGuide guide;
    AnimationView webwindow;
    /**
     * Wall-clock start in milliseconds; with duration it gives the elapsed fraction used by
     * onAnimationUpdate and the absolute end time stored by setFrameBitmap.
     */
    long startTime;
    long duration;
    int frameSize;
    /** Set once the dimensions below are read from the theme. */
    boolean dimensLoaded;
    /** How far below the button the flight overshoots before it settles, in pixels. */
    int overshoot;
    /** The least height the flight rises, in pixels. */
    int minRise;
    int downloadType;
    int paddingLeft;
    int paddingTop;
    /**
     * Fraction of phase 0 spent flying to midPoint; the rest is the elastic settle toward
     * endPoint. Values of 0 or 1 skip the matching segment, which avoids dividing by zero.
     */
    float progress;
    boolean pending;
    WebWindow startCommit;
    WindowStateListener stateListener;
    Drawable mButtonDrawable;
    private ElasticInterpolator mElasticInterpolator;
    private Interpolator mLinearInterpolator;
    private Interpolator accelerateInterpolator;
    boolean debug = false;
    /**
     * Positions are frame centres in window pixels; onAnimationUpdate subtracts half of frameSize
     * at the end to get the top-left corner drawFrame translates to.
     */
    Point endPoint = new Point();
    Point startWindow = new Point();
    Point midPoint = new Point();
    FrameState mFrames = new FrameState(this);
    // Animation phase: 0 = fly to the toolbar, 1 = hide, 2 = speed-up guide
    int state = 0;
    Runnable floatCheckTask = new FloatCheckTask(this);
    /** Shows the toolbar button (or hides the item once cancelled) and reposts itself. */
    Runnable startTask = new PanelRefreshRunnable(this);
    private Runnable normalHideTask = new DownloadGuideShowRunnable(this);
    Runnable recycleTask = new RecycleBitmapRunnable(this);
    private Runnable videoHideTask = new CleanupRunnable(this);

    static void enterGuideState(FloatDownloadAnimView view) {
        view.state = 2;
    }

    /**
     * Acts only when the window's toolbar is a WebWindowToolbarLayer. It shows the toolbar, then
     * the button for downloadType.
     */
    static void showToolbarButton(FloatDownloadAnimView view) {
        if (view.startCommit != null && view.startCommit.toolbarLayer instanceof WebWindowToolbarLayer) {
            view.startCommit.toolbarLayer.setVisibility(View.VISIBLE);
            ((WebWindowToolbarLayer) view.startCommit.toolbarLayer).showDownloadButton(view.downloadType);
        }
    }

    static void clearButtonDrawable(FloatDownloadAnimView view) {
        view.mButtonDrawable = null;
    }

    /**
     * Needs both startCommit and webwindow, else nothing changes. The old endPoint becomes the
     * start, endPoint.y moves down, and the renderer restarts for 450 ms in phase 1 with the
     * type-specific button and hide sequence.
     */
    static void startHideAnimation(FloatDownloadAnimView view) {
        if (view.startCommit != null && view.webwindow != null) {
            view.hideItemView();
            view.startWindow.x = view.endPoint.x;
            view.startWindow.y = view.endPoint.y;
            ThemeManager.getInstance().clearCache();
            int buttonSize = (int) ThemeResources.getDimension(R.dimen.float_download_button_size);
            int marginY = view.startCommit != null && !view.startCommit.isFullScreen() ? (int) ThemeResources.getDimension(R.dimen.float_download_button_marginY)
                    : 0;
            int offset = (buttonSize - (int) ThemeResources.getDimension(R.dimen.toolbar_height)) / 2;
            // Example: buttonSize 60, toolbar_height 48 and marginY 10 give offset 6, so a start y
            // of 500 ends at 10 + 500 + 60 - 6 = 564; a full-screen window uses marginY 0.
            view.endPoint.y = marginY + view.startWindow.y + buttonSize - offset;
            // state must be 1 before loadButtonDrawable, which picks the generic button only in
            // phase 0.
            view.state = 1;
            view.loadButtonDrawable();
            // duration and startTime are set before setFrameBitmap, which copies their sum as the
            // frame end time.
            view.duration = 450L;
            view.startTime = System.currentTimeMillis();
            view.setFrameBitmap(view.loadHideBitmap());
            view.webwindow.setRenderer(view);
            // Any queued recycleTask is removed; advanceState posts it again when phase 1 ends.
            view.removeCallback(view.recycleTask);
        }
    }

    public static FloatDownloadAnimView getInstance() {
        return instance;
    }

    /**
     * Marks the live instance cancelled and runs advanceState at once, without waiting for the
     * animation to end; with no instance it does nothing.
     */
    public static void cancelFloat() {
        if (instance != null) {
            instance.cancelled = true;
            instance.advanceState();
        }
    }

    final void setFrameBitmap(Bitmap bitmap) {
        this.mFrames.frameBitmap = bitmap;
        // frameDelay holds the absolute end time and frameIndex the drawn square size; recycled
        // false makes the next drawSequenceFrame restart frame timing.
        this.mFrames.frameDelay = this.startTime + this.duration;
        this.mFrames.frameIndex = this.frameSize;
        FrameState frameState = this.mFrames;
        frameState.recycled = false;
        // Frames are square and laid out side by side, so the strip's height is one frame's width
        if (frameState.frameBitmap != null && !frameState.frameBitmap.isRecycled()) {
            int width = frameState.frameBitmap.getWidth();
            int height = frameState.frameBitmap.getHeight();
            if (width > 0 && height > 0) {
                // Example: a 600 x 60 strip yields 10 frames of 60 px. An empty, missing or
                // recycled bitmap leaves the previous count and width.
                frameState.frameCount = width / height;
                frameState.frameWidth = height;
            }
        }
    }

    final Bitmap loadScaleBitmap() {
        ThemeManager.getInstance().clearCache();
        Bitmap bitmap = null;
        try {
            if (this.downloadType == 0) {
                bitmap = ThemeResources.getBitmap("normal_download_scale_sequence_image.png");
            } else {
                bitmap = ThemeResources.getBitmap("video_download_scale_sequence_image.png");
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return bitmap;
    }

    final void loadButtonDrawable() {
        ThemeManager.getInstance().clearCache();
        Drawable drawable = null;
        try {
            // Phase 0 uses the generic button; later phases pick by downloadType, 0 for the normal
            // button and any other value for the video one.
            if (this.state == 0) {
                drawable = ThemeResources.getDrawable("float_download_button.png");
            } else if (this.downloadType == 0) {
                drawable = ThemeResources.getDrawable("float_normal_download_button.png");
            } else {
                drawable = ThemeResources.getDrawable("float_video_button.png");
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        if (drawable != null) {
            // Bounds are a frameSize square at the origin, matching the translated canvas in
            // drawFrame; a failed load leaves mButtonDrawable null and drawButton skips it.
            drawable.setBounds(0, 0, this.frameSize, this.frameSize);
        }
        this.mButtonDrawable = drawable;
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        super.drawFrame(canvas);
        canvas.save();
        // The canvas is moved to the frame's top-left corner computed in onAnimationUpdate, so
        // both draw paths paint at the origin.
        canvas.translate(this.currentX, this.currentY);
        if (this.debug) {
            new StringBuilder("mCurrentX:").append(this.currentX).append(" mCurrentY:").append(this.currentY).append(" mProgress:").append(this.mProgress);
        }
        try {
            if (this.state == 0) {
                if (this.mHide) {
                    drawSequenceFrame(canvas);
                } else {
                    drawButton(canvas);
                }
            } else if (this.mHide) {
                drawSequenceFrame(canvas);
            } else {
                drawButton(canvas);
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        canvas.restore();
    }

    private void drawButton(Canvas canvas) {
        if (this.mButtonDrawable != null) {
            this.mButtonDrawable.draw(canvas);
        }
    }

    private void drawSequenceFrame(Canvas canvas) {
        float f = 0.0f;
        if (this.mFrames != null) {
            FrameState frameState = this.mFrames;
            if (!(frameState.frameBitmap == null || frameState.frameBitmap.isRecycled())) {
                float calculateAnimationProgress;
                int round;
                // The first draw after setFrameBitmap fixes the start time and stores in endTime
                // the span left until frameDelay, so the last frame lands at the planned end even
                // if drawing starts late.
                if (!frameState.recycled) {
                    frameState.recycled = true;
                    frameState.startTime = System.currentTimeMillis();
                    frameState.endTime = frameState.frameDelay - frameState.startTime;
                }
                if (frameState.endTime > 0) {
                    calculateAnimationProgress = (float) (((double) (System.currentTimeMillis() - frameState.startTime)) / ((double) frameState.endTime));
                    if (!(calculateAnimationProgress < 0.0f)) {
                        if (calculateAnimationProgress > 1.0f) {
                            f = 1.0f;
                        } else {
                            f = calculateAnimationProgress;
                        }
                    }
                    // Example: with 10 frames, f = 0.46 gives round(4.6) = 5, and f = 1 gives 10,
                    // clamped to the last index 9.
                    round = Math.round(((float) frameState.frameCount) * f);
                    if (round < 0) {
                        round = 0;
                    } else if (round > frameState.frameCount - 1) {
                        round = frameState.frameCount - 1;
                    }
                    if (frameState.owner.debug) {
                        new StringBuilder("AnimationFrame caculatetCurrentFrameIndex:").append(round).append(" mTotalFrameCount:").append(frameState.frameCount).append(" progress:").append(f);
                    }
                } else {
                    // When drawing began at or after the planned end, the span is not positive and
                    // the first frame is shown.
                    round = 0;
                }
                // The source is the square column of the chosen frame; the destination is a
                // frameIndex square at the canvas origin.
                frameState.srcRect.set(frameState.frameWidth * round, 0, (round * frameState.frameWidth) + frameState.frameWidth, 0 + frameState.frameWidth);
                frameState.dstRect.set(0, 0, frameState.frameIndex, frameState.frameIndex);
                try {
                    canvas.drawBitmap(frameState.frameBitmap, frameState.srcRect, frameState.dstRect, frameState.owner.paint);
                } catch (Throwable th) {
                    ErrorReporter.report();
                }
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        long currentTimeMillis = System.currentTimeMillis();
        float f;
        if (this.duration > 0) {
            f = (float) (((double) (currentTimeMillis - this.startTime)) / ((double) this.duration));
        } else {
            f = 0.0f;
        }
        this.mProgress = f;
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 1.0f) {
            f = 1.0f;
        }
        float interpolation;
        if (this.state == 0) {
            // Past the flight fraction the sequence frames replace the button.
            if (f > this.progress) {
                this.mHide = true;
            } else {
                this.mHide = false;
            }
            if (f <= this.progress) {
                if (this.progress != 0.0f) {
                    float f2 = f / this.progress;
                    if (this.mLinearInterpolator == null) {
                        this.mLinearInterpolator = new LinearInterpolator();
                    }
                    interpolation = this.mLinearInterpolator.getInterpolation(f2);
                    // Example: progress 0.6 and f 0.3 give f2 0.5, so x is halfway from
                    // startWindow to midPoint while y, on the default accelerate curve f2 squared,
                    // has covered 0.25 of its way.
                    this.currentX = Math.round((((float) (this.midPoint.x - this.startWindow.x)) * interpolation) + ((float) this.startWindow.x));
                    if (this.accelerateInterpolator == null) {
                        this.accelerateInterpolator = new AccelerateInterpolator();
                    }
                    interpolation = this.accelerateInterpolator.getInterpolation(f2);
                    this.currentY = Math.round((((float) (this.midPoint.y - this.startWindow.y)) * interpolation) + ((float) this.startWindow.y));
                }
            } else if (this.progress != 1.0f) {
                this.currentX = this.endPoint.x;
                // The settle segment rescales f to 0..1; with progress 0.6, f 0.8 gives f2 0.5. x
                // stays on endPoint.x and y runs from midPoint.y to endPoint.y along
                // ElasticInterpolator.
                float f2 = (f - this.progress) / (1.0f - this.progress);
                if (this.mElasticInterpolator == null) {
                    this.mElasticInterpolator = new ElasticInterpolator(this);
                }
                interpolation = this.mElasticInterpolator.getInterpolation(f2);
                this.currentY = Math.round((((float) (this.endPoint.y - this.midPoint.y)) * interpolation) + ((float) this.midPoint.y));
            }
        } else if (f <= 0.5f) {
            interpolation = f / 0.5f;
            if (this.decelerateInterpolator == null) {
                this.decelerateInterpolator = new DecelerateInterpolator();
            }
            // Example: f 0.25 gives t 0.5, which the default decelerate curve 1 - (1 - t)^2 maps
            // to 0.75.
            interpolation = this.decelerateInterpolator.getInterpolation(interpolation);
            this.currentX = this.startWindow.x;
            this.currentY = Math.round((((float) (this.endPoint.y - this.startWindow.y)) * interpolation) + ((float) this.startWindow.y));
            this.mHide = false;
        } else {
            this.currentX = this.endPoint.x;
            this.currentY = this.endPoint.y;
            this.mHide = true;
        }
        // Turns the centre point into the top-left corner; with frameSize 48 both coordinates drop
        // by 24.
        this.currentX -= this.frameSize / 2;
        this.currentY -= this.frameSize / 2;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final void computeBounds(Rect rect) {
        if (this.webwindow != null) {
            rect.set(0, 0, this.webwindow.getWidth(), this.webwindow.getHeight());
        }
    }

    public final void checkVisibility() {
        // Detaches only when AnimationView reports no animation running; advanceState posts this
        // through floatCheckTask after phase 1.
        if (!AnimationView.isAnimating()) {
            detach();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.debug) {
            new StringBuilder("===onAnimationEnd: cancel is ").append(this.cancelled);
        }
        advanceState();
    }

    private void advanceState() {
        try {
            switch (this.state) {
                case 0:
                    // paused makes the phase-0 end run once; a later call passes again only when
                    // cancelled, so the hide tasks scheduled the first time can be removed.
                    if (this.paused && !this.cancelled) {
                        break;
                    }
                    this.paused = true;
                    post(this.startTask);

                    // A normal download whose settings flag is not yet set gets normalHideTask
                    // after 500 ms; otherwise videoHideTask after 3000 ms. A cancelled run removes
                    // the matching task instead of posting it.
                    if (this.downloadType == 0 && !SettingFlags.getFlag("D66DFB1B73B75236024C5450900FDEF0")) {
                        if (!this.cancelled) {
                            postDelayed(this.normalHideTask, 500);
                            break;
                        }
                        removeCallback(this.normalHideTask);
                        break;
                    }
                    if (!this.cancelled) {
                        postDelayed(this.videoHideTask, 3000);
                        break;
                    }
                    removeCallback(this.videoHideTask);
                    break;
                case 1:
                    if (!this.hidden) {
                        this.hidden = true;
                        removeCallback(this.videoHideTask);
                        post(this.floatCheckTask);
                        post(this.recycleTask);
                        // onHide is skipped when cancelled, so the listener hears only of hides
                        // that finished normally.
                        if (!this.cancelled && this.stateListener != null) {
                            this.stateListener.onHide();
                        }
                    }
                    if (instance == this) {
                        instance = null;
                    }
                    break;
                case 2: {
                    hideItemView();
                    // A normal finish sets the flag, after which phase 0 always takes the 3000 ms
                    // path. In this phase guide must be set.
                    if (!this.cancelled) {
                        SettingFlags.setFlag("D66DFB1B73B75236024C5450900FDEF0", true);
                        post(this.videoHideTask);
                        break;
                    }
                    // Cancelling stops the guide's running view animation and progress animator,
                    // hides its view and drops videoHideTask; the guide's own cancelled flag makes
                    // any later advanceStep return.
                    DownloadSpeedupGuide guide = this.guide;
                    guide.cancelled = true;
                    if (guide.currentAnimation != null) {
                        guide.currentAnimation.cancel();
                    }
                    if (guide.progressAnimator != null) {
                        guide.progressAnimator.stop();
                    }
                    guide.guideView.setVisibility(View.INVISIBLE);
                    removeCallback(this.videoHideTask);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
    }

    /**
     * Only sets the flag; the onAnimationEnd that Animator.cancel reports next then runs
     * advanceState with cancelled set.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.cancelled = true;
    }

    final void hideItemView() {
        if (this.startCommit != null && (this.startCommit.toolbarLayer instanceof WebWindowToolbarLayer)) {
            // The toolbar itself is hidden only while the home page is showing; the download
            // button is hidden whenever the toolbar layer is a WebWindowToolbarLayer.
            if (this.startCommit.isHomePageShowing()) {
                this.startCommit.toolbarLayer.setVisibility(View.INVISIBLE);
            }
            ((WebWindowToolbarLayer) this.startCommit.toolbarLayer).hideDownloadButton();
        }
    }

    final Bitmap loadHideBitmap() {
        ThemeManager.getInstance().clearCache();
        Bitmap bitmap = null;
        try {
            if (this.downloadType == 0) {
                bitmap = ThemeResources.getBitmap("normal_download_hide_sequence_image.png");
            } else {
                bitmap = ThemeResources.getBitmap("video_download_hide_sequence_image.png");
            }
        } catch (Throwable th) {
            ErrorReporter.report();
        }
        return bitmap;
    }

    /** Runs the task on the renderer's handler. */
    final void postTask(Runnable task) {
        post(task);
    }

    /** Starts the float animation's repeating task. */
    final void postStart(Runnable task) {
        post(task);
    }
}
