/*
 * Start and end notifications for the bar's animation.
 */
package com.uc.widget.titlebar;

public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();
}
