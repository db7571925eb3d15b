/*
 * Same ordering as TaskGroupComparator without the screen key. Rowed items come before row -1
 * items; rowed items compare by row then column, and row -1 items by widget id. Nulls sort first.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.launcher.model.LauncherItem;

import java.util.Comparator;

public final class TaskOrderComparator implements Comparator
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
        // Example: row 1 column 3 against row 1 column 0 returns 1, and a row -1 item against a
        // row 0 item returns 1.
        if(item1.row == -1 && item2.row == -1)
        {
            result = item1.widgetId - item2.widgetId;
        } else
        if(item1.row != -1 && item2.row == -1)
        {
            result = -1;
        } else
        if(item1.row == -1)
        {
            result = 1;
        } else
        if(item1.row < item2.row)
        {
            result = -1;
        } else
        if(item1.row == item2.row)
        {
            if(item1.column < item2.column)
                result = -1;
            else
            if(item1.column == item2.column)
                result = 0;
            else
                result = 1;
        } else
        {
            result = 1;
        }
        return result;
    }
}
