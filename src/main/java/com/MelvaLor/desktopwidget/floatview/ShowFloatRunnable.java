/*
 * Posted by DesktopFloatService.setFloatVisible(true) to add the floating icon window when it is
 * not already shown. On first use it restores the resting position from preferences. It builds the
 * window LayoutParams once, creates the FloatView once with the controller as its listener, and
 * marks the controller visible before adding the view.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.view.WindowManager;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;

final class ShowFloatRunnable
    implements Runnable
{

    final DesktopFloatService service;

    ShowFloatRunnable(DesktopFloatService desktopfloatservice)
    {
        service = desktopfloatservice;
    }

    @Override
    public final void run()
    {
        if(service.controller != null)
        {
            FloatController floatcontroller = service.controller;
            if(!floatcontroller.visible)
            {
                // Below 0 means not yet loaded. A stored value of 0 or less falls back to the
                // vertical middle at the left edge, for example Y 960 on a 1920 px screen with X
                // at -hideWidth.
                if(floatcontroller.savedY < 0)
                {
                    floatcontroller.savedY = floatcontroller.prefs.getInt("BD36D6F3635C5EF3058148757B1C5B11", 0);
                    if(floatcontroller.savedY <= 0)
                    {
                        floatcontroller.savedY = floatcontroller.windowManager.getDefaultDisplay().getHeight() / 2;
                        floatcontroller.targetX = -floatcontroller.hideWidth;
                    } else
                    {
                        floatcontroller.targetX = floatcontroller.prefs.getInt("11AFE246C54357C92DDDBE503037F123", 0);
                    }
                }
                // Built once and handed to the FloatView, so the view's moves change these same
                // fields.
                if(floatcontroller.params == null)
                {
                    floatcontroller.params = new WindowManager.LayoutParams();
                    floatcontroller.params.type = 2002;
                    floatcontroller.params.format = 1;
                    floatcontroller.params.flags = 552;
                    floatcontroller.params.gravity = 51;
                    floatcontroller.params.width = floatcontroller.iconWidth;
                    floatcontroller.params.height = floatcontroller.iconHeight;
                }
                // Reapplied on every show so the icon reappears at its resting spot.
                floatcontroller.params.x = floatcontroller.targetX;
                floatcontroller.params.y = floatcontroller.savedY;
                if(floatcontroller.iconView == null)
                {
                    floatcontroller.iconView = new FloatView(floatcontroller.context, floatcontroller.params, floatcontroller.statusBarHeight);
                    floatcontroller.iconView.listener = floatcontroller;
                }
                floatcontroller.iconView.setBackgroundResource(R.drawable.desktop_float_icon_click_fade2);
                // Set before addView is attempted; an addView failure is only reported.
                floatcontroller.visible = true;
                try
                {
                    floatcontroller.windowManager.addView(floatcontroller.iconView, floatcontroller.params);
                } catch(Throwable throwable) { ErrorReporter.report(); }
            }
        }
    }
}
