/*
 * Orders launcher items by screen first. Within a screen, items with a row come before items whose
 * row is -1; rowed items sort by row then column, and row -1 items by widget id. Null items sort
 * first.
 */
package com.uc.browser.cloudsync;

import com.uc.browser.launcher.model.LauncherItem;

import java.util.Comparator;

public final class TaskGroupComparator implements Comparator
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
        // Example: screen 0 row 5 sorts before screen 1 row 0, because screen decides first.
        if(item1.screen < item2.screen)
        {
            result = -1;
        } else
        if(item1.screen == item2.screen)
        {
            if(item1.row == -1 && item2.row == -1)
            {
                // The result's sign follows the id difference; example: ids 7 and 3 give 4, so id
                // 7 sorts after id 3.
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
        } else
        {
            result = 1;
        }
        return result;
    }
}
