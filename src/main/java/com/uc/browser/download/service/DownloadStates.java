/*
 * Classifies raw integer download states with fixed switch tables.
 */
package com.uc.browser.download.service;

import java.util.ArrayList;
import java.util.List;

public final class DownloadStates
{
    public static boolean isActiveState(int state)
    {
	// Any value other than 1 or 3 counts as active: for example, 2 returns true and 3 returns
	// false.
	switch (state)
	{
	    case 1:
	    case 3:
		return false;
	}
	return true;
    }

    public static boolean isRunnableState(int state)
    {
	// Refuses 1 through 4 only, so 0, 5 or a negative value count as runnable.
	switch (state)
	{
	    case 1:
	    case 2:
	    case 3:
	    case 4:
		return false;
	}
	return true;
    }

    public static boolean isInitialState(int state)
    {
        switch (state)
	{
	    // Matches isNewState exactly: both are true only for 0, the single value getInitialStates
	    // lists.
	    case 0:
		return true;
	}
        return false;
    }

    public static boolean isNewState(int state)
    {
	switch (state)
        {
	    case 0:
		return true;
	}
	return false;
    }

    public static List getInitialStates()
    {
        ArrayList list = new ArrayList();
        list.add(Integer.valueOf(0));
        return list;
    }

    /**
     * Groups whose tasks run without a notification (those isRunnableState refuses) keep running
     * in the background when the browser leaves.
     */
    public static boolean isBackgroundState(int state)
    {
        // For example, state 3 is not runnable, so this returns true; state 0 returns false.
        return !isRunnableState(state);
    }
}
