/*
 * Rewrites the header map of an outgoing request in place, driven by WebSettings switches and by
 * state kept in one shared instance. rewriteHeaders first works out three per-URL strip flags,
 * then replaces User-Agent and, depending on those flags, removes or resets several headers. It
 * may swap Referer for a random entry from the list given to setConfig. Last, it cuts the
 * parameters named in uc_param_str out of a Referer whose host contains a keyword given to
 * setHostKeywords. setConfig and setHostKeywords fill that state, and rewriteHeaders only reads
 * it.
 */
package com.MelvaLor.business.headers;

import android.net.ParseException;
import android.webkit.URLUtil;

import com.MelvaLor.Network.ParsedUrl;
import com.MelvaLor.webkit.WebSettings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public final class HucHeaderFilter {
    /**
     * Created lazily by getInstance; every caller shares this one object.
     */
    private static HucHeaderFilter instance = null;
    /**
     * Comma-joined clearhuclist values from setConfig; getConfig hands this string out once and
     * resets it to null.
     */
    private String clearHucList = null;
    /**
     * Every clearhuclist value ever added; it is never cleared, so a value read out once through
     * getConfig is not appended again.
     */
    private HashSet hucSet = new HashSet();
    /**
     * Trimmed Referer candidates from the last RefererList setConfig; getConfig picks one at
     * random.
     */
    private Vector refererList = new Vector();
    /**
     * Lowercased keywords, each longer than one character, matched as substrings of the Referer
     * host.
     */
    private HashSet hostKeywords = new HashSet();

    private HucHeaderFilter() {
    }

    /**
     * Does nothing unless url and headers are non-null and the EnableHUC switch is on; a result of
     * 0 from isResourceAccessible is what turns each strip flag on.
     */
    public final synchronized void rewriteHeaders(String url, int resourceType,
            Map headers) {
        if (url == null
                || headers == null
                || WebSettings.getInstance() == null
                || !WebSettings.getInstance().getBoolValue(
                        "EnableHUC"))
            return;
        
        boolean stripHuc = WebSettings.getInstance().isResourceAccessible(
                "ResHUCSwitch1", url) == 0;
        boolean stripXua = WebSettings.getInstance().isResourceAccessible(
                "ResHUCSwitch1XUA", url) == 0;
        boolean stripReferer = false;
        
        // Referer replacement is considered only for resource type 0 with a non-empty Referer; the
        // lookup key joins the request URL and the referer host with ';', e.g. url + ";" + host.
        if (resourceType == 0
                && headers.containsKey("Referer")
                && ((String) headers.get("Referer"))
                        .length() > 0) {
            String referer = (String) headers
                    .get("Referer");
            // The fragment is stripped before parsing; a ParseException leaves stripReferer false
            // and the Referer untouched here.
            if (referer != null && URLUtil.isNetworkUrl(referer)) {
                String refererNoAnchor = URLUtil.stripAnchor(referer);
                try {
                    ParsedUrl parsedReferer = new ParsedUrl(refererNoAnchor);
                    if (parsedReferer.host != null && parsedReferer.host.length() > 0) {
                        StringBuilder tmp = new StringBuilder();
                        tmp.append(url).append(';').append(parsedReferer.host);
                        stripReferer = WebSettings.getInstance()
                                .isResourceAccessible(
                                        "ResHUCRefer",
                                        tmp.toString()) == 0;
                    }
                } catch (ParseException e) {
                    // Malformed referer; skip referer strip check
                }
            }
        }
        
        // User-Agent is replaced on every request that passes the first check, whatever the strip
        // flags say; the URL is passed as both arguments.
        headers.remove("User-Agent");
        headers.put("User-Agent", WebSettings
                .getInstance().getUserAgent(url, url));
        
        if (stripXua) {
            headers.remove("X-UCBrowser-UA");
        }
        
        if (stripHuc) {
            headers.remove("Win-Open-Url");
            headers.remove("X-Z-Ticket");
            headers.remove("Connection");
            // Accept is rewritten only if the caller already sent one and the resource type is
            // neither 3 nor 4; types 0 and 1 get the first value, every other type gets the
            // second.
            if (headers.containsKey("Accept")
                    && resourceType != 3 && resourceType != 4) {
                headers.remove("Accept");
                if (resourceType == 0 || resourceType == 1) {
                    headers.put(
                            "Accept",
                            "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                } else {
                    headers.put(
                            "Accept",
                            "text/xml,text/html,application/xhtml+xml,image/png,text/plain,*/*;q=0.8");
                }
            }
            // Accept-Language is likewise reset only when already present; the value depends on
            // the UBISiIsInterVersion switch.
            if (headers.containsKey("Accept-Language")) {
                headers.remove("Accept-Language");
                if (WebSettings.getInstance().getBoolValue(
                        "UBISiIsInterVersion")) {
                    headers.put(
                            "Accept-Language",
                            "en-US");
                } else {
                    headers.put(
                            "Accept-Language",
                            "zh-CN, en-US");
                }
            }
        }
        
        // If the list is empty or the random pick is "none", getConfig returns "", so the Referer
        // stays removed.
        if (stripReferer) {
            headers.remove("Referer");
            String refererValue = getConfig("RefererList");
            if (refererValue.length() > 0) {
                headers.put("Referer", refererValue);
            }
        }
        
        // Acts on whatever Referer is left after the steps above, including one just taken from
        // the list; any exception leaves that header as it stands.
        try {
            String currentReferer = (String) headers
                    .get("Referer");
            if (currentReferer != null && currentReferer.length() > 0) {
                ParsedUrl parsedReferer = new ParsedUrl(currentReferer);
                if (parsedReferer.host != null && parsedReferer.host.length() > 0
                        && matchesHostKeyword(parsedReferer.host)) {
                    String restored = restoreUcParamUrl(currentReferer);
                    if (restored.length() > 0) {
                        headers.put("Referer", restored);
                    }
                }
            }
        } catch (Exception e) {
            // Ignore referer processing errors
        }
    }

    /**
     * Null key or value is ignored, and so are keys other than these two. clearhuclist values are
     * appended without duplicates; RefererList replaces the whole list, e.g. "a, none" gives
     * entries "a" and "none".
     */
    public final void setConfig(String key, String value) {
        if (key == null || value == null) {
            return;
        }

        if (key.equals("clearhuclist")) {
            if (!hucSet.contains(value)) {
                if (clearHucList == null) {
                    clearHucList = value;
                } else {
                    clearHucList += "," + value;
                }
                hucSet.add(value);
            }
        } else if (key.equals("RefererList")) {
            refererList.clear();
            String[] refs = value.split(",");
            for (int i = 0; i < refs.length; i++) {
                refererList.add(refs[i].trim());
            }
        }
    }

    /**
     * Reading clearhuclist consumes it, so a second read returns "" until a new value arrives.
     * RefererList returns a uniformly random entry on each call and maps "none" to "".
     */
    public final String getConfig(String key) {
        if (key == null) {
            return "";
        }

        if (key.equals("clearhuclist")) {
            if (clearHucList == null) {
                return "";
            }
            String result = clearHucList;
            clearHucList = null;
            return result;
        }

        if (key.equals("RefererList") && refererList.size() != 0) {
            Random random = new Random();
            int index = random.nextInt(refererList.size());
            String value = (String) refererList.get(index);
            if (value.equals("none")) {
                return "";
            }
            return (String) refererList.get(index);
        }

        return "";
    }

    /**
     * Splits on the literal "^^", lowercases and trims each part, keeps parts longer than one
     * character, and replaces the previous set; "Foo^^ a ^^Bar" yields foo and bar.
     */
    public final void setHostKeywords(String keywords) {
        String[] parts = keywords.split("\\^\\^");
        hostKeywords.clear();
        int i = 0;
        while (i < parts.length) {
            String keyword = parts[i].toLowerCase().trim();
            if (keyword.length() > 1) {
                hostKeywords.add(keyword);
            }
            ++i;
        }
    }

    /**
     * A host containing a keyword anywhere, in any case, matches; an empty keyword set matches
     * nothing.
     */
    private boolean matchesHostKeyword(String host) {
        Iterator it = hostKeywords.iterator();
        String lower = host.toLowerCase();
        while (it.hasNext()) {
            if (lower.indexOf((String) it.next()) != -1) {
                return true;
            }
        }
        return false;
    }

    // Removes the query parameters whose two-letter names are listed in uc_param_str
    private static String restoreUcParamUrl(String url) {
        // Example: "p?uc_param_str=dnfr&dn=1&fr=2&x=3" yields the name string "dnfr". "&dn=1" and
        // then "&fr=2" are cut, giving "p?uc_param_str=dnfr&x=3".
        if (url.indexOf("?") != -1) {
            int start = url.indexOf("uc_param_str=");
            if (start != -1) {
                String ucParamStr = "uc_param_str=";
                int end = findParamEnd(url, start);
                StringBuffer urlBuffer = new StringBuffer(url);
                StringBuffer result = new StringBuffer(url);
                urlBuffer.delete(end, end + (url.length() - end));
                urlBuffer.delete(0, start + ucParamStr.length());
                // Names are taken two characters at a time, and an odd last character is ignored.
                // Only the first occurrence of each name is cut, and only when an '&' precedes it,
                // so a parameter directly after '?' is kept.
                while (urlBuffer.length() > 1) {
                    String param = "&" + urlBuffer.substring(0, 2)
                            + "=";
                    urlBuffer.delete(0, 2);
                    int idx = result.indexOf(param);
                    if (idx != -1) {
                        int pEnd = findParamEnd(result.toString(), idx + 1);
                        result.delete(idx, pEnd);
                    }
                }
                StringBuilder sb = new StringBuilder(
                        "HUCManager.java resumeUcParamStrForUrl ori Url:{")
                        .append(url).append("},result:{")
                        .append(result.toString()).append("}");
                url = result.toString();
            }
        }
        return url;
    }

    /**
     * The end of a parameter is the next '&' at or after start; if there is none, the next '#';
     * otherwise the end of the string.
     */
    private static int findParamEnd(String s, int start) {
        int end = s.indexOf("&", start);
        if (end == -1) {
            end = s.indexOf("#", start);
        }
        if (end == -1) {
            end = s.length();
        }
        return end;
    }
    
    /**
     * Synchronized, so concurrent first calls still get the same instance.
     */
    public static synchronized HucHeaderFilter getInstance() {
        if (instance == null) {
            instance = new HucHeaderFilter();
        }

        return instance;
    }
}
