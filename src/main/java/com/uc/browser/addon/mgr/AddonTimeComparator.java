/*
 * Sorts addon items newest first by their timestamp.
 */
package com.uc.browser.addon.mgr;

import java.util.Comparator;

final class AddonTimeComparator implements Comparator {
    final AddonManagerWindow window;

    AddonTimeComparator(AddonManagerWindow addonManagerWindow) {
        this.window = addonManagerWindow;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AddonItem addonItem = (AddonItem) obj;
        AddonItem addonItem2 = (AddonItem) obj2;
        // Example: timestamps 200 and 100 give -1, so the item stamped 200 sorts first; equal
        // timestamps give 0.
        return addonItem.timeStamp > addonItem2.timeStamp ? -1 : addonItem.timeStamp < addonItem2.timeStamp ? 1 : 0;
    }
}
