/*
 * Orders launcher items by group, then by sequence within a group. Null items sort first, and
 * equal pairs return 0.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.launcher.model.LauncherItem;

import java.util.Comparator;

public final class TaskPriorityComparator implements Comparator
{
    public final int compare(Object first, Object second)
    {
        int result = 0;
        LauncherItem item1 = (LauncherItem)first;
        LauncherItem item2 = (LauncherItem)second;
        if(item1 == null && item2 == null)
            return 0;
        if(item1 == null)
            return -1;
        if(item2 == null)
            return 1;
        // Example: group 1 sequence 9 sorts before group 2 sequence 0, because group decides
        // first.
        if(item1.group < item2.group)
            result = -1;
        else
        if(item1.group == item2.group)
            if(item1.sequence < item2.sequence)
                result = -1;
            else
            if(item1.sequence == item2.sequence)
                result = 0;
            else
                result = 1;
        else
            result = 1;
        return result;
    }
}
