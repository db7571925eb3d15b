/*
 * Fills a HashSet from a comma-separated string in params[0], storing each non-blank item
 * lowercased and trimmed, so " A.com, ,b " yields {"a.com", "b"}.
 */
package com.uc.filter;

import java.util.HashSet;

final class CommaListFiller implements ListFiller {
    CommaListFiller() {
    }

    @Override
    public final void fill(Object t, String[] params) {
        // The container must be a HashSet, or the cast throws; duplicates collapse in the set.
        HashSet set = (HashSet) t;
        String[] items = params[0].split("\\,");
        int i = 0;
        int size = items.length;
        while (i < size) {
            String str = items[i];
            if (str != null && str.trim().length() > 0) {
                set.add(str.toLowerCase().trim());
            }
            i++;
        }
    }
}
