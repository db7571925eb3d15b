/*
 * Associates Views, referenced weakly as map keys, with ArrayList values, so a key alone never
 * keeps a View alive.
 */
package com.uc.browser.advfilter;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class AdvFilterViewMap {
    public HashMap entries = new HashMap();

    /**
     * Finds the key whose referent is this same View by identity, removes it and returns its list.
     * Returns null for a null view or when nothing matches. The loop breaks right after the
     * remove, so the iterator is never used again.
     */
    public final ArrayList removeEntries(View view) {
        ArrayList arrayList = null;
        if (view != null) {
            Iterator it = entries.keySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    View view2 = (View) weakReference.get();
                    if (view2 != null && view2 == view) {
                        arrayList = (ArrayList) entries.get(weakReference);
                        entries.remove(weakReference);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return arrayList;
    }
}
