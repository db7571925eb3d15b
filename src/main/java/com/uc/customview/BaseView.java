/*
 * Lightweight view that a host draws onto a Canvas, outside the Android view tree. It keeps its
 * own position, size, padding, visibility and a three-value state (0 default, 1 focused, 2
 * selected), and that state indexes per-state background and foreground arrays. draw clips the
 * canvas, applies animation properties, then paints the background, onDraw content and foreground
 * in that order. Touch and key events pass through translateTouchEvent and translateKeyEvent only
 * while the view is enabled and visible. ClickTouchDelegate, LongClickHandler and FadeAnimator
 * read and write this view's package fields to track presses, long presses and the focus fade.
 * Invalidate, post and layout requests climb the mParent chain, and the root hands them to its
 * AdapterCallback.
 */
package com.uc.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.uc.browser.IField;
import com.uc.customview.wrapper.ViewHost;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.uc.util.hosts.BitmapUtils;

import java.util.List;

public class BaseView extends BaseAnimation {
    /**
     * Movement in pixels allowed on either axis before a press stops counting as a click;
     * ClickTouchDelegate compares against the same value as the literal 15.
     */
    protected static final int CLICK_SPOT = 15;
    private static final boolean DEBUG = false;
    public static final byte GONE = 8;
    public static final byte INVISIBLE = 4;
    /**
     * Default long-press delay in milliseconds, used while mLongClickTime is still -1.
     */
    private static final int LONG_CLICK_TIME = 700;
    /**
     * Message code for the delayed long-press check; ClickTouchDelegate posts and removes it and
     * LongClickHandler acts on it, both through the literal 4097.
     */
    private static final int MSG_LONGCLICK_TICK = 4097;
    /**
     * The three state values double as indexes into the background color, background drawable and
     * foreground arrays, so those arrays need three entries whenever the selected state can occur.
     */
    public static final byte STATE_DEFAULT = 0;
    public static final byte STATE_FOCUSED = 1;
    public static final byte STATE_SELECTED = 2;
    public static final byte VISIBLE = 0;
    /**
     * End of the upward request chain, consulted only when mParent is null.
     */
    public AdapterCallback mAdapterCallback;
    @IField("mAdapterParent")
    private ViewHost mAdapterParent;
    /**
     * When non-null, colors take precedence and the drawable backgrounds are never painted.
     */
    protected int[] mBackgroundColors;
    protected Drawable[] mBackgroundDrawables;
    private OnTouchListener mClickEventDelegate;
    protected ClickListener mClickListener;
    private FadeAnimator mFadeAnimator;
    protected Drawable[] mForegroundDrawables;
    public int mHeight;
    protected LongClickListener mLongClickListener;
    public int mPaddingBottom;
    public int mPaddingLeft;
    public int mPaddingRight;
    public int mPaddingTop;
    protected BaseView mParent;
    public int mWidth;
    public int mX;
    protected int mY;
    private int mViewId = -1;
    private byte mState = 0;
    /**
     * Last non-focused state (0 or 2), returned to when focus ends and painted beneath the focused
     * background.
     */
    private byte mBackupState = 0;
    protected boolean mEnable = true;
    protected boolean mClickable = false;
    protected boolean mLongClickable = true;
    /**
     * Coordinates of the latest ACTION_DOWN, -1 until one arrives; the move check reads them and
     * they are passed to onLongClick.
     */
    public int mTouchDownX = -1;
    public int mTouchDownY = -1;
    /**
     * Set when a press moves past the click spot or is cancelled; it blocks both the click and the
     * long click.
     */
    protected boolean mOutsideClick = false;
    /**
     * Set by LongClickHandler after a long press is accepted, so the following release does not
     * also click.
     */
    public boolean mLongClickDone = false;
    protected byte mVisibility = 0;
    private boolean mLayoutInvisible = false;
    private boolean mLockLayout = false;
    private boolean mClipDrawRect = false;
    /**
     * Each view gets its own handler, named from its runtime class name, to receive the delayed
     * long-press message.
     */
    Handler mLongClickHandler = new LongClickHandler(this, getClass().getName() + "349");
    /**
     * -1 means unset, so getLongClickTime falls back to LONG_CLICK_TIME.
     */
    private int mLongClickTime = -1;

