/*
 * A singleton links the device's push registration to Facebook's push endpoints and turns incoming
 * push messages into a status-bar notification. Devices up to API 15 register through C2DM and
 * newer ones through GCM. Entry points such as ensureRegistered, unregisterPush and the login,
 * logout and refresh hooks move an int state between idle, registering and unregistering through
 * setState. setState holds a wake lock while the state is not idle and posts a PushCallback to
 * TaskScheduler, and that callback runs the blocking HTTP work. Outcomes are saved as flags such
 * as reg_fb and send_gt in the persisted PushSettings store, and later calls read them to skip
 * steps that already succeeded.
 */
package com.MelvaLor.facebook;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.StatsModelOffline;
import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.net.util.UrlValidator;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.NotificationBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FacebookPushManager {
    /**
     * Monitor object, set to the class object in the static block, that guards creating and
     * releasing the wake lock.
     */
    private static final Object lock;
    private static FacebookPushManager instance;
    private PowerManager.WakeLock wakeLock;
    /**
     * Current PushState value; it starts at IDLE, and only setState and the callbacks it posts
     * should change it, so the wake lock stays in step with it.
     */
    int state;
    /**
     * PushNotifIDs already shown by this instance, used to drop duplicate deliveries; it lives in
     * memory only and starts empty with each new manager.
     */
    private List handledIds;
    /**
     * Key-value settings loaded from storage when the manager is built; every getter and setter
     * below reads or writes through it.
     */
    PushSettings settings;
    /** The Facebook controller: told when registration succeeds, fails or must refresh. */
    OnStateListener callback;

    private FacebookPushManager() {
        state = PushState.IDLE;
        handledIds = new ArrayList();
        settings = new PushSettings();
    }

    static {
        lock = FacebookPushManager.class;
    }

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static FacebookPushManager getInstance() {
        if (instance == null) {
            instance = new FacebookPushManager();
        }

        return instance;
    }

    public static boolean isGcmSupported(Context ctx) {
        return PushRegistrationHelper.isPushAvailable(ctx);
    }

    /**
     * True up to API 15, where C2DM is used instead of GCM for register, unregister and token
     * lookup.
     */
    public static boolean isLegacyDevice() {
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) ? true : false;
    }

    public static boolean isGcmRegistered(Context ctx) {
        return PushRegistrationHelper.isPushRegistered(ctx);
    }

    public final void registerPush(Context ctx) {
        postCallback(new GcmRegisterCallback(this), ctx);
    }

    public final String getUserId() {
        return this.settings.getValue("c_user");
    }

    public final void setUserId(String uid) {
        this.settings.putValue("c_user", uid);
    }

    public final String getCookie() {
        return this.settings.getValue("cookie");
    }

    public final void setCookie(String cookie) {
        this.settings.putValue("cookie", cookie);
    }

    public final boolean isPushEnabled() {
        return this.settings.readBoolean("push_enabled");
    }

    public final void setPushEnabled(boolean on) {
        this.settings.putBoolean("push_enabled", on);
    }

    public final void setDeviceName(String devName) {
        this.settings.putValue("dn", devName);
    }

    private String getDeviceName() {
        return this.settings.getValue("dn");
    }

    private String getLocale() {
        return this.settings.getValue("locale");
    }

    public final boolean isIncognito() {
        return this.settings.readBoolean("incognito");
    }

    public final void setIncognito(boolean on) {
        this.settings.putBoolean("incognito", on);
    }

    private String getUserAgent() {
        return this.settings.getValue("ua");
    }

    public final void setUserAgent(String userAgent) {
        this.settings.putValue("ua", userAgent);
    }

    public final void setTitle(String title) {
        this.settings.putValue("title", title);
    }

    private String getTitle() {
        return this.settings.getValue("title");
    }

    public final String getSetting(String key) {
        return this.settings.getValue(key);
    }

    public final boolean getBooleanSetting(String key) {
        return this.settings.readBoolean(key);
    }

    public final void saveSetting(String key, String value) {
        this.settings.putValue(key, value);
    }

    public final void saveBooleanSetting(String key, boolean value) {
        this.settings.putBoolean(key, value);
    }

    /**
     * Reads the push token from whichever service isLegacyDevice picks, so the token sent to
     * Facebook matches the service the device registered with.
     */
    private static String getRegistrationId(Context ctx) {
        return (isLegacyDevice()) ? C2DMessaging.getRegistrationId(ctx)
                : GCMRegistrar.getRegistrationId(ctx);
    }

    final boolean isTokenSent() {
        return this.settings.readBoolean("send_gt");
    }

    public final boolean isFbRegistered() {
        return this.settings.readBoolean("reg_fb");
    }

    /**
     * Notifications count as enabled only when the fb_noti_on setting and push_enabled are both
     * true and incognito is off.
     */
    public final boolean isNotificationEnabled() {
        return ((getBooleanSetting("fb_noti_on")) && isPushEnabled() && isIncognito() == false);
    }

    /**
     * Nothing happens when a registration is already running or no user id is stored. Otherwise it
     * picks the first missing step: GCM registration, uploading the token to Graph, or registering
     * with m.facebook.com.
     */
    public final void ensureRegistered(Context ctx) {
        if (ctx != null && this.state != PushState.REGISTERING) {
            if (isNotificationEnabled() && !(StringUtils2.isEmpty(getUserId()))) {
                if (isGcmRegistered(ctx)) {
                    // The Graph upload is skipped when it already succeeded (send_gt) or was never
                    // asked for (fb_gcm_t false).
                    if ((isTokenSent()) || (getBooleanSetting("fb_gcm_t") == false)) {
                        setState(PushState.REGISTERING, ctx, new FbRegisterCallback(this));
                        return;
                    }

                    // The token upload is posted before setState posts FbRegisterCallback, so it
                    // is queued first.
                    postCallback(new TokenSendCallback(this), ctx);
                    setState(PushState.REGISTERING, ctx, new FbRegisterCallback(this));
                    return;
                }

                setState(PushState.REGISTERING, ctx, new GcmRegisterCallback(this));
            }
        }
    }

    /**
     * Runs only while reg_fb is set. The flag is cleared first, so a second call does nothing
     * until the device registers again.
     */
    public final void unregisterPush(Context ctx) {
        if (ctx != null && isFbRegistered()) {
            clearFbRegistered();
            if (ctx != null) {
                try {
                    NotificationManager nm = (NotificationManager) ctx
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // Same notification ID that showNotification uses, so this removes the
                    // Facebook notification currently on screen.
                    nm.cancel(1192227);
                } catch (Exception e) {
                    ErrorReporter.reportError();
                }
            }

            // The server unregister step needs a user id; without one, only the flag and the
            // notification are cleared.
            if (!(StringUtils2.isEmpty(getUserId()))) {
                setState(PushState.UNREGISTERING, ctx, new FbUnregisterCallback(this));
            }
        }
    }

    public final void clearFbRegistered() {
        this.settings.putBoolean("reg_fb", false);
    }

    /**
     * The state is assigned before the callback is posted, so the callback sees the new state when
     * it checks owner.state. A call with the current state does nothing and posts no callback.
     */
    final void setState(int state, Context ctx, PushCallback cb) {
        if (this.state != state) {
            this.state = state;
            if (cb != null) {
                postCallback(cb, ctx);
            }

            // The lookup table is indexed by state - 1, so PushState values are expected to start
            // at 1.
            switch (PushStateMap.stateMap[this.state - 1]) {
                case 1:
                    // Idle: let the device sleep again
                    if (this.wakeLock != null) {
                        synchronized (lock) {
                            if (this.wakeLock != null
                                    && this.wakeLock.isHeld()) {
                                this.wakeLock.release();
                            }
                        }
                    }
                    break;
                case 2:
                case 3:
                    // (Un)registering: keep the CPU awake until the request finishes
                    if (this.wakeLock == null) {
                        synchronized (lock) {
                            if (this.wakeLock == null) {
                                try {
                                    PowerManager pm = (PowerManager) ctx
                                            .getSystemService(Context.POWER_SERVICE);
                                    this.wakeLock = pm.newWakeLock(1,
                                            "FB_PUSH");
                                } catch (Throwable e) {
                                    ErrorReporter.reportError();
                                }
                            }
                        }
                    }

                    // Case 2 and 3 share this path: the lock is created once and kept, and acquire
                    // is skipped when the lock is already held.
                    if (this.wakeLock != null && !this.wakeLock.isHeld()) {
                        this.wakeLock.acquire();
                    }
                default:
            }
        }
    }

    /**
     * Callbacks get the application context, so the posted task does not hold on to an Activity
     * passed in by the caller.
     */
    private void postCallback(PushCallback cb, Context ctx) {
        ctx = ctx.getApplicationContext();
        TaskScheduler.post(new PushCallbackRunner(this, cb, ctx));
    }

    /**
     * Runs the callback on the calling thread. postCallback reaches this through
     * PushCallbackRunner, while onLogin and onRefresh call it directly.
     */
    static void invokeCallback(PushCallback cb, Context ctx) {
        if (cb != null && ctx != null) {
            cb.onComplete(ctx);
        }
    }

    /**
     * POSTs the push token, device name, locale and push URL as a form to the Graph
     * nonuserpushtokens endpoint. It returns true only for HTTP 200 with a JSON body whose success
     * field is true.
     */
    final boolean registerTokenWithGraph(Context ctx) {
        ArrayList parms = new ArrayList();
        // The access token is the app id and the stored fb_client_t value joined by a pipe.
        parms.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID"
                + "|" + getSetting("fb_client_t")));
        parms.add(new BasicNameValuePair("device_id", getDeviceName()));
        parms.add(new BasicNameValuePair("locale", getLocale()));
        parms.add(new BasicNameValuePair("token",
                getRegistrationId(ctx)));
        parms.add(new BasicNameValuePair("push_url", getSetting("fb_push_url")));
        String url = String.format("https://graph.facebook.com/%s/nonuserpushtokens", "YOUR_FACEBOOK_APP_ID");
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // The client is built for this one request and shut down right after, whether it succeeded
        // or not.
        boolean result = isSuccessResponse(execute(httpClient,
                buildPostRequest(url, parms)));
        closeClient(httpClient);
        return result;
    }

    /**
     * Registration takes two requests on one client. The first is a GET carrying the session
     * cookie and user agent. If it succeeds, the path in its X-FB-Signed-URL header is fetched.
     * The result is true only when both succeed; a missing header gives false.
     */
    final boolean registerWithFacebook(Context ctx) {
        ArrayList parms = new ArrayList();
        boolean result = false;
        parms.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID"
                + "|" + getSetting("fb_client_t")));
        parms.add(new BasicNameValuePair("push_token",
                getRegistrationId(ctx)));
        parms.add(new BasicNameValuePair("device_id", getDeviceName()));
        parms.add(new BasicNameValuePair("push_url", getSetting("fb_push_url")));
        HttpRequestBase getReq = buildGetRequest("https://m.facebook.com/push/register",
                parms);
        // getCookie and getUserAgent come from settings; the host app must have stored them with
        // setCookie and setUserAgent first.
        getReq.setHeader("Cookie", getCookie());
        getReq.setHeader("User-Agent", getUserAgent());
        DefaultHttpClient httpClient = new DefaultHttpClient();

        HttpResponse resp = execute(httpClient, getReq);
        if (isSuccessResponse(resp)) {
            Header signedUrl = resp.getFirstHeader("X-FB-Signed-URL");
            if (signedUrl != null) {
                String path = signedUrl.getValue();
                result = fetchAndCheck(httpClient, "https://m.facebook.com" + path);
            }
        }

        closeClient(httpClient);
        return result;
    }

    /**
     * Mirrors registerWithFacebook against the unregister path, sending only the access token and
     * push token.
     */
    final boolean unregisterWithFacebook(Context ctx) {
        ArrayList parms = new ArrayList();
        boolean result = false;
        parms.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID"
                + "|" + getSetting("fb_client_t")));
        parms.add(new BasicNameValuePair("push_token",
                getRegistrationId(ctx)));
        HttpRequestBase getReq = buildGetRequest("https://m.facebook.com/push/unregister",
                parms);
        getReq.setHeader("Cookie", getCookie());
        getReq.setHeader("User-Agent", getUserAgent());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpResponse resp = execute(httpClient, getReq);
        if (isSuccessResponse(resp)) {
            Header signedUrl = resp.getFirstHeader("X-FB-Signed-URL");
            if (signedUrl != null) {
                String path = signedUrl.getValue();
                result = fetchAndCheck(httpClient, "https://m.facebook.com" + path);
            }
        }

        closeClient(httpClient);
        return result;
    }

    /**
     * Follows the signed URL with the same cookie and user agent and applies the same success
     * check.
     */
    private boolean fetchAndCheck(HttpClient httpClient, String url) {
        HttpRequestBase getReq = buildGetRequest(url, null);
        getReq.setHeader("Cookie", getCookie());
        getReq.setHeader("User-Agent", getUserAgent());
        HttpResponse resp = execute(httpClient, getReq);
        return isSuccessResponse(resp);
    }

    /**
     * A null response, a status other than 200, an unreadable body, JSON that does not parse, or a
     * missing success field all give false.
     */
    private static boolean isSuccessResponse(HttpResponse resp) {
        boolean result = false;
        if (resp != null) {
            int statusCode = resp.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String respStr = readBody(resp);
                if (respStr != null) {
                    try {
                        // Strip the "for (;;);" prefix before parsing the JSON body
                        respStr = respStr.replace("for (;;);", "");
                        JSONObject json = new JSONObject(respStr);
                        result = json.getBoolean("success");
                    } catch (Exception e) {
                        ErrorReporter.reportException();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Both timeouts are set to 20000 ms (20 s) on the client. Any exception is reported and turned
     * into null, which isSuccessResponse treats as failure.
     */
    private static HttpResponse execute(HttpClient httpClient, HttpRequestBase req) {
        if (httpClient != null && req != null) {
            HttpParams parms = httpClient.getParams();
            parms.setIntParameter("http.connection.timeout", 20000);
            parms.setIntParameter("http.socket.timeout", 20000);

            try {
                return httpClient.execute(req);
            } catch (Exception e) {
                ErrorReporter.reportException();
                return null;
            }
        } else {
            return null;
        }
    }

    private static HttpRequestBase buildGetRequest(String url,
                                                   List parms) {
        if (parms == null) {
            return new HttpGet(url);
        } else {
            String query = URLEncodedUtils.format(parms, "UTF-8");
            if (url.contains("?")) {
                url = url + "&" + query;
            } else {
                url = url + "?" + query;
            }

            return new HttpGet(url);
        }
    }

    private static HttpRequestBase buildPostRequest(String url,
                                                    List parms) {
        HttpPost postReq = new HttpPost(url);
        UrlEncodedFormEntity entity = null;

        try {
            entity = new UrlEncodedFormEntity(parms);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.reportException();
        }

        if (entity != null) {
            postReq.setEntity(entity);
        }

        return postReq;
    }

    /**
     * Shuts down the connection manager so the one-off client releases its connections; errors are
     * only reported.
     */
    private static void closeClient(HttpClient httpClient) {
        try {
            ClientConnectionManager manager = httpClient.getConnectionManager();
            manager.shutdown();
        } catch (Exception e) {
            ErrorReporter.reportException();
        }

    }

    /**
     * Reads the body as UTF-8 text, or returns null when there is no response, no entity, or
     * reading fails.
     */
    private static String readBody(HttpResponse resp) {
        String text = null;
        if (resp != null) {
            HttpEntity entity = resp.getEntity();
            if (entity != null) {
                try {
                    text = EntityUtils.toString(entity, "utf-8");
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            }
        }

        return text;
    }

    /**
     * Builds and posts the single Facebook notification under ID 1192227. Tapping it opens
     * UCMobile with the full URL and message type as extras. Each new message replaces the one
     * shown before, since the ID is fixed.
     */
    private boolean showNotification(Context ctx, String ticker,
                                     String msgUrl, String msgType) {
        if (ctx != null && ticker != null) {
            NotificationManager nm;
            try {
                nm = (NotificationManager) ctx
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception e) {
                ErrorReporter.reportError();
                return false;
            }

            // msgUrl is expected to be a path from toRelativeUrl; the host is always added in
            // front here.
            String absUrl = "https://m.facebook.com" + msgUrl;
            Intent intent = new Intent(ctx, UCMobile.class);
            intent.setPackage(ctx.getPackageName());
            intent.setFlags(335544320);
            intent.setAction("com.MelvaLor.intent.action.INVOKE");
            intent.putExtra("tp", "UCM_OPEN_FB_NOTIF_URL");
            intent.putExtra("policy", "UCM_NO_NEED_BACK|UCM_NEW_WINDOW|UCM_REUSE_WHEN_MAX");
            intent.putExtra("url", absUrl);
            intent.putExtra("msg_t", msgType);
            // The request code matches the notification ID, so every notification reuses one
            // PendingIntent slot, updated with the latest extras.
            PendingIntent contentIntent = PendingIntent.getActivity(ctx, 1192227, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder builder = new NotificationBuilder(ctx);
            builder.smallIcon = R.drawable.fb_notif_ticker_icon;
            builder.largeIconResId = R.drawable.fb_notif_large_icon;
            builder.tipIcon = R.drawable.fb_notif_tip_icon;
            builder.tickerText = ticker;
            builder.compactMode = true;
            NotificationBuilder autoCancelBuilder = builder.setAutoCancel();
            // 6 = vibrate | lights
            autoCancelBuilder.defaults = 6;
            autoCancelBuilder.title = getTitle();
            autoCancelBuilder.text = ticker;
            autoCancelBuilder.contentIntent = contentIntent;
            // builder.build() is used although the setters were applied to autoCancelBuilder, so
            // the result depends on setAutoCancel returning the same builder.
            nm.notify(1192227, builder.build());
            return true;
        } else {
            return false;
        }
    }

    /**
     * If notifications have been turned off, a push that arrives unregisters the device and shows
     * nothing. Otherwise the "notification" extra is parsed as JSON, and a message is shown only
     * when its title, type and PushNotifID are all non-empty and the ID has not been seen before.
     */
    public final void onPushReceived(Context ctx, Intent intent) {
        if (ctx != null && intent != null) {
            if (this.isNotificationEnabled() == false) {
                this.unregisterPush(ctx);
            } else {
                String msg = intent.getStringExtra("notification");
                if (!(StringUtils2.isEmpty(msg))) {
                    String id = null;
                    String msgType = null;
                    String url = null;
                    String msgTitle = null;
                    JSONObject obj = null;

                    try {
                        obj = new JSONObject(msg);
                        id = obj.optString("target_uid");
                        msgType = obj.optString("type");
                        msgTitle = obj.optString("message");
                        url = obj.optString("href");
                        // msg is reused to hold PushNotifID. optString gives "" for missing keys,
                        // and the emptiness check below then rejects the message.
                        msg = obj.optString("PushNotifID");
                    } catch (Exception e) {
                        ErrorReporter.reportException();
                    }

                    // If the JSON failed to parse, msgTitle and msgType stay null, so nothing is
                    // shown.
                    if (StringUtils2.isEmpty(msgTitle) == false && StringUtils2.isEmpty(msgType) == false && StringUtils2.isEmpty(msg) == false) {
                        if (!this.handledIds.contains(msg)) {
                            // A stat is recorded for each new ID, even when the checks below later
                            // drop the message.
                            StatsModelOffline.addOfflineShellSelfStats("fb_ type", msgType);
                            if (!"system_msg_uc".equals(msgType)) {
                                String self = this.getUserId();
                                // A user message with no stored user id means the session is gone,
                                // so the device unregisters.
                                if (StringUtils2.isEmpty(self)) {
                                    this.unregisterPush(ctx);
                                    return;
                                }

                                // A message for another account unregisters the device and then
                                // starts registration again for the user now stored.
                                if (!self.equals(id)) {
                                    this.unregisterPush(ctx);
                                    this.ensureRegistered(ctx);
                                    return;
                                }
                            } else if (!this.getBooleanSetting("fb_noti_sys") ||
                                    (!StringUtils2.isEmpty(url) && url.endsWith(".apk"))) {
                                // System messages are dropped when fb_noti_sys is off or the link
                                // ends in ".apk".
                                return;
                            }

                            // The ID is recorded before the notification is shown, so a redelivery
                            // is ignored even if showing fails.
                            this.handledIds.add(msg);
                            this.showNotification(ctx, msgTitle, toRelativeUrl(url), msgType);
                        }
                    }
                }
            }
        }
    }

    private static String toRelativeUrl(String msgUrl) {
        if (StringUtils2.isEmpty(msgUrl)) {
            msgUrl = "";
        } else {
            UrlValidator urlStrVal = null;

            try {
                urlStrVal = new UrlValidator(msgUrl);
            } catch (Exception e) {
                ErrorReporter.reportException();
            }

            if (urlStrVal != null && urlStrVal.isValid()) {
                int endHost = msgUrl.indexOf("://");
                if (endHost > 0) {
                    endHost += 3;
                    endHost = msgUrl.indexOf(47, endHost + 1);
                } else {
                    endHost = msgUrl.indexOf(47);
                }

                if (endHost > 0) {
                    msgUrl = msgUrl.substring(endHost);
                }
            }
        }

        return msgUrl;
    }

    /**
     * Clearing reg_fb makes the next FbRegisterCallback register again under the new session. The
     * token upload is queued, and a registration already in progress is run at once on this
     * thread.
     */
    public final void onLogin(Context ctx) {
        this.clearFbRegistered();
        if (this.callback != null) {
            this.callback.onRetryLogin();
        }

        this.postCallback(new TokenSendCallback(this), ctx);
        if (this.state == PushState.REGISTERING) {
            invokeCallback(new FbRegisterCallback(this), ctx);
        }

    }

    /**
     * Dropping back to IDLE while registering releases the wake lock, and any FbRegisterCallback
     * still queued then finds the state changed and does nothing.
     */
    public final void onLogout(Context ctx) {
        if (this.callback != null) {
            this.callback.onConnectTimeout();
        }

        if (this.state == PushState.REGISTERING) {
            this.setState(PushState.IDLE, ctx, null);
        }

    }

    /**
     * Clears reg_fb, then restarts GCM registration. It runs inline when already registering, or
     * through a posted task when fb_noti_on is set.
     */
    public final void onRefresh(Context ctx) {
        this.clearFbRegistered();
        if (this.callback != null) {
            this.callback.onRefreshAccount();
        }

        if (this.state == PushState.REGISTERING) {
            invokeCallback(new GcmRegisterCallback(this), ctx);
        } else if (this.getBooleanSetting("fb_noti_on")) {
            this.registerPush(ctx);
        }

    }

    /**
     * User id and cookie are cleared first, so unregisterPush only clears reg_fb and the
     * notification and sends no server request.
     */
    public final void onAccountRemoved(Context ctx) {
        this.setUserId(null);
        this.setCookie(null);
        this.unregisterPush(ctx);
    }

    /**
     * Cancels any earlier alarm and sets a one-shot alarm 86400000 ms (24 hours) from now that
     * broadcasts to FacebookPushAlarmReceiver.
     */
    public static void scheduleDailyAlarm(Context ctx) {
        if (ctx != null) {
            cancelDailyAlarm(ctx);
            Intent intent = new Intent(ctx, FacebookPushAlarmReceiver.class);
            intent.setPackage(ctx.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(ctx, 1192228, intent,
                    268435456 | PendingIntent.FLAG_IMMUTABLE);

            try {
                AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(0, System.currentTimeMillis() + 86400000L, pi);
            } catch (Exception e) {
                ErrorReporter.reportError();
            }

        }
    }

    /**
     * Uses the same receiver, package and request code 1192228 as scheduleDailyAlarm, so the
     * lookup matches the alarm that was set. A null result means there is nothing to cancel.
     */
    public static void cancelDailyAlarm(Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, FacebookPushAlarmReceiver.class);
            intent.setPackage(ctx.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(ctx, 1192228, intent,
                    536870912 | PendingIntent.FLAG_IMMUTABLE);
            if (pi != null) {
                try {
                    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pi);
                } catch (Exception e) {
                    ErrorReporter.reportError();
                }
            }

        }
    }
}
