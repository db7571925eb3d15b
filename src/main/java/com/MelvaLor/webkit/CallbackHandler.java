/*
 * Turns numbered messages from other threads into calls on the client objects (view client, chrome
 * client, download, back-forward and picture listeners), all made on the thread whose Looper this
 * handler is bound to. Where no client is set, a few cases fall back to built-in behaviour, such
 * as a default JS dialog or sending the dont-resend form message. Most senders post and return at
 * once. sendAndWait, sendBlockingMessage and sendMessageAndWait instead park the caller on this
 * handler's monitor until a reply case notifies it, and requestMediaPlayerConfirm parks on the
 * separate waiter object. Once shutdown() has run, handleMessage ignores every message.
 */
package com.MelvaLor.webkit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import com.MelvaLor.Public.Interface.DateType;
import com.MelvaLor.Public.Interface.IConsoleMessage;
import com.MelvaLor.Public.Interface.IDownloadListener;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IGeolocationPermissions;
import com.MelvaLor.Public.Interface.IPictureCountListener;
import com.MelvaLor.Public.Interface.IPictureInfoListener;
import com.MelvaLor.Public.Interface.IQuotaUpdater;
import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.ResourceLocation;
import com.MelvaLor.Public.Interface.ResourceType;
import com.MelvaLor.Public.Interface.ValueCallback;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Two monitors take part in the blocking protocol: this handler itself, shared by the blocking
 * senders and the reply cases, and the inner waiter, used only for media-player confirmation. Any
 * change to a wait or notify must keep its partner on the same object.
 */
public final class CallbackHandler extends Handler {
    /**
     * Static, so one switch covers every instance. When true, onWebViewEvent and notifyFirstLayout
     * run their extra test branch before posting.
     */
    public static boolean     testInterface  = false;
    private final Context     context;
    /**
     * Read only by the picture cases 243 to 247 on the handler thread. Unlike the client fields
     * below, these two are not volatile.
     */
    IPictureCountListener     pictureCountListener;
    IPictureInfoListener      pictureInfoListener;
    /**
     * Public and volatile, so a value set from any thread is seen by the handler thread on its
     * next read. Nearly every chrome case, and several senders, skip their work while it is null.
     */
    public volatile WebChromeClient webChromeClient;
    /**
     * Holds the notification-permission dialog from case 145 so that case 146 can dismiss it. A
     * later 145 overwrites the reference with the new dialog.
     */
    private AlertDialog       permissionDialog;
    volatile int              progress = 100;
    /**
     * Used only by cases 135 and 136, which do nothing while it is null.
     */
    volatile IWebBackForwardListClient backForwardListClient;
    volatile WebViewClient    webViewClient;
    volatile IDownloadListener downloadListener;
    /**
     * Created by the first 250 message and reused by every later one. Case 251 does nothing while
     * it is still null.
     */
    private PluginDetector pluginDetector = null;

    private double pageStartTime = 0;

    private long lastStartTime = 0;
    private long lastEndTime = 0;
    private long lastPostTime = 0;
    private long lastLoadTime = 0;

    private int statusW = 0;
    private int statusX = 0;
    private int statusY = 0;
    private int statusZ = 0;

    final WebView webView;
    /**
     * Built in the constructor with a reference back to this handler. Case 559 reads its current
     * index.
     */
    final WebBackForwardList backForwardList;

    /**
     * Used only when the UBISiIsInterVersion setting is true. reportLoadStatistics raises it on a
     * type 0 statistic and lowers it on any other type, and case 561 clears the view only while it
     * is raised.
     */
    boolean waitingForLoad = false;
    /**
     * Time in System.currentTimeMillis() of the last view clear done by case 561. It stays zero
     * until the first clear.
     */
    long lastClearTime = 0;

    /**
     * Written only by shutdown() and read only through isStopped(). Both hold this handler's
     * monitor, so once shutdown() has returned, every later check sees true.
     */
    private boolean stopped;

    /**
     * Set when sendAndWait or sendBlockingMessage parks; cleared by a reply case (103, 415) or
     * shutdown(). shutdown() uses it to decide whether anyone needs waking.
     */
    volatile boolean waiting = false;
    /**
     * One confirmation slot with its own monitor. requestMediaPlayerConfirm clears result and
     * waits on this object, and onConfirmResult stores the answer and wakes that wait. The one
     * instance is handed to the chrome client in case 558 for every request.
     */
    private class PlayerStatsReporter implements IWaitMediaPlayerConfirmCallback {
        boolean result;

        /**
         * Called under the waiter's monitor before each wait, so the previous request's answer
         * cannot carry over. A wake with no answer, from shutdown() or from case 558 without a
         * client, therefore reads false.
         */
        private void reset() {
            result = false;
        }

        /** The client's answer wakes the core thread parked in requestMediaPlayerConfirm. */
        @Override
        public void onConfirmResult(boolean confirmed) {
            synchronized (this) {
                result = confirmed;
                notify();
            }
        }
    }
    private PlayerStatsReporter waiter = new PlayerStatsReporter();

    /**
     * Uses Handler's no-argument constructor, so the constructing thread must already have a
     * Looper, or the platform throws. Every message is later handled on that thread.
     */
    public CallbackHandler(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        this.backForwardList = new WebBackForwardList(this);
    }

    /**
     * Runs under the same monitor that the senders wait on, so notify() here is legal. A sender
     * parked in sendAndWait, sendBlockingMessage or requestMediaPlayerConfirm is released before
     * stopped is set. After this, handleMessage drops every message, including ones another
     * sender is still waiting on.
     */
    protected final synchronized void shutdown() {
        if (waiting) {
            waiting = false;
            notify();
        }
        // The waiter is woken under its own monitor, taken here while this handler's monitor is
        // already held. A thread that takes the two monitors in the opposite order could deadlock
        // against shutdown().
        synchronized (waiter) {
            waiter.notify();
        }
        stopped = true;
    }

    /**
     * Synchronized so that the read pairs with the write in shutdown(). It re-enters freely when
     * sendBlockingMessage calls it while already holding the same monitor.
     */
    private  synchronized boolean isStopped() {
        return this.stopped;
    }

    private WebBackForwardList getBackForwardList() {
        return this.backForwardList;
    }

    /**
     * A null or empty url gives false without consulting anyone. With a view client, its
     * shouldOverrideUrlLoading answer is returned unchanged. Without one, the url goes out as a
     * browsable VIEW intent carrying this app's package name. The result is true if startActivity
     * returns, and false if no activity can take the intent.
     */
    public final boolean handleUrlLoading(String url) {
        boolean override = false;
        if (url != null && url.length() != 0) {
            if (this.webViewClient != null) {
                override = this.webViewClient.shouldOverrideUrlLoading(this.webView, url);
            } else {
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
               intent.addCategory("android.intent.category.BROWSABLE");
               // The key is the platform browser's application-id extra, here filled with this
               // app's package name.
               intent.putExtra("com.android.browser.application_id", this.context.getPackageName());
                try {
                    this.context.startActivity(intent);
                    // Reached only when startActivity returns normally. An
                    // ActivityNotFoundException skips this line and leaves override false.
                    override = true;
                } catch (ActivityNotFoundException e) {
                }
            }
        }
        return override;
    }

    /**
     * With no view client, the answer is false, meaning the key is not claimed.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        return this.webViewClient != null ? this.webViewClient.shouldOverrideKeyEvent(this.webView, event) : false;
    }

    /**
     * Used by the synchronous branch of case 330. With no view client it answers false, and that
     * false is still handed back to the waiting sender.
     */
    private boolean handleExtProtocol(int type, String url, String description, int isPlaying) {
        return this.webViewClient != null ? this.webViewClient.handleExtProtocolMessage(type, url, description, isPlaying) : false;
    }

