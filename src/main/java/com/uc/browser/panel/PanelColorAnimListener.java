/*
 * Finishes the background fade. On end or cancel it paints the full target color while the
 * container is still attached, and only a normal end also records the "lfz_117" statistic; start
 * and repeat are ignored.
 */
package com.uc.browser.panel;

import com.MelvaLor.model.StatsModel;
import com.nineoldandroids.animation.Animator;

final class PanelColorAnimListener
        implements Animator.AnimatorListener
{
    final PanelShowTask outer;
    
    final int color;
    
    PanelColorAnimListener(PanelShowTask outer, int color)
    {
        this.outer = outer;
        this.color = color;
    }
    
    public final void onAnimationStart(Animator animation)
    {
    }
    
    public final void onAnimationRepeat(Animator animation)
    {
    }
    
    public final void onAnimationEnd(Animator animation)
    {
        // The parent check avoids painting a container that hide has already removed.
        if (this.outer.panel.container.getParent() != null)
            this.outer.panel.container.setBackgroundColor(color);
        StatsModel.addCustomStats("lfz_117");
    }
    
    public final void onAnimationCancel(Animator animation)
    {
        if (this.outer.panel.container.getParent() != null)
            this.outer.panel.container.setBackgroundColor(color);
    }
}
