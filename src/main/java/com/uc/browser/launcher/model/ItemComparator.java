/*
 * Orders launcher items by ascending sequence, for sorting folder children.
 */
package com.uc.browser.launcher.model;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    final DefaultLauncherModel model;
    
    public ItemComparator(DefaultLauncherModel model) {
        this.model = model;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        LauncherItem item1 = (LauncherItem)obj1;
        LauncherItem item2 = (LauncherItem)obj2;
        
        // Nulls sort before any item, and equal sequences compare as 0, so a sort with
        // Collections.sort keeps those items in their previous relative order.
        if (item1 == null && item2 == null) {
            return 0;
        } else if (item1 == null) {
            return -1;
        } else if (item2 == null) {
            return 1;
        }
        
        if (item1.sequence < item2.sequence) {
                return -1;
        } else if (item1.sequence == item2.sequence) {
            return 0;
        } else {
            return 1;
        }
    }
}
