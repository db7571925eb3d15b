/*
 * Posted by BottomSheetPanel.show, this task reads the theme color "account_panel_color" and
 * animates only its alpha from 0 up to that color's alpha over 200 ms. PanelColorUpdater paints
 * each frame, and PanelColorAnimListener sets the final color on end or cancel.
 */
package com.uc.browser.panel;

import android.graphics.Color;

import com.nineoldandroids.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class PanelShowTask implements Runnable
{
    final BottomSheetPanel panel;
    
    PanelShowTask(BottomSheetPanel panel)
    {
        this.panel = panel;
    }
    
    public final void run()
    {
        ThemeManager.getInstance().ensureLoaded();
        int color = ThemeResources.getColor("account_panel_color");
        int alpha = Color.alpha(color);
        // With a theme color whose alpha is 128, the animator counts from 0 to 128 while the color
        // channels stay fixed.
        ValueAnimator animator = ValueAnimator.ofInt(0, alpha);
        animator.setDuration(200);
        
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        
        animator.addUpdateListener(new PanelColorUpdater(this, red, green, blue));
        
        animator.addListener(new PanelColorAnimListener(this, color));
        
        animator.start();
    }
}
