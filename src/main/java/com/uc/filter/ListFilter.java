/*
 * Filter whose entries map a key to a list of allowed items, loaded from "key|a`b" rules and
 * queried with "text&item" strings.
 */
package com.uc.filter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListFilter extends BaseFilter {

    public ListFilter(int result) {
        super(result);
    }

    @Override
    public final int getState(String value) {
        String[] values = value.split("&");

        Set<Map.Entry<String,List<String>>> entrySet = entries.entrySet();

        // Input that does not split into exactly two parts on '&' never matches. The key test on
        // the first part is a case-sensitive substring check against keys stored in lower case.
        if (values.length != 2) {
            return MatchResult.NO_MATCH;
        }

        // Example: with foo→[a, b], "myfoo&B" matches because "myfoo" contains "foo" and "B"
        // equals "b" ignoring case. A key with an empty list, or a second part of "*", matches any
        // item.
        for (Map.Entry<String,List<String>> entry : entrySet) {
            if (values[0].contains(entry.getKey())) {
                if (entry.getValue().size() != 0 && !values[1].equals("*")) {
                    for (String item : entry.getValue()) {
                        if (values[1].equalsIgnoreCase(item)) {
                            return this.matchValue;
                        }
                    }
                } else {
                    return this.matchValue;
                }
            }
        }

        return MatchResult.NO_MATCH;
    }

    @Override
    public final void setValue(String value) {
        // Example: "Foo|A`B,bar|*" stores foo→[a, b] and bar→[]. Rules without exactly one '|' are
        // skipped, and a repeated key replaces the earlier list.
        String[] patternList = value.toLowerCase().trim().split(",");
        for (String _value : patternList) {
            String[] values = _value.split("\\|");

            if (values.length != 2) {
                continue;
            }

            String[] patterns = new String[0];
            if (values[1].compareToIgnoreCase("*") != 0)
            {
                patterns = values[1].split("`");
            }
            if (patterns != null) {
                entries.put(values[0], Arrays.asList(patterns));
            }
        }
    }
}
