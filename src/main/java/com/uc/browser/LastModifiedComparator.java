/*
 * Orders files by last-modified time, oldest first. Equal times compare as 0.
 */
package com.uc.browser;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
    LastModifiedComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return file.lastModified() > file2.lastModified() ? 1 : file.lastModified() < file2.lastModified() ? -1 : 0;
    }
}
