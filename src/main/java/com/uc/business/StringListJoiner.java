package com.uc.business;

import android.os.Build;

import com.uc.cache.Article;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.cache.Link;
import com.uc.common.serial.quake.ByteString;
import com.uc.param.sync.UcParamManager;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Joins a parameter's string list (a LabelList) into one setting value; and gives business
 * requests the client's common parameters (sn, dn) and base and device info.
 */
public final class StringListJoiner {
    private StringListJoiner() {
    }

    /**
     * The labels in order, separator between them; null for a null list. With skipEmpty, null
     * and empty labels are left out; otherwise they stand as empty strings.
     */
    public static String join(LabelList list, String separator, boolean skipEmpty) {
        if (list == null || list.labels == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object o : list.labels) {
            String label = o == null ? null : ((PriorityLabel) o).getLabel();
            if (skipEmpty && (label == null || label.length() == 0)) {
                continue;
            }
            if (!first) {
                sb.append(separator);
            }
            sb.append(label == null ? "" : label);
            first = false;
        }
        return sb.toString();
    }

    /** The common parameters every business request carries: the client's sn and dn. */
    static final String[] COMMON_PARAMS = {"sn", "dn"};

    /**
     * Adds the common parameters that are set: into the query of the request's url ("req_url")
     * when inUrl, else as the request's own parameters.
     */
    public static void configure(BusinessRequestBase request, boolean inUrl) {
        if (request == null) {
            return;
        }
        StringBuilder url = inUrl && request.getExtra(BusinessRequestBase.KEY_URL) != null
                ? new StringBuilder(request.getExtra(BusinessRequestBase.KEY_URL)) : null;
        for (String key : COMMON_PARAMS) {
            String value = UcParamManager.getInstance().getParam(key);
            if (value == null || value.length() == 0) {
                continue;
            }
            if (url == null) {
                request.setParam(key, value);
                continue;
            }
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=');
            try {
                url.append(URLEncoder.encode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                url.append(value);
            }
        }
        if (url != null) {
            request.setParam(BusinessRequestBase.KEY_URL, url.toString());
        }
    }

    public static void addCommonParams(BusinessRequestBase request, boolean inUrl) {
        configure(request, inUrl);
    }

    /** Base info: title sn, subtitle dn, summary the language. */
    public static void fillBaseInfo(Link info) {
        info.title = bytes(UcParamManager.getInstance().getParam("sn"));
        info.subtitle = bytes(UcParamManager.getInstance().getParam("dn"));
        info.summary = bytes(Locale.getDefault().toString());
    }

    /**
     * Device info, its seven required fields: model, brand, Android release, SDK level,
     * manufacturer, language, platform.
     */
    public static void fillDeviceInfo(Article info) {
        info.headline = bytes(Build.MODEL);
        info.author = bytes(Build.BRAND);
        info.source = bytes(Build.VERSION.RELEASE);
        info.date = bytes(String.valueOf(Build.VERSION.SDK_INT));
        info.tags = bytes(Build.MANUFACTURER);
        info.category = bytes(Locale.getDefault().toString());
        info.coverUrl = bytes("android");
    }

    private static ByteString bytes(String s) {
        return ByteString.fromString(s == null ? "" : s);
    }
}
