/*
 * Tracks whether a home launcher is the top task and reports changes to a ForegroundListener.
 * start() checks once immediately and then schedules ForegroundCheckTask every 1000 ms on a Timer;
 * stop() cancels it. Callers set context and listener before start(). Launcher package names are
 * resolved on first use and cached.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class ForegroundMonitor
{
    Context context;
    private Timer timer;
    /**
     * Package names of activities that answer the HOME intent, filled once and then reused.
     */
    private List homePackages;
    ForegroundListener listener;
    ScreenStateReceiver stateListener;
    boolean started;
    /**
     * Last reported state; the periodic task compares against it so only changes are reported.
     */
    boolean foreground;
    /**
     * While true, the periodic task skips its check.
     */
    boolean paused;

    public ForegroundMonitor()
    {
        homePackages = null;
        started = false;
        foreground = false;
        paused = false;
    }

    final void start()
    {
        if(listener != null)
        {
            foreground = isHomeForeground();
            listener.setFloatVisible(foreground);
        }
        if(timer == null)
        {
            timer = new Timer();
            // The first tick comes after one second because start() has just checked; calling
            // start() again does not add a second timer.
            timer.scheduleAtFixedRate(new ForegroundCheckTask(this, (byte) 0), 1000L, 1000L);
        }
    }

    final void stop()
    {
        if(timer != null)
        {
            // A cancelled Timer cannot be rescheduled, so it is dropped and start() creates a new
            // one.
            timer.cancel();
            timer = null;
        }
    }

    // True when the top task belongs to a launcher, or when no task information is available
    final boolean isHomeForeground()
    {
        // Only the top task is requested; its top activity's package decides the result.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1);
        boolean flag;
        if(runningTasks != null && runningTasks.size() > 0)
        {
            // Launchers are queried only while the cache is missing or empty.
            if(homePackages == null || homePackages.size() <= 0)
            {
                PackageManager packagemanager = context.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                List<ResolveInfo> list = packagemanager.queryIntentActivities(intent, 65536);
                if(homePackages == null && list != null)
                    homePackages = new ArrayList(list.size());
                for(ResolveInfo resolveinfo : list)
                    homePackages.add(resolveinfo.activityInfo.packageName);
            }
            flag = homePackages.contains(runningTasks.get(0).topActivity.getPackageName());
        } else
        {
            flag = true;
        }
        return flag;
    }
}
