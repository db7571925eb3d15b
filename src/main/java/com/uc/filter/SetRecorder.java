/*
 * Splits a value on '*' and adds each non-blank piece, lowercased and trimmed, to the set;
 * "*Abc*def" adds abc and def.
 */
package com.uc.filter;

import java.util.HashSet;

final class SetRecorder implements ListFiller {
    @Override
    public final void fill(Object set, String[] value) {
        HashSet<String> items = (HashSet<String>)set;
        for (String val : value[0].split("\\*"))
        {
            if (val == null || val.trim().length() <= 0) {
                continue;
            }
            items.add(val.toLowerCase().trim());
        }
    }
}
