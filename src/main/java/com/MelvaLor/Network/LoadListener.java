/*
 * Connects one native resource load to the Java network stack. Native code builds the listener,
 * may add upload parts, then calls requestURL, which either answers from the HTTP cache or starts
 * a network request through PrefetchManager. Request callbacks (status, headers, data, end, error,
 * progress) do not act directly: postOrQueue turns each into a Handler message, so handleMessage
 * runs them in order on this handler's looper, or, in sync mode, they wait in pendingMessages
 * until waitForCompletion drains them. handleMessage keeps the response state and reports it to
 * native code through the native methods keyed by nativeRequestId. Redirects, 401 challenges and
 * 304 answers loop back into a new request or a cache load instead of completing.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.MelvaLor.Network.NetworkStats.PageLoadTracker;
import com.MelvaLor.Network.stats.NetworkCookieSource;
import com.MelvaLor.Network.defence.RequestFilter;
import com.MelvaLor.Network.preload.PreloadPredictor;
import com.MelvaLor.Network.preload.RefererLink;
import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.business.headers.HucHeaderFilter;
import com.MelvaLor.business.stat.BackForwardCacheStat;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;
import com.MelvaLor.utils.QQProxyParamConfig;
import com.MelvaLor.webkit.CallbackHandler;
import com.MelvaLor.webkit.JsResultHandler;
import com.MelvaLor.webkit.ListenerCenter;
import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.webkit.WebViewRegistry;
import com.uc.net.util.DigestAuth;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import junit.framework.Assert;

import org.apache.http.HttpHost;

/**
 * Extends Handler so each callback becomes a message on one looper, and implements
 * RequestListener, whose methods at the end of the class forward to the members above them.
 */
public class LoadListener extends Handler implements RequestListener {
    /**
     * Copied into each new listener's context by the constructor, so setAppContext must run before
     * native code builds listeners or they hold null.
     */
    public static Context appContext = null;
    /**
     * Raised in the constructor and lowered in resetNativeRequest, so it counts listeners whose
     * native request handle has not yet been zeroed.
     */
    private static int instanceCount;
    /**
     * The map passed to requestURL as credentials; its named entries (RealRequestUrl, Pic2Proxy,
     * WebViewID and others) are read there, and followRedirect passes it on again when it starts a
     * fresh request.
     */
    private HashMap requestParams;
    /**
     * Non-null while a StreamLoadTask serves this load from cache; waitForCompletion keeps looping
     * while it is set, and followRedirect clears it.
     */
    private StreamLoadTask cacheLoader;
    /**
     * The live network request, set through setHttpRequest; cleared on completion, failure,
     * release or a refused redirect, which also stops waitForCompletion from waiting on its lock.
     */
    private RedirectHandler httpRequest;
    /**
     * Headers of the latest response; values[5] is read as the redirect location and values[7] as
     * the authentication challenge.
     */
    private ResponseHeaders responseHeaders;
    private String requestMethod;
    /**
     * Holds the MIME type that parseContentType returned, and createResponse passes it to native
     * code as the response type.
     */
    private String responseAuthHeader;
    private String charset;
    private String contentEncoding;
    private String webkitResourceType;
    /**
     * Set only by message 160; every later decision in cases 100 and 120 branches on it.
     */
    private int statusCode;
    private String reasonPhrase;
    /**
     * Once true, most message cases drop their work and no more data reaches native code.
     */
    private boolean released;
    /**
     * Set when a string upload part is added; the outcome is reported once, as UploadResult "1" on
     * the first headers or "0" on failure.
     */
    private boolean uploadPending;
    private Map uploadStringMap;
    private Map uploadByteMap;
    /**
     * Challenge parsed from a 401 response; while it is non-null, message 110 holds data back and
     * notifyResponseReceived sends nothing, until applyCredentials answers or new headers arrive.
     */
    private AuthChallenge authChallenge;
    private long uploadFileTotalLen;
    /**
     * Headers sent with the request; requestURL fills them, and applyCachedAuth, case 120 and
     * tryLoadFromCache add Authorization and conditional validators.
     */
    private Map requestHeaders;
    private String currentUrl;
    /**
     * Built from the raw URL by setUrl; it is the key for saved credentials in the auth handler's
     * pendingMap.
     */
    private HttpHost httpHost;
    /**
     * When do synchronized call. Store the messages not be processed.
     */
    private Vector pendingMessages;
    /**
     * Set only for a 301 in case 120 and cleared by each new status in case 160.
     */
    private boolean redirectPending;
    boolean syncMode;
    /**
     * The constructor's isHighPriority flag; in tryLoadFromCache it stops stale or expiring
     * entries from being served.
     */
    private boolean noCache;
    /**
     * When true, the request URL and method getters prefer the real values from the params, and
     * both cache eligibility flags are off.
     */
    private boolean reloadRequest;
    private boolean accessFromProxy;
    /**
     * Content-Length of the current response, or 0 when the headers gave -1; passed to native code
     * as the response length.
     */
    public long receivedLength;
    /**
     * Filled by onDataReceived and drained by flushData; onResponseStatus clears it, so bytes from
     * one response never follow the next one.
     */
    private final ByteArrayBuilder responseBuffer;
    /**
     * Computed in requestURL; gates cache writes in case 100, the 304 replay in case 120 and the
     * cache lookup for redirect targets.
     */
    private boolean cacheEligible;
    boolean fromCache;
    /**
     * Chooses the branch in tryLoadFromCache; 1 serves any entry, 2 honours freshness, 3 never
     * goes to the network, and other values use the default rules.
     */
    int cacheMode;
    private int errorCode;
    private String errorMessage;
    private Context context;
    /**
     * Handle passed to every native callback; 0 means the native side has been told the load
     * ended, and the upload, data and completion paths check it before calling native code.
     */
    private int nativeRequestId;
    private int webViewId;
    /**
     * Capped at 16 in followRedirect and kept in step with the request's own redirectCount.
     */
    private int redirectCount;
    /**
     * Counts redirects actually followed (messages 140 and confirmed 150); it is reported under
     * the business header "redirectCount".
     */
    private int redirectTimes;
    private int failCount;
    private String realHttpMethod;
    /**
     * Reported as the "NetMI" business header; 99 stays unless setNetMI changes it.
     */
    private int netMI;
    private String realRequestUrl;
    private String proxySecondConnect;
    private boolean pic2Proxy;
    private boolean picWapDeny;
    /**
     * Default 16 is also the bucket that requestURL and deliverCachedResponse use for types
     * outside 0..16.
     */
    private int requestType;
    private String docUrl;
    private boolean fromPrefetch;
    private NetworkCookieSource networkRequestListener;
    /**
     * Created in requestURL; followRedirect and the type 0 branch of case 120 read it without a
     * null check, so they rely on requestURL having run.
     */
    private ConnectionTimer loadStats;
    /**
     * Entry found by the last cache lookup, kept even when not served, so that a later 304 can
     * replay it.
     */
    private HttpCacheEntry cachedEntry;
    /**
     * Cache entry being written from the network response; flushData hands it chunks, and it is
     * either completed on success or redirect, or cancelled in cleanUp.
     */
    private HttpCacheEntry cacheWriter;
    private CallbackHandler webViewHandler;
    /**
     * Collects the summed counters from onListenerEvent; ReleaseLoadListener reports them.
     */
    private PerformanceCollector statsListener;
    /**
     * Sent to native code as the "preConnect" business header of each response.
     */
    public int preConnect;

    /**
     * Posts through the target listener's postOrQueue, so a sync-mode listener queues the message
     * rather than sending it.
     */
    private static void sendBundleMessage(LoadListener listener, int what, Bundle data) {
        Message msg = listener.obtainMessage(what);
        msg.setData(data);
        listener.postOrQueue(msg);
    }

    
    /**
     * Native code passes its response handle as nativeResponse, which becomes nativeRequestId for
     * every native callback; syncMode picks queued or posted messages, and isHighPriority is
     * stored as noCache.
     */
    @Jni LoadListener(String url, int nativeResponse, boolean syncMode, boolean isHighPriority) {
        this.uploadStringMap = null;
        this.uploadByteMap = null;
        this.uploadFileTotalLen = 0;
        this.responseBuffer = new ByteArrayBuilder();
        this.cacheEligible = false;
        this.fromCache = false;
        this.errorCode = 0;
        // Taken from the static appContext at construction time, not when the request starts.
        this.context = appContext;
        this.webViewId = -1;
        this.redirectTimes = 0;
        this.failCount = 0;
        this.netMI = 99;
        this.proxySecondConnect = null;
        this.pic2Proxy = false;
        this.picWapDeny = false;
        this.requestType = 16;
        this.fromPrefetch = false;
        this.loadStats = null;
        this.cachedEntry = null;
        this.cacheWriter = null;
        this.statsListener = null;
        this.preConnect = 0;
        // Balanced by resetNativeRequest once the native handle is zeroed.
        ++instanceCount;
        // setUrl ignores null, which leaves httpHost null so requestURL fails with -70.
        setUrl(url);
        this.requestHeaders = new HashMap();        
        this.nativeRequestId = nativeResponse;
        this.responseAuthHeader = "";
        this.charset = "";
        this.webkitResourceType = "";
        this.syncMode = syncMode;
        // Only sync listeners get the queue; postOrQueue appends to it and waitForCompletion
        // drains it.
        if (syncMode) {
            this.pendingMessages = new Vector();
        }
        this.noCache = isHighPriority;
        this.reloadRequest = false;
        this.uploadPending = false;
        // Created last, with this listener as its target for the 190 and 191 messages.
        this.statsListener = new PerformanceCollector(this);
    }
    
