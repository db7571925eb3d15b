/*
 * Pairs a snapshot of cached app items with a backtick-separated id list and a preset flag, and
 * converts that list to numbers. For example, "12`7`30" becomes [12, 7, 30], and an empty or null
 * list gives null.
 */
package com.uc.browser.appcenter;

import android.text.TextUtils;

import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;

public final class AppIdBatch {
    String idList;
    ArrayList items = new ArrayList();
    boolean presetFlag = false;

    public final int[] parseIds() {
        int[] result = null;
        if (!TextUtils.isEmpty(this.idList)) {
            String[] tokens = this.idList.split("`");
            if (tokens != null) {
                try {
                    if (tokens.length > 0) {
                        result = new int[tokens.length];
                        for (int i = 0; i < tokens.length; i++) {
                            String tok = tokens[i];
                            if (tok != null) {
                                result[i] = Integer.parseInt(tok);
                            }
                        }
                    }
                } catch (NumberFormatException ex) {
                    ErrorReporter.report();
                }
            }
        }
        return result;
    }
}
