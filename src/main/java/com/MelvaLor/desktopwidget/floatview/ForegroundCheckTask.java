/*
 * Timer task that ForegroundMonitor runs every second. It re-checks whether a launcher is on top
 * and, only when that changes, tells the listener to show or hide the icon.
 */
package com.MelvaLor.desktopwidget.floatview;

import java.util.TimerTask;

final class ForegroundCheckTask
    extends TimerTask
{

    final ForegroundMonitor monitor;

    private ForegroundCheckTask(ForegroundMonitor foregroundmonitor)
    {
        monitor = foregroundmonitor;
    }

    ForegroundCheckTask(ForegroundMonitor foregroundmonitor, byte ignored)
    {
        this(foregroundmonitor);
    }

    @Override
    public final void run()
    {
        if(monitor.listener != null && !monitor.paused)
        {
            boolean flag = monitor.isHomeForeground();
            // Comparing with the last state avoids posting a show or hide on every tick.
            if(monitor.foreground != flag)
            {
                monitor.foreground = flag;
                monitor.listener.setFloatVisible(monitor.foreground);
            }
        }
    }
}
