/*
 * Builds a vertical pair of page up and page down buttons and lets the whole pair be dragged
 * within given bounds, remembering a position per orientation. The constructor adds both buttons
 * with themed state drawables and resource-based spacing. It then restores a saved position from
 * preferences into the parent's RelativeLayout params. handleTouch tracks a press inside the
 * layout and waits until the finger has moved more than 15 pixels. It then offsets the layout,
 * updates the margins and stores them in static fields shared by all instances. Click and
 * long-click listeners set on the layout are passed on to the two buttons.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.framework.resources.PatchDrawableSet;
import com.uc.framework.resources.StateDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

/**
 * A view that includes two buttons, up, and down, in vertical direction.
 */
public final class PageButtonsLayout extends LinearLayout {

    @IField("mBtnUp") private ImageButton upButton;
    @IField("mBtnDown") private ImageButton downButton;

    private Context context;
    private Drawable upDrawable, downDrawable;
    /**
     * True while a touch that started on this view is in progress.
     */
    boolean dragging;
    boolean moved;
    /**
     * deltaX/Y hold the latest event's movement and lastX/Y the previous event's position.
     * totalDeltaX/Y hold the movement to apply: summed until the threshold is passed, then just
     * the latest delta.
     */
    private float deltaX, deltaY;
    private float totalDeltaX, totalDeltaY;
    private float lastX, lastY;
    /**
     * Will be true once a position has been dragged to or restored in portrait orientation.
     */
    protected boolean portraitMoved;
    /**
     * Will be true once a position has been dragged to or restored in landscape orientation.
     */
    protected boolean landscapeMoved;
    /**
     * Must be non-null at construction, since a copy is taken from it. Its margins take restored,
     * default and dragged positions, and handleTouch still checks it for null.
     */
    RelativeLayout.LayoutParams params; // from parent view, a relative layout
    /**
     * A copy of the parent params taken before any remembered position is written into params.
     */
    RelativeLayout.LayoutParams defaultParams;
    /**
     * Separate from handleTouch's bounds parameter, which is the area the layout may move in.
     */
    private Rect bounds = new Rect(); // own hit rect, used on ACTION_DOWN
    /**
     * -1 means nothing is remembered. These are static, so every instance shares one position per
     * orientation.
     */
    static float portraitX = -1, portraitY = -1;
    static float landscapeX = -1, landscapeY = -1;
    /**
     * configLoaded is true until the preferences have been read once. positionSaved is set
     * whenever a position is written into the statics.
     */
    static boolean configLoaded = true, positionSaved = false;

