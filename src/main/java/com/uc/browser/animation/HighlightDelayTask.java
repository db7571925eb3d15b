/*
 * Runnable posted by the controller after the animation window exits; it marks the current scene
 * and every later scene autoFinish, so scenes built with autoFinish false can end.
 */
package com.uc.browser.animation;

final class HighlightDelayTask implements Runnable {
    final BrowserGuideController owner;

    HighlightDelayTask(BrowserGuideController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.animationPanel != null) {
            AnimationPanel animationPanel = owner.animationPanel;
            if (animationPanel.surfaceView != null) {
                AnimationSurfaceView animationSurfaceView = animationPanel.surfaceView;
                if (animationSurfaceView.currentAnimation != null) {
                    animationSurfaceView.currentAnimation.autoFinish = true;
                    // Follows nextAnimation links to the end; scenes reachable only through
                    // previousAnimation are left unchanged.
                    for (SceneAnimation animation = animationSurfaceView.currentAnimation.nextAnimation;
                         animation != null; animation = animation.nextAnimation) {
                        animation.autoFinish = true;
                    }
                }
            }
        }
    }
}
