/*
 * Uses the same remembered-position scheme as the fullscreen button, but with its own static
 * fields and preference keys, so the two buttons keep separate positions. The first instance reads
 * four integers through WebWindowToolbarLayer.preferences and divides each one found by -123, and
 * each instance applies the value for the current orientation. setTopPosition places the button
 * when nothing is remembered, and each drag step copies the margins back into the statics.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

final class StopButton extends DraggableButton {
    /**
     * -1 means nothing is remembered. An int cast is applied before use, so a stored -24600
     * becomes 200 after the division.
     */
    static float portraitX = -1, portraitY = -1;
    static float landscapeX = -1, landscapeY = -1;
    /**
     * configLoaded stays true until the preferences have been read once. positionSaved is set
     * whenever a position is written into the statics.
     */
    static boolean configLoaded = true, positionSaved = false;

    public StopButton(Context context, RelativeLayout.LayoutParams params) {
        super(context, params);
        // Any Throwable, for example from a null layoutParams, is reported and swallowed. If it
        // occurs before configLoaded is cleared, the next instance reads again.
        try {
            if (configLoaded) {
                portraitX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("STOPBTN_H_X"), -1);
                if (portraitX != -1) portraitX /= -123 ;
                portraitY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("STOPBTN_H_Y"), -1);
                if (portraitY != -1) portraitY /= -123 ;

                landscapeX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("STOPBTN_V_X"), -1);
                if (landscapeX != -1) landscapeX /= -123 ;
                landscapeY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("STOPBTN_V_Y"), -1);
                if (landscapeY != -1) landscapeY /= -123 ;
                configLoaded = false;
            }

            // Restoring a position also sets the moved flag, so later drags and setTopPosition
            // calls keep writing to the statics.
            switch (ViewHelper2.getOrientation()) {
                case 2:
                    if ((int)portraitX != -1 && (int)portraitY != -1) {
                        layoutParams.leftMargin = (int)portraitX;
                        layoutParams.topMargin = (int)portraitY;
                        movedPortrait = true;
                    }
                    break;
                case 1:
                    if ((int)landscapeX != -1 && (int)landscapeY != -1) {
                        layoutParams.leftMargin = (int)landscapeX;
                        layoutParams.topMargin = (int)landscapeY;
                        movedLandscape = true;
                    }
                    break;
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * Applies the saved position for the current orientation; when none is saved,
     * only the top position is taken from the argument and the left margin is 0.
     * @param y
     */
    public final void setTopPosition(int y) {
        switch (ViewHelper2.getOrientation()) {
            case 2:
                // A remembered position wins. Otherwise the button goes to the left edge at height
                // y, and that becomes remembered if the button was moved or restored in this
                // orientation.
                if ((int)portraitX != -1 && (int)portraitY != -1) {
                    layoutParams.leftMargin = (int)portraitX;
                    layoutParams.topMargin = (int)portraitY;
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = y;
                    if (movedPortrait) {
                        portraitX = layoutParams.leftMargin;
                        portraitY = layoutParams.topMargin;
                        positionSaved = true;
                    }
                }
                break;
            case 1:
                if ((int)landscapeX != -1 && (int)landscapeY != -1) {
                    layoutParams.leftMargin = (int)landscapeX;
                    layoutParams.topMargin = (int)landscapeY;
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = y;
                    if (movedLandscape) {
                        landscapeX = layoutParams.leftMargin;
                        landscapeY = layoutParams.topMargin;
                        positionSaved = true;
                    }
                }
                break;
        }
    }

    @Override
    public final void handleTouch(MotionEvent evt, Rect bounds) {
        // try to handle the touch event
        super.handleTouch(evt, bounds);
        // super has already updated layoutParams, so the statics follow every drag step. evt must
        // be non-null here because it is dereferenced.
        if (evt.getAction() == MotionEvent.ACTION_MOVE) {
            // check movement
            if (layoutParams != null) {
                switch (ViewHelper2.getOrientation()) {
                    case 2:
                        if (movedPortrait) {
                            portraitX = layoutParams.leftMargin;
                            portraitY = layoutParams.topMargin;
                            positionSaved = true;
                        }
                        break;
                    case 1:
                        if (movedLandscape) {
                            landscapeX = layoutParams.leftMargin;
                            landscapeY = layoutParams.topMargin;
                            positionSaved = true;
                        }
                        break;
                }
            }
        }
    }
}
