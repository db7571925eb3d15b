/*
 * Handles each intent from NetworkConnectReceiver on IntentService's worker thread. It probes the
 * configured auth URL through NetworkHelper.probeAuthUrl, and when that request was redirected it
 * posts a notification. The notification opens the auth URL through an INVOKE intent limited to
 * this package, unless this app's own task is already in front. A timeout only records the kk_9
 * stat, and any exception records kk_8. The notification uses id 111111, the same id
 * NetworkConnectReceiver cancels on each connectivity change.
 */
package com.uc.browser.openwifi;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.NotificationBuilder;

import java.util.List;

public class AuthOpenWifiService extends IntentService {
    /**
     * Taken from each intent's ssid extra. A null or empty value becomes an empty string before it
     * is appended to the notification text.
     */
    private String ssid = null;
    /**
     * Lives on the service instance. IntentService stops itself once its queue is empty, so this
     * throttle spans only the intents one instance handles.
     */
    private long lastNotifyTime = 0;
    NotificationManager notificationManager = null;

    public AuthOpenWifiService() {
        super("OpenWifiService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                ssid = intent.getStringExtra("ssid");
            }

            // probeAuthUrl returns 1 for a redirect, 2 for a timeout and -1 otherwise. Only 1
            // leads to a notification.
            int authResult = NetworkHelper.probeAuthUrl(getResources().getString(R.string.openwifi_auth_url));

            if (authResult == 2) {
                StatsModelOffline.addOfflineCustomStats("kk_9");
            }

            if (authResult == 1) {
                final Context context = getApplicationContext();
                boolean isMainProcessRunning = false;
                ActivityManager activityManager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
                if (activityManager != null) {
                    // Asks for at most one task. The app counts as in front only when both the top
                    // and base activities of that task belong to this package.
                    List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
                    for (ActivityManager.RunningTaskInfo taskInfo: tasksInfo) {
                        String topPackageName = null;
                        if (taskInfo.topActivity != null && taskInfo.baseActivity != null) {
                            topPackageName = taskInfo.topActivity.getPackageName();
                            String basePackageName = taskInfo.baseActivity.getPackageName();
                            if (!TextUtils.isEmpty(topPackageName) && topPackageName.equals(context.getPackageName()) &&
                                    !TextUtils.isEmpty(basePackageName) && basePackageName.equals(context.getPackageName())) {
                                isMainProcessRunning = true;
                                break;
                            }
                        }
                    }
                }

                if (!isMainProcessRunning) {
                    if (TextUtils.isEmpty(ssid)) {
                        ssid = "";
                    }
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                    }
                    // Removes any earlier notification with this id before posting a fresh one.
                    notificationManager.cancel(111111);
                    String ticketText = getResources().getString(R.string.openwifi_connected_tip);
                    String contentText = getResources().getString(R.string.openwifi_login_tip) + ssid;
                    int notifyId = 111111;
                    Intent intentAction = new Intent();
                    intentAction.setAction("com.MelvaLor.intent.action.INVOKE");
                    intentAction.putExtra("tp", "UCM_OPENURL");
                    intentAction.putExtra("openurl", getResources().getString(R.string.openwifi_auth_url));
                    intentAction.putExtra("policy", "UCM_NEW_WINDOW;UCM_NO_NEED_BACK");
                    intentAction.putExtra("pd", "UCMobileOpenWifiLoginNotification");
                    intentAction.setPackage(getPackageName());
                    int requestCode = 0;
                    // Uses request code 0 and no flags. The intent carries the auth URL, a window
                    // policy and a source tag as extras.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intentAction, 0);
                    NotificationBuilder builder = new NotificationBuilder(getApplicationContext());
                    builder.smallIcon = R.drawable.openwifi_bcmsg;
                    builder.tickerText = ticketText;
                    NotificationBuilder contentBuilder = builder.setAutoCancel();
                    contentBuilder.contentIconResId = R.drawable.openwifi_icon;
                    contentBuilder.contentTitle = ticketText;
                    contentBuilder.contentText = contentText;
                    contentBuilder.contentIntent = pendingIntent;

                    notificationManager.notify(notifyId, builder.build());
                    // kk_5 is counted at most once per 5000 ms, while the notification itself is
                    // posted on every redirect. For example, redirects at 0 s and 3 s post two
                    // notifications but count once.
                    if (System.currentTimeMillis() - lastNotifyTime > 5000) {
                        StatsModelOffline.addOfflineCustomStats("kk_5");
                        lastNotifyTime = System.currentTimeMillis();
                    }
                }
            }
        } catch (Exception ee) {
            // Any failure, such as a missing system service, is reported and counted as kk_8, and
            // no notification is posted.
            ErrorReporter.reportError();
            StatsModelOffline.addOfflineCustomStats("kk_8");
        }
    }

}
