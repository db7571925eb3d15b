package com.uc.util.assistant;

import com.uc.param.sync.UcParamManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Builds request parameters from tag strings; each tag is sent as tag=value, the value being the
 * client parameter stored under that tag.
 */
public final class RequestParams {
    private RequestParams() {
    }

    /** True when the url already carries a query part. */
    public static boolean hasQuery(String url) {
        return url != null && url.indexOf('?') >= 0;
    }

    /**
     * Appends tag=value for each key to prefix. A non-empty prefix is joined with "&" when it
     * already has a query, else with "?"; an empty prefix gives a bare body such as "dn=1&sn=2".
     */
    public static String buildQuery(String prefix, ArrayList keys, boolean hasQuery) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        boolean first = true;
        if (keys != null) {
            for (Object key : keys) {
                if (key == null) {
                    continue;
                }
                String tag = key.toString();
                if (sb.length() > 0) {
                    sb.append(first && !hasQuery ? '?' : '&');
                }
                first = false;
                String value = UcParamManager.getInstance().getParam(tag);
                sb.append(encode(tag)).append('=').append(encode(value == null ? "" : value));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
