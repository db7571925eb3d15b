/*
 * Orders files by last-modified time, oldest first.
 */
package com.uc.browser.mediacache;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator
{
    public final int compare(final Object lhs, final Object rhs)
    {
        // Returning only the sign of the long difference avoids the overflow that casting it to
        // int could cause.
        long result = ((File)lhs).lastModified() - ((File)rhs).lastModified();
        if (result > 0)
        {
            return 1;
        }
        else if (result == 0)
        {
            return 0;
        }
        return -1;
    }
}