    /**
     * Returns the Referer request header, or null when none was set.
     */
    public final String getReferer() {
        if (this.requestHeaders != null) {
            return (String) this.requestHeaders.get("Referer");
        }
        return null;
    }
    
    /**
     * True only when the ProxySecondConnect param was exactly "1"; a missing param gives false.
     */
    public final boolean isProxySecondConnect() {
        return this.proxySecondConnect != null && this.proxySecondConnect.equals("1");
    }
    
    /**
     * For a reload whose params carried RealRequestUrl, that URL wins over currentUrl; otherwise
     * currentUrl is returned.
     */
    public final String getRequestUrl() {
        String url = this.currentUrl;
        if (this.reloadRequest && this.realRequestUrl != null) {
            url = this.realRequestUrl;
        }
        return url;
    }
    
    /**
     * Same rule as getRequestUrl: a reload with a RealHttpMethod param reports that method.
     */
    public final String getHttpMethod() {
        String method = this.requestMethod;
        if (this.reloadRequest && this.realHttpMethod != null) {
            method = this.realHttpMethod;
        }
        return method;
    }
    
    public final boolean isPic2Proxy() {
        return this.pic2Proxy;
    }
    
    public final boolean isPicWapDeny() {
        return this.picWapDeny;
    }
    
    public final String getDocUrl() {
        return this.docUrl;
    }
    
    public final void markPrefetch() {
        this.fromPrefetch = true;
    }
    
    /**
     * Zeroing the handle makes the guards in handleMessage, handleFailure and cleanUp skip native
     * calls, so native code is not told twice.
     */
    private void resetNativeRequest() {
        --instanceCount;
        this.nativeRequestId = 0;
    }
    
    @Override
    protected void finalize() {}
    
