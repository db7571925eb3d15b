package com.uc.browser.launcher.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layer laid over a launcher widget while an animation runs in it; its listener is told when
 * the animation starts and ends.
 */
public abstract class AnimatedLayer extends FrameLayout {

    /** Told of the start and end of the layer's animation. */
    public interface Listener {
        void onTransitionStart();

        void onTransitionEnd(AnimatedLayer layer);
    }

    public Listener listener;

    public AnimatedLayer(Context context) {
        super(context);
    }

    /** Starts the layer's animation; the layer is in place over its host by then. */
    abstract void startFlying();
}