    /**
     * Handles one message at a time on the Looper thread and routes on msg.what. A case whose
     * client is missing drops its message, apart from built-in fallbacks for JS alert, confirm and
     * prompt when the client declines, before-unload, form resubmission, permission prompts and
     * media confirmation. The reply cases 103, 109, 200, 330 and 415 take this handler's monitor
     * before notify. That makes notify legal, and it also makes them wait until a blocked sender
     * has entered wait().
     */
    @Override
    public final void handleMessage(Message msg) {
        // Scratch flag shared by cases 107 and 132. Each case can only lower it, so it must start
        // true.
        boolean z = true;
        // Checked once per message. A shutdown() that comes while a case is running does not cut
        // that case short.
        if (!isStopped()) {
            switch (msg.what) {
                case 100:
                    // The old page's certificate is dropped and the view reset before the client's
                    // onPageStarted. Case 124 installs the next certificate when one arrives.
                    this.webView.setCertificate(null);
                    this.webView.resetForNewPage();
                    if (this.webViewClient != null) {
                        this.webViewClient.onPageStarted(this.webView, msg.getData().getString(
                            "url"), (Bitmap) msg.obj);
                    }
                    return;
                case 101:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onReceivedIcon(this.webView, (Bitmap) msg.obj);
                    }
                    return;
                case 102:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onReceivedTitle(this.webView, (String)msg.obj);
                    }
                    return;
                case 103: {
                    // Answers a sendAndWait request. The decision is made outside the monitor,
                    // then stored and signalled inside it. sendAndWait holds the same monitor from
                    // sendMessage until it enters wait(), so this block cannot notify before the
                    // sender is waiting, and the wake-up is not lost.
                    boolean override = handleUrlLoading(msg.getData().getString("url"));
                    // msg.obj must be the ValueHolder that the sender reads the Boolean from after
                    // it wakes.
                    ValueHolder valueHolder = (ValueHolder) msg.obj;
                    synchronized (this) {
                        valueHolder.setValue(Boolean.valueOf(override));
                        this.waiting = false;
                        notify();
                    }
                    return;
                }
                case 106:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onProgressChanged(this.webView, msg.arg1);
                    }
                    // Only exactly 100 counts as complete. The view's hook runs after the chrome
                    // client has seen the value, and it runs even when no chrome client is set.
                    if (msg.arg1 == 100) {
                        this.webView.onLoadProgressComplete();
                    }
                    return;
                case 107:
                    if (this.webViewClient != null) {
                        // arg1 of 0 passes false to doUpdateVisitedHistory, and any other value
                        // passes true.
                        if (msg.arg1 == 0) {
                            z = false;
                        }
                        this.webViewClient.doUpdateVisitedHistory(this.webView, (String) msg.obj, z);
                    }
                    return;
                case 108:
                    if (this.webViewClient != null) {
                        this.webViewClient.onLoadResource(this.webView, (String) msg.obj);
                    }
                    return;
                case 109:
                    if (this.webChromeClient != null) {
                        // arg1 and arg2 equal to 1 become the two boolean flags. When the client
                        // returns false, notify wakes a thread waiting on this monitor.
                        // onCreateWindowHandled runs either way, but only when a chrome client
                        // exists.
                        if (!this.webChromeClient.onCreateWindow(this.webView,
                            msg.arg1 == 1, msg.arg2 == 1, (Message) msg.obj)) {
                            synchronized (this) {
                                notify();
                            }
                        }
                        this.webView.onCreateWindowHandled();
                        return;
                    }
                    return;
                case 110:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onCloseWindow((WebView)msg.obj);
                        return;
                    }
                    return;
                case 112:
                    if (this.webChromeClient != null) {
                        JsResultBase result = (JsResultBase)msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit prk = UCMobileWebKit.getInstance();
                        // The client gets the first chance. If it returns false, a built-in alert
                        // with a single OK button is shown, and its confirm, cancel and key
                        // listeners each receive result. markReady runs on both paths as soon as
                        // the client returns or the dialog is shown, not when the user answers.
                        if (!this.webChromeClient.onJsAlert(this.webView, url, message, result)) {
                            new AlertDialog.Builder(this.context)
                                .setTitle(getDialogTitle(url))
                                .setMessage(message)
                                .setPositiveButton(prk.getResourceIdByName("android.internal.R.string.ok"),
                                new JsResultConfirmListener(this, result)).setOnCancelListener(
                                    new JsResultCancelListener(this, result)).setOnKeyListener(
                                    new BackKeyListener(this, result)).show();
                        }
                        result.markReady();
                        return;
                    }
                    return;
                case 113:
                    if (this.webChromeClient != null) {
                        JsResultBase result = (JsResultBase) msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        // A true notitle in the Bundle gives an empty title. Otherwise the title
                        // comes from getDialogTitle.
                        boolean noTitle = msg.getData().getBoolean("notitle");
                        UCMobileWebKit prk = UCMobileWebKit.getInstance();
                        if (!this.webChromeClient.onJsConfirm(this.webView, url, message, result)) {
                            // The built-in confirm has OK and Cancel buttons plus cancel and key
                            // listeners, and each of the four holds result.
                            new AlertDialog.Builder(context)
                                .setTitle(noTitle ? "" : getDialogTitle(url)).setMessage(message).setPositiveButton(
                                    prk.getResourceIdByName("android.internal.R.string.ok"),
                                    new JsResultPositiveListener(this, result))
                            .setNegativeButton(
                                    prk.getResourceIdByName("android.internal.R.string.cancel"),
                                    new JsResultNegativeListener(this, result)).setOnCancelListener(
                                    new JsResultDismissListener(this, result)).setOnKeyListener(
                                    new JsResultKeyListener(this, result)).show();
                        }
                        result.markReady();
                        return;
                    }
                    return;
                case 114:
                    if (this.webChromeClient != null) {
                        PromptResult result =  (PromptResult)msg.obj;
                        String message = msg.getData().getString("message");
                        String defaultVal = msg.getData().getString("default");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit prk = UCMobileWebKit.getInstance();
                        if (!this.webChromeClient.onJsPrompt(this.webView, url, message, defaultVal, result)) {
                            // For an unhandled prompt, a layout found by name is inflated. Its
                            // value field gets defaultVal and its message field gets message. The
                            // OK listener receives that EditText as well as result.
                            LayoutInflater factory = LayoutInflater.from(this.context);
                            View view = factory.inflate(
                                    prk.getResourceIdByName("android.internal.R.layout.js_prompt"), null);
                            EditText v = (EditText) view.findViewById(
                                prk.getResourceIdByName("android.internal.R.id.value"));
                            v.setText(defaultVal);
                            ((TextView) view.findViewById(prk.getResourceIdByName(
                                "android.internal.R.id.message"))).setText(message);
                            new AlertDialog.Builder(this.context)
                                .setTitle(getDialogTitle(url)).setView(view).setPositiveButton(
                                    prk.getResourceIdByName("android.internal.R.string.ok"),
                                    new PromptOkListener(this, result, v))
                                .setNegativeButton(
                                        prk.getResourceIdByName("android.internal.R.string.cancel"),
                                        new CancelClickListener(this, result)).setOnCancelListener(
                                                new PromptCancelListener(this, result)).setOnKeyListener(
                                        new PromptKeyListener(this, result)).show();

                        }
                        result.markReady();
                        return;
                    }
                    return;
                case 115:
                    if (this.webChromeClient != null) {
                        JsResultBase result = (JsResultBase)msg.obj;
                        String message = msg.getData().getString("message");
                        String url = msg.getData().getString("url");
                        UCMobileWebKit.getInstance();
                        if (!this.webChromeClient.onJsBeforeUnload(this.webView, url, message, result)) {
                            // A before-unload that the client declines is confirmed at once, with
                            // no dialog shown.
                            result.confirm();
                        }
                        result.markReady();
                        return;
                    }
                    return;
                case 116:
                    if (this.webViewClient != null) {
                        this.webViewClient.onUnhandledKeyEvent(this.webView, (KeyEvent)msg.obj);
                        return;
                    }
                    return;
                case 118:
                    if (this.downloadListener != null) {
                        String url = msg.getData().getString("url");
                        String refurl = msg.getData().getString("refUrl");
                        String contentDisposition = msg.getData().getString("contentDisposition");
                        String mimetype = msg.getData().getString("mimetype");
                        String textEncoding = msg.getData().getString("textEncoding");
                        long contentLength = msg.getData().getLong("contentLength");
                        boolean isPost = msg.getData().getBoolean("isPost");
                        boolean isMultiPart = msg.getData().getBoolean("isMultiPart");
                        String postBody = msg.getData().getString("postBody");
                        String originalUrl = msg.getData().getString("originalUrl");
                        this.downloadListener.onDownloadStart(url, refurl, contentDisposition,
                            mimetype, textEncoding, contentLength, isPost, isMultiPart,
                            postBody, originalUrl);
                        return;
                    }
                    return;
                case 119:
                    if (this.webViewClient != null) {
                        int errorCode = msg.arg1;
                        String description = msg.getData().getString("description");
                        String failingUrl = msg.getData().getString("failingUrl");
                        this.webViewClient.onReceivedError(this.webView, errorCode,
                                description, failingUrl);
                        return;
                    }
                    return;
                case 120:
                    // Both messages come from the Bundle as Parcelables before the client check.
                    Message dontResend = (Message) msg.getData().getParcelable("dontResend");
                    Message resend = (Message) msg.getData().getParcelable("resend");
                    if (this.webViewClient != null) {
                        this.webViewClient.onFormResubmission(this.webView, dontResend, resend);
                        return;
                    } else {
                        // With no view client, the dontResend message goes straight back to its
                        // target. With a client, both messages are handed over and the client
                        // decides.
                        dontResend.sendToTarget();
                        return;
                    }
                case 121:
                    String finishedUrl = (String) msg.obj;
                    // The view is told of the finished load before the client's onPageFinished,
                    // and it is told even when there is no client.
                    this.webView.onPageLoadFinished(finishedUrl);
                    if (this.webViewClient != null) {
                        this.webViewClient.onPageFinished(this.webView, finishedUrl);
                    }
                    return;
                case 122:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onRequestFocus(this.webView);
                        return;
                    }
                    return;
                case 123:
                    if (this.webViewClient != null) {
                        this.webViewClient.onScaleChanged(this.webView,
                            msg.getData().getFloat("old"), msg.getData().getFloat("new"));
                        return;
                    }
                    return;
                case 124:
                    this.webView.setCertificate((SslCertificate) msg.obj);
                    return;
                case 125:
                    this.webView.onCallbackUpdate();
                    return;
                case 126:
                    if (this.webChromeClient != null) {
                        // msg.obj must be a HashMap holding every key read below. The quota values
                        // are stored as Long objects and unboxed, so a missing key throws
                        // NullPointerException. onExceededDatabaseQuota takes estimatedSize before
                        // totalUsedQuota, the reverse of the order they are read here.
                        HashMap<String, Object> map = (HashMap) msg.obj;
                        String databaseIdentifier = (String) map.get("databaseIdentifier");
                        String url = (String) map.get("url");
                        long currentQuota = ((Long) map.get("currentQuota")).longValue();
                        long totalUsedQuota = ((Long) map.get("totalUsedQuota")).longValue();
                        long estimatedDatabaseSize = ((Long) map.get("estimatedSize")).longValue();
                        IQuotaUpdater quotaUpdater = (IQuotaUpdater) map.get("quotaUpdater");
                        this.webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier,
                            currentQuota, estimatedDatabaseSize, totalUsedQuota, quotaUpdater);
                        return;
                    }
                    return;
                case 127:
                    if (this.webChromeClient != null) {
                        HashMap<String, Object> map = (HashMap) msg.obj;
                        // Same map convention as case 126: spaceNeeded and totalUsedQuota must be
                        // present as Long values.
                        long spaceNeeded = ((Long) map.get("spaceNeeded")).longValue();
                        long totalUsedQuota = ((Long) map.get("totalUsedQuota")).longValue();
                        IQuotaUpdater quotaUpdater = (IQuotaUpdater) map.get("quotaUpdater");
                        this.webChromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota,
                            quotaUpdater);
                        return;
                    }
                    return;
                case 128:
                    if (this.webChromeClient != null) {
                        JsResultBase result = (JsResultBase) msg.obj;
                        // A true from onJsTimeout confirms result and a false cancels it.
                        // markReady follows either way.
                        boolean stopTimeout = this.webChromeClient.onJsTimeout();
                        if (stopTimeout) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                        result.markReady();
                        return;
                    }
                    return;
                case 129:
                    String message =  msg.getData().getString("message");
                    String sourceID = msg.getData().getString("sourceID");
                    int lineNumber = msg.getData().getInt("lineNumber");
                    int msgLevel = msg.getData().getInt("msgLevel");
                    IConsoleMessage.MessageLevel messagelevel;
                    // If MessageLevel has n constants, any msgLevel below 0 or at n or above maps
                    // to values()[0]. For example, with n equal to 5, both -1 and 7 give
                    // values()[0], while 2 gives values()[2].
                    int levelType = IConsoleMessage.MessageLevel.values().length;
                    if (msgLevel < 0 || msgLevel >= levelType)
                        messagelevel = IConsoleMessage.MessageLevel.values()[0];
                    else
                        messagelevel = IConsoleMessage.MessageLevel.values()[msgLevel];
                    PageConsoleMessage console = new PageConsoleMessage(message, sourceID, lineNumber, messagelevel);
                    // The console message is built even without a chrome client, and the client
                    // can claim it by returning true.
                    if (this.webChromeClient == null || !this.webChromeClient.onConsoleMessage(console)) {
                        new StringBuilder().append(message).append(" at ").append(sourceID).append(":").append(lineNumber);
                        switch (messagelevel) {
                            default:
                                break;
                        }
                    }
                    // When the sender attached an IntegerResultWaiter, it is answered with 0
                    // whether or not a chrome client exists or handled the message.
                    if (msg.obj != null) {
                        ((IntegerResultWaiter) msg.obj).setResult(0);
                    }
                    return;
                case 130:
                    if (this.webChromeClient != null) {
                        HashMap<String, Object> map = (HashMap) msg.obj;
                        String origin = (String) map.get("origin");
                        // msg.obj is a HashMap with the origin string under "origin" and the
                        // callback object under "callback".
                        IGeolocationPermissions.Callback callback = (IGeolocationPermissions.Callback) map.get("callback");
                        this.webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
                        return;
                    }
                    return;
                case 131:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onGeolocationPermissionsHidePrompt();
                        return;
                    }
                    return;
                case 132:
                    if (this.webChromeClient != null) {
                        // Only arg1 equal to 1 gives true. A value of 0, 2 or anything else gives
                        // false.
                        if (msg.arg1 != 1) {
                            z = false;
                        }
                        this.webChromeClient.onReceivedTouchIconUrl(this.webView, (String) msg.obj, z);
                        return;
                    }
                    return;
                case 133:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.getVisitedHistory((ValueCallback) msg.obj);
                        return;
                    }
                    return;
                case 134:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.openFileChooser((UriResultWaiter) msg.obj);
                        return;
                    }
                    return;
                case 135:
                    if (this.backForwardListClient != null) {
                        this.backForwardListClient.onNewHistoryItem((WebHistoryItem) msg.obj);
                        return;
                    }
                    return;
                case 136:
                    if (this.backForwardListClient != null) {
                        this.backForwardListClient.onIndexChanged((WebHistoryItem) msg.obj, msg.arg1);
                        return;
                    }
                    return;
                case 145:
                    if (this.webChromeClient != null) {
                        String origin = (String)msg.obj;
                        UCMobileWebKit prk = UCMobileWebKit.getInstance();
                        if (!this.webChromeClient.onNotificationPermissionsShowPrompt(origin)) {
                            // If the client does not handle it, a non-cancelable dialog titled
                            // with the origin is shown, so it closes only through allow or deny.
                            // The three texts are text resources looked up by key. The dialog is
                            // kept for case 146.
                            this.permissionDialog = new AlertDialog.Builder(
                                this.context).setTitle(origin).setMessage(
                                    prk.getTextResource("permission_message")).setPositiveButton(
                                        prk.getTextResource("permission_allow"),
                                        new LoadUrlReloadClickListener(this, origin)).setNegativeButton(
                                            prk.getTextResource("permission_deny"),
                                            new LoadUrlClickListener(this, origin)).setCancelable(false).show();
                        }
                        return;
                    }
                    return;
                case 146:
                    // Dismisses only when a chrome client exists, that client returns false from
                    // its hide call, and case 145 left a dialog on record.
                    if (this.webChromeClient != null && !this.webChromeClient.onNotificationPermissionsHidePrompt()
                        && this.permissionDialog != null) {
                        this.permissionDialog.dismiss();
                        return;
                    }
                    return;
                case 147:
                    if (this.webChromeClient != null) {
                        // msg.obj is an Object[] with the permission map at index 0 and the
                        // callback at index 1.
                        Object objs[] = (Object [])msg.obj;
                        this.webChromeClient.onGeneralPermissionsShowPrompt((Map<String, String>) objs[0], (IGeneralPermisionCallback)objs[1]);
                        return;
                    }
                    return;
                case 148:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onGeneralPermissionsHidePrompt();
                        return;
                    }
                    return;
                case 200:
                    // A bare wake-up for a thread waiting on this monitor. No value is passed.
                    synchronized (this) {
                        notify();
                    }
                    return;
                case 219:
                    if (this.webChromeClient != null) {
                        String mimetype = msg.getData().getString("mimeType");
                        String host = msg.getData().getString("host");
                        this.webChromeClient.checkPluginEnableStatus((WebViewEx) this.webView, mimetype, host);
                        return;
                    }
                    return;
                case 220:
                    if (this.webChromeClient != null) {
                        String mimetype = msg.getData().getString("mimeType");
                        String host = msg.getData().getString("host");
                        this.webChromeClient.enablePlugin((WebViewEx) this.webView, mimetype, host);
                        return;
                    }
                    return;
                case 221:
                    if (this.webChromeClient != null) {
                        String mimeType = msg.getData().getString("mimeType");
                        this.webChromeClient.downloadInstallPlugin((WebViewEx) this.webView, mimeType);
                        return;
                    }
                    return;
                case 222:
                    if (this.webChromeClient != null) {
                        boolean bPromptMsg = msg.getData().getBoolean("bPromptMsg");
                        // msg.obj must be a Vector whose first two elements are Vectors
                        // themselves. They go to verifyPlugin as two separate arguments.
                        Vector reserveField = (Vector) msg.obj;
                        String mimetype = msg.getData().getString("mimeType");
                        String pluginver = msg.getData().getString("pluginver");
                        String pluginsign = msg.getData().getString("pluginsign");

                        this.webChromeClient.verifyPlugin((WebViewEx) this.webView, bPromptMsg,
                            mimetype, (Vector) reserveField.elementAt(0),
                            (Vector) reserveField.elementAt(1), pluginver, pluginsign);

                        return;
                    }
                    return;
                case 223:
                    if (this.webChromeClient != null) {
                        String mimetype = msg.getData().getString("mimeType");
                        String  pluginhost = msg.getData().getString("pluginhost");
                        this.webChromeClient.onCreatePluginInstance((WebViewEx) this.webView, mimetype,pluginhost);
                        return;
                    }
                    return;
                case 224:
                    if (this.webChromeClient != null) {
                        String mimetype = msg.getData().getString("mimeType");
                        String  pluginhost = msg.getData().getString("pluginhost");
                        this.webChromeClient.onInvokePlugin((WebViewEx) this.webView, mimetype, pluginhost);
                        return;
                    }
                    return;
                case 225:
                    if (this.webChromeClient != null) {
                        String mimetype = msg.getData().getString("mimeType");
                        String pluginver = msg.getData().getString("pluginver");
                        this.webChromeClient.checkPluginUpgrade((WebViewEx) this.webView, mimetype, pluginver);
                        return;
                    }
                    return;
                case 226:
                    if (this.webChromeClient != null) {
                        int errorCode = msg.getData().getInt("errorCode");
                        String mimetype = msg.getData().getString("mimeType");
                        String  pluginurl = msg.getData().getString("pluginUrl");
                        this.webChromeClient.didPluginFailed((WebViewEx) this.webView, errorCode, mimetype,pluginurl);
                    }
                    return;
                case 227:
                    if (this.webViewClient != null) {
                        SyncResult f = (SyncResult)msg.obj;
                        this.webViewClient.onSafeWifiPolicy(this.webView, f);
                    }
                    return;
                case 228:
                    if (this.webViewClient != null) {
                        int safeFlag = msg.arg1;
                        String host = (String)msg.obj;
                        this.webViewClient.onHostSafeTypeNotify(this.webView, host, safeFlag);
                    }
                    return;
                case 229:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.reportMediaTypeNotSupport();
                    }
                    return;
                case 231: {
                    Vector vec = (Vector) msg.obj;
                    if (this.webChromeClient != null) {
                        // Same layout as case 222: element 0 and element 1 of the Vector in
                        // msg.obj are both Vectors.
                        this.webChromeClient.onWebAppIconObtained(this.webView, (Vector)vec.elementAt(0), (Vector)vec.elementAt(1));
                    }
                    return;
                }
                case 232:
                    if (this.webChromeClient != null) {
                        HashMap<String,String> uiparam = (HashMap<String,String>)msg.obj;
                        this.webChromeClient.onPageUIControlParamsChanged(uiparam);
                    }
                    return;
                case 240:
                    if (this.webChromeClient != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        String url = msg.getData().getString("url");
                        int node = msg.getData().getInt("node");
                        int pictureSize = msg.getData().getInt("fileSize");
                        // node 0 with a nonzero fileSize goes to receivePicture, and any other
                        // pair goes to onShowPicture. For example, node 0 with 4096 calls
                        // receivePicture(bitmap, url, 4096), while node 0 with 0, or node 3 with
                        // any size, calls onShowPicture.
                        if (node == 0 && pictureSize != 0) {
                            this.webChromeClient.receivePicture(bitmap, url, pictureSize);
                            return;
                        }
                        this.webChromeClient.onShowPicture(bitmap, url, node, pictureSize);
                    }
                    return;
                case 241:
                    if (this.webChromeClient != null) {
                        int count = msg.getData().getInt("count");
                        String pageUrl = msg.getData().getString("url");
                        this.webChromeClient.reportGuidablePictureCount(count, pageUrl);
                    }
                    return;
                case 242:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onEnterPictureMode();
                    }
                    return;
                case 243:
                    if (this.pictureInfoListener != null) {
                        int status = msg.getData().getInt("status");

                        int width = msg.getData().getInt("width");
                        int height = msg.getData().getInt("height");
                        String curUrl =  msg.getData().getString("currentUrl");
                        String preUrl =  msg.getData().getString("previousUrl");
                        // Only the current url and status reach the listener. width, height and
                        // the previous url are read but not passed on.
                        pictureInfoListener.onPictureAdded(curUrl, status);
                        StringBuilder sb243 = new StringBuilder("ON_PICTURE_ADDED::"); //$NON-NLS-1$
                        sb243.append(" curUrl:").append(curUrl) //$NON-NLS-1$
                                .append(", preUrl:").append(preUrl) //$NON-NLS-1$
                                .append(", status:").append(status) //$NON-NLS-1$
                                .append(", width:").append(width) //$NON-NLS-1$
                                .append(", height:").append(height) //$NON-NLS-1$
                                .append("."); //$NON-NLS-1$
                    }
                    return;
                case 244:
                    if (this.pictureInfoListener != null) {
                        int status = msg.getData().getInt("status");
                        String url = msg.getData().getString("url");
                        pictureInfoListener.onPictureUpdated(url, status);
                        StringBuilder sb244 = new StringBuilder("ON_PICTURE_UPDATED::"); //$NON-NLS-1$
                        sb244.append(" url:").append(url) //$NON-NLS-1$
                                .append(", status:").append(status) //$NON-NLS-1$
                                .append("."); //$NON-NLS-1$
                    }

                    return;
                case 245:
                    if (this.pictureInfoListener != null) {
                        String url = msg.getData().getString("url");
                        pictureInfoListener.onPictureDeleted(url);
                        StringBuilder sb245 = new StringBuilder("ON_PICTURE_DELETED::"); //$NON-NLS-1$
                        sb245.append(" url:").append(url) //$NON-NLS-1$
                                .append("."); //$NON-NLS-1$
                    }
                    return;
                case 246:
                    if (this.pictureInfoListener != null) {
                        String url = msg.getData().getString("url");
                        pictureInfoListener.onMarkedPictureMayBeDeleted(url);
                    }
                    return;
                case 247:
                    if (this.pictureCountListener != null) {
                        msg.getData().getInt("currentPictureCount");
                        msg.getData().getString("pageUrl");
                    }
                    return;
                case 250:
                    // A 250 that comes after a 251 reuses the same detector and starts it again.
                    if (pluginDetector == null) {
                       pluginDetector = new PluginDetector(this);
                    }
                    String detectPoint = msg.getData().getString("detectPoint");
                    String extraInfo = msg.getData().getString("extraInfo");
                    pluginDetector.start(detectPoint, extraInfo);
                    return;
                case 251:
                    if (pluginDetector != null)
                        pluginDetector.stop();
                    return;
                case 300:
                    String preReadUrl = (String) msg.obj;
                    boolean isPreReadPage = msg.getData().getBoolean("inReader");
                    if ( this.webViewClient != null ) {
                        this.webViewClient.onPrereadFinished(this.webView, preReadUrl, isPreReadPage);
                    }
                    return;
                case 301:
                    String newUrl = (String) msg.obj;
                    if ( this.webViewClient != null ) {
                        this.webViewClient.onPrereadPageOpened(this.webView, newUrl);
                    }
                    return;
                case 302:
                    String newPrereadUrl = (String) msg.obj;
                    // The flag is read under the key "isPrereadPage", unlike case 300, which uses
                    // "inReader".
                    boolean isPreReadPageFinished = msg.getData().getBoolean("isPrereadPage");
                    StringBuilder sb308 = new StringBuilder("in CallbackProxy.IF_ALREADY_PREREAD_OR_NOT"); //$NON-NLS-1$
                    sb308.append(", url:").append(newPrereadUrl) //$NON-NLS-1$
                            .append("isPrereadPage: ").append(isPreReadPageFinished); //$NON-NLS-1$
                    if ( this.webViewClient != null ) {
                        this.webViewClient.onCanDeciseIfAlreadyPrereadOrNot(this.webView, newPrereadUrl, isPreReadPageFinished);
                    }
                    return;
                case 303:
                    String mimeType = (String) msg.obj;
                    if ( this.webChromeClient != null ) {
                        this.webChromeClient.onReceivedMIMEType(this.webView, mimeType);
                    }
                    return;
                case 304:
                    String httpRespHeader = (String) msg.obj;
                    if ( this.webViewClient != null ) {
                        this.webViewClient.onReceivedResponse(this.webView, httpRespHeader);
                    }
                    return;
                case 305:
                    if (this.webChromeClient != null) {
                        Bundle postUploadBundle = msg.getData();
                        int fileAmount = postUploadBundle.getInt("fileAmount");
                        int fileIndex = postUploadBundle.getInt("fileIndex");
                        long fileSize = postUploadBundle.getLong("fileSize");
                        long uploadSize = postUploadBundle.getLong("uploadSize");
                        this.webChromeClient.onPostUploadProgress(this.webView, fileAmount, fileIndex, fileSize, uploadSize);
                    }
                    return;
                case 306:
                    if ( this.webViewClient != null ) {
                        this.webViewClient.onLoadFromCachedPage(this.webView);
                    }
                    return;
                case 307:
                    int loc = msg.arg1;
                    int type = msg.arg2;
                    if ( this.webViewClient != null ) {
                        // arg1 and arg2 are turned into the two enum types through their fromInt
                        // converters before the client sees them.
                        this.webViewClient.willLoadResourceFrom(ResourceLocation.fromInt(loc), ResourceType.fromInt(type));
                    }
                    return;
                case 310:
                    String picPath = msg.getData().getString("file");
                    String picUrl = msg.getData().getString("url");
                    boolean isSavePicSuc = msg.getData().getBoolean("isSavePicSuc");
                    int curPageMode = msg.getData().getInt("functionType");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onSavePagePictureResult(picPath, picUrl,
                            isSavePicSuc, curPageMode);
                    }
                    return;
                case 311:
                    boolean isSuc = msg.getData().getBoolean("isSavePageSuc");
                    int cPageMode = msg.getData().getInt("functionType");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onSavePageResult(isSuc, cPageMode);
                    }
                    return;
                case 312:
                    final int optCode = msg.getData().getInt("promptType");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onFormSavePrompt(optCode);
                    }
                    return;
                case 313:
                    String picHost = msg.getData().getString("host");
                    String picIoPath = msg.getData().getString("iconPath");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onFaviconChanged(picHost, picIoPath);
                    }
                    return;
                case 314:
                    if (this.webChromeClient != null) {
                        HashMap<String, String> iconUrlMap = (HashMap<String, String>)msg.obj;
                        this.webChromeClient.onAllIconsReceived(iconUrlMap);
                    }
                    return;
                case 315:
                    String picCountPath = msg.getData().getString("pathName");
                    int picCount = msg.getData().getInt("count");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.hasSavedPictureCountOfPictureMode(picCountPath, picCount);
                    }
                    return;
                case 330: {
                    Bundle data = msg.getData();
                    // syn chooses the synchronous path. The answer goes into the ValueHolder in
                    // msg.obj and this monitor is notified for the waiting sender. Otherwise the
                    // same four Bundle values go straight to the view client, and nothing is
                    // returned.
                    if (data.getBoolean("syn")) {
                        boolean handled = handleExtProtocol(data.getInt("extCmdType"), data.getString("xhtml2Url"),
                                data.getString("extCmd"), data.getInt("paramFlag"));
                        ValueHolder valueHolder = (ValueHolder) msg.obj;
                        synchronized (this) {
                            valueHolder.setValue(Boolean.valueOf(handled));
                            notify();
                        }
                        return;
                    }
                    if (this.webViewClient != null) {
                        this.webViewClient.handleExtProtocolMessage(data.getInt("extCmdType"), data.getString("xhtml2Url"),
                                data.getString("extCmd"), data.getInt("paramFlag"));
                    }
                    return;
                }
                case 331: {
                    Bundle data = msg.getData();
                    if (this.webChromeClient != null) {
                        this.webChromeClient.sendWebContent(data.getString("webContent"), data.getString("htmlSource"));
                    }
                    return;
                }
                case 332:
                    if (this.webChromeClient != null) {
                        String stuff = (String) msg.obj;
                        this.webChromeClient.sendSomeStuff(stuff);
                    }
                    return;
                case 352:
                    int id = msg.getData().getInt("id");
                    int type2 = msg.getData().getInt("type");
                    int dataLen = msg.getData().getInt("dataLen");
                    double time = msg.getData().getDouble("time");
                    int proxyType = msg.getData().getInt("proxyType");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onLoadStatisticInformation(id, type2, dataLen, time, proxyType);
                    }
                    // A statistic of type 3 also tells the view that its page resources are
                    // loaded, whether or not a chrome client is set.
                    if (3 == type2) {
                        this.webView.onPageResourcesLoaded();
                    }
                    return;
                case 350:
                    final double starttime = msg.getData().getDouble("starttime");
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onReceivedPageResponse(starttime);
                    }
                    return;
                case 502:
                    int tips_type = msg.arg1;
                    int reserve = msg.arg2;
                    if (this.webViewClient != null) {
                        this.webViewClient.showWebCoreTips(tips_type, reserve);
                    }
                    return;
                case 353:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.onWebViewEvent(this.webView, msg.arg1, msg.obj);
                    }
                    return;
                case 400:
                    if (this.webViewClient != null) {
                        String alipayOrderInfo = msg.getData().getString("alipayorderinfo");
                        this.webViewClient.onSumbmitAlipay(alipayOrderInfo);
                    }
                    return;
                case 401:
                    if (this.webViewClient != null) {
                       int flag = msg.getData().getInt("flag");
                       boolean isPreSaveBuf = msg.getData().getBoolean("isPreSaveBuf");
                       // isBack is true only when arg1 is -1. isInterrupted is true only when arg2
                       // is 1.
                       boolean isBack = msg.arg1 == -1;
                       boolean isInterrupted = msg.arg2 == 1;
                       Bitmap preivewPic = (Bitmap)msg.obj;
                       this.webViewClient.onResponeBackOrForwardPreview(this.webView, flag, isPreSaveBuf, isBack, preivewPic, isInterrupted);
                    }
                    return;
                case 402:
                    if (this.webChromeClient != null) {
                        FileChooserRequest obj = (FileChooserRequest) msg.obj;
                        // The FileChooserRequest in msg.obj is unpacked into its callback, accept
                        // type and capture values. This view is added as the last argument.
                        this.webChromeClient.openFileChooser(obj.getCallback(), obj.getAcceptType(), obj.getCapture(), this.webView);
                    }
                    return;
                case 403:
                    // Any nonzero arg1 passes true, and 0 passes false.
                    boolean show = msg.arg1 != 0;
                    if (webChromeClient != null) {
                        webChromeClient.onShowSelectionMenu(webView, show);
                    }
                    return;
                case 404:
                    final WebChromeClient.SelectionMenuPositionInfo info = (WebChromeClient.SelectionMenuPositionInfo) msg.obj;
                    // A null position is dropped before the client is even checked.
                    if (info == null) {
                        return;
                    }
                    if (webChromeClient != null) {
                        webChromeClient.onSetSelectionMenuPosition(webView, info);
                    }
                    return;
                case 405:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.openVoiceInput((ValueCallback) msg.obj);
                    }
                    return;
                case 406:
                   if (this.webChromeClient != null) {
                       VoicePopupArgs obj = (VoicePopupArgs) msg.obj;
                       this.webChromeClient.openVoiceCandidatePopup(obj.getCallback(), obj.getCandidates(), obj.getAnchor());
                   }
                   return;
                case 415:
                    String cmd = msg.getData().getString("function");
                    String cmd_url = msg.getData().getString("url");
                    String[] cmd_args = msg.getData().getStringArray("arg");
                    // The client call runs inside the monitor that the blocked sender gave up by
                    // waiting. The StringBuffer in msg.obj is the sender's return slot, and with
                    // no view client it gets the empty string.
                    synchronized (this) {
                        String result = "";
                        if (this.webViewClient != null) {
                            result = this.webViewClient.shellJsCommand(cmd, cmd_url, cmd_args);
                        }
                        ((StringBuffer)msg.obj).append(result);
                        this.waiting = false;
                        notify();
                    }
                    return;
                case 416:
                    if (downloadListener != null) {
                        String video_url = msg.getData().getString("url");
                        String video_mimetype = msg.getData().getString("mimetype");
                        boolean video_stop = msg.getData().getBoolean("videoplaying");
                        // Only url, mimetype and the playing flag are known here. The other
                        // download fields go as null, 0 or false, and the flag is boxed as a
                        // Boolean.
                        downloadListener.onDownloadStartEx(video_url, null, null, video_mimetype,
                            null, 0, false, null, 0, new Boolean(video_stop));
                    }
                    return;
                case 500:
                    if (webViewClient != null) {
                        HashMap<String, String> opts = (HashMap<String, String>) msg.obj;
                        this.webViewClient.onUpdateExpMap(opts);
                    }
                    return;
                case 501:
                   if(webViewClient != null) {
                        Vector vec = (Vector)msg.obj;
                        this.webViewClient.onSaveFoxyServerParam(vec);
                    }
                    return;
                case 505:
                    if(webViewClient != null) {
                        boolean isPreReadPages = msg.arg1 == 1;
                        String url = msg.getData().getString("url");
                        this.webViewClient.onFirstLayoutFinished(isPreReadPages, url);
                    }
                    return;
                case 506:
                    new StringBuilder("in CallbackProxy case UCF_MESSAGE (null != mWebViewClient) = ")
                            .append(this.webViewClient != null);
                    if (this.webChromeClient != null) {
                        Bundle ucfData = msg.getData();
                        this.webChromeClient.handleUCFMessage(ucfData.getString("ucfType"), ucfData.getString("ucfValue"));
                    }
                    return;
                case 507:
                    if (webViewClient != null) {
                        String url = msg.getData().getString("url");
                        String oldUrl = msg.getData().getString("oldUrl");
                        this.webViewClient.doUpdateSmartReaderHistory(this.webView, url, oldUrl);
                    }
                    return;
                case 508:
                    if (webChromeClient != null) {
                        String popupMsg = msg.getData().getString("message");
                        this.webChromeClient.showToastMessage(popupMsg);
                    }
                    return;
                case 509:
                    if (webChromeClient != null) {
                        String layoutUrl = msg.getData().getString("url");
                        this.webChromeClient.startLayoutTests(layoutUrl);
                    }
                    // falls through to the plugin ads check
                case 410:
                    if (this.webViewClient != null) {
                        this.webViewClient.checkPluginAds();
                    }
                    return;
                case 510:
                    if(webViewClient != null) {
                        int hasReport = msg.arg1;
                        int isCrash = msg.arg2;
                        int isWhiteListReport = msg.getData().getInt("addedViewHeight");
                        this.webViewClient.handleWebViewScroll(hasReport, isCrash, isWhiteListReport);
                    }
                    return;
                case 511:
                    if(webViewClient != null) {
                        String content = msg.getData().getString("editor-content");
                        this.webViewClient.onReceiveEditorContent(content);
                    }
                    return;
                case 520:
                    if (webChromeClient != null) {
                        // arg1 carries a single index. Case 521 below sends an int array of
                        // selections from the Bundle instead.
                        webChromeClient.requestListBox(webView, msg.getData().getStringArray("array"), msg.getData().getIntArray("enabledArray"), msg.arg1);
                    }
                    return;
                case 521:
                    if (webChromeClient != null) {
                        webChromeClient.requestListBox(webView, msg.getData().getStringArray("array"), msg.getData().getIntArray("enabledArray"), msg.getData().getIntArray("selectedArray"));
                    }
                    return;
                case 530:
                    if (webViewClient != null) {
                        int port = msg.arg1;
                        this.webViewClient.notifyRemoteInspectorAttached(port);
                    }
                    return;
                case 531:
                    final WebChromeClient.MoveCursorToTextInputResult moveInfo = (WebChromeClient.MoveCursorToTextInputResult) msg.obj;
                    // As in case 404, a null result is dropped before the client check.
                    if (moveInfo == null) {
                        return;
                    }
                    if (webChromeClient != null) {
                        webChromeClient.onMoveCursorToTextInput(moveInfo);
                    }
                    return;
                case 540:
                    if (webChromeClient != null) {
                        DateType type3 = (DateType) msg.obj;
                        // The selector type comes in msg.obj. The date, as a double, and the show
                        // flag come from the Bundle filled by showDateTimeSelector.
                        double d = msg.getData().getDouble("valueAsDate");
                        boolean show2 = msg.getData().getBoolean("show");
                        this.webChromeClient.onShowDateTimeSelector(this.webView, show2, type3, d);
                    }
                    return;
                case 541:
                    if (webChromeClient != null) {
                        String text = (String)msg.obj;
                        this.webChromeClient.onCopyToClipboard(text);
                    }
                    return;
                case 550:
                    if (webChromeClient != null) {
                        HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
                        this.webChromeClient.onDispatchWillSendRequest(params);
                    }
                    return;
                case 551:
                    if (webChromeClient != null) {
                        HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
                        this.webChromeClient.onDispatchDidReceiveResponse(params);
                    }
                    return;
                case 552:
                    if (webChromeClient != null) {
                        String data = (String)msg.obj;
                        this.webChromeClient.notifyLoadInfo(data);
                    }
                    return;
                case 553:
                    if (webViewClient != null) {
                        this.webViewClient.onForceCurrentPageUserScalable();
                    }
                    return;
                case 555:
                    if (this.webChromeClient != null) {
                        this.webChromeClient.openColorChooser((ValueCallback) msg.obj, msg.getData().getInt("color"), msg.getData().getBoolean("hasListAtrr"));
                    }
                    return;
                case 556:
                    if (this.webChromeClient != null) {
                        String pageUrl = msg.getData().getString("pageUrl");
                        String flashSrc= msg.getData().getString("flashUrl");
                        int LinkCount = msg.getData().getInt("instanceId");
                        this.webChromeClient.playPotentialFlashVideo((WebViewEx) this.webView, pageUrl,flashSrc,LinkCount);
                    }
                    return;
                case 557:
                    int notification = msg.getData().getInt("notification");
                    if(webViewClient != null) {
                        this.webViewClient.onSmartReaderNotification(this.webView, notification);
                    }
                    return;
                // Hands the waiter to the client. With no client, this case wakes the thread in
                // requestMediaPlayerConfirm itself, which then reads false.
                case 558:
                    if(this.webChromeClient != null) {
                        this.webChromeClient.onWaitMediaPlayerConfirm(waiter);
                    } else {
                        synchronized (waiter) {
                            waiter.notify();
                        }
                    }
                    return;
                case 559:
                    BackForwardState mBackForwardState = (BackForwardState) msg.obj;
                    // Forward navigation is offered when the reported index is non-negative and
                    // either no navigation is running or that index differs from the list's
                    // current one. For example, index 2 with current index 2 gives true while idle
                    // and false while navigating. Index -1 always gives false.
                    int currentIndex = getBackForwardList().getCurrentIndex();
                    boolean mCanNavForward = mBackForwardState.getIndex() >= 0
                            && (!webView.isNavigating() || mBackForwardState.getIndex() != currentIndex);
                    webView.updateNavigationStatus(mBackForwardState.canGoBack(), mBackForwardState.canGoForward(), mBackForwardState.isLoading(), mCanNavForward);
                    return;
                case 560:
                    if (webViewClient != null) {
                        String key = msg.getData().getString("infokey");
                        String value = msg.getData().getString("infovalue");
                        this.webViewClient.onPageCustomInfo(this.webView, key, value);
                    }
                    return;
                case 561:
                    // Runs only when the UBISiIsInterVersion setting is true and
                    // reportLoadStatistics has left waitingForLoad raised. It clears the view and
                    // records the time.
                    if (WebSettings.getInstance().getBoolValue("UBISiIsInterVersion")) {
                        if (waitingForLoad) {
                            WebView ucmobileWebView = this.webView;
                            ucmobileWebView.clearView();
                            lastClearTime = System.currentTimeMillis();
                        }
                    }
                    return;
            }
        }
        return;
    }

    final void postCallbackUpdate() {
        // Case 125 passes this straight to the view, with no client involved.
        sendMessage(obtainMessage(125));
    }

    private String getDialogTitle(String url) {
        String title = url;
        if (URLUtil.isDataUrl(url)) {
            UCMobileWebKit prk = UCMobileWebKit.getInstance();
            title = this.context.getString(
                prk.getResourceIdByName("android.internal.R.string.js_dialog_title_default"));
        } else {
            try {
                URL urlobj = new URL(url);
                UCMobileWebKit prk = UCMobileWebKit.getInstance();
                title = this.context.getString(prk.getResourceIdByName("android.internal.R.string.js_dialog_title"),
                                               (urlobj.getProtocol() + "://" + urlobj.getHost()));
            } catch (MalformedURLException ignored) {
            } catch (Exception ignored) {
            }
        }
        return title;
    }

    /**
     * Posts case 123 only when a view client exists. Case 123 checks again on delivery, because
     * the client can change in between.
     */
    public final void notifyScaleChanged(float f, float f2) {
        if (this.webViewClient != null) {
            Message msg = obtainMessage(123);
            Bundle data = msg.getData();
            data.putFloat("old", f);
            data.putFloat("new", f2);
            sendMessage(msg);
        }
    }

    /**
     * Posts msg and parks the caller on this monitor until a reply case or shutdown() notifies it.
     * sendMessage runs while the monitor is held, so the handler cannot notify until wait()
     * releases it. The watchdog is paused for the wait and resumed afterwards, also after an
     * interrupt, which is swallowed. There is no timeout. Calling this on the handler's own thread
     * blocks the loop that must answer.
     */
    public final synchronized void sendAndWait(Message msg) {
        sendMessage(msg);
        WebCoreThreadWatchdog.pause();
        try {
            this.waiting = true;
            wait();
        } catch (InterruptedException e) {
            Log.getStackTraceString(e);
        }
        WebCoreThreadWatchdog.resume();
    }

    /**
     * Same handshake as sendAndWait, but it does nothing once shutdown() has run. The stopped
     * check and the wait fall under one hold of the monitor, so shutdown() cannot run between them
     * and leave the caller parked.
     */
    final synchronized void sendBlockingMessage(Message msg) {
        if (!isStopped()) {
            sendMessage(msg);
            WebCoreThreadWatchdog.pause();
            try {
                this.waiting = true;
                wait();
            } catch (InterruptedException e) {
                Log.getStackTraceString(e);
            }
            WebCoreThreadWatchdog.resume();
        }
    }
    /**
     * Unlike registerDeadlockDetectPoint, this posts 250 only when a chrome client is set,
     * although case 250 itself never uses that client.
     */
    public final void sendPluginDetect(String detectPoint, String extraInfo) {
        if (this.webChromeClient != null) {
            Message msg = obtainMessage(250);
            msg.getData().putString("detectPoint", detectPoint);
            msg.getData().putString("extraInfo", extraInfo);
            sendMessage(msg);
        }
    }

    /**
     * Guarded by the chrome client like sendPluginDetect. unregisterDeadlockDetectPoint posts the
     * same 251 unconditionally.
     */
    public final void stopPluginDetect() {
       if (this.webChromeClient != null) {
            Message msg = obtainMessage(251);
            sendMessage(msg);
       }
    }

    /** The zoom changed: the client hears of it (123) with the old and the new scale. */
    public final void onScaleChanged(float oldScale, float newScale) {
        if (this.webViewClient != null) {
            Message msg = obtainMessage(123);
            msg.getData().putFloat("old", oldScale);
            msg.getData().putFloat("new", newScale);
            sendMessage(msg);
        }
    }

    /**
     * Posts a message and blocks the calling (core) thread until its answer notifies this
     * handler, as UriResultWaiter does.
     */
    public final void sendMessageAndWait(Message msg) {
        synchronized (this) {
            sendMessage(msg);
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and sets the thread's interrupt flag again,
                // unlike the other waits here, which leave it cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The core enters a section that must not hang: the detector (250) watches it until it leaves (251). */
    public final void registerDeadlockDetectPoint(String detectPoint, String extraInfo) {
        Message msg = obtainMessage(250);
        msg.getData().putString("detectPoint", detectPoint);
        msg.getData().putString("extraInfo", extraInfo);
        sendMessage(msg);
    }

    public final void unregisterDeadlockDetectPoint() {
        sendMessage(obtainMessage(251));
    }

    /**
     * Acts only while the view is visible. A touch boosts the booster's thread only if boosting is
     * enabled, its threadId is not -1 and it is not already boosted. In that case boosted is set
     * under the booster's monitor, ready is set, and the thread's priority becomes -4, the
     * platform's display priority. Any call with onTouch false unboosts.
     */
    public final void setRenderPriority(boolean onTouch) {
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            ThreadPriorityBooster priorityBooster = ThreadPriorityBooster.getInstance();
            if (onTouch) {
                if (priorityBooster.enabled && priorityBooster.threadId != -1 && !priorityBooster.isBoosted()) {
                    synchronized (priorityBooster) {
                        priorityBooster.boosted = true;
                    }
                    priorityBooster.ready = true;
                    android.os.Process.setThreadPriority(priorityBooster.threadId, -4);
                }
            } else {
                priorityBooster.unboost();
            }
        }
    }

    /**
     * Does nothing without a view client. A type 0 statistic first boosts render priority. The
     * message for case 352 carries id, type, dataLen, time and proxyType in its Bundle.
     */
    public final void reportLoadStatistics(int id, int type, int dataLen, double pageTime, int proxyType, String url) {
        if (this.webViewClient  != null) {
            if (type == 0) {
                setRenderPriority(true);
            }
            if (url == null) {
                // A null url is replaced by the view's current one.
                url = this.webView.getUrl();
            }
            Message msg = obtainMessage(352);
            msg.getData().putInt("id", id);
            msg.getData().putInt("type", type);
            msg.getData().putInt("dataLen", dataLen);
            msg.getData().putDouble("time", pageTime);
            msg.getData().putInt("proxyType", proxyType);
            StringBuilder sb = new StringBuilder("id=");//$NON-NLS-1$
            sb.append(id).append(",type=").append(type).append(",dataLen=").append(dataLen).append(",time=").append(pageTime).append(",proxyType=").append(proxyType).append(",url=").append(url);
            sendMessage(msg);

            if (WebSettings.getInstance().getBoolValue("UBISiIsInterVersion")) {
                if (type == 0) {
                    waitingForLoad = true;
                } else {
                    // Any type other than 0 ends the wait: a 561 still queued is removed and the
                    // flag drops, so no late clear follows.
                    if (waitingForLoad && hasMessages(561)) {
                        removeMessages(561);
                    }
                    waitingForLoad = false;
                }
            }
        }
    }

    /**
     * Notify web view event change
     *
     * @param type  is the event type
     * @param result is the result that callback may return
     */
    public final void onWebViewEvent(int type, Object result) {
        if (webChromeClient != null) {
            if (testInterface) {
                HashMap<String, String> testEventMap = null;
                String name = null;
                int time = -1000;
                if (type >= 4 && type <= 8) {
                    time = type - 4 - 1;
                    if (result != null) {
                        testEventMap = (HashMap<String, String>) result;
                        name = testEventMap.get("url");
                    }
                }
                if (name != null) {
                    StringBuilder sb = new StringBuilder("TEST_INTERFACE==WebChromeClient==onWebViewEvent==");//$NON-NLS-1$
                    sb.append("timing=T").append(time).append(", type:").append(type).append(", url:").append(name).append(", map:").append(testEventMap);//$NON-NLS-1$
                } else {
                    StringBuilder sb = new StringBuilder("TEST_INTERFACE==WebChromeClient==onWebViewEvent==");//$NON-NLS-1$
                    sb.append("timing=T").append(time).append(", type:").append(type);//$NON-NLS-1$
                }
            }
            // Posted only while a chrome client is set. type goes in arg1 and result in obj,
            // unchanged.
            Message msg = obtainMessage(353);
            msg.arg1 = type;
            msg.obj = result;
            sendMessage(msg);
        }
    }
    /**
     * Encodes z as arg1 of 1 or 0, which case 505 turns back into a boolean, and adds the view's
     * current url. A null view gives a null url.
     */
    public final void notifyFirstLayout(boolean z) {
        if (this.webViewClient != null) {
            String str;
            if (this.webView == null) {
                str = null;
            } else {
                str = this.webView.getUrl();
            }
            if (testInterface) {
                StringBuilder sb = new StringBuilder("TEST_INTERFACE==WebViewClient==onDidFirstLayout=");//$NON-NLS-1$
                sb.append("=isPreread:").append(z).append(", url:").append(str);//$NON-NLS-1$
            }
            Message obtainMessage = obtainMessage(505, z ? 1 : 0, 0);
            Bundle data = obtainMessage.getData();
            data.putString("url", str);
            sendMessage(obtainMessage);
        }
    }
    /**
     * Packs the selector type into obj and the show flag and date into the Bundle, the keys that
     * case 540 reads.
     */
    public final void showDateTimeSelector(boolean show, DateType type, double date) {
        if (webChromeClient != null) {
            Message msg = obtainMessage(540);
            msg.obj = type;
            Bundle data = msg.getData();
            data.putBoolean("show", show);
            data.putDouble("valueAsDate", date);
            sendMessage(msg);
        }
    }

    /**
     * Gets a yes or no from the chrome client through case 558 and the shared waiter, blocking the
     * calling thread meanwhile. With no chrome client it returns true without posting. The
     * waiter's monitor is held from sendMessage through reset() until wait(), so neither case 558
     * nor onConfirmResult can deliver before the reset and the wait. A wake from shutdown(), or
     * from case 558 with no client, returns the reset value false.
     */
    public final boolean requestMediaPlayerConfirm() {
        if (webChromeClient == null) {
            return true;
        } else {
            Message msg = obtainMessage(558);
            synchronized (waiter) {
                WebCoreThreadWatchdog.pause();
                sendMessage(msg);
                try {
                    waiter.reset();
                    waiter.wait();
                } catch (InterruptedException e) {
                    Log.getStackTraceString(e);
                }
                WebCoreThreadWatchdog.resume();
            }
            // Read after the monitor is released. onConfirmResult wrote the field under the
            // waiter's monitor, and wait() took that monitor again before returning, so the new
            // value is visible here.
            return waiter.result;
        }
    }
}
