/*
 * Builds a lookup table, sized to the number of PushState values, that setState indexes with state
 * - 1.
 */
package com.MelvaLor.facebook;

// Maps each push state to its case in FacebookPushManager.setState
final class PushStateMap {
    static final int[] stateMap = new int[PushState.values().length];

    static {
        try {
            stateMap[PushState.IDLE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            stateMap[PushState.REGISTERING - 1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            stateMap[PushState.UNREGISTERING - 1] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
