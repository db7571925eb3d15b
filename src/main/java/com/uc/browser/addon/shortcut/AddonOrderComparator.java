/*
 * Sorts addon entries by install time, oldest first, for ShortcutModel's lists; it never reads the
 * model it is given.
 */
package com.uc.browser.addon.shortcut;

import com.uc.addon.engine.AddonEntry;

import java.util.Comparator;

final class AddonOrderComparator
    implements Comparator
{

    AddonOrderComparator(ShortcutModel shortcutmodel)
    {
        model = shortcutmodel;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        int i = 0;
        AddonEntry addonentry = (AddonEntry)obj;
        AddonEntry addonentry1 = (AddonEntry)obj1;
        if(addonentry != null && addonentry1 != null)
        {
            // A null on either side gives 0. Otherwise only the sign of the long difference is
            // kept, so 500 against 200 gives 300 and thus 1, with no int cast of the difference.
            long l = ShortcutModel.getInstallTime(addonentry) - ShortcutModel.getInstallTime(addonentry1);
            if(l > 0L)
                i = 1;
            else
            if(l < 0L)
                i = -1;
        }
        return i;
    }

    final ShortcutModel model;
}
