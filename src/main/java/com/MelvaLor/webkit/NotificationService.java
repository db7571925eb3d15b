/*
 * Shows system notifications for a native peer identified by nativePointer and reports each show
 * and close back to it. show rate-limits calls, maps the caller's request id to a local
 * notification id, then cancels the oldest tracked notification. As a result, at most one request
 * stays tracked after a show. cancel removes the mapping and tells native code.
 */
package com.MelvaLor.webkit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.Public.Annotation.Jni;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class NotificationService {
    private Context context;
    private NotificationManager notificationManager;
    private long nativePointer;
    /**
     * Maps each request id to the notification id given to NotificationManager, both as boxed
     * Integers.
     */
    private HashMap activeNotifications = new HashMap();
    /**
     * Grows by one for each shown notification, so a larger id always means a later show.
     */
    private int nextNotificationId = 256;
    /**
     * The value -1 means nothing has been shown yet, which lets the first call skip the 500 ms
     * check.
     */
    private long lastShowTime = -1;

    @Jni
    public NotificationService(long nativePointer) {
        this.nativePointer = nativePointer;
        this.context = UCMobileWebKit.getInstance().appContext;
        this.notificationManager = 
                (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
    }

    @Jni
    public final void show(int requestId, String iconUrl, String htmlTitle,
            String textTitle) {
        // Avoid being flooded with notifications. Disallow showing 
        // a notification if one was shown within the last 500 ms.
        long now = System.currentTimeMillis();
        if (lastShowTime != -1 && now - lastShowTime < 500)
            return;
        lastShowTime = now;
        
        int resId = UCMobileWebKit.getInstance().getResourceIdByName(
                "notification_icon");
        // The icon is the "notification_icon" resource, looked up by name on every call.
        Notification notification = new Notification(resId,
                htmlTitle, System.currentTimeMillis());

        Intent intent = new Intent(context, getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, 0);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, htmlTitle, textTitle,
                contentIntent);

        // A reused request id overwrites its map entry, and the earlier system notification then
        // loses its mapping.
        notificationManager.notify(nextNotificationId, notification);
        activeNotifications.put(requestId, nextNotificationId);
        
        ++nextNotificationId;

        nativeNotificationShowed(nativePointer, requestId);

        // Finds the smallest notification id, which is the oldest. The new entry has the largest
        // id, so with two or more entries an older one is always found and cancelled, and its
        // close is reported to native code.
        if (activeNotifications.size() > 1) {
            boolean hasOldNotifications = false;
            int newestNotificationId = nextNotificationId;
            int newestNotificationRequestId = -1;
            for (Map.Entry entry : (Set<Map.Entry>) activeNotifications.entrySet()) {
                int currentNotificationId = (Integer) entry.getValue();
                if (currentNotificationId < newestNotificationId) {
                    newestNotificationId = currentNotificationId;
                    newestNotificationRequestId = (Integer) entry.getKey();
                    hasOldNotifications = true;
                }
            }
            if (hasOldNotifications) 
                cancel(newestNotificationRequestId);
        }
    }

    @Jni
    public final void cancel(int requestId) {
        // Unknown or already closed request ids are ignored, so native code hears of each close at
        // most once.
        Integer notificationId = (Integer) activeNotifications.remove(requestId);
        if (notificationId != null) {
            notificationManager.cancel(notificationId);
            nativeNotificationClosed(nativePointer, requestId);
        }
        
    }

    private static native void nativeNotificationShowed(long pointer, 
        int requestId);
  
    private static native void nativeNotificationClosed(long pointer, 
        int requestId);
}
