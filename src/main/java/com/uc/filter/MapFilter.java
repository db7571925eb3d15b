/*
 * Filter whose entries map a key to every item added for it, loaded and queried with "key;item"
 * strings that are lowercased and trimmed first.
 */
package com.uc.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapFilter extends BaseFilter {

    public MapFilter(int result) {
        super(result);
    }

    @Override
    public final int getState(String value) {
        String[] values = new String(value.toLowerCase().trim()).split(";");

        if (values.length != 2) {
            return MatchResult.NO_MATCH;
        }

        for (Map.Entry<String,List<String>> entry : ((Map<String,List<String>>) entries).entrySet()) {
            // Returns on the first entry whose key occurs in the first part and for which
            // ListContainsMatcher accepts the entry's list and the second part.
            if (values[0].contains(entry.getKey()) && (new ListContainsMatcher()).matches(entry.getValue(), values[1])) {
                return this.matchValue;
            }
        }

        return MatchResult.NO_MATCH;
    }

    @Override
    public final void setValue(String value) {
        String[] values = new String(value.toLowerCase().trim()).split(";");

        if (values.length != 2) {
            return;
        }

        // Example: "Host;A" then "host;b" give host→[a, b]. Duplicates are kept, and input without
        // exactly two ';' parts is ignored.
        List<String> valList = (List<String>) this.entries.get(values[0]);
        if (valList == null) {
            valList = new ArrayList<String>();
            this.entries.put(values[0], valList);
        }
        valList.add(values[1]);
    }
}
