/*
 * Adds a remembered position, per orientation, to the draggable button, kept in static fields
 * shared by every instance. The first instance reads four integers through
 * WebWindowToolbarLayer.preferences and divides each one found by -123; later instances reuse the
 * results. Each constructor then applies the value for the current orientation to the layout
 * margins. setPosition uses its arguments only where nothing is remembered. Each drag step copies
 * the new margins back into the statics, so the position survives the button being recreated.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

final class FullscreenButton extends DraggableButton {
    /**
     * -1 means nothing is remembered for that axis. Values pass through an int cast before use, so
     * a stored -24600 becomes 200 after the division.
     */
    static float portraitX = -1, portraitY = -1;
    static float landscapeX = -1, landscapeY = -1;
    /**
     * configLoaded stays true until the preferences have been read once. positionSaved is set
     * whenever a position is written into the statics.
     */
    static boolean configLoaded = true, positionSaved = false;

    public FullscreenButton(Context context, RelativeLayout.LayoutParams params) {
        super(context, params);
        // Any Throwable, such as one caused by a null layoutParams, is reported and swallowed. If
        // it occurs before configLoaded is cleared, the next instance reads the preferences again.
        try {
            if (configLoaded) {
                portraitX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("FULLSCREENBTN_H_X"), -1);
                if (portraitX != -1) portraitX /= -123 ;
                portraitY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("FULLSCREENBTN_H_Y"), -1);
                if (portraitY != -1) portraitY /= -123 ;

                landscapeX = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("FULLSCREENBTN_V_X"), -1);
                if (landscapeX != -1) landscapeX /= -123 ;
                landscapeY = WebWindowToolbarLayer.preferences.getInt(WebWindowToolbarLayer.shiftChars("FULLSCREENBTN_V_Y"), -1);
                if (landscapeY != -1) landscapeY /= -123 ;
                configLoaded = false;
            }

            // Restoring a position also sets the moved flag, so later drags and setPosition calls
            // keep writing to the statics.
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
     * Applies the saved position for the current orientation, or the given one when none is saved.
     * @param x
     * @param y
     */
    public final void setPosition(int x, int y) {
        switch (ViewHelper2.getOrientation()) {
            case 2:
                // A remembered position always wins over the arguments. Otherwise the arguments
                // are applied, and if the button was dragged or restored in this orientation they
                // become the remembered position.
                if ((int)portraitX != -1 && (int)portraitY != -1) { // position saved
                    layoutParams.leftMargin = (int)portraitX;
                    layoutParams.topMargin = (int)portraitY;
                } else { // position not saved
                    layoutParams.leftMargin = x;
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
                    layoutParams.leftMargin = x;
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
        // super has already updated layoutParams, so copying here makes the statics follow every
        // drag step, not only the release. evt must be non-null here because it is dereferenced.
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
