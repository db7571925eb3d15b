/*
 * Holds one parsed external request and provides factories that build it from url, search and
 * buffer intents. type tells the receiver what to do, and url carries the address, the search
 * query or the decoded buffer. flags holds window-policy bits set by parseFlags from a policy
 * string. extras and objectExtras hold named values per request type, and extraKeys and
 * extraValues are parallel lists used by share requests. extractUrl turns a data URI into a url
 * string.
 */
package com.uc.browser.ai;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public final class IntentRequest {
    public byte type;
    public String url;
    /**
     * Defaults to 1, the new-window bit, which parseFlags also falls back to when it finds no
     * known token.
     */
    private int flags = 1;
    public int requestSource = 0;
    String sourceId;
    public boolean external = false;
    /** Whether the request opens a page in the main frame; the web window host reads it. */
    public boolean isMainFrame = false;
    public ArrayList extraKeys = new ArrayList();
    public ArrayList extraValues = new ArrayList();
    public HashMap extras = new HashMap();
    public HashMap objectExtras = new HashMap();

    public final boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Each pass finds the first known token in this fixed order, sets its bit and removes every
     * occurrence of it, looping until no known token remains. For example,
     * "UCM_NO_NEED_BACK;UCM_NEW_WINDOW;" gives 0x9. Unknown text is ignored, and a null or
     * token-free policy ends with flags 1.
     */
    public final void parseFlags(String sFlags) {
        this.flags = 0;
        String _sFlags = sFlags;
        while (_sFlags != null) {
            if (_sFlags.contains("UCM_NEW_WINDOW")) {
                this.flags |= 0x00000001;
                _sFlags = _sFlags.replace("UCM_NEW_WINDOW", "");
            } else if (_sFlags.contains("UCM_SWITCH_EXIST")) {
                this.flags |= 0x00000002;
                _sFlags = _sFlags.replace("UCM_SWITCH_EXIST", "");
            } else if (_sFlags.contains("UCM_ONE_WINDOW")) {
                this.flags |= 0x00000004;
                _sFlags = _sFlags.replace("UCM_ONE_WINDOW", "");
            } else if (_sFlags.contains("UCM_NO_NEED_BACK")) {
                this.flags |= 0x00000008;
                _sFlags = _sFlags.replace("UCM_NO_NEED_BACK", "");
            } else if (_sFlags.contains("UCM_WEBAPP_FULLSCREEN")) {
                this.flags |= 0x00000010;
                _sFlags = _sFlags.replace("UCM_WEBAPP_FULLSCREEN", "");
            } else if (_sFlags.contains("UCM_CURRENT_WINDOW")) {
                this.flags |= 0x00000020;
                _sFlags = _sFlags.replace("UCM_CURRENT_WINDOW", "");
            } else if (_sFlags.contains("UCM_REUSE_WHEN_MAX")) {
                this.flags |= 0x00000040;
                _sFlags = _sFlags.replace("UCM_REUSE_WHEN_MAX", "");
            } else {
                break;
            }
        }

        this.flags = (this.flags == 0 ? 1 : this.flags);
    }

    /**
     * Takes the url from the data URI, then the openurl extra, then the second load-url extra, and
     * strips the dt_loadurl marker. It returns null when none of them yields a string.
     * Percent-encoded http(s) prefixes are decoded. Other non-http values are decoded when
     * possible and kept raw if decoding throws.
     */
    public static IntentRequest fromUrlIntent(Intent intent) {
        IntentRequest reqUrl = new IntentRequest();
        reqUrl.type = 0;
        reqUrl.external = true;

        String url = extractUrl(intent.getData());
        if (url == null || url.length() <= 0) {
            url = intent.getStringExtra("openurl");
        }
        if (url == null || url.length() <= 0) {
            url = intent.getStringExtra("UC_LOADURL");
        }
        if (url != null && url.length() > 0) {
            url = url.replace("ext:dt_loadurl/", "");
        }
        if (url == null) {
            return null;
        }

        if (url.toLowerCase().startsWith("http%3a%2f%2f") || url.toLowerCase().startsWith("https%3a%2f%2f")) {
            reqUrl.url = URLDecoder.decode(url);
        } else if (url.toLowerCase().startsWith("http")) {
            reqUrl.url = url;
        } else {
            try {
                reqUrl.url = URLDecoder.decode(url);
            } catch (IllegalArgumentException e) {
                reqUrl.url = url;
            }
        }
        reqUrl.parseFlags(intent.getStringExtra("policy"));

        reqUrl.sourceId = intent.getStringExtra("pd");

        reqUrl.requestSource = intent.getIntExtra("rqsrc", 0);
        String url1 = reqUrl.url.trim();
        if ("ext:barcode".equalsIgnoreCase(url1) || "about:blank".equalsIgnoreCase(url1)) {
            reqUrl.external = true;
        }
        return reqUrl;
    }

    /**
     * Takes the query from query, then websearch, then the third search key, and only that last
     * key is UTF-8 decoded. The result is stored in url and stays null when no key is present.
     */
    public static IntentRequest fromSearchIntent(Intent intent) {
        IntentRequest reqSearch = new IntentRequest();
        reqSearch.type = 1;

        String key = intent.getStringExtra("query");
        if (key == null || key.length() <= 0) {
            key = intent.getStringExtra("websearch");
        }
        if (key == null || key.length() <= 0) {
            key = intent.getStringExtra("UC_WEBSEARCH");
            try {
                key = key == null ? null : URLDecoder.decode(key, "utf-8");
            } catch (UnsupportedEncodingException ex) {
                ErrorReporter.reportError();
            }
        }

        if (key != null && key.startsWith("ext:dt_search/")) {
            key = key.replace("ext:dt_search/", "");
        }

        reqSearch.url = key;
        reqSearch.parseFlags(intent.getStringExtra("policy"));

        reqSearch.sourceId = intent.getStringExtra("pd");

        reqSearch.requestSource = intent.getIntExtra("rqsrc", 0);

        return reqSearch;
    }

    /**
     * When buffer bytes are present, the url is decoded natively from them and the type stays 3.
     * When no bytes are present, the request becomes a plain type 0 url request, read from openurl
     * or the fallback key with the dt_xhtml_page marker removed.
     */
    public static IntentRequest fromBufferIntent(Intent intent) {
        IntentRequest reqBuffer = new IntentRequest();
        reqBuffer.type = 3;

        byte[] data = intent.getByteArrayExtra("loadbuffer");
        if (data == null || data.length <= 0) {
            data = intent.getByteArrayExtra("UC_LOADBUFFER");
        }
        if (data != null) {
            reqBuffer.url = SystemHelper.getInstance().nativeDecodeUCNewsPbData(data);
        } else {
            reqBuffer.type = 0;
            String url = intent.getStringExtra("openurl");
            if (url == null || url.length() <= 0) {
                url = intent.getStringExtra("UC_LOADURL");
            }
            if (url != null && url.length() > 0) {
                url = url.replace("ext:dt_xhtml_page/", "");
            }
            reqBuffer.url = url;
        }
        reqBuffer.parseFlags(intent.getStringExtra("policy"));
        reqBuffer.sourceId = intent.getStringExtra("pd");
        return reqBuffer;
    }

    public static String extractUrl(Uri uri) {
        String url = "";
        boolean failure = false;
        if (uri != null && uri.toString() != null) {
            String scheme = uri.getScheme();
            if (scheme.equalsIgnoreCase("ucweb")) {
                // the scheme specific part carries "source|url"
                String tmp = uri.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(tmp) && tmp.indexOf("//|") >= 0) {
                    tmp = tmp.substring(3);
                } else if (!TextUtils.isEmpty(tmp) && tmp.indexOf("|") <= 20) {
                    tmp = tmp.substring(2);
                }
                if (!TextUtils.isEmpty(tmp) && tmp.indexOf("|") > 0) {
                    String source = tmp.substring(0, tmp.indexOf("|"));
                    if (source.length() > 0 && source.length() < 20) {
                        url = tmp.substring(source.length() + 1);
                        new StringBuilder("source:").append(source).append("url:").append(url);
                        if (!TextUtils.isEmpty(url)) {
                            StatsModel.addCustomStats("scheme_" + source);
                        } else {
                            failure = true;
                        }
                    } else {
                        failure = true;
                    }
                } else {
                    failure = true;
                }
                if (failure == true) {
                    url = tmp;
                }
            } else {
                url = uri.toString();
            }
        }
        return url;
    }
}
