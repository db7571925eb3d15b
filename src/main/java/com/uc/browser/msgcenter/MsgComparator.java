/*
 * Orders MsgItem objects for MsgCenter's lists. Primary-kind items come before all others, and
 * items of the same kind are ordered by title with a Collator for Locale.CHINA.
 */
package com.uc.browser.msgcenter;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.UCAssert;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class MsgComparator implements Comparator {
    private MsgComparator() {
    }

    MsgComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MsgItem msgItem = (MsgItem) obj;
        MsgItem msgItem2 = (MsgItem) obj2;
        int i = 0;
        try {
            // Two different kinds where neither is primary trip an assertion and compare as equal.
            if (msgItem.kind != msgItem2.kind) {
                if (ItemKind.KIND_PRIMARY == msgItem.kind) {
                    return -1;
                }
                if (ItemKind.KIND_PRIMARY == msgItem2.kind) {
                    return 1;
                }
                UCAssert.fail("ComparatorList fail.");
                return 0;
            }
            String str = msgItem.title;
            String str2 = msgItem2.title;
            Locale locale = Locale.CHINA;
            // A new Collator is fetched on each comparison. A null title reaches the catch below.
            Collator instance = Collator.getInstance(locale);

            int compare = instance.compare((Object) str, (Object) str2);
            return compare;
        } catch (Exception e) {
            ErrorReporter.reportError();
            return i;
        }
    }
}
