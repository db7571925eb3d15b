package com.uc.util.assistant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Puts a service in the foreground with a notification: through startForeground and
 * stopForeground where the platform has them, else through the old setForeground and the
 * notification manager.
 */
public class ForegroundNotifier {
    static final int NOTIFICATION_ID = 1000;

    public final Service service;
    public NotificationManager notificationManager;
    public Method startForegroundMethod;
    public Method stopForegroundMethod;
    public Method setForegroundMethod;
    public final Object[] startForegroundArgs = new Object[2];
    public final Object[] stopForegroundArgs = new Object[1];
    public final Object[] setForegroundArgs = new Object[1];

    public ForegroundNotifier(Service service) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            startForegroundMethod = service.getClass().getMethod("startForeground", int.class, Notification.class);
            stopForegroundMethod = service.getClass().getMethod("stopForeground", boolean.class);
        } catch (NoSuchMethodException e) {
            startForegroundMethod = null;
            stopForegroundMethod = null;
        }
        try {
            setForegroundMethod = service.getClass().getMethod("setForeground", boolean.class);
        } catch (NoSuchMethodException e) {
            setForegroundMethod = null;
        }
    }

    public void show(Notification notification) {
        startForeground(notification);
    }

    public void startForeground(Notification notification) {
        try {
            if (startForegroundMethod != null) {
                startForegroundArgs[0] = NOTIFICATION_ID;
                startForegroundArgs[1] = notification;
                startForegroundMethod.invoke(service, startForegroundArgs);
                return;
            }
            if (setForegroundMethod != null) {
                setForegroundArgs[0] = Boolean.TRUE;
                setForegroundMethod.invoke(service, setForegroundArgs);
            }
            if (notificationManager != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