    /**
     * Message codes: 99 upload progress, 100 headers, 110 data ready, 120 end of body, 130 error,
     * 140 follow redirect, 150 confirm a POST redirect, 160 status line, 190/191/192 listener
     * events; each is posted by the method of the same role below.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 99: {
                final UploadProgress uploadMessage = (UploadProgress) msg.obj;
                // Progress is dropped once released or after the native request ended.
                if (this.released || this.nativeRequestId == 0) {
                    break;
                }
                this.nativeHttpUploadDataLen(this.nativeRequestId, uploadMessage.type, uploadMessage.part, uploadMessage.current, uploadMessage.total);
                break;
            }
            case 110: {
                if (this.nativeRequestId != 0) {
                    // Data waits while a challenge is pending or for statuses 301 to 399, whose
                    // bodies are not forwarded; the buffer is cleared by the next status line.
                    if (this.released || this.authChallenge != null || this.statusCode > 300 && this.statusCode < 400) {
                        break;
                    }
                    this.flushData();
                    break;
                }
                break;
            }
            case 130: {
                // arg1 carries the error code and obj the message, as packed by notifyError.
                this.handleFailure(msg.arg1, (String) msg.obj);
                break;
            }
            case 140: {
                // Counts the redirect and restarts the timing fields before following it.
                ++this.redirectTimes;
                if (this.loadStats != null) {
                    this.loadStats.resetTimes();
                }
                this.followRedirect();
                break;
            }
            case 190: {
                final Bundle bundleData = msg.getData();
                ListenerCenter.onStateChanged(1, bundleData.getString("key"));
                break;
            }
            case 160: {
                // Map built by onResponseStatus.
                final HashMap statusHashMap = (HashMap) msg.obj;
                ((Integer) statusHashMap.get("major")).intValue();
                ((Integer) statusHashMap.get("minor")).intValue();
                final int code = (Integer) statusHashMap.get("code");
                final String reason = (String) statusHashMap.get("reason");
                // After release the status is ignored; otherwise a new status also clears
                // redirectPending from any earlier 301.
                if (!this.released) {
                    this.statusCode = code;
                    this.reasonPhrase = reason;
                    this.redirectPending = false;
                    break;
                }
                break;
            }
            case 191: {
                final Bundle dnsData = msg.getData();
                ListenerCenter.onStateChanged(1, dnsData.getString("key"), dnsData.getString("domain"), dnsData.getString("ip"), dnsData.getInt("type"));
                break;
            }
            // Asks the user whether to resend form data after a 307 POST redirect; sendAndWait
            // blocks until the dialog answers, and with no handler or no chrome client confirmed
            // stays false.
            case 150: {
                boolean confirmed = false;
                final String currentUrl = this.currentUrl;
                // The localized prompt is used when present; null or empty falls back to the
                // built-in English text.
                String textResource = UCMobileWebKit.getInstance().getTextResource("post_redirect_confirm");
                if (textResource == null || textResource.length() == 0) {
                    textResource = "This web page is being redirected to a new location. Would you like to resend the form data you have typed to the new location?";
                }
                // The callback handler is looked up once by webViewId and then reused.
                if (this.webViewHandler == null) {
                    this.webViewHandler = WebViewRegistry.getWebView(this.webViewId).getCallbackHandler();
                }
                this.webViewHandler = this.webViewHandler;
                if (this.webViewHandler != null) {
                    final CallbackHandler webViewHandler = this.webViewHandler;
                    if (webViewHandler.webChromeClient != null) {
                        final JsResultHandler jsResultHandler = new JsResultHandler(webViewHandler, false);
                        final Message confirmMessage = webViewHandler.obtainMessage(113, jsResultHandler);
                        confirmMessage.getData().putString("message", textResource);
                        confirmMessage.getData().putString("url", currentUrl);
                        confirmMessage.getData().putBoolean("notitle", true);
                        webViewHandler.sendAndWait(confirmMessage);
                        confirmed = jsResultHandler.isConfirmed();
                    }
                }
                // A confirmed prompt follows the redirect exactly as message 140 does.
                if (confirmed) {
                    ++this.redirectTimes;
                    if (this.loadStats != null) {
                        this.loadStats.resetTimes();
                    }
                    this.followRedirect();
                    break;
                }
                // Declining ends the load: statusCode becomes 200, so message 120 completes it as
                // a normal response instead of redirecting.
                this.statusCode = 200;
                this.notifyFinished();
                break;
            }
            case 192: {
                new StringBuilder("DNS statistics LoadListener str=").append((String) msg.obj);
                ListenerCenter.onStateChanged(2, "dnscache", (String) msg.obj);
                break;
            }
            case 100: {
                final ResponseHeaders responseHeaders = (ResponseHeaders) msg.obj;
                if (this.released) {
                    break;
                }
                // The first headers after a string upload report it as succeeded, once.
                if (this.uploadPending) {
                    ListenerCenter.onStateChanged(3, "UploadResult", "1");
                    this.uploadPending = false;
                }
                this.responseHeaders = responseHeaders;
                final long contentLength = responseHeaders.contentLength;
                // -1 means no length was given; it becomes 0 for native code.
                if (contentLength != -1L) {
                    this.receivedLength = contentLength;
                }
                else {
                    this.receivedLength = 0L;
                }
                // Splits the content type value (values[2]) into MIME type, charset and encoding,
                // with the URL and values[9] as extra inputs.
                final ContentInfo parseContentType = MimeTypes.getInstance().parseContentType(responseHeaders.values[2], this.currentUrl, responseHeaders.values[9]);
                this.responseAuthHeader = parseContentType.mimeType;
                this.charset = parseContentType.charset;
                this.contentEncoding = parseContentType.encoding;
                // Headers arriving while a challenge is set answer an earlier 401 reissue, so the
                // challenge is cleared.
                if (this.authChallenge != null) {
                    this.authChallenge = null;
                    // After a 200, the Authorization that worked is saved for this host with the
                    // URL path, so applyCachedAuth can reuse it for later URLs under that path.
                    if (this.statusCode == 200 && this.httpRequest != null) {
                        final HttpAuthHandlerImpl authHandler = HttpAuthHandlerImpl.getInstance();
                        final HttpHost httpHost = this.httpHost;
                        final String url = this.currentUrl;
                        final String authorization = (String) this.httpRequest.headers.get("Authorization");
                        StringPair savedAuth = (StringPair) authHandler.pendingMap.get(httpHost);
                        if (savedAuth == null) {
                            savedAuth = new StringPair();
                            authHandler.pendingMap.put(httpHost, savedAuth);
                        }
                        savedAuth.host = HttpAuthHandlerImpl.extractPath(url);
                        savedAuth.ip = authorization;
                    }
                }
                // For a 401, the challenge value (values[7]) is scanned for scheme names; the
                // chosen scheme ends up in authChallenge, or null.
                if (this.statusCode == 401) {
                    final String challengeHeader = responseHeaders.values[7];
                    AuthChallenge authChallenge = null;
                    if (challengeHeader != null) {
                        // Offsets of each "Basic"/"Digest" scheme found outside quoted strings.
                        int count = 0;
                        // Up to 256 offsets; each scheme's text runs from its offset to the next
                        // one or to the end. Example: in `Basic realm="a", Digest realm="b"` the
                        // offsets are 0 and 17, giving the Basic part 0..17 and the Digest part
                        // 17..end.
                        final int[] offsets = new int[256];
                        boolean inQuotes = false;
                        final int length = challengeHeader.length();
                        if (length > 0) {
                            // Quote toggling keeps scheme words inside quoted values, such as
                            // realm="Digest", from counting as offsets.
                            for (int pos = 0; pos < length && count < 256; ++pos) {
                                if (challengeHeader.charAt(pos) == '\"') {
                                    inQuotes = !inQuotes;
                                }
                                else if (!inQuotes && challengeHeader.regionMatches(true, pos, "Basic", 0, 5)) {
                                    offsets[count++] = pos;
                                }
                                else if (!inQuotes && challengeHeader.regionMatches(true, pos, "Digest", 0, 6)) {
                                    offsets[count++] = pos;
                                }
                            }
                        }
                        if (count > 0) {
                            // Digest is preferred over Basic.
                            for (int k = 0; k < count; ++k) {
                                if (challengeHeader.regionMatches(true, offsets[k], "Digest", 0, 6)) {
                                    final AuthChallenge digestChallenge = new AuthChallenge(challengeHeader.substring(offsets[k], (k + 1 < count) ? offsets[k + 1] : length));
                                    if (digestChallenge.isSupported()) {
                                        authChallenge = digestChallenge;
                                        break;
                                    }
                                    continue;
                                }
                            }
                            // Basic is tried only when no Digest part is supported, in header
                            // order.
                            if (authChallenge == null) {
                                for (int l = 0; l < count; ++l) {
                                    if (challengeHeader.regionMatches(true, offsets[l], "Basic", 0, 5)) {
                                        final AuthChallenge basicChallenge = new AuthChallenge(challengeHeader.substring(offsets[l], (l + 1 < count) ? offsets[l + 1] : length));
                                        if (basicChallenge.isSupported()) {
                                            authChallenge = basicChallenge;
                                            break;
                                        }
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Null when the header was missing or no part was supported; case 120 then
                    // completes the load with the 401 body.
                    this.authChallenge = authChallenge;
                }
                // A cache entry is prepared only for GET network requests (no cache loader) with
                // status 200, 301, 302 or 307 while the native request is live; the flag tells
                // prepareEntry whether an older entry was found.
                if (CacheManager.isEnabled() && this.cacheEligible && (this.statusCode == 200 || this.statusCode == 302 || this.statusCode == 301 || this.statusCode == 307) && this.nativeRequestId != 0 && this.cacheLoader == null && this.httpRequest != null && this.httpRequest.method.equals("GET")) {
                    this.cacheWriter = CacheManager.prepareEntry(null, this.currentUrl, this.statusCode, responseHeaders, this.responseAuthHeader, this.cachedEntry != null, this.requestType);
                }
                if (this.loadStats != null) {
                    // Header arrival is stamped as tlsEnd, which createResponse reports at timing
                    // index 7.
                    this.loadStats.tlsEnd = SystemClock.uptimeMillis();
                }
                // Statuses 301 to 303 and 307 are not reported here; followRedirect reports them
                // through nativeRedirectedToUrl. A 401 passes this test, but
                // notifyResponseReceived returns at once while a challenge is set.
                if (!this.released && (this.statusCode < 301 || this.statusCode > 303) && this.statusCode != 307) {
                    this.notifyResponseReceived();
                    break;
                }
                break;
            }
            case 120: {
                if (this.released) {
                    break;
                }
                boolean redirect = false;
                switch (this.statusCode) {
                    case 301: {
                        // Only a 301 marks redirectPending; all four redirect codes set redirect.
                        this.redirectPending = true;
                        redirect = true;
                        break;
                    }
                    case 302:
                    case 303:
                    case 307: {
                        redirect = true;
                        break;
                    }
                    case 304: {
                        // A 304 with a cached entry is answered by replaying that entry, so the
                        // stream task delivers the body and this message ends without completing
                        // the request.
                        if (CacheManager.isEnabled() && this.cacheEligible && this.cachedEntry != null) {
                            this.startCacheLoad(this.cachedEntry);
                            if (this.requestType == 0 || this.requestType == 1) {
                                final CacheStats stats = CacheManager.getStats();
                                ++stats.fhCount;
                            }
                            return;
                        }
                        break;
                    }
                    case 401: {
                        // A 401 with a challenge first retries with saved credentials; otherwise
                        // the listener joins the auth handler's queue, and applyCredentials later
                        // supplies the answer.
                        if (this.authChallenge != null) {
                            String savedAuthorization = null;
                            final HttpAuthHandlerImpl authHandler = HttpAuthHandlerImpl.getInstance();
                            final HttpHost httpHost = this.httpHost;
                            final StringPair savedAuth = (StringPair) authHandler.pendingMap.get(httpHost);
                            if (savedAuth != null) {
                                savedAuthorization = savedAuth.ip;
                            }
                            // The saved value is tried only when the request had no Authorization,
                            // so a failing saved value is not retried forever.
                            if (this.requestHeaders.get("Authorization") == null && savedAuthorization != null) {
                                this.requestHeaders.put("Authorization", savedAuthorization);
                                this.httpRequest.reissue();
                                return;
                            }
                            // Only the listener that finds the queue empty starts dispatchNext;
                            // the others wait their turn in the queue.
                            boolean firstInQueue = true;
                            synchronized (authHandler.queue) {
                                authHandler.queue.offer(this);
                                if (authHandler.queue.size() != 1) {
                                    firstInQueue = false;
                                }
                            }
                            if (firstInQueue) {
                                authHandler.dispatchNext();
                            }
                            return;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (redirect) {
                    // A 307 POST goes through the confirmation in message 150; every other
                    // redirect, including a 301 to 303 POST, is followed directly through message
                    // 140.
                    if (this.statusCode == 307 && this.httpRequest != null && this.httpRequest.method.equals("POST")) {
                        this.postOrQueue(this.obtainMessage(150));
                        break;
                    }
                    this.postOrQueue(this.obtainMessage(140));
                    break;
                }
                // Normal completion: the cache entry is finished before the request is dropped and
                // native code is told.
                if (this.cacheWriter != null) {
                    this.cacheWriter.onDownloadComplete();
                    this.cacheWriter = null;
                }
                this.httpRequest = null;
                // Type 0 loads send the timing summary to native code before completion; loadStats
                // is non-null here because requestURL created it.
                if (this.requestType == 0) {
                    final String timingSummary = this.loadStats.getTimingSummary();
                    this.nativeSetRecordedNetworkEvent(this.nativeRequestId, timingSummary);
                }
                this.nativeHttpCompleted(this.nativeRequestId);
                this.resetNativeRequest();
                if (this.requestType == 0) {
                    PageLoadTracker.onMainResourceFinished();
                }
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public final Context getContext() {
        return this.context;
    }
    
    public final boolean isSyncMode() {
        return this.syncMode;
    }
    
    public final boolean isReleased() {
        return this.released;
    }
    
    /**
     * Headers that arrive after release are discarded before any message is built.
     */
    public final void onLoadResponse(final ResponseHeaders headers) {
        if (this.released) {
            return;
        }
        this.postOrQueue(this.obtainMessage(100, headers));
    }
    
