/*
 * Ends the pie's opening phase. It is attached to the 475 ms fade-in that PieView.openFlower
 * starts, and when that animation ends it clears the opening flag and notifies the callback.
 */
package com.MelvaLor.desktopwidget.animation;

import com.nineoldandroids.animation.Animator;

final class PieCloseListener implements Animator.AnimatorListener {

    final PieView view;

    PieCloseListener(PieView pieView)
    {
        view = pieView;
    }
    
    @Override
    public final void onAnimationStart(Animator animator)
    {
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Clearing opening lets a later openFlower call run again.
        view.opening = false;
        if (null != view.callback)
        {
            view.callback.onIconClick();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }
}