    public PageButtonsLayout(Context xcontext, RelativeLayout.LayoutParams parentParams) {
        super(xcontext);
        context = xcontext;
        params = parentParams;
        defaultParams = new RelativeLayout.LayoutParams((MarginLayoutParams)params);
        setOrientation(LinearLayout.VERTICAL);

        // buttons themselves
        upButton = new ImageButton(xcontext);
        // The ids let one shared listener tell the two buttons apart.
        upButton.setId(R.dimen.page_up_btn_margin_bottom);

        downButton = new ImageButton(xcontext);
        downButton.setId(R.dimen.page_down_btn_margin_up);

        // Runs after both buttons exist, since it sets their backgrounds.
        loadDrawables();

        // LayoutParams of the buttons
        LinearLayout.LayoutParams lpUp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap between the buttons comes from the bottom margin of the upper button plus the
        // top margin of the lower one.
        lpUp.bottomMargin = (int)context.getResources().getDimension(R.dimen.page_up_btn_margin_bottom);
        addView(upButton, lpUp);

        LinearLayout.LayoutParams lpDown = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpDown.topMargin = (int)context.getResources().getDimension(R.dimen.page_down_btn_margin_up);
        addView(downButton, lpDown);
        // Any Throwable is reported and swallowed. If it occurs before configLoaded is cleared,
        // the next instance reads the preferences again.
        try {
            if (configLoaded) {
                portraitX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("PAGEBTN_H_X"), -1);
                if (portraitX != -1) portraitX /= -123;
                portraitY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("PAGEBTN_H_Y"), -1);
                if (portraitY != -1) portraitY /= -123;

                landscapeX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("PAGEBTN_V_X"), -1);
                if (landscapeX != -1) landscapeX /= -123 ;
                landscapeY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("PAGEBTN_V_Y"), -1);
                if (landscapeY != -1) landscapeY /= -123 ;
                configLoaded = false;
            }

            switch (ViewHelper2.getOrientation()) {
                case 2:
                    // Restoring a position also sets the moved flag, so later drags and
                    // setPosition calls keep updating the statics.
                    if ((int)portraitX != -1 && (int)portraitY != -1) {
                        params.leftMargin = (int)portraitX;
                        params.topMargin = (int)portraitY;
                        portraitMoved = true;
                    }
                    break;
                case 1:
                    if ((int)landscapeX != -1 && (int)landscapeY != -1) {
                        params.leftMargin = (int)landscapeX;
                        params.topMargin = (int)landscapeY;
                        landscapeMoved = true;
                    }
                    break;
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * Applies the saved position for the current orientation, or the given one when none is saved.
     * @param x
     * @param y
     */
    public final void setPosition(int x, int y) {
        switch (ViewHelper2.getOrientation()) {
            case 2:
                // A remembered position always wins. Otherwise x and y are applied, and they
                // become remembered if the layout was dragged or restored in this orientation.
                if ((int)portraitX != -1 && (int)portraitY != -1) {
                    params.leftMargin = (int)portraitX;
                    params.topMargin = (int)portraitY;
                } else {
                    params.leftMargin = x;
                    params.topMargin = y;
                    if (portraitMoved) {
                        portraitX = params.leftMargin;
                        portraitY = params.topMargin;
                        positionSaved = true;
                    }
                }
                break;
            case 1:
                if ((int)landscapeX != -1 && (int)landscapeY != -1) {
                    params.leftMargin = (int)landscapeX;
                    params.topMargin = (int)landscapeY;
                } else {
                    params.leftMargin = x;
                    params.topMargin = y;
                    if (landscapeMoved) {
                        landscapeX = params.leftMargin;
                        landscapeY = params.topMargin;
                        positionSaved = true;
                    }
                }
                break;
        }
    }

    // TouchEvent Handler
    public final void handleTouch(MotionEvent evt, Rect bounds) {
        // A null event or a hidden layout ends any drag, so the rest of a gesture cannot move it.
        if (evt == null || getVisibility() != View.VISIBLE) {
            dragging = false;
            moved = false;
            return;
        }
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = evt.getX(), y = evt.getY();
                // The hit test uses the layout's frame in its parent, so events must be in the
                // parent's coordinate space.
                this.bounds.set(getLeft(), getTop(), getRight(), getBottom());
                if (this.bounds.contains((int)x, (int)y)) {
                    // All accumulators are reset so a new drag does not inherit movement from the
                    // previous one.
                    deltaX = deltaY = 0;
                    totalDeltaX = totalDeltaY = 0;
                    lastX = x;
                    lastY = y;
                    dragging = true;
                } else {
                    dragging = false;
                }
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    x = evt.getX();
                    y = evt.getY();
                    deltaX = x - lastX;
                    deltaY = y - lastY;
                    // Before the threshold the deltas are summed. After it each event is applied
                    // alone, because the earlier movement has already been applied.
                    if (!moved) {
                        totalDeltaX += deltaX;
                        totalDeltaY += deltaY;
                    } else {
                        totalDeltaX = deltaX;
                        totalDeltaY = deltaY;
                    }
                    lastX = x;
                    lastY = y;
                    float distance = (float) Math.sqrt(totalDeltaY * totalDeltaY + totalDeltaX * totalDeltaX);
                    // The threshold applies to the straight-line length of the summed movement.
                    // Moves of (6,8) then (3,4) sum to (9,12), exactly 15, which is not enough.
                    // One more move of (1,0) gives about 15.6, and the whole (10,12) is applied at
                    // once.
                    if (distance > 15) {
                        moved = true;
                    }
                    if (moved) {
                        // boundary correction, keep it inside the given bounds
                        if (totalDeltaX < 0) {
                            if ((getLeft() + totalDeltaX) < bounds.left) {
                                totalDeltaX = bounds.left - getLeft();
                            }
                        }
                        if (totalDeltaX > 0) {
                            if ((getRight() + totalDeltaX) > bounds.right) {
                                totalDeltaX = bounds.right - getRight();
                            }
                        }
                        if (totalDeltaY < 0) {
                            if ((getTop() + totalDeltaY) < bounds.top) {
                                totalDeltaY = bounds.top - getTop();
                            }
                        }
                        if (totalDeltaY > 0) {
                            if ((getBottom() + totalDeltaY) > bounds.bottom) {
                                totalDeltaY = bounds.bottom - getBottom();
                            }
                        }
                        // The casts truncate toward zero, and the dropped fraction is not carried
                        // to the next event.
                        offsetLeftAndRight((int)totalDeltaX);
                        offsetTopAndBottom((int)totalDeltaY);

                        // Value 2 sets the portrait flag and 1 the landscape flag; any other value
                        // sets neither and saves nothing below.
                        int orientation = ViewHelper2.getOrientation();
                        switch (orientation) {
                            case 2:
                                portraitMoved = true;
                                break;
                            case 1:
                                landscapeMoved = true;
                                break;
                        }

                        // correct the params
                        if (params != null) {
                            // Margins are clamped at 0, so they can stop matching the view offset
                            // when the bounds extend left of or above the parent's origin.
                            params.topMargin += (int)totalDeltaY;
                            if (params.topMargin < 0) {
                                params.topMargin = 0;
                            }
                            params.leftMargin += (int)totalDeltaX;
                            if (params.leftMargin < 0) {
                                params.leftMargin = 0;
                            }
                            // The statics are updated here on each applied step, so the remembered
                            // position always matches the latest margins.
                            switch (orientation) {
                                case 2:
                                    if (portraitMoved) {
                                        portraitX = params.leftMargin;
                                        portraitY = params.topMargin;
                                        positionSaved = true;
                                    }
                                    break;
                                case 1:
                                    if (landscapeMoved) {
                                        landscapeX = params.leftMargin;
                                        landscapeY = params.topMargin;
                                        positionSaved = true;
                                    }
                                    break;
                            }
                        }
                        ViewParent viewParent = getParent();
                        if (viewParent != null && viewParent instanceof ViewGroup) {
                            ((ViewGroup)viewParent).invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only dragging is cleared, so moved still tells the owner after the release
                // whether the gesture was a drag.
                dragging = false;
                break;
        }
    }

    /**
     * Replaces both backgrounds. If the patch set cannot be loaded, each background becomes null
     * and the button shows none.
     */
    public final void loadDrawables() {
        upDrawable = createStateDrawable("window_1_patchdrawable.xml", "pageup_normal", "pageup_pressed");
        upButton.setBackgroundDrawable(upDrawable);
        downDrawable = createStateDrawable("window_1_patchdrawable.xml", "pagedown_normal", "pagedown_pressed");
        downButton.setBackgroundDrawable(downDrawable);
    }

    /**
     * Construct a state drawable from two drawables of a patch drawable set.<br/>
     * The first one will be used for "normal" state and
     * the second one will be used for "pressed" state.
     *
     * @param nineDrawableName name of the patch drawable set
     * @param id1 name of the drawable for "normal" state
     * @param id2 name of the drawable for "pressed" state
     * @return A StateDrawable instance, or null if the set could not be loaded
     */
    private static Drawable createStateDrawable(String nineDrawableName, String id1, String id2) {
        // The theme manager is prepared before the lookup. The resource must be a
        // PatchDrawableSet, or the cast throws ClassCastException.
        ThemeManager.getInstance().prepare();
        PatchDrawableSet bgDrawableNormal = (PatchDrawableSet)ThemeResources.get(nineDrawableName);
        if (bgDrawableNormal == null) {
            return null;
        }

        Drawable drawableNormal = bgDrawableNormal.getDrawable(id1);
        Drawable drawablePressed = bgDrawableNormal.getDrawable(id2);
        StateDrawable temp = new StateDrawable();
        // The pressed set is added before the empty set, which matches any state.
        temp.addState(View.PRESSED_ENABLED_STATE_SET, drawablePressed);
        temp.addState(View.EMPTY_STATE_SET, drawableNormal);
        return temp;
    }

    /**
     * The layout itself gets no listener. The view passed to l is one of the two buttons, which
     * the ids set in the constructor tell apart.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener l) {
        upButton.setOnClickListener(l);
        downButton.setOnClickListener(l);
    }

    @Override
    public final void setOnLongClickListener(View.OnLongClickListener l) {
        upButton.setOnLongClickListener(l);
        downButton.setOnLongClickListener(l);
    }
}
