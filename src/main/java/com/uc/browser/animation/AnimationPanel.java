package com.uc.browser.animation;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.framework.WindowCallback;

/**
 * The window the day and night animation plays in (guide 108): its controller is told once it is
 * up and once the animation has played out.
 */
public final class AnimationPanel extends GuidePanelBase implements AnimationSurfaceView.Listener {

    public static final int GUIDE_ID = 108;

    /** 0: day to night; otherwise night to day. */
    public final int mode;
    /** What the animation was asked for with; handed back when it starts. */
    public Bundle arguments;
    public AnimationSurfaceView surfaceView;
    public final FrameLayout contentLayout;

    public AnimationPanel(Context context, WindowCallback callback, int mode) {
        super(context, callback);
        this.mode = mode;
        contentLayout = new FrameLayout(context);
        contentView.addView(contentLayout, createContentParams());
        onContentReady();
    }

    public static FrameLayout.LayoutParams createSurfaceParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onWindowStateChanged(byte newState) {
        super.onWindowStateChanged(newState);
        // 2: the window is up.
        if (newState == 2 && window != null) {
            window.onExit(GUIDE_ID);
        }
    }

    @Override
    public void onAnimationsFinished(AnimationSurfaceView view) {
        if (window != null) {
            window.onEnter(GUIDE_ID);
        }
    }
}
