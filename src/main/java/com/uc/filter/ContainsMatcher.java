/*
 * Matches when the lowercased, trimmed value contains any set item with its asterisks removed. For
 * example, item "*droid*" matches " Android 9", and an item of only asterisks matches any value.
 */
package com.uc.filter;

import java.util.HashSet;

final class ContainsMatcher implements FilterMatcher {
    @Override
    public final boolean matches (Object hashSet, String[] value) {
        HashSet<String> items = (HashSet<String>)hashSet;
        boolean matched = false;
        String val = value[0].toLowerCase().trim();
        for (String os : items) {
            if (val.contains(new String(os).replace("*", ""))) {
                matched = true;
                break;
            }
        }
        return matched;
    }
}
