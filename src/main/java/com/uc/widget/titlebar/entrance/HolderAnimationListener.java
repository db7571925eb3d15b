/*
 * Mirrors an animation's run into the holder's package-private animating flag: true from start,
 * false at end; repeats leave it as it is.
 */
package com.uc.widget.titlebar.entrance;

import android.view.animation.Animation;

public final class HolderAnimationListener implements Animation.AnimationListener {
    final TitleBarHolder holder;

    public HolderAnimationListener(TitleBarHolder holder) {
        this.holder = holder;
    }

    public final void onAnimationStart(Animation anim) {
        holder.animating = true;
    }

    public final void onAnimationRepeat(Animation anim) {
    }

    public final void onAnimationEnd(Animation anim) {
        holder.animating = false;
    }
}
