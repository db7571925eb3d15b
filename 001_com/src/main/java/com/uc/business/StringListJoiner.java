package com.uc.business;

import com.uc.cache.Label2;
import com.uc.cache.LabelList;

/** Joins a parameter's string list (a LabelList) into one setting value. */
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
            String label = o == null ? null : ((Label2) o).getLabel();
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
}
