/*
 * Clears the press tint of every visible cell when a touch on the grid reaches any action other
 * than down or move. It returns false, so the grid still handles the event for scrolling and
 * clicks.
 */
package com.uc.browser.mediaplayer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class GridTouchListener implements View.OnTouchListener {
    final DramaSelectorView owner;

    GridTouchListener(DramaSelectorView selectorView) {
        owner = selectorView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v != null && v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (event.getAction() != MotionEvent.ACTION_MOVE
                    && event.getAction() != MotionEvent.ACTION_DOWN) {
                for (int k = g.getChildCount() - 1; k >= 0; k--) {
                    View view = g.getChildAt(k);
                    if (view != null && view instanceof PlayerControls) {
                        ((PlayerControls) view).hideControls();
                    }
                }
            }
        }
        return false;
    }
}
