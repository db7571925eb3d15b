/*
 * Builds the ordered lists of message ids: a fixed common set, a base set that adds 1002, and a
 * startup set that also adds 1006 and 1004.
 */
package com.uc.browser.download.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MessageIds
{
    public static List getStartupMessageIds()
    {
        ArrayList list = getBaseMessageIds();
        list.add(Integer.valueOf(1006));
        list.add(Integer.valueOf(1004));
        return list;
    }

    public static ArrayList getBaseMessageIds()
    {
        ArrayList list = new ArrayList(8);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // anything is added. The startup list ends up as 1003, 1007, 1009, 1010, 1002, 1006, 1004.
        list.addAll(getCommonMessageIds());
        list.add(Integer.valueOf(1002));
        return list;
    }

    public static List getCommonMessageIds()
    {
        List pendingMsg = Arrays.asList(new Integer[] {
    	1003,
    	1007,
    	1009,
    	1010
        });

        return pendingMsg;
    }
}
