package com.uc.browser.launcher.widget;

import com.uc.util.hosts.AnimationParams;

/**
 * Simple Runnable that adds a delayed animation to the active list.
 *
 */
final class FlyStarter implements Runnable {
    
    /**
     * animated layer host.
     */
    final IconFlyLayer layer;
    
    /**
     * Animation parameters.
     */
    final AnimationParams animator;
    
    /**
     * Constructor.
     * 
     * @param layer
     * @param animator
     */
    FlyStarter(IconFlyLayer layer, AnimationParams animator) {
        this.layer = layer;
        this.animator = animator;
    }
    
    /**
     * postDelayed runs this on the UI thread, the same thread that steps the list in dispatchDraw.
     */
    @Override
    public final void run() {
        // move the animation to the active list.
        layer.activeAnimations.add(animator);
        
        // force a redraw.
        layer.invalidate();
    }
}
