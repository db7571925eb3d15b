/*
 * Sorts delayed tasks by due time in descending order; TaskQueue depends on this because it walks
 * its list from the tail.
 */
package com.uc.browser.mediacache;

import java.util.Comparator;

final class TaskTimeComparator implements Comparator
{
    public final int compare(final Object task1O, final Object task2O)
    {
        //highest delayed tasks first
        DelayedTask task1 = (DelayedTask)task1O;
        DelayedTask task2 = (DelayedTask)task2O;
        // Equal due times compare as 0, which leaves their order to the stable sort.
        if (task1.delayMillis > task2.delayMillis)
        {
            return -1;
        }
        else if (task1.delayMillis < task2.delayMillis)
        {
            return 1;
        }
        return 0;
    }
}
