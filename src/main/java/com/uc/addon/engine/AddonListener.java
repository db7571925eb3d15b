/*
 * Lifecycle callbacks for addon wrappers being added, removed, updated or changing status, for
 * list refreshes, and for start and stop.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * Addon lifecycle listener.
 */
public interface AddonListener {

    void onAdded(AddonWrapper addonWrapper);

    void onListUpdated(ArrayList addons);

    void onStatusChanged(AddonWrapper addonWrapper, int i);

    void onRemoved(AddonWrapper addonWrapper);

    void onStart();

    void onStop();

    void onUpdated(AddonWrapper addonWrapper);

}
