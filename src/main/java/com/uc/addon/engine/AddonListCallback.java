/*
 * Callback that receives a whole list of entries as one result.
 */
package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * List callback.
 */
public interface AddonListCallback {

    void onResult(ArrayList entries);
}
