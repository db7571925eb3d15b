/*
 * Shared holder of the application context and the system NotificationManager, used to cancel the
 * app notification. Both are read once, when the instance is first made; if AppContext.context is
 * null then, notificationManager stays null and cancelling does nothing.
 */
package com.uc.browser.appmanager;

import android.app.NotificationManager;
import android.content.Context;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;

public final class NotificationHelper
{
    private static NotificationHelper instance;
    public Context context;
    public NotificationManager notificationManager;

    private NotificationHelper()
    {
        context = AppContext.context;
        if(context != null)
            notificationManager = (NotificationManager)context.getSystemService("notification");
    }

    public static NotificationHelper getInstance()
    {
        if(instance == null)
            instance = new NotificationHelper();
        return instance;
    }

    public final void cancelNotification()
    {
        try
        {
            // The notification ID is the icon's drawable resource ID; any exception is reported
            // and then swallowed.
            if(notificationManager != null)
                notificationManager.cancel(R.drawable.appnotification_icon);
            return;
        }
        catch(Exception exception)
        {
            ErrorReporter.report();
        }
    }
}
