/*
 * Matches when the first string contains any element of a HashSet or List of strings as a
 * substring. For example, the set {"video"} and "m.video.com" give true. Any other container type
 * gives false, and an empty-string element matches every input.
 */
package com.uc.filter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class ListContainsMatcher implements FilterMatcher {
    ListContainsMatcher() {
    }

    @Override
    public final boolean matches(Object obj, String... strArr) {
        if (obj instanceof HashSet) {
            Iterator it = ((HashSet) obj).iterator();
            while (it.hasNext()) {
                String ref = (String) it.next();
                // Only strArr[0] is tested; further arguments are ignored.
                if (strArr[0].contains(ref)) {
                    return true;
                }
            }
        }
        if (obj instanceof List) {
            Iterator it2 = ((List) obj).iterator();
            while (it2.hasNext()) {
                String ref2 = (String) it2.next();
                if (strArr[0].contains(ref2)) {
                    return true;
                }
            }
        }
        return false;
    }
}
