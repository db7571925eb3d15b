/*
 * Shows one add-on's view as a draggable overlay that remembers where it was left, with a separate
 * saved position for portrait and for landscape. applyLayout reads the saved x, y and gravity
 * through FloatViewPrefs and turns them into margins on the layout params. handleTouch moves the
 * view while it is dragged, keeps it inside the parent's area and saves the final margins on
 * release. onInterceptTouchEvent lets taps reach the child until a drag starts, and
 * onConfigurationChanged reloads the position when the orientation flips. floatView and addonId
 * must be set before applyLayout, because the saved keys and the fallback gravity come from them.
 */
package com.uc.browser.addon.floatview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.util.hosts.ViewHelper2;

public final class FloatView extends FrameLayout {
    /**
     * Prefix of every saved position and gravity key, and the value FloatViewContainer matches
     * children by.
     */
    public String addonId;
    /**
     * Margins from the last applyLayout; a drag is added onto these, never onto the live margins.
     */
    private int baseLeftMargin;
    private int baseTopMargin;
    /**
     * Area the view may be dragged within, in the parent's coordinates; it is rebuilt on each
     * ACTION_DOWN.
     */
    private Rect bounds;
    /**
     * Before the drag threshold is crossed this sums all movement since ACTION_DOWN; once dragging
     * it holds only the latest step, so the first drag step applies the whole built-up movement.
     */
    private int dragX;
    private int dragY;
    /**
     * True from the move that crosses the 15 px threshold until ACTION_UP or ACTION_CANCEL;
     * onInterceptTouchEvent returns it.
     */
    public boolean dragging;
    public int layoutId;
    /**
     * Always baseLeftMargin plus offsetX; this is the value saved on release.
     */
    private int leftMargin;
    /**
     * Screen coordinates of the previous event, used to get each move's step.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * The object handed to setLayoutParams in applyLayout, so later margin changes on it carry
     * into the next layout pass.
     */
    private android.widget.FrameLayout.LayoutParams params;
    /**
     * Total clamped movement since the last applyLayout.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Orientation the current position belongs to; it picks the V_ key pair for portrait and the
     * H_ pair otherwise.
     */
    private int orientation;
    public com.uc.addon.sdk.remote.protocol.RemoteFloatView floatView;
    private int topMargin;
    public View view;

    /**
     * Orientation is read here so that the first applyLayout loads the matching saved pair.
     */
    public FloatView(Context context) {
        super(context);
        this.dragging = false;
        this.bounds = new Rect();
        this.params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.orientation = getResources().getConfiguration().orientation;
    }

    /**
     * Turns an x/y position into margins according to the gravity's horizontal part (mask 7) and
     * vertical part (mask 0x70), using Android's Gravity values. For right or bottom gravity the
     * offset goes into the opposite margin negated. For centre gravity it is split in half: x =
     * 100 gives leftMargin 50 and rightMargin -50, and x = 7 gives 3 and -3 because integer
     * division truncates. Any other value acts like left or top.
     */
    private static void applyGravity(int gravity, android.widget.FrameLayout.LayoutParams layoutParams, int x, int y) {
        switch (gravity & 7) {
            case 1:
                layoutParams.leftMargin = x / 2;
                layoutParams.rightMargin = (-x) / 2;
                break;
            case 3:
                layoutParams.leftMargin = x;
                break;
            case 5:
                layoutParams.rightMargin = -x;
                break;
            default:
                layoutParams.leftMargin = x;
                break;
        }
        switch (gravity & 0x70) {
            case 16:
                layoutParams.topMargin = y / 2;
                layoutParams.bottomMargin = (-y) / 2;
                return;
            case 48:
                layoutParams.topMargin = y;
                return;
            case 80:
                layoutParams.bottomMargin = -y;
                // falls through: the top margin is set as well
            default:
                layoutParams.topMargin = y;
                return;
        }
    }

