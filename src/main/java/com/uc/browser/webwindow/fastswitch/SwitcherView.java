/*
 * Full-screen view that draws the switching cards by handing its canvas to a SwitchRenderer, which
 * IdleState.onExit sets to the controller, and that reports size changes to the same renderer. It
 * starts invisible; IdleState shows it for a drag and hides it again when returning to idle.
 */
package com.uc.browser.webwindow.fastswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SwitcherView extends View {
    SwitchRenderer renderer;

    /**
     * Scratch objects reused by the controller's drawContent for each card on every frame.
     */
    RectF itemRect = new RectF();
    Rect srcRect = new Rect();
    Paint paint = new Paint();

    private int bgColor;

    public SwitcherView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        setVisibility(View.INVISIBLE);
        ThemeManager.getInstance().ensureLoaded();
        // Read once at construction; showBackground reuses the value.
        bgColor = ThemeResources.getColor("window_fast_switcher_background_color");
    }

    public final void showBackground(boolean on) {
        if (on) {
            // Each call that turns the background on makes a new ColorDrawable; turning it off
            // removes the background entirely.
            setBackgroundDrawable(new ColorDrawable(bgColor));
        } else {
            setBackgroundDrawable(null);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.drawContent(canvas);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Lets the controller drop thumbnails rendered before the size change.
        if (renderer != null) {
            renderer.onLayoutChanged();
        }
    }
}
