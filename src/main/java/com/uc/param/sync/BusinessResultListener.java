package com.uc.param.sync;

import java.util.HashMap;

/** Told when a kind of base data the server sent changes (the key says which, the map holds it). */
public interface BusinessResultListener {
    default void onBaseDataChange(int key, HashMap map) {
    }
}