    /**
     * Loads the saved position for the current orientation and applies it; nothing happens while
     * floatView is null. -10000 is what getIntPref returns for a missing key, so an unsaved x or y
     * becomes 0. A missing gravity is taken from the remote view and saved at once, so later loads
     * in either orientation reuse it. Base margins take the loaded values and offsets return to 0,
     * so the next drag starts from here.
     */
    public final void applyLayout() {
        int y = 0;
        if (this.floatView != null) {
            int x;
            String keyFor;
            String keyFor2;
            int storedY;
            if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                keyFor = FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.V_X);
                x = FloatViewPrefs.getIntPref(getContext(), keyFor);
                keyFor2 = FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.V_Y);
                storedY = FloatViewPrefs.getIntPref(getContext(), keyFor2);
            } else {
                keyFor = FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.H_X);
                x = FloatViewPrefs.getIntPref(getContext(), keyFor);
                keyFor2 = FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.H_Y);
                storedY = FloatViewPrefs.getIntPref(getContext(), keyFor2);
            }
            if (x == -10000) {
                x = 0;
            }
            if (storedY != -10000) {
                y = storedY;
            }
            String keyFor3 = FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.GRAVITY);
            int gravity = FloatViewPrefs.getIntPref(getContext(), keyFor3);
            if (gravity == -10000) {
                gravity = this.floatView.getGravity();
                SharedPreferences.Editor edit = FloatViewPrefs.getPrefs(getContext()).edit();
                edit.putInt(keyFor3, gravity);
                ViewHelper2.commitPrefs(edit);
            }
            this.params.gravity = gravity;
            applyGravity(gravity, this.params, x, y);
            this.leftMargin = x;
            this.baseLeftMargin = x;
            this.topMargin = y;
            this.baseTopMargin = y;
            this.offsetX = 0;
            this.offsetY = 0;
            setLayoutParams(this.params);
        }
    }

    /**
     * Uses raw screen coordinates so the view's own movement does not feed back into the steps.
     * DOWN resets state and measures the bounds, MOVE moves the view once the gesture has gone
     * past 15 px, and UP or CANCEL saves the resulting margins.
     */
    private void handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                this.dragX = 0;
                this.dragY = 0;
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                this.bounds.setEmpty();
                // Assumes the view is attached to a ViewGroup parent when a gesture starts.
                ViewGroup viewGroup = (ViewGroup) getParent();
                viewGroup.getHitRect(this.bounds);
                int left = this.bounds.left;
                int top = this.bounds.top;
                this.bounds.setEmpty();
                // Shifts the parent's frame by its own hit-rect origin. For an untransformed
                // parent this gives (0, 0, width, height), the parent's area in the same
                // coordinates as getLeft and getTop of this view.
                this.bounds.set(viewGroup.getLeft() - left, viewGroup.getTop() - top, viewGroup.getRight() - left, viewGroup.getBottom() - top);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.dragging = false;
                this.dragX = 0;
                this.dragY = 0;
                this.lastRawX = 0;
                this.lastRawY = 0;
                // This is saved even after a plain tap; then the margins still equal the base
                // values, so the position stays the same.
                int orientation = this.orientation;
                int x = this.leftMargin;
                int y = this.topMargin;
                SharedPreferences.Editor edit = FloatViewPrefs.getPrefs(getContext()).edit();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    edit.putInt(FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.V_X), x);
                    edit.putInt(FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.V_Y), y);
                } else {
                    edit.putInt(FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.H_X), x);
                    edit.putInt(FloatViewPrefs.keyFor(this.addonId, FloatViewPrefKey.H_Y), y);
                }
                ViewHelper2.commitPrefs(edit);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                int deltaX = rawX - this.lastRawX;
                int deltaY = rawY - this.lastRawY;
                if (this.dragging) {
                    this.dragX = deltaX;
                    this.dragY = deltaY;
                } else {
                    this.dragX += deltaX;
                    this.dragY += deltaY;
                }
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                // For example, steps of (9, 0) then (9, 5) sum to (18, 5), whose length of about
                // 18.7 exceeds 15, so dragging starts and the whole (18, 5) is applied on this
                // move.
                if (((float) Math.hypot((double) this.dragX, (double) this.dragY)) > 15.0f) {
                    this.dragging = true;
                }
                if (this.dragging && getParent() != null && getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup2 = (ViewGroup) getParent();
                    // Each clamp shortens the step so that edge stops exactly at the bound: with
                    // getLeft() = 5, a step of -20 and bounds.left = 0, dragX becomes -5.
                    if (this.dragX < 0 && getLeft() + this.dragX < this.bounds.left) {
                        this.dragX = this.bounds.left - getLeft();
                    }
                    if (this.dragX > 0 && getRight() + this.dragX > this.bounds.right) {
                        this.dragX = this.bounds.right - getRight();
                    }
                    if (this.dragY < 0 && getTop() + this.dragY < this.bounds.top) {
                        this.dragY = this.bounds.top - getTop();
                    }
                    if (this.dragY > 0 && getBottom() + this.dragY > this.bounds.bottom) {
                        this.dragY = this.bounds.bottom - getBottom();
                    }
                    // The offset calls move the view at once, without a layout pass; the margins
                    // are updated as well so that a later layout keeps the dragged position.
                    offsetLeftAndRight(this.dragX);
                    offsetTopAndBottom(this.dragY);
                    this.offsetX += this.dragX;
                    this.offsetY += this.dragY;
                    this.leftMargin = this.offsetX + this.baseLeftMargin;
                    this.topMargin = this.offsetY + this.baseTopMargin;
                    applyGravity(this.params.gravity, this.params, this.leftMargin, this.topMargin);
                    viewGroup2.invalidate();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returning dragging lets the child receive taps until the threshold is crossed; after that
     * this view takes the rest of the gesture.
     */
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent);
        return this.dragging;
    }

    /**
     * Always true, so this view keeps getting the MOVE and UP events of any gesture that reaches
     * it.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent);
        return true;
    }

    /**
     * Only a real orientation change reloads the position, switching to the other saved pair;
     * other configuration changes leave the view where it is.
     */
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int newOrientation = configuration.orientation;
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation;
            applyLayout();
        }
    }
}
