package com.uc.browser.webwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A window's base layer: a RelativeLayout that holds the add-on float views in floatContainer.
 * The static calls reach every live layer: the orientation or settings changed, or the app went
 * to the background.
 */
public final class Prefs extends RelativeLayout {
    private static final ArrayList<Prefs> layers = new ArrayList<Prefs>();

    public final FrameLayout floatContainer;

    public Prefs(Context context) {
        super(context);
        floatContainer = new FrameLayout(context);
        addView(floatContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layers.add(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!layers.contains(this)) {
            layers.add(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        layers.remove(this);
    }

    /** Lays every layer out again for the new orientation. */
    static void onOrientationChanged() {
        for (Prefs layer : layers) {
            layer.requestLayout();
        }
    }

    /** Float views take no input while the app is in the background. */
    static void onEnterBackground() {
        for (Prefs layer : layers) {
            layer.floatContainer.clearFocus();
        }
    }

    /** After a settings reset, the float views show again and the layers lay out afresh. */
    static void onSettingsReset() {
        for (Prefs layer : layers) {
            layer.floatContainer.setVisibility(View.VISIBLE);
            layer.requestLayout();
        }
    }
}
