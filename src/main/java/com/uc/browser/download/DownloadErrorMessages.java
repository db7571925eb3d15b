/*
 * Turns download error codes into localized messages and builds an encoded problem-report payload
 * for a task. getErrorMessage looks the code up in a static table and falls back to a default
 * string id. buildReportUrl fills a JSON-like template with the task URI and a description string,
 * then URL-encodes the result.
 */
package com.uc.browser.download;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.net.URLEncoder;
import java.util.Hashtable;

public final class DownloadErrorMessages {
    /**
     * Filled once in the static block below: keys are error code strings and values are ids passed
     * to ThemeResources.getString.
     */
    private static final Hashtable errorCodeMap;

    static {
        Hashtable hashtable = new Hashtable();
        errorCodeMap = hashtable;
        hashtable.put("de701", 501);
    }

    public static String getErrorMessage(String str) {
        Number number = (Number) errorCodeMap.get(str);
        // A code not in the table falls back to id 535; for example "de701" yields id 501 and any
        // other code yields 535.
        int intValue = number != null ? number.intValue() : 535;
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(intValue);
    }

    public static String buildReportUrl(DownloadTaskData task) {
        String str = "{radioId:'radio_Problem',desc:'#DESC#',url:'#URL#'}";
        // A missing task or an empty download_taskuri returns null before any template work is
        // done.
        if (task == null || StringUtils2.isEmpty(task.getString("download_taskuri"))) {
            return null;
        }
        String replace = str.replace("#URL#", task.getString("download_taskuri"));
        ThemeManager.getInstance().getTheme();
        String replace2 = replace.replace("#DESC#", ThemeResources.getString(2642));
        try {
            // URLEncoder encodes spaces as '+', so they are rewritten as %20; the template's
            // braces, quotes and colons are percent-encoded as well. If encoding throws, the error
            // is reported and null is returned.
            return URLEncoder.encode(replace2, "utf-8").replaceAll("\\+", "%20");
        } catch (Throwable th) {
            ErrorReporter.onCaughtException();
            return null;
        }
    }
}
