/*
 * Describes one video request: the original URI, the current URI after any redirect, the user
 * agent, request headers, player type and an application context. initialize fills the user agent
 * from fallbacks, and URIs pass through parseUri, which lowercases an http or https scheme. Status
 * text builds up as HTTP codes and exception names are appended, joined by dots. Cookies are read
 * from CookieManager each time they are asked for. copy and copyFrom duplicate fields by
 * reference, so copies share the headers map.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.net.Uri;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.webkit.CookieManager;

import java.util.Locale;
import java.util.Map;

public final class VideoSource {

    /**
     * Where a play request came from (CollectionQueueItem.sourceType); 0 is a page of the web.
     */
    public static final int HISTORY = 1;
    public static final int UCVIDEO = 2;

    PlayerType playerType;

    Uri sourceUri;
    Uri currentUri;
    String userAgent;

    /**
     * Becomes STATUS_REDIRECTED once setRedirectUrl accepts a URL, and initialize resets it to the
     * default.
     */
    private int status;

    String videoType;

    private String httpStatus;

    Map headers;

    Context context;

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Sets defaults only; context and the URIs stay null.
     */
    private VideoSource() {
        playerType = PlayerType.UNKNOWN;
        status = VideoUriStatus.STATUS_DEFAULT;
        videoType = null;
        httpStatus = null;
        headers = null;
    }

    public VideoSource(Context context, PlayerType pt, Uri sourceURI, Uri pageURI, String userAgent, Map headers) {
        // Keeps the application context, so holding this object does not keep a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        initialize(pt, sourceURI, pageURI, userAgent, headers);
    }

    private VideoSource(VideoSource src) {
        copyFrom(src);
    }

    private static Uri parseUri(String str) {
        if (str == null) {
            return Uri.parse("");
        }
        int index = str.indexOf(':');
        if (index == -1) {
            return Uri.parse(str);
        }

        String scheme = str.substring(0, index + 1);
        if (scheme.equals("http:") || scheme.equals("https:")) {
            return Uri.parse(str);
        }

        scheme = scheme.toLowerCase(Locale.getDefault());
        if (scheme.equals("http:")) {
            return Uri.parse("http:" + str.substring(5));
        }
        if (scheme.equals("https:")) {
            return Uri.parse("https:" + str.substring(6));
        }
        return Uri.parse(str);
    }

    final void initialize(PlayerType pt, Uri src, Uri page, String ua, Map headers) {
        playerType = pt;
        // src must be non-null, since toString is called on it. The current URI starts out equal
        // to the source URI.
        sourceUri = parseUri(src.toString());
        currentUri = sourceUri;
        status = VideoUriStatus.STATUS_DEFAULT;
        videoType = null;
        httpStatus = null;

        this.headers = headers;
        // User-agent fallback order: the given value, then the core's user agent for the page
        // (empty url when page is null), then UserAgent.USER_AGENT.
        if (ua != null && ua.length() != 0) {
            userAgent = ua;
        } else {
            userAgent = com.MelvaLor.Public.Interface.CoreFactory.getUserAgent().getUserAgent(
                    page == null ? "" : page.toString());
            if (userAgent == null || userAgent.length() == 0) {
                userAgent = UserAgent.USER_AGENT;
            }
        }
    }

    public final boolean isRedirected() {
        return status == VideoUriStatus.STATUS_REDIRECTED;
    }

    public final String getCookie2() {
        // Cookies are not stored here. Each call reads them from CookieManager for the redirected
        // URI when there is one, and for the source URI otherwise.
        Uri uri = isRedirected() ? currentUri : sourceUri;
        return CookieManager.getInstance().getCookie(uri.toString());
    }

    public final void setRedirectUri(Uri uri) {
        setRedirectUrl(uri.toString());
    }

    public final void setRedirectUrl(String url) {
        // An empty URL is ignored and keeps the current URI and status; a null URL throws
        // NullPointerException.
        if (url.length() > 0) {
            currentUri = parseUri(url);
            status = VideoUriStatus.STATUS_REDIRECTED;
        }
    }

    public final VideoSource copyFrom(VideoSource src) {
        context = src.context;
        playerType = src.playerType;
        sourceUri = src.sourceUri;
        currentUri = src.currentUri;
        userAgent = src.userAgent;
        status = src.status;
        videoType = src.videoType;
        httpStatus = src.httpStatus;
        // The headers map is shared, not copied, so changes through one object show in the other.
        headers = src.headers;
        return this;
    }

    public final VideoSource copy() {
        return new VideoSource(this);
    }

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder(256);
        String url = sourceUri == null ? "" : sourceUri.toString();

        // Prints current <- source when a redirect changed the URI, then appends the cookie and
        // user agent when they are non-empty.
        if (url.length() > 0 && currentUri != null) {
            if (sourceUri.equals(currentUri)) {
                str.append(url);
            } else {
                str.append(currentUri.toString())
                        .append(" <- ")
                        .append(url);
            }
        } else {
            str.append(url);
        }
        String cookies = getCookie2();
        if (cookies != null && cookies.length() > 0) {
            str.append(", Cookie: ").append(cookies);
        }
        if (userAgent != null && userAgent.length() > 0) {
            str.append(", User-Agent: ").append(userAgent);
        }
        return str.toString();
    }

    public final String getVideoType() {
        new StringBuilder("getVideoType ").append(videoType);
        return videoType;
    }

    public final void appendHttpStatus(int code) {
        new StringBuilder("setHttpStatusCode code=").append(code).append(", ").append(httpStatus);
        final String codeText = String.valueOf(code);
        // Codes build a dotted chain, so 302 followed by 200 gives 302.200.
        if (httpStatus == null) {
            httpStatus = codeText;
        } else {
            httpStatus += "." + codeText;
        }
    }

    public final String getHttpStatus() {
        new StringBuilder("getHttpStatus ").append(httpStatus);
        return httpStatus;
    }

    public final void appendExceptionName(String aclExceptionName) {
        final String ex = "Exception";
        // Takes the simple name before Exception, so java.net.SocketTimeoutException yields
        // SocketTimeout. With no Exception in the text, or no dot before it as in IOException, the
        // name is null, and that adds the text null when a status already exists.
        int i = aclExceptionName.indexOf(ex);
        if (i != -1) {
            i = aclExceptionName.lastIndexOf(".", i);
        }
        final String exceptionName = i == -1 ? null : aclExceptionName.substring(i+1, aclExceptionName.indexOf(ex));
        if (httpStatus == null) {
            httpStatus = exceptionName;
        } else {
            httpStatus += "." + exceptionName;
        }
    }
}
