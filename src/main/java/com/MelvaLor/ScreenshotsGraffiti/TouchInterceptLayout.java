/*
 * Container for the graffiti view and the two setting panels. On each down or up touch it hides
 * any visible panel the touch falls outside of, then dispatches the event normally, so the same
 * touch still reaches the drawing view.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

final class TouchInterceptLayout extends FrameLayout {
    final ScreenshotPage page;

    public TouchInterceptLayout(ScreenshotPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev
                .getAction() == MotionEvent.ACTION_UP) {
            hideIfOutside(page.eraserPanel, ev.getX(), ev.getY());
            hideIfOutside(page.penPanel, ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    private static void hideIfOutside(SettingWidgetPanel panel, float x, float y) {
        if (null != panel && panel.getVisibility() == View.VISIBLE
                && (x < panel.getLeft() || x > panel.getRight() || y < panel.getTop() || y > panel.getBottom())) {
            panel.setVisibility(View.INVISIBLE);
        }
    }
}