    /**
     * A base view has no children, so this lookup always returns null.
     */
    public BaseView findViewById(int id) {
        return null;
    }

    public boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean spec_ok;
        // The top two bits of each spec hold the mode and the lower 30 bits the size; for example
        // measureAndLayout(300, 200) passes 1073741824 + 300, which gives mode 1073741824 and size
        // 300.
        int specMode = widthMeasureSpec & (-1073741824);
        int specMode2 = heightMeasureSpec & (-1073741824);
        int specSize = widthMeasureSpec & 1073741823;
        int specSize2 = heightMeasureSpec & 1073741823;
        // Only exact specs for both dimensions are applied
        if (specMode == 1073741824 && specMode2 == 1073741824) {
            spec_ok = true;
        } else {
            spec_ok = false;
        }
        // Any other mode leaves the size unchanged and returns false, so callers can tell the spec
        // was not applied.
        if (spec_ok) {
            setSize(specSize, specSize2);
        }
        return spec_ok;
    }

    public void setSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
        // onSizeChange runs after both dimensions are stored, so overrides see the new width and
        // height together.
        onSizeChange();
    }

    public void onSizeChange() {
    }

    public void enableLayoutInvisible(boolean enable) {
        this.mLayoutInvisible = enable;
    }

    public boolean isLayoutInvisible() {
        return this.mLayoutInvisible;
    }

    public void reLayout() {
        // A view that was never sized (zero or negative) is skipped instead of being laid out at
        // that size.
        if (this.mWidth > 0 && this.mHeight > 0) {
            measureAndLayout(this.mWidth, this.mHeight);
        }
    }

    public void measureAndLayout(int widthSize, int heightSize) {
        // While locked, neither measure nor layout runs, and unLockLayout does not replay the
        // skipped pass, so reLayout has to be called afterwards if the size changed.
        if (!this.mLockLayout) {
            // Adding 1073741824 marks both sizes as exact, so the base onMeasure accepts them;
            // sizes must fit in the lower 30 bits or they spill into the mode bits.
            onMeasure(1073741824 + widthSize, 1073741824 + heightSize);
            onLayout();
        }
    }

    public void lockLayout() {
        this.mLockLayout = true;
    }

    public void unLockLayout() {
        this.mLockLayout = false;
    }

    public void onLayout() {
    }

    public void draw(Canvas canvas) {
        // The save/restore pair keeps the clip and whatever applyAnimationProperty changes on the
        // canvas from leaking into anything drawn after this view.
        canvas.save();
        clipDrawRect(canvas);
        applyAnimationProperty(canvas);
        // Background and foreground are chosen by the current state, so a state change shows only
        // on the next draw.
        drawBackground(canvas, this.mState);
        onDraw(canvas);
        drawForeground(canvas, this.mState);
        canvas.restore();
    }

    private void clipDrawRect(Canvas canvas) {
        // Off by default, so content may paint outside the view bounds unless this is enabled.
        if (this.mClipDrawRect) {
            canvas.clipRect(0, 0, this.mWidth, this.mHeight);
        }
    }

    public void enableClipDrawRect(boolean flag) {
        this.mClipDrawRect = flag;
    }

    private void debugDrawing(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0.0f, 0.0f, this.mWidth, this.mHeight, paint);
    }

    protected boolean handleAnimation(Canvas canvas) {
        return false;
    }

    public void onDraw(Canvas canvas) {
    }

    public void drawBackground(Canvas canvas, int index) {
        if (this.mBackgroundColors != null) {
            // The shift keeps the top (alpha) byte, so a fully transparent color draws nothing;
            // for example 0x00FF0000 shifts to 0 and is skipped, while 0x80FF0000 shifts to a
            // non-zero value and is painted.
            if (((this.mBackgroundColors == null ? 0 : this.mBackgroundColors[index]) >> 24) != 0) {
                canvas.clipRect(0, 0, this.mWidth, this.mHeight);
                canvas.drawColor(this.mBackgroundColors[index]);
                return;
            }
            return;
        }
        if (this.mBackgroundDrawables != null) {
            // Fade path, active only after enableFadeBackground.
            if (this.mFadeAnimator != null) {
                // While a fade runs, slot 1 is painted at the animated alpha over the backup
                // state's drawable, whatever the current index; at alpha 255 the lower layer is
                // skipped because it would be fully covered.
                if (this.mFadeAnimator.animator != null) {
                    int alpha = this.mFadeAnimator.value;
                    if (alpha != 255) {
                        drawBackground(canvas, this.mBackgroundDrawables[this.mBackupState]);
                    }
                    if (this.mBackgroundDrawables[1] != null) {
                        this.mBackgroundDrawables[1].setAlpha(alpha);
                        drawBackground(canvas, this.mBackgroundDrawables[1]);
                        // Alpha goes back to 255 because one Drawable may sit in several slots, as
                        // setBackgroundDrawable(Drawable) puts the same object in slots 0 and 1.
                        this.mBackgroundDrawables[1].setAlpha(255);
                        return;
                    }
                    return;
                }
                // With no fade running and the view focused, the backup drawable goes underneath
                // so a partly transparent focused drawable shows the previous state through it.
                if (index == 1) {
                    drawBackground(canvas, this.mBackgroundDrawables[this.mBackupState]);
                }
                drawBackground(canvas, this.mBackgroundDrawables[index]);
                return;
            }
            drawBackground(canvas, this.mBackgroundDrawables[index]);
        }
    }

    private void drawBackground(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            // This clip lasts until draw's restore, so once a background is painted, onDraw and
            // the foreground are also confined to the view bounds.
            canvas.clipRect(0, 0, this.mWidth, this.mHeight);
            drawable.setBounds(0, 0, this.mWidth, this.mHeight);
            drawable.draw(canvas);
        }
    }

    public void setLongClickTime(int millisecond) {
        this.mLongClickTime = millisecond;
    }

    /**
     * Example: with no setLongClickTime call the delay is 700 ms; setLongClickTime(400) makes it
     * 400, and setLongClickTime(-1) restores the default.
     */
    public int getLongClickTime() {
        if (this.mLongClickTime != -1) {
            return this.mLongClickTime;
        }
        return LONG_CLICK_TIME;
    }

    public void setAdapterParent(ViewHost viewHost) {
        this.mAdapterParent = viewHost;
    }

    /**
     * Created once and reused, so the press state held in the delegate is shared by every caller
     * that asks for it.
     */
    public OnTouchListener clickEventDelegate() {
        if (this.mClickEventDelegate == null) {
            this.mClickEventDelegate = new ClickTouchDelegate(this, (byte) 0);
        }
        return this.mClickEventDelegate;
    }

    /**
     * Hook for a listener that sees every touch alongside onTouch; analyzeTouchEvent ignores its
     * return value.
     */
    public OnTouchListener parallelTouchDelegate() {
        return null;
    }

    public boolean translateTouchEvent(MotionEvent event) {
        // INVISIBLE and GONE both fail isVisible, so hidden or disabled views receive no touches.
        boolean handle = this.mEnable && isVisible();
        if (handle) {
            return analyzeTouchEvent(event);
        }
        return false;
    }

    public boolean analyzeTouchEvent(MotionEvent event) {
        // Down coordinates are stored before any listener runs, so the move check and the
        // long-press handler measure against this press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.mTouchDownX = (int) event.getX();
            this.mTouchDownY = (int) event.getY();
        }
        OnTouchListener parallelTouchDelegate = parallelTouchDelegate();
        if (parallelTouchDelegate != null) {
            parallelTouchDelegate.onTouch(event);
        }
        return onTouch(event);
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public boolean translateKeyEvent(KeyEvent event) {
        boolean handle = this.mEnable && isVisible();
        if (handle) {
            return onKey(event);
        }
        return false;
    }

    /**
     * Only DPAD center or enter, released while focused and clickable, triggers a click at (0, 0);
     * every other key returns false.
     */
    public boolean onKey(KeyEvent event) {
        boolean handled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (this.mState == 1 && this.mClickable && event.getAction() == KeyEvent.ACTION_UP) {
                    return onClick(0, 0);
                }
                break;
        }
        return handled;
    }

    /**
     * Returns true only when a long-click listener is set; LongClickHandler then marks the long
     * click done, which suppresses the click on release.
     */
    protected boolean onLongClick(int x, int y) {
        return this.mLongClickListener != null;
    }

    /**
     * Unlike performClick, this does not request a redraw.
     */
    protected boolean onClick(int x, int y) {
        if (this.mClickListener != null) {
            this.mClickListener.onClick(this);
            return true;
        }
        return false;
    }

    public int getViewID() {
        return this.mViewId;
    }

    public void setViewID(int id) {
        this.mViewId = id;
    }

    public void setVisibility(byte visibility) {
        this.mVisibility = visibility;
    }

    public byte getVisibility() {
        return this.mVisibility;
    }

    public boolean isVisible() {
        return this.mVisibility == 0;
    }

    public boolean isClickable() {
        return this.mClickable;
    }

    public void setLongClickable(boolean longClick) {
        this.mLongClickable = longClick;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public boolean isEnable() {
        return this.mEnable;
    }

    public boolean isSelected() {
        return this.mState == 2;
    }

    /**
     * Requests climb the parent chain to the root, whose AdapterCallback does the work; a view
     * with neither a parent nor a callback drops the request.
     */
    public void callInvalidate() {
        if (this.mParent != null) {
            this.mParent.callInvalidate();
        } else if (this.mAdapterCallback != null) {
            this.mAdapterCallback.invalidate();
        }
    }

    /**
     * Same upward routing as callInvalidate; without a parent or callback the runnable never runs.
     */
    public void post(Runnable action) {
        if (this.mParent != null) {
            this.mParent.post(action);
        } else if (this.mAdapterCallback != null) {
            this.mAdapterCallback.post(action);
        }
    }

    public void requestLayout() {
        if (this.mParent != null) {
            this.mParent.requestLayout();
        } else if (this.mAdapterCallback != null) {
            this.mAdapterCallback.requestLayout();
        }
    }

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.mAdapterCallback = adapterCallback;
    }

    /**
     * Setting a listener also makes the view clickable; passing null leaves it clickable, but
     * onClick then returns false.
     */
    public void setClickListener(ClickListener l) {
        this.mClickListener = l;
        this.mClickable = true;
    }

    public ClickListener getClickListener() {
        return this.mClickListener;
    }

    public void setLongClickListener(LongClickListener l) {
        this.mLongClickListener = l;
    }

    /**
     * Returns false without redrawing when no listener is set.
     */
    public boolean performClick() {
        boolean state = false;
        if (this.mClickListener != null) {
            this.mClickListener.onClick(this);
            state = true;
            callInvalidate();
        }
        return state;
    }

    public boolean performLongClick() {
        return this.mLongClickListener != null;
    }

    public BaseView getParent() {
        return this.mParent;
    }

    public void setParent(BaseView parent) {
        // The attach hook runs on every call, including setParent(null).
        this.mParent = parent;
        onAttachedToParent();
    }

    public void onAttachedToParent() {
    }

    public int getX() {
        return this.mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public int getY() {
        return this.mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public void setPosition(int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    /**
     * A new two-element array is built on each call, so changing it does not move the view.
     */
    public int[] getPosition() {
        return new int[]{this.mX, this.mY};
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }

    /**
     * Goes negative when the horizontal padding exceeds the width; the same holds for
     * getInnerHeight.
     */
    public int getInnerWidth() {
        return (this.mWidth - this.mPaddingLeft) - this.mPaddingRight;
    }

    public int getInnerHeight() {
        return (this.mHeight - this.mPaddingTop) - this.mPaddingBottom;
    }

    public Drawable[] getBackgroundDrawable() {
        return this.mBackgroundDrawables;
    }

    public void setBackgroundColor(int[] colors) {
        this.mBackgroundColors = colors;
    }

    /**
     * Default and focused use the color, while slot 2 gets 0, which drawBackground skips as
     * transparent, so a selected view shows no background color.
     */
    public void setBackgroundColor(int color) {
        if (this.mBackgroundColors == null) {
            this.mBackgroundColors = new int[3];
        }
        this.mBackgroundColors[0] = color;
        this.mBackgroundColors[1] = color;
        this.mBackgroundColors[2] = 0;
    }

    public void setBackgroundDrawable(Drawable[] bgDrawable) {
        this.mBackgroundDrawables = bgDrawable;
    }

    /**
     * Only slots 0 and 1 are filled and slot 2 keeps its earlier value or null, so a selected view
     * draws no background drawable unless slot 2 was set.
     */
    public void setBackgroundDrawable(Drawable bgDrawable) {
        if (this.mBackgroundDrawables == null) {
            this.mBackgroundDrawables = new Drawable[3];
        }
        this.mBackgroundDrawables[0] = bgDrawable;
        this.mBackgroundDrawables[1] = bgDrawable;
    }

    public byte getState() {
        return this.mState;
    }

    /**
     * backupState receives the old state, so focusing a selected view keeps 2 as the state to
     * return to; for example 2 then setState(1) leaves backup 2 and state 1. Setting the same
     * state is a no-op and restarts no fade.
     */
    public void setState(byte state) {
        if (this.mState != state) {
            if (this.mFadeAnimator != null && state == 1) {
                // Fade the focused background in from the current alpha
                FadeAnimator fadeAnimator = this.mFadeAnimator;
                if (fadeAnimator.animator != null) {
                    fadeAnimator.cancelAnimation();
                }
                // cancelAnimation clears the field, so this check passes and a fresh fade starts
                // from the current alpha; for example a fade-out cut at 120 becomes a fade-in from
                // 120 to 255.
                if (fadeAnimator.animator == null) {
                    fadeAnimator.startFade(fadeAnimator.value, 255);
                }
            }
            backupState(this.mState);
            this.mState = state;
            callInvalidate();
        }
    }

    /**
     * Deselecting goes through resetToDefaultState, which sets the state directly without backup,
     * fade or redraw.
     */
    public void setSelect(boolean selected) {
        if (selected) {
            setState((byte) 2);
        } else {
            resetToDefaultState();
        }
    }

    /**
     * Focus (1) is never recorded, so restoreState never returns to focus.
     */
    private void backupState(byte newState) {
        if (newState == 0 || newState == 2) {
            this.mBackupState = newState;
        }
    }

    /**
     * Example: from state 0, setState(1) then restoreState fades from 255 to 0 and returns to 0;
     * when the state already equals the backup, nothing happens.
     */
    public void restoreState() {
        if (this.mState != this.mBackupState) {
            if (this.mFadeAnimator != null && this.mState == 1) {
                // Fade the focused background out
                FadeAnimator fadeAnimator = this.mFadeAnimator;
                // With no fade running, focus is at full alpha, so the fade-out starts at 255;
                // otherwise it continues from the current animated alpha.
                if (fadeAnimator.animator == null) {
                    fadeAnimator.startFade(255, 0);
                } else {
                    fadeAnimator.cancelAnimation();
                    fadeAnimator.startFade(fadeAnimator.value, 0);
                }
            }
            this.mState = this.mBackupState;
            callInvalidate();
        }
    }

    /**
     * mBackupState is left untouched, so a later restoreState may still return to the last
     * backed-up state.
     */
    public void resetToDefaultState() {
        this.mState = (byte) 0;
    }

    public int getPaddingLeft() {
        return this.mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return this.mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.mPaddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return this.mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.mPaddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return this.mPaddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.mPaddingBottom = paddingBottom;
    }

    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.mPaddingLeft = paddingLeft;
        this.mPaddingTop = paddingTop;
        this.mPaddingRight = paddingRight;
        this.mPaddingBottom = paddingBottom;
    }

    /**
     * Once created, the animator is kept for the life of the view; reset only cancels it.
     */
    public void enableFadeBackground() {
        if (this.mFadeAnimator == null) {
            this.mFadeAnimator = new FadeAnimator(this);
        }
    }

    public void setForegroundDrawables(Drawable[] drawables) {
        this.mForegroundDrawables = drawables;
    }

    public void setForegroundDrawables(Drawable drawable) {
        if (this.mForegroundDrawables == null) {
            this.mForegroundDrawables = new Drawable[3];
        }
        this.mForegroundDrawables[0] = drawable;
        this.mForegroundDrawables[1] = drawable;
    }

    /**
     * A null slot for the state falls back to slot 0, so after setForegroundDrawables(Drawable) a
     * selected view shows the same drawable as the default state.
     */
    protected void drawForeground(Canvas canvas, int type) {
        Drawable drawable;
        if (this.mForegroundDrawables != null) {
            drawable = this.mForegroundDrawables[type];
            if (drawable == null) {
                drawable = this.mForegroundDrawables[0];
            }
        } else {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, this.mWidth, this.mHeight);
            drawable.draw(canvas);
        }
    }

    public void setClikable(boolean clickable) {
        this.mClickable = clickable;
    }

    @Override
    protected void updatePivotPoint(int aPivotPoint) {
        int deltaY;
        int deltaX = 0;
        // 1: center, 2: top-left, 3: top-right, 4: bottom-left, 5: bottom-right
        switch (aPivotPoint) {
            case 1:
                deltaX = this.mWidth / 2;
                deltaY = this.mHeight / 2;
                break;
            case 2:
                deltaY = 0;
                break;
            case 3:
                deltaX = this.mWidth;
                deltaY = 0;
                break;
            case 4:
                deltaX = 0;
                deltaY = this.mHeight;
                break;
            case 5:
                deltaX = this.mWidth;
                deltaY = this.mHeight;
                break;
            default:
                deltaY = 0;
                break;
        }
        // Example: for a 100 by 60 view, code 1 gives pivot (50, 30) and code 5 gives (100, 60);
        // code 2 and unknown codes give (0, 0).
        setPivotPointXY(deltaX, deltaY);
    }

    /**
     * An AnimatorSet takes its own route so frame listeners attach to its children; a null
     * animator is ignored.
     */
    public void startAnimator(Animator animator) {
        if (animator instanceof AnimatorSet) {
            startAnimatorSet((AnimatorSet) animator);
        } else if (animator != null) {
            registerAnimationStateListener(animator);
            // The update listener makes onAnimationUpdate redraw the view on every frame.
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).addUpdateListener(this);
            }
            animator.start();
            callInvalidate();
        }
    }

    private void startAnimatorSet(AnimatorSet set) {
        if (set != null) {
            registerAnimationStateListener(set);
            List<Animator> animators = set.getChildAnimations();
            // Only direct children that are ValueAnimators get the frame listener.
            for (Animator animator : animators) {
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).addUpdateListener(this);
                }
            }
            set.start();
            callInvalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        callInvalidate();
    }

    /**
     * Returns the view to a blank state for reuse; fields not touched here, such as background
     * colors, the layout lock, clipping, the long-clickable flag, the long-click time, the backup
     * state and the adapter parent, keep their values.
     */
    public void reset() {
        this.mParent = null;
        this.mX = 0;
        this.mY = 0;
        this.mWidth = 0;
        this.mHeight = 0;
        this.mPaddingLeft = 0;
        this.mPaddingRight = 0;
        this.mPaddingTop = 0;
        this.mPaddingBottom = 0;
        this.mBackgroundDrawables = null;
        this.mForegroundDrawables = null;
        this.mViewId = -1;
        this.mEnable = true;
        resetToDefaultState();
        if (this.mFadeAnimator != null) {
            FadeAnimator fadeAnimator = this.mFadeAnimator;
            fadeAnimator.cancelAnimation();
            // The next focus fade then starts from alpha 0.
            fadeAnimator.value = 0;
        }
        this.mClickable = false;
        this.mTouchDownX = -1;
        this.mTouchDownY = -1;
        this.mOutsideClick = false;
        this.mLongClickDone = false;
        this.mVisibility = (byte) 0;
        this.mClickListener = null;
        this.mLongClickListener = null;
        this.mAdapterCallback = null;
    }

    /**
     * The bitmap matches the view size and is painted through draw, so the current state, clip and
     * animation properties all apply; null from BitmapUtils is passed straight back.
     */
    public Bitmap createBitmap(Bitmap.Config config) {
        Bitmap bitmap = BitmapUtils.createBitmap(this.mWidth, this.mHeight, config);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
        }
        return bitmap;
    }
}
