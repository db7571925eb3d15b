/*
 * Holds the state a widget flip shares: the host, the launcher, the drag layer, the dragged
 * widget, the layout callback and the running animations. FlipInRunnable adds its animation to
 * animators, and finishIfIdle posts FlipFinishRunnable only while that list is empty.
 */
package com.uc.browser.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.browser.launcher.widget2.DragSource;
import com.uc.browser.launcher.widget2.FolderWidget;

import java.util.ArrayList;

public final class WidgetFlipController {

    /**
     * Stays at 0 through 70% of the time, then ramps linearly, e.g. 0.85 gives 0.5.
     */
    Interpolator flipInterpolator;
    Rect tempBounds;
    DragInfo container;
    Context context;
    DragController host;
    DragSource launcher;
    FolderWidget dragLayer;
    private final float flipFromDegrees;
    public ArrayList animators;
    BaseLauncherWidget dragWidget;
    private final float flipToDegrees;
    CellGridLayout moveHelper;
    Interpolator decelerateInterpolator;
    FlipLayoutCallback layoutCallback;

    public WidgetFlipController() {
        this.flipFromDegrees = -90.0f;
        this.flipToDegrees = 0.0f;
        this.tempBounds = new Rect();
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.animators = new ArrayList();
        this.flipInterpolator = new DelayedFlipInterpolator(this);
    }

    final void finishIfIdle() {
        // A non-empty list means a flip part is still running, so nothing is posted.
        if (this.animators.isEmpty()) {
            this.host.post(new FlipFinishRunnable(this));
        }
    }
}