    /**
     * Status values are boxed into a map for message 160; clearing the buffer drops bytes of the
     * previous response, such as a redirect or 401 body.
     */
    public final void onResponseStatus(final int major, final int minor, final int code, final String reason) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("major", major);
        hashMap.put("minor", minor);
        hashMap.put("code", code);
        hashMap.put("reason", reason);
        this.responseBuffer.clear();
        this.postOrQueue(this.obtainMessage(160, hashMap));
    }
    
    /**
     * The code travels as arg1 and the message as obj of message 130.
     */
    public final void notifyError(final int code, final String message) {
        this.postOrQueue(this.obtainMessage(130, code, 0, message));
    }
    
    /**
     * Reports a pending upload as failed, records the error, tells native code once and cancels
     * any partial cache write.
     */
    private void handleFailure(final int code, final String message) {
        if (this.uploadPending) {
            ListenerCenter.onStateChanged(3, "UploadResult", "0");
            this.uploadPending = false;
        }
        this.errorCode = code;
        this.errorMessage = message;
        this.httpRequest = null;
        // The handle check keeps a second failure from reaching native code after the first reset
        // it.
        if (this.nativeRequestId != 0) {
            this.nativeHttpFailed(this.nativeRequestId, this.errorCode, this.errorMessage);
            this.resetNativeRequest();
        }
        this.cleanUp();
    }
    
    /**
     * Appends a chunk to the buffer and, when needed, schedules one flush; base64 bodies are
     * decoded first.
     */
    public final void onDataReceived(byte[] data, int length) {
        if ("base64".equalsIgnoreCase(this.contentEncoding)) {
            // The array may be larger than the valid length; a 100-byte array with length 8 is cut
            // to 8 bytes, which decode to at most 6.
            if (length < data.length) {
                final byte[] trimmed = new byte[length];
                System.arraycopy(data, 0, trimmed, 0, length);
                data = trimmed;
            }
            data = Base64Coder.decode(data);
            length = data.length;
        }
        final boolean empty;
        // Only the chunk that finds the buffer empty posts message 110; if three chunks arrive
        // before the handler runs, one flush drains all three.
        synchronized (this.responseBuffer) {
            empty = this.responseBuffer.isEmpty();
            this.responseBuffer.append(data, 0, length);
        }
        if (empty) {
            this.postOrQueue(this.obtainMessage(110));
        }
        // rsTotal counts bytes after any base64 decoding.
        final CacheStats stats = CacheManager.getStats();
        final long received = length;
        synchronized (stats) {
            stats.rsTotal += received;
        }
    }
    
    public final void notifyFinished() {
        this.postOrQueue(this.obtainMessage(120));
    }
    
    /**
     * Synchronized so that counter updates from different callers do not interleave; type 1 relays
     * two event keys to the handler, and type 2 sums counters.
     */
    public final synchronized void onListenerEvent(final int type, final Bundle bundle) {
        if (this.statsListener != null) {
            final PerformanceCollector statsListener = this.statsListener;
            switch (type) {
                // Only "onHttpAuth" and "onReceiveDNSInformation" are relayed, as messages 190 and
                // 191 on the collector's listener; other keys are ignored.
                case 1: {
                    final String key = bundle.getString("key");
                    if (key.equals("onHttpAuth")) {
                        sendBundleMessage(statsListener.listener, 190, bundle);
                    }
                    else if (key.equals("onReceiveDNSInformation")) {
                        sendBundleMessage(statsListener.listener, 191, bundle);
                    }
                    break;
                }
                // Values add up per key: key 5 reported with 3 and then 4 holds 7, and
                // ReleaseLoadListener reports the total.
                case 2: {
                    final int counterKey = bundle.getInt("key");
                    final int counterValue = bundle.getInt("value");
                    synchronized (statsListener) {
                        if (statsListener.counters.containsKey(counterKey)) {
                            final int current = (Integer) statsListener.counters.get(counterKey);
                            statsListener.counters.put(counterKey, current + counterValue);
                        }
                        else {
                            statsListener.counters.put(counterKey, counterValue);
                        }
                        break;
                    }
                }
                default:
                    break;
            }
        }
    }
    
    /**
     * Answer from the authentication dialog. domain is sent as the user name and charset forms the
     * password part; null for either means the user cancelled.
     */
    final void applyCredentials(final String domain, final String charset) {
        // On cancel the challenge is cleared so the 401 response, its buffered body and completion
        // reach native code.
        if (domain == null || charset == null) {
            this.authChallenge = null;
            this.notifyResponseReceived();
            this.flushData();
            this.nativeHttpCompleted(this.nativeRequestId);
            this.cleanUp();
            return;
        }
        // Nothing is sent when no challenge is pending or no request is left to reissue.
        if (this.authChallenge == null || this.httpRequest == null) {
            return;
        }
        this.authChallenge.domain = domain;
        this.authChallenge.charset = charset;
        final int scheme = this.authChallenge.scheme;
        // Scheme 1 sends "Basic" credentials from buildBasicAuth under the header name that
        // getAuthHeaderName picks for the preemptive flag, then reissues the request.
        if (scheme == 1) {
            final boolean preemptive = this.authChallenge.preemptive;
            final RedirectHandler httpRequest = this.httpRequest;
            final String basicAuth = RedirectHandler.buildBasicAuth(domain, charset);
            httpRequest.headers.put(RedirectHandler.getAuthHeaderName(preemptive), "Basic " + basicAuth);
            httpRequest.reissue();
            return;
        }
        // Only schemes 1 and 2 are answered; any other scheme leaves the request as it is.
        if (scheme != 2) {
            return;
        }
        // Digest answer: HA1 = md5(domain:realm:charset) and HA2 = md5(method:url); response =
        // md5(HA1:nonce:HA2) without qop, or md5(HA1:nonce:000001:cnonce:qop:HA2) for qop "auth".
        final boolean preemptive = this.authChallenge.preemptive;
        final String realm = this.authChallenge.realm;
        final String nonce = this.authChallenge.nonce;
        final String qop = this.authChallenge.qop;
        final String algorithm = this.authChallenge.algorithm;
        final String opaque = this.authChallenge.opaque;
        final RedirectHandler httpRequest = this.httpRequest;
        Assert.assertNotNull((Object)domain);
        Assert.assertNotNull((Object)charset);
        Assert.assertNotNull((Object)realm);
        final String ha1 = DigestAuth.md5Hex(domain + ":" + realm + ":" + charset);
        final String ha2 = DigestAuth.md5Hex(httpRequest.method + ":" + httpRequest.url);
        // The client nonce is a random non-negative int in hex; Integer.MIN_VALUE has no positive
        // abs, so it maps to MAX_VALUE. Example: -255 becomes 255, giving "ff".
        int nextInt = new Random().nextInt();
        if (nextInt == Integer.MIN_VALUE) {
            nextInt = Integer.MAX_VALUE;
        }
        else {
            nextInt = Math.abs(nextInt);
        }
        final String cnonce = Integer.toString(nextInt, 16);
        String response = null;
        // The nonce count is always 000001, since each reissue is a fresh answer to a fresh
        // challenge.
        if (qop == null) {
            response = DigestAuth.md5Hex(ha1 + ":" + nonce + ":" + ha2);
        }
        else if (qop.equalsIgnoreCase("auth")) {
            response = DigestAuth.md5Hex(ha1 + ":" + nonce + ":" + "000001" + ":" + cnonce + ":" + qop + ":" + ha2);
        }
        // user name, realm, nonce, uri and response are quoted; algorithm and qop are appended
        // unquoted, and opaque only when the challenge had one.
        String header = "username=" + RedirectHandler.quote(domain) + ", ";
        header = header + "realm=" + RedirectHandler.quote(realm) + ", ";
        header = header + "nonce=" + RedirectHandler.quote(nonce) + ", ";
        header = header + "uri=" + RedirectHandler.quote(httpRequest.url) + ", ";
        header = header + "response=" + RedirectHandler.quote(response);
        if (opaque != null) {
            header = header + ", opaque=" + RedirectHandler.quote(opaque);
        }
        if (algorithm != null) {
            header = header + ", algorithm=" + algorithm;
        }
        if (qop != null) {
            header = header + ", qop=" + qop + ", nc=000001" + ", cnonce=" + RedirectHandler.quote(cnonce);
        }
        // Same header name rule as Basic; the reissued request then returns through the normal
        // status and header messages.
        httpRequest.headers.put(RedirectHandler.getAuthHeaderName(preemptive), "Digest " + header);
        httpRequest.reissue();
    }
    
    public final void setHttpRequest(RedirectHandler httpRequest) {
        this.httpRequest = httpRequest;
    }
    
    /**
     * Holds the response back while a challenge is pending, so native code sees no 401 until
     * credentials are resolved or refused.
     */
    private void notifyResponseReceived() {
        if (this.authChallenge != null) {
            return;
        }
        final int response = this.createResponse();
        this.nativeReceivedResponse(this.nativeRequestId, response);
    }
    
    @Override
    public final ConnectionTimer getLoadStats() {
        return this.loadStats;
    }
    
    /**
     * Builds the native response object for the current status and headers and returns its handle
     * for nativeReceivedResponse or nativeRedirectedToUrl.
     */
    private int createResponse() {
        final int statusCode = this.statusCode;
        long[] timings = null;
        if (this.loadStats != null) {
            final ConnectionTimer loadStats = this.loadStats;
            // Timings are sent only when loadStats exists; otherwise native code gets null.
            timings = new long[16];
            for (int i = 0; i < 16; ++i) {
                timings[i] = 0L;
            }
            // Index 1 is the session start, and indexes 2 to 7 are DNS, init and TLS start/end
            // pairs.
            timings[1] = loadStats.sessionStart;
            if (loadStats.dnsStart != 0L) {
                timings[2] = loadStats.dnsStart;
            }
            else {
                timings[2] = 0L;
            }
            // A missing stamp copies the previous index, so a skipped phase reads as zero
            // duration: dnsStart 1000 with dnsEnd 0 gives [3] = 1000, and initStart 0 then gives
            // [4] = 1000.
            if (loadStats.dnsEnd != 0L) {
                timings[3] = loadStats.dnsEnd;
            }
            else {
                timings[3] = timings[2];
            }
            if (loadStats.initStart != 0L) {
                timings[4] = loadStats.initStart;
            }
            else {
                timings[4] = timings[3];
            }
            if (loadStats.initEnd != 0L) {
                timings[5] = loadStats.initEnd;
            }
            else {
                timings[5] = timings[4];
            }
            if (loadStats.tlsStart != 0L) {
                timings[6] = loadStats.tlsStart;
            }
            else {
                timings[6] = timings[5];
            }
            if (loadStats.tlsEnd != 0L) {
                timings[7] = loadStats.tlsEnd;
            }
            else {
                timings[7] = timings[6];
            }
            if (loadStats.insertTime != 0L) {
                timings[8] = loadStats.insertTime;
            }
            else {
                timings[8] = 0L;
            }
            // One send stamp fills both indexes 9 and 10.
            if (loadStats.sendStart != 0L) {
                timings[9] = loadStats.sendStart;
                timings[10] = loadStats.sendStart;
            }
            else {
                timings[9] = 0L;
                timings[10] = 0L;
            }
            // Indexes 11 to 15 stay 0 when their stamps were never taken.
            if (loadStats.responseStart != 0L) {
                timings[11] = loadStats.responseStart;
            }
            if (loadStats.responseEnd != 0L) {
                timings[12] = loadStats.responseEnd;
            }
            if (loadStats.finishStart != 0L) {
                timings[13] = loadStats.finishStart;
            }
            if (loadStats.finishEnd != 0L) {
                timings[14] = loadStats.finishEnd;
            }
            if (loadStats.closeTime != 0L) {
                timings[15] = loadStats.closeTime;
            }
            // Negative values from index 2 on are clamped to 0; indexes 0 and 1 are left as they
            // are.
            for (int j = 2; j < 16; ++j) {
                if (timings[j] < 0L) {
                    timings[j] = 0L;
                }
            }
            // Index 0 is the elapsedRealtime clock at the moment the response is built.
            timings[0] = SystemClock.elapsedRealtime();
        }
        final int nativeCreateResponse = this.nativeCreateResponse(this.currentUrl, statusCode, this.reasonPhrase, this.responseAuthHeader, this.receivedLength, this.charset, this.webkitResourceType, timings, this.fromCache);
        // Business headers go on every response: preConnect, the redirects followed, failCount,
        // NetMI and where the body came from.
        this.nativeSetResponseBusinessHeader(nativeCreateResponse, "preConnect", String.valueOf(this.preConnect));
        this.nativeSetResponseBusinessHeader(nativeCreateResponse, "redirectCount", String.valueOf(this.redirectTimes));
        this.nativeSetResponseBusinessHeader(nativeCreateResponse, "failCount", String.valueOf(this.failCount));
        this.nativeSetResponseBusinessHeader(nativeCreateResponse, "NetMI", String.valueOf(this.netMI));
        this.nativeSetResponseBusinessHeader(nativeCreateResponse, "ResourceLocation", this.fromCache ? "HttpCache" : "Network");
        // FromPrefetch is added only after markPrefetch or reset.
        if (this.fromPrefetch) {
            this.nativeSetResponseBusinessHeader(nativeCreateResponse, "FromPrefetch", "1");
        }
        // The stored headers are attached to the same native response through a
        // ResponseHeaderWriter for this listener and handle.
        if (this.responseHeaders != null) {
            this.responseHeaders.writeTo(new ResponseHeaderWriter(this, nativeCreateResponse));
        }
        return nativeCreateResponse;
    }
    
    final native void nativeSetResponseHeader(final int p0, final String p1, final String p2);
    
    public native void nativeSetRecordedNetworkEvent(final int p0, final String p1);
    
    private native void nativeSetResponseBusinessHeader(final int p0, final String p1, final String p2);

    /**
     * Moves every buffered chunk to native code; a chunk that the cache writer accepts is kept for
     * it, and any other chunk is released after native code has been given its pointer.
     */
    private void flushData() {
        if (!this.released) {
            while (true) {
                final NativeByteBuffer chunk = this.responseBuffer.poll();
                if (chunk == null) {
                    break;
                }
                this.nativeAddData(this.nativeRequestId, chunk.nativePtr, chunk.length);
                // appendChunk returning true means the writer now owns the chunk, so releasing it
                // here would free memory the writer still holds.
                if (this.cacheWriter != null && this.cacheWriter.appendChunk(chunk)) {
                    continue;
                }
                chunk.release();
            }
        }
    }
    
    /**
     * Cancels a partial cache write so an incomplete body is not stored, and resets the handle
     * only if it is still live.
     */
    private void cleanUp() {
        if (this.cacheWriter != null) {
            this.cacheWriter.cancelWrite();
            this.cacheWriter = null;
        }
        if (this.nativeRequestId != 0) {
            this.resetNativeRequest();
        }
    }
    
    /**
     * Follows a redirect: enforce the cap, ask native code for the target, record it, possibly
     * rewrite it, then serve it from cache or through the network.
     */
    private void followRedirect() {
        if (this.released) {
            return;
        }
        // The timing log is cleared under its lock before the next hop; loadStats must exist, as
        // requestURL created it.
        final ConnectionTimer loadStats = this.loadStats;
        synchronized (loadStats.lock) {
            final TimingLog log = loadStats.log;
            log.names.clear();
            log.events.clear();
        }
        // The 17th attempt, with redirectCount already 16, fails with -9.
        if (this.redirectCount >= 16) {
            this.handleFailure(-9, "Redirect Too Many");
            return;
        }
        // A redirect status without a Location is delivered as the final response with its
        // buffered body.
        final String location = this.responseHeaders.values[5];
        if (location == null) {
            this.notifyResponseReceived();
            this.flushData();
            this.nativeHttpCompleted(this.nativeRequestId);
            this.resetNativeRequest();
            return;
        }
        // Native code gets the current URL, the raw Location and the response handle, and returns
        // the URL to follow or null to stop.
        final int response = this.createResponse();
        String redirectUrl = this.nativeRedirectedToUrl(this.nativeRequestId, this.currentUrl, location, response);
        // The native callback may release this listener, so the state is checked again.
        if (this.released) {
            return;
        }
        // A null target cancels the network request and ends the listener without calling
        // nativeHttpFailed.
        if (redirectUrl == null) {
            new StringBuilder("Redirection failed for ").append(this.responseHeaders.values[5]);
            if (this.httpRequest != null) {
                this.httpRequest.cancel();
                this.httpRequest = null;
            }
            this.released = true;
            this.resetNativeRequest();
            return;
        }
        // For a URL that is not http, a true result from isBlocked fails the load with -71.
        // Otherwise listeners get it as "onUrlScheme" and the request completes.
        if (!UrlUtils.isHttpUrl(redirectUrl)) {
            if (HostRuleManager.getInstance().isBlocked(redirectUrl, (String) this.requestHeaders.get("Referer"))) {
                this.notifyError(-71, "");
            }
            else {
                ListenerCenter.onStateChanged(1, "onUrlScheme", redirectUrl);
                this.nativeHttpCompleted(this.nativeRequestId);
                this.resetNativeRequest();
            }
            return;
        }
        // Records the source-to-target pair in the shared LRU map under its lock.
        final LruCacheSingleton redirectCache = LruCacheSingleton.getInstance();
        final String previousUrl = this.currentUrl;
        synchronized (redirectCache.lock) {
            redirectCache.lruMap.put(previousUrl, redirectUrl);
        }
        if (this.currentUrl != null && redirectUrl != null) {
            final String fromUrl = this.currentUrl;
            final ParsedUrl from = new ParsedUrl(fromUrl);
            final ParsedUrl to = new ParsedUrl(redirectUrl);
            String newRedirect;
            // A redirect to an unrelated host may be rewritten to a resolved address of the original host.
            if (from.host != null && to.host != null && !from.host.endsWith(to.host)) {
                // The rewrite needs both checkHost and checkRedirect to return 0. The endsWith
                // test passes a redirect from a.b.c to b.c but checks one from b.c to a.b.c; with
                // resolved value R, port 80 and path /x the target becomes R:80/x.
                if (RequestFilter.getInstance().checkHost(from.host) == 0) {
                    RedirectReporter.getInstance().reportRedirect(from.host, to.host, "");
                    String resolved;
                    if (RequestFilter.getInstance().checkRedirect(from.host, to.host) == 0) {
                        resolved = DnsCache.resolve(from.host);
                    }
                    else {
                        resolved = null;
                    }
                    if (resolved != null) {
                        newRedirect = resolved + ":" + from.port + from.path;
                    }
                    else {
                        newRedirect = redirectUrl;
                    }
                    new StringBuilder("unexp redirect true currentUrl=").append(fromUrl).append(",redirectTo=").append(redirectUrl).append(",new redirect=").append(newRedirect);
                    HttpLog.log("unexp redirect true currentUrl=" + fromUrl + ",redirectTo=" + redirectUrl + ",new redirect=" + newRedirect);
                }
                else {
                    newRedirect = redirectUrl;
                }
            }
            else {
                newRedirect = redirectUrl;
            }
            redirectUrl = newRedirect;
        }
        // The cache entry for the redirect response is completed before the URL changes.
        if (this.cacheWriter != null) {
            this.cacheWriter.onDownloadComplete();
            this.cacheWriter = null;
        }
        // setUrl changes currentUrl and httpHost, and applyCachedAuth then adds saved credentials
        // that match the new host and path.
        this.setUrl(redirectUrl);
        this.applyCachedAuth();
        final boolean fromCacheLoader;
        // A redirect served from cache has no request tracking it, so it is counted here.
        if (this.cacheLoader != null) {
            this.cacheLoader = null;
            ++this.redirectCount;
            fromCacheLoader = true;
        }
        else {
            fromCacheLoader = false;
        }
        // The new URL is tried in the cache first; on a miss, a live request is redirected, or
        // without one a fresh request is started with the rewritten headers.
        if (!(CacheManager.isEnabled() && this.cacheEligible) || !this.tryLoadFromCache(this.requestHeaders)) {
            if (this.httpRequest != null) {
                if (!this.httpRequest.redirect(this.currentUrl, this.statusCode, this.requestHeaders)) {
                    this.handleFailure(-9, "Redirect Too Many");
                    return;
                }
            }
            else {
                HucHeaderFilter.getInstance().rewriteHeaders(this.httpHost.getHostName(), this.requestType, this.requestHeaders);
                if (!PrefetchManager.getInstance().doRequest(this.currentUrl, this.requestMethod, this.reloadRequest, this.requestHeaders, this.requestParams, null, null, 0L, this, 0, 0)) {
                    this.handleFailure(-12, "Bad Url Error!");
                    return;
                }
            }
            // The two counters are synced both ways: a cache-served hop pushes this count into the
            // request, and a network hop adopts the request's count.
            if (fromCacheLoader) {
                this.httpRequest.redirectCount = this.redirectCount;
            }
            else {
                this.redirectCount = this.httpRequest.redirectCount;
            }
        }
        else if (!fromCacheLoader) {
            this.redirectCount = this.httpRequest.redirectCount + 1;
        }
    }
    
    /**
     * A null URL is ignored; currentUrl is normalized while httpHost is built from the URL as
     * given.
     */
    private void setUrl(final String url) {
        if (url != null) {
            this.currentUrl = UrlUtils.normalizeUrl(url);
            this.httpHost = UrlUtils.toHttpHost(url);
        }
    }
    
    /**
     * Reuses the Authorization saved for this host when the URL path starts with the saved path:
     * saved /a applies to /a/b but not to /c.
     */
    private void applyCachedAuth() {
        String authorization;
        final HttpAuthHandlerImpl authHandler = HttpAuthHandlerImpl.getInstance();
        final HttpHost httpHost = this.httpHost;
        final String url = this.currentUrl;
        final StringPair stringPair = (StringPair) authHandler.pendingMap.get(httpHost);
        if (stringPair != null && HttpAuthHandlerImpl.extractPath(url).startsWith(stringPair.host)) {
            authorization = stringPair.ip;
        }
        else {
            authorization = null;
        }
        // A match replaces any Authorization already in the headers.
        if (authorization != null) {
            this.requestHeaders.put("Authorization", authorization);
        }
    }
    
    /**
     * Sync mode collects messages for waitForCompletion; otherwise they go to this handler's
     * looper.
     */
    private void postOrQueue(final Message message) {
        if (this.syncMode) {
            this.pendingMessages.add(message);
            return;
        }
        this.sendMessage(message);
    }
    
    /**
     * Runs the sync-mode load on the calling thread: wait on the request's lock, drain queued
     * messages in order, and repeat only while a redirect keeps the load going.
     */
    public final void waitForCompletion() {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The budget starts at 10000 ms, and elapsed is measured from entry: after 3000 ms the
        // next wait is at most 7000 ms, and the loop stops once the total exceeds the remaining
        // budget, for example 8000 > 7000.
        int timeout = 10000;
        while (true) {
            if (this.httpRequest != null) {
                final NetworkRequest request = this.httpRequest.request;
                synchronized (request.lock) {
                    try {
                        request.lock.wait(timeout);
                    }
                    catch (InterruptedException ex) {}
                }
                // Cleared before draining; the check after draining continues the loop only if
                // redirected is true again by then.
                this.httpRequest.redirected = false;
            }
            else if (this.cacheLoader == null) {
                return;
            }
            // Handling in arrival order keeps status before headers before data before end, as in
            // async mode.
            while (!this.pendingMessages.isEmpty()) {
                this.handleMessage((Message) this.pendingMessages.remove(0));
            }
            // With no request left, the loop repeats only while a cache loader is active.
            if (this.httpRequest != null && !this.httpRequest.redirected) {
                return;
            }
            final int elapsed = (int)(SystemClock.elapsedRealtime() - elapsedRealtime);
            if (elapsed > timeout) {
                break;
            }
            timeout -= elapsed;
        }
    }
    
    /**
     * Sets the context that later constructors copy.
     */
    public static void setAppContext(final Context appContext) {
        LoadListener.appContext = appContext;
    }
    
    public final boolean isNoCache() {
        return this.noCache;
    }
    
    /**
     * Native entry point that starts the load. It always returns true; every failure goes through
     * notifyError (-70 no host, -50 offline mode, -71 blocked, -58 reserved host, -72 request
     * refused).
     */
    @Jni
    public boolean requestURL(final String method, final String[] headerNames, final String[] headerValues, final int requestType, final boolean reloadRequest, final int cacheMode, final boolean prefetch, final boolean accessFromProxy, final HashMap credentials) {
        // Checked first, since a null or empty host comes from a URL that setUrl could not use.
        if (this.httpHost == null || TextUtils.isEmpty((CharSequence)this.httpHost.getHostName())) {
            this.notifyError(-70, "");
            return true;
        }
        // A load with a string upload part reports that the upload started.
        if (this.uploadPending) {
            ListenerCenter.onStateChanged(3, "UploadStart", "1");
        }
        // Both settings must be true to refuse the load as a background request.
        if (WebSettings.getInstance().getBoolValue("OFFNET_EANBLE") && WebSettings.getInstance().getBoolValue("OFFNET_ON")) {
            this.notifyError(-50, "background forbidden");
            return true;
        }
        if (reloadRequest) {
            final CacheStats stats = CacheManager.getStats();
            ++stats.prqstCount;
        }
        final CacheStats requestStats = CacheManager.getStats();
        int typeIndex;
        // Types outside 0..16 are counted in bucket 16: -1 adds to counts[16].
        if (requestType < 0 || requestType > 16) {
            typeIndex = 16;
        }
        else {
            typeIndex = requestType;
        }
        ++requestStats.counts[typeIndex];
        ++requestStats.entryCount;
        this.requestType = requestType;
        this.requestMethod = method;
        this.reloadRequest = reloadRequest;
        this.accessFromProxy = accessFromProxy;
        this.cacheMode = cacheMode;
        // Cache eligibility is off for reloads; this flag gates cache writes, 304 replays and
        // redirect lookups.
        this.cacheEligible = (CacheManager.isCacheableStatus(requestType) && !reloadRequest);
        // A separate flag gates only the first cache lookup further down.
        final boolean cacheEligibleStatusFlag = CacheManager.isCacheableStatusCode(requestType) && !reloadRequest;
        (this.loadStats = new ConnectionTimer()).markInsert();
        // loadStats has just been created and stamped with its insert time; it gets the normalized
        // URL.
        this.loadStats.url = this.currentUrl;
        // Pairs with a null or empty name or value are skipped; a repeated name keeps its last
        // value, and headerValues must be at least as long as headerNames.
        if (headerNames.length > 0) {
            for (int i = 0; i < headerNames.length; ++i) {
                if (headerNames[i] != null && headerNames[i].length() > 0) {
                    if (headerValues[i] != null && headerValues[i].length() > 0) {
                        this.requestHeaders.put(headerNames[i], headerValues[i]);
                    }
                }
            }
        }
        // The block check runs after the headers so the Referer is available to it.
        if (HostRuleManager.getInstance().isBlocked(this.currentUrl, (String) this.requestHeaders.get("Referer"))) {
            this.notifyError(-71, "");
            return true;
        }
        // Saved credentials for this host and path are added before the request goes out.
        this.applyCachedAuth();
        PreloadPredictor.ensureInitialized();
        PreloadPredictor.recordRequest(requestType, (String)this.requestHeaders.get("Referer"), this.currentUrl);
        // The credentials map supplies every named param read below; without it those fields keep
        // their defaults.
        if (credentials != null) {
            this.requestParams = credentials;
            final String realUrl = (String)this.requestParams.get("RealRequestUrl");
            // Only http URLs are normalized; other values are stored as given.
            if (UrlUtils.isHttpUrl(realUrl)) {
                this.realRequestUrl = UrlUtils.normalizeUrl(realUrl);
            }
            else {
                this.realRequestUrl = realUrl;
            }
            this.realHttpMethod = (String)this.requestParams.get("RealHttpMethod");
            final String pic2ProxyValue = (String)this.requestParams.get("Pic2Proxy");
            this.pic2Proxy = (pic2ProxyValue != null && pic2ProxyValue.equals("1"));
            final String picWapDenyValue = (String)this.requestParams.get("PicWapDeny");
            this.picWapDeny = (picWapDenyValue != null && picWapDenyValue.equals("1"));
            this.docUrl = (String)this.requestParams.get("DocUrl");
            RuleCache.getInstance().recordRule(this.currentUrl, this.getRequestUrl(), this.requestType == 0);
            this.proxySecondConnect = (String)this.requestParams.get("ProxySecondConnect");
            // A forced reload of a type 0 request logs its reload count and host as one stat
            // group, merged and flushed under the buffer lock.
            if (this.reloadRequest && this.requestType == 0 && this.requestParams.containsKey("ForceReload")) {
                final ParsedUrl parsedUrl = new ParsedUrl(this.getRequestUrl());
                final AsyncLogger logger = AsyncLogger.getInstance();
                final String host = parsedUrl.host;
                final int reloadCount = Integer.parseInt((String)this.requestParams.get("ForceReload"));
                synchronized (logger.statBuffer) {
                    final StatGroup group = StatEventFactory.newGroup();
                    group.putInt("rn", reloadCount);
                    group.putString("ht", host);
                    group.putInt("num", 1);
                    logger.statBuffer.merge(group);
                    logger.statBuffer.flush();
                }
            }
            // Cause values 1 to 5 each record their own stat key; a parse failure is swallowed,
            // and the load continues.
            try {
                final String cause = (String)this.requestParams.get("BFAccessNetworkCause");
                if (!TextUtils.isEmpty((CharSequence)cause)) {
                    final BackForwardCacheStat causeStat = BackForwardCacheStat.getInstance();
                    switch (Integer.parseInt(cause)) {
                        case 1: {
                            causeStat.recordAccess("h_4");
                            break;
                        }
                        case 2: {
                            causeStat.recordAccess("h_1");
                            break;
                        }
                        case 3: {
                            causeStat.recordAccess("h_2");
                            break;
                        }
                        case 4: {
                            causeStat.recordAccess("h_153");
                            break;
                        }
                        case 5: {
                            causeStat.recordAccess("h_154");
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            catch (Exception ex) {}
            // WebViewID sets the id used to find the dialog handler in message 150; without it the
            // id stays -1.
            try {
                final String webViewIdValue = (String)this.requestParams.get("WebViewID");
                if (!TextUtils.isEmpty((CharSequence)webViewIdValue)) {
                    this.webViewId = Integer.parseInt(webViewIdValue);
                }
            }
            catch (Exception ex2) {}
        }
        QQProxyParamConfig.init();
        if (CacheManager.isEnabled()) {
            // Non-reload type 3 and 4 requests record a referer link when the URL is under 120
            // characters and the referer is 10 to 79 characters long.
            if (!reloadRequest && (requestType == 3 || requestType == 4)) {
                final String currentUrl = this.currentUrl;
                final String referer = this.getReferer();
                if (currentUrl.length() < 120 && referer != null && referer.length() > 9 && referer.length() < 80) {
                    PreloadPredictor.addLink(new RefererLink(referer, currentUrl));
                }
            }
            // A cache hit returns here; the cache path then delivers the response.
            if (cacheEligibleStatusFlag && this.requestHeaders != null && this.tryLoadFromCache(this.requestHeaders)) {
                return true;
            }
            if (requestType == 0) {
                PreloadPredictor.onMainFrameRequest(this.currentUrl);
            }
        }
        // Two reserved host names are refused with -58 before any network work.
        if ("uc.gre".equals(this.httpHost.getHostName()) || "uc.cmd".equals(this.httpHost.getHostName())) {
            this.notifyError(-58, "-58");
            return true;
        }
        // Reaching the network with a back-forward cause records one more stat key.
        if (this.requestParams != null && this.requestParams.get("BFAccessNetworkCause") != null) {
            BackForwardCacheStat.getInstance().recordAccess("h_18");
        }
        // Request flags: 1 for a prefetch, otherwise 4 when PreReadFlag is present, otherwise 0.
        int requestFlags = 0;
        if (prefetch) {
            requestFlags = 1;
        }
        else if (this.requestParams != null && this.requestParams.containsKey("PreReadFlag")) {
            requestFlags = 4;
        }
        // Upload parts and their total length travel with the request; a refused request fails
        // with -72.
        if (!PrefetchManager.getInstance().doRequest(this.currentUrl, method, reloadRequest, this.requestHeaders, this.requestParams, this.uploadStringMap, this.uploadByteMap, this.uploadFileTotalLen, this, requestType, requestFlags)) {
            this.notifyError(-72, "");
            return true;
        }
        return true;
    }
    
    /**
     * Serves the load from a cache entry; fromCache makes createResponse report the body as coming
     * from the cache.
     */
    private void startCacheLoad(final HttpCacheEntry cacheEntry) {
        this.cacheLoader = new StreamLoadTask(this, cacheEntry);
        this.fromCache = true;
        // Sync listeners load inline; the resulting messages are queued and drained by
        // waitForCompletion.
        if (this.syncMode) {
            this.cacheLoader.load();
            return;
        }
        // Async loads go to the cache handler as message 101, and type 0 loads go to the front of
        // its queue.
        final Message obtainMessage = CacheHandler.getInstance().obtainMessage(101, this.cacheLoader);
        if (this.requestType == 0) {
            CacheHandler.getInstance().sendMessageAtFrontOfQueue(obtainMessage);
            return;
        }
        obtainMessage.sendToTarget();
    }
    
    /**
     * Adds validators without overwriting ones the caller already set; a null value adds nothing.
     */
    private static void addConditionalHeaders(final java.util.Map<String, String> map, final String value, final String value2) {
        if (value != null && !map.containsKey("If-Modified-Since")) {
            map.put("If-Modified-Since", value);
        }
        if (value2 != null && !map.containsKey("If-None-Match")) {
            map.put("If-None-Match", value2);
        }
    }
    
    /**
     * Answers a request from a cache entry, optionally scheduling a background revalidation, and
     * counts the hit.
     */
    private void deliverCachedResponse(final boolean revalidate, final java.util.Map map, final HttpCacheEntry entry, final boolean conditional) {
        // The revalidation task copies the URL, method, headers and uploads so it can repeat the
        // request later without this listener.
        if (revalidate) {
            final RevalidationTask task = new RevalidationTask();
            task.entry = entry;
            task.url = this.currentUrl;
            task.method = this.requestMethod;
            task.headers = map;
            task.uploadStrings = this.uploadStringMap;
            task.uploadBytes = this.uploadByteMap;
            task.uploadLength = this.uploadFileTotalLen;
            task.createdTime = System.currentTimeMillis();
            final CacheStats stats = CacheManager.getStats();
            ++stats.pCount;
            CacheManager.scheduleRevalidation(task);
        }
        // Hits are counted per type in the same 0..16 buckets as requests, together with the
        // entry's byte size.
        final CacheStats hitStats = CacheManager.getStats();
        final int requestType = this.requestType;
        final long bytesWritten = entry.bytesWritten;
        int typeIndex;
        if (requestType < 0 || requestType > 16) {
            typeIndex = 16;
        }
        else {
            typeIndex = requestType;
        }
        ++hitStats.tCounts[typeIndex];
        hitStats.hitSizes[typeIndex] = bytesWritten + hitStats.hitSizes[typeIndex];
        hitStats.hitSizeTotal += bytesWritten;
        ++hitStats.hitTotal;
        // Hits for proxy-access loads are counted again separately.
        if (this.accessFromProxy) {
            final CacheStats proxyStats = CacheManager.getStats();
            ++proxyStats.phitCount;
        }
        // Only when the caller sent its own validators and the entry holds a 200 is the answer a
        // synthesized 304 through the normal status, header and end messages.
        if (conditional && entry.statusCode == 200) {
            // The caller already holds the resource, so answer with 304 from the cached headers.
            this.onResponseStatus(1, 1, 304, "");
            final ResponseHeaders responseHeaders = new ResponseHeaders();
            entry.writeHeaders(responseHeaders);
            this.onLoadResponse(responseHeaders);
            this.notifyFinished();
            final CacheStats notModifiedStats = CacheManager.getStats();
            ++notModifiedStats.hCount;
        }
        else {
            this.startCacheLoad(entry);
        }
    }
    
    /**
     * Returns true when the cache answered, or when cache mode 3 failed the load, so the caller
     * must not start a network request.
     */
    private boolean tryLoadFromCache(final java.util.Map map) {
        // Only GET, or a null method, can use the cache.
        if (this.requestMethod != null && !this.requestMethod.equals("GET")) {
            return false;
        }
        HttpCacheEntry loadEntry = null;
        boolean revalidate = true;
        // Proxy access first tries a key with a fixed suffix; a hit there is served without
        // revalidation.
        if (this.accessFromProxy) {
            loadEntry = CacheManager.loadEntry(this.currentUrl + "__UCPROXY__");
        }
        if (loadEntry == null) {
            loadEntry = CacheManager.loadEntry(this.currentUrl);
        }
        else {
            revalidate = false;
        }
        // Kept even when not served, so that a 304 from the network can replay it in case 120.
        this.cachedEntry = loadEntry;
        // Computed before validators are added, so only the caller's own conditional headers
        // count.
        final boolean conditional = map.get("If-Modified-Since") != null || map.get("If-None-Match") != null;
        switch (this.cacheMode) {
            default: {
                if (loadEntry != null) {
                    // Default mode: the entry is fresh while the later of maxAge and expiresTime
                    // is still ahead. Example: maxAge 0 with an expiry 60000 ms ahead is served at
                    // once without revalidation.
                    final long max = Math.max(loadEntry.maxAge, loadEntry.expiresTime());
                    if (max <= System.currentTimeMillis()) {
                        // A stale entry with a validator gets conditional headers; unless noCache
                        // is set it is served and revalidated in the background, otherwise the
                        // conditional request goes to the network.
                        if (loadEntry.etag != null || loadEntry.lastModified != null) {
                            addConditionalHeaders(map, loadEntry.lastModified, loadEntry.etag);
                            if (!this.noCache) {
                                this.deliverCachedResponse(revalidate, map, loadEntry, conditional);
                                return true;
                            }
                        }
                        break;
                    }
                    this.deliverCachedResponse(false, map, loadEntry, conditional);
                    return true;
                }
                break;
            }
            // Mode 2 serves the entry while maxAge or expiresTime is not yet past, unless noCache
            // is set.
            case 2: {
                if (loadEntry != null) {
                    if (!this.noCache) {
                        if (loadEntry.maxAge > System.currentTimeMillis()) {
                            this.deliverCachedResponse(false, map, loadEntry, conditional);
                            return true;
                        }
                        if (loadEntry.expiresTime() >= System.currentTimeMillis()) {
                            this.deliverCachedResponse(false, map, loadEntry, conditional);
                            return true;
                        }
                    }
                    // After that the validators are added in any case, so a network request can
                    // get a 304; an entry with a positive expiry is still served with revalidation
                    // unless noCache is set.
                    addConditionalHeaders(map, loadEntry.lastModified, loadEntry.etag);
                    if (!this.noCache && loadEntry.expiresTime() > 0L) {
                        this.deliverCachedResponse(revalidate, map, loadEntry, conditional);
                        return true;
                    }
                    break;
                }
                break;
            }
            // Mode 1 serves any entry regardless of age.
            case 1: {
                if (loadEntry == null) {
                    break;
                }
                this.deliverCachedResponse(false, map, loadEntry, conditional);
                return true;
            }
            // Mode 3 never goes to the network: a miss fails with -14 and still returns true.
            case 3: {
                if (loadEntry != null) {
                    this.deliverCachedResponse(false, map, loadEntry, conditional);
                }
                else {
                    this.notifyError(-14, "");
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Stores one upload part by index: kind 0 is bytes, kind 1 is a string that also marks the
     * upload pending; any other kind only creates the maps. Always returns true.
     */
    @Jni
    public boolean setUploadMap(final String value, final byte[] data, final int kind, final int index) {
        if (this.uploadByteMap == null) {
            this.uploadByteMap = new HashMap();
        }
        if (this.uploadStringMap == null) {
            this.uploadStringMap = new HashMap();
        }
        // Indexes are stored as decimal strings, and the same index replaces its earlier part.
        if (kind == 0) {
            this.uploadByteMap.put(String.valueOf(index), data);
        }
        else if (kind == 1) {
            this.uploadPending = true;
            this.uploadStringMap.put(String.valueOf(index), value);
        }
        return true;
    }
    
    @Jni
    public void setUploadFileTotalLen(final long uploadFileTotalLen) {
        this.uploadFileTotalLen = uploadFileTotalLen;
    }
    
    /**
     * Progress is sent as type 1 in message 99, which passes it to native code while the load is
     * live.
     */
    public final void onUploadProgress(final int part, final long current, final long total) {
        final UploadProgress progress = new UploadProgress(this);
        progress.type = 1;
        progress.part = part;
        progress.current = current;
        progress.total = total;
        this.postOrQueue(this.obtainMessage(99, 0, 0, progress));
    }

    /**
     * Native code ends the listener: report the summed counters, cancel the request, mark
     * released, cancel any cache write and drop the upload parts.
     */
    @Jni
    public void ReleaseLoadListener() {
        final PerformanceCollector statsListener = this.statsListener;
        synchronized (statsListener) {
            for (Map.Entry entry : (Set<Map.Entry>) statsListener.counters.entrySet()) {
                ListenerCenter.onStateChanged(2, "performance", ((Integer) entry.getKey()).intValue(), ((Integer) entry.getValue()).intValue());
            }
        }
        // The request is cancelled before released is set and cleanUp resets the native handle.
        if (this.httpRequest != null) {
            this.httpRequest.cancel();
            this.httpRequest = null;
        }
        // From here on most message cases drop their work.
        this.released = true;
        this.cleanUp();
        if (this.uploadStringMap != null) {
            this.uploadStringMap.clear();
            this.uploadStringMap = null;
        }
        if (this.uploadByteMap != null) {
            this.uploadByteMap.clear();
            this.uploadByteMap = null;
        }
        this.uploadFileTotalLen = 0L;
    }
    
    /**
     * Reported on each response as the "preConnect" business header.
     */
    public final void setPreConnect(final int preConnect) {
        this.preConnect = preConnect;
    }
    
    @Override
    public final void setFailCount(final int failCount) {
        this.failCount = failCount;
    }
    
    /**
     * Replaces the default 99 reported as "NetMI".
     */
    public final void setNetMI(final int netMI) {
        this.netMI = netMI;
    }
    
    /**
     * Stored only for the getter and the getCacheEntry adapter below.
     */
    public final void setNetworkRequestListener(final NetworkCookieSource networkRequestListener) {
        this.networkRequestListener = networkRequestListener;
    }
    
    public final NetworkCookieSource getNetworkRequestListener() {
        return this.networkRequestListener;
    }
    
    /**
     * Passes one chunk to native code by native pointer and length for the given handle.
     */
    private native void nativeAddData(final int p0, final int p1, final int p2);
    
    private native int nativeCreateResponse(final String p0, final int p1, final String p2, final String p3, final long p4, final String p5, final String p6, final long[] p7, final boolean p8);
    
    public native void nativeHttpCompleted(final int p0);
    
    public native void nativeHttpFailed(final int p0, final int p1, final String p2);
    
    public native void nativeHttpUploadDataLen(final int p0, final int p1, final int p2, final long p3, final long p4);
    
    private native void nativeReceivedResponse(final int p0, final int p1);
    
    private native void nativeError(final int p0, final String p1, final String p2);
    
    private native void nativeFinished();
    
    /**
     * Returns the URL to follow after a redirect, or null to stop.
     */
    private native String nativeRedirectedToUrl(final int p0, final String p1, final String p2, final int p3);

    // The names NetworkRequest and the traffic stats call, for this load's own members.
    @Override
    public final String getUrl() {
        return getRequestUrl();
    }

    @Override
    public final String getMethod() {
        return getHttpMethod();
    }

    @Override
    public final String getReferrer() {
        return getReferer();
    }

    @Override
    public final String getSourceUrl() {
        return getDocUrl();
    }

    @Override
    public final boolean isRangeRequest() {
        return isProxySecondConnect();
    }

    @Override
    public final boolean isCompressed() {
        return isPic2Proxy();
    }

    @Override
    public final boolean isDownloadOnly() {
        return isPicWapDeny();
    }

    @Override
    public final boolean isSync() {
        return isSyncMode();
    }

    @Override
    public final boolean isMainFrame() {
        // Reports the constructor's isHighPriority value held in noCache.
        return isNoCache();
    }

    @Override
    public final void reset() {
        // Only marks the load as a prefetch; no other state is cleared.
        markPrefetch();
    }

    @Override
    public final void waitForResponse() {
        waitForCompletion();
    }

    @Override
    public final void status(int major, int minor, int code, String reason) {
        onResponseStatus(major, minor, code, reason);
    }

    @Override
    public final void headers(ResponseHeaders headers) {
        onLoadResponse(headers);
    }

    @Override
    public final void data(byte[] data, int length) {
        onDataReceived(data, length);
    }

    @Override
    public final void endData() {
        notifyFinished();
    }

    @Override
    public final void error(int code, String message) {
        notifyError(code, message);
    }

    @Override
    public final void onBundle(int type, Bundle bundle) {
        onListenerEvent(type, bundle);
    }

    @Override
    public final void setTask(RedirectHandler task) {
        setHttpRequest(task);
    }

    @Override
    public final void setConnectionStats(int stats) {
        setPreConnect(stats);
    }

    @Override
    public final void setDualRequestStats(int stats) {
        setNetMI(stats);
    }

    @Override
    public final NetworkCookieSource getCacheEntry() {
        return getNetworkRequestListener();
    }

    @Override
    public final void setRedirectCacheEntry(NetworkCookieSource entry) {
        setNetworkRequestListener(entry);
    }
}
